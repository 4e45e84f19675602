package com.dorvalor.plugin.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorvalor.plugin.config.DorvalorManager;

/**
 * Receives the plug-in's private action and resets the config with its "value" extra.
 */
public class PackageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        DorvalorManager.getInstance().resetConfig(intent.getStringExtra("value"));
    }
}
