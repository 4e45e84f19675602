package com.dorvalor.plugin.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Registers the plug-in's receivers on the application context, exported, since other apps send
 * the actions that they listen for.
 */
public class ReceiverRegistrar {

    private static ReceiverRegistrar instance;
    private final Context context;

    private ReceiverRegistrar(Context context) {
        this.context = context;
    }

    /**
     * One registrar per application context: a new application gets a new one.
     */
    public static synchronized ReceiverRegistrar getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new ReceiverRegistrar(appContext);
        }
        return instance;
    }

    public void register(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public void unregister(BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }
}
