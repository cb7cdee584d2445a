// Stand-in for the com.anythink ad service (not rebuilt): every ad answers no fill.
// The ad network adapter's settings holder; the direct-download switch has no effect.
package com.anythink.network.toutiao;

public final class TTATInitManager {
    private static final TTATInitManager INSTANCE = new TTATInitManager();

    public static TTATInitManager getInstance() {
        return INSTANCE;
    }

    public void setIsOpenDirectDownload(boolean open) {
    }
}
