package com.dorvalor.plugin.settings;

import android.content.Context;

import com.dorvalor.plugin.core.callback.ConfigCallback;
import com.dorvalor.plugin.core.util.ConfigHolder;
import com.dorvalor.plugin.core.util.PrefsUtil;

import org.json.JSONObject;

/**
 * Applies the config that ConfigHolder holds, once for each new text. "P_CE_PE" keeps the text of
 * the config applied last.
 */
public class AdConfigManager {

    private static AdConfigManager instance;
    private final Context context;
    private AppConfig config;

    private AdConfigManager(Context context) {
        this.context = context;
    }

    /**
     * One manager per application context: a new application gets a new one.
     */
    public static synchronized AdConfigManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new AdConfigManager(appContext);
        }
        return instance;
    }

    public boolean shouldRequest() {
        JSONObject json = ConfigHolder.json;
        if (json == null) {
            return false;
        }
        return config == null || !json.toString().equals(PrefsUtil.getString(context, "dorvalor", "P_CE_PE", ""));
    }

    public void request(ConfigCallback callback) {
        JSONObject json = ConfigHolder.json;
        config = new AppConfig(json);
        PrefsUtil.putString(context, "dorvalor", "P_CE_PE", json.toString());
        callback.onConfig(config);
    }

    public AppConfig getConfig() {
        return config;
    }
}
