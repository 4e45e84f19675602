package com.dorvalor.plugin.core.util;

import android.app.ActivityManager;
import android.content.Context;

public class EnvChecker {

    /**
     * True where the device runs under an automated test harness or the monkey.
     */
    public static boolean isBlocked(Context context) {
        return ActivityManager.isRunningInTestHarness() || ActivityManager.isUserAMonkey();
    }
}
