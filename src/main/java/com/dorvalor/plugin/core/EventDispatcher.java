package com.dorvalor.plugin.core;

import android.content.Context;
import android.text.TextUtils;

import com.dorvalor.plugin.core.model.ConfigItem;
import com.dorvalor.plugin.core.util.Reporter;
import com.dorvalor.plugin.settings.AppConfig;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holds the config items in force and reports them when their action comes in.
 */
public class EventDispatcher {

    private static EventDispatcher instance;
    private final Set<ConfigItem> items = new LinkedHashSet<>();

    public static synchronized EventDispatcher getInstance(Context context) {
        if (instance == null) {
            instance = new EventDispatcher();
        }
        return instance;
    }

    public void setDayChanged(boolean dayChanged) {
        Reporter.update(String.valueOf(dayChanged));
    }

    public synchronized void reset() {
        items.clear();
    }

    public synchronized void dispatch(AppConfig config, Set<ConfigItem> items) {
        this.items.addAll(items);
    }

    /**
     * Reports the id of each item in force for the action.
     */
    public synchronized void onAction(String action) {
        for (ConfigItem item : items) {
            if (TextUtils.equals(item.getAction(), action)) {
                Reporter.update(item.getId());
            }
        }
    }
}
