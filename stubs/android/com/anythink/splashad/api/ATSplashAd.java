// Stand-in for the com.anythink ad service (not rebuilt): every ad answers no fill.
// loadAd answers onNoAdError on the main thread; never ready, show has nothing to show.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.AdError;

public class ATSplashAd {
    private final ATSplashExListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener,
                      int fetchTimeoutMillis, String defaultAdSourceConfig) {
        // Placement, timeout and default source are dropped, so onAdLoadTimeout never comes,
        // unlike in the SDK.
        this.listener = listener;
    }

    public boolean isAdReady() {
        return false;
    }

    public void loadAd() {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onNoAdError(new AdError()));
        }
    }

    public void show(Activity activity, ViewGroup container) {
    }
}
