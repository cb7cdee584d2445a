// Stand-in for the com.anythink ad service (not rebuilt): every ad answers no fill.
package com.anythink.core.api;

public interface DeviceInfoCallback {
    void deviceInfo(String deviceInfo);
}
