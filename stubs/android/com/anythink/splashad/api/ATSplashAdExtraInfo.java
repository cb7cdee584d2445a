// Stand-in for the com.anythink ad service (not rebuilt): every ad answers no fill.
// Extra details passed on splash dismiss; never made, since no ad is ever shown.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
