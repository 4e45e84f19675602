// Stand-in for the TopOn/AnyThink ad SDK: the ad service is not rebuilt.
package com.anythink.core.api;

public interface DeviceInfoCallback {
    void deviceInfo(String info);
}
