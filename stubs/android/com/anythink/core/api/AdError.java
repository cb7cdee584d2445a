// Stand-in for the com.anythink ad service (not rebuilt): every ad answers no fill.
// The error every load answers with.
package com.anythink.core.api;

public class AdError {
    public String getFullErrorInfo() {
        return "no fill (ad stand-in)";
    }
}
