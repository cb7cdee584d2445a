// Stand-in for the com.anythink ad service (not rebuilt): every ad answers no fill.
// load answers onInterstitialAdLoadFail on the main thread; show has nothing to show.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;

import java.util.Map;

public class ATInterstitial {
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
    }

    /**
     * Extras are dropped here, whereas the SDK passes them on to the load.
     */
    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        ATInterstitialListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onInterstitialAdLoadFail(new AdError()));
        }
    }

    public void show(Activity activity) {
    }
}
