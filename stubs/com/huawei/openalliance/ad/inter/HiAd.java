// Stand-in for Huawei Ads: the ad service is not rebuilt. It logs its settings.
package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.util.Log;

public class HiAd {
    private static final String TAG = "HiAd";
    private static HiAd instance;

    public static synchronized HiAd getInstance(Context context) {
        if (instance == null) {
            instance = new HiAd();
        }
        return instance;
    }

    public void initLog(boolean enable, int level) {
        Log.println(level, TAG, "log " + (enable ? "on" : "off"));
    }

    public void enableUserInfo(boolean enable) {
        Log.d(TAG, "user info " + (enable ? "enabled" : "disabled"));
    }
}
