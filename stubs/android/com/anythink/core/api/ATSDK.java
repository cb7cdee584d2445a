// Stand-in for the com.anythink ad service (not rebuilt): every ad answers no fill.
// The SDK entry point: init, the checks and debug switch do nothing.
package com.anythink.core.api;

import android.content.Context;

public final class ATSDK {
    private ATSDK() {
    }

    public static void init(Context context, String appId, String appKey) {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static String getSDKVersionName() {
        return "stand-in";
    }

    public static void integrationChecking(Context context) {
    }

    /**
     * Never calls back, whereas the SDK hands the callback the device details.
     */
    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
    }
}
