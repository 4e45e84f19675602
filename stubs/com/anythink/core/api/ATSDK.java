// Stand-in for the TopOn/AnyThink ad SDK: the ad service is not rebuilt. It keeps the app's ids
// and logs what it is given.
package com.anythink.core.api;

import android.content.Context;
import android.os.Build;
import android.util.Log;

public class ATSDK {
    private static final String TAG = "ATSDK";
    private static boolean networkLogDebug;
    private static String appId;

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    /**
     * The appKey is ignored and nothing is sent to the ad service, unlike AnyThink's init.
     */
    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        if (networkLogDebug) {
            Log.d(TAG, "init " + context.getPackageName() + " appId=" + appId);
        }
    }

    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
        callback.deviceInfo("appId=" + appId + " device=" + Build.MANUFACTURER + " " + Build.MODEL
                + " sdk=" + Build.VERSION.SDK_INT);
    }
}
