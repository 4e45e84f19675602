package com.dorvalor.plugin.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the config's actions and hands each to EventDispatcher.
 */
public class ActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        EventDispatcher.getInstance(context).onAction(intent.getAction());
    }
}
