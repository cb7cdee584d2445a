// Stand-in for the com.anythink ad service (not rebuilt): every ad answers no fill.
// Details of a shown ad; never made, since no ad is ever shown.
package com.anythink.core.api;

public class ATAdInfo {
}
