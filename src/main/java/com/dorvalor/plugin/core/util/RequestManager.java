package com.dorvalor.plugin.core.util;

import android.util.Log;

import com.dorvalor.plugin.core.util.task.TaskExecutor;
import com.dorvalor.plugin.settings.AppConfig;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Fetches the plug-in's config from the server; the answer is what the next loadConfig applies.
 */
public class RequestManager {

    private static final String TAG = "RequestManager";
    private static RequestManager instance;

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     * A failed fetch is logged and leaves ConfigHolder.json as it was.
     */
    public void request(final AppConfig config) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(config.getUrl()).openConnection();
                    try (InputStream in = connection.getInputStream()) {
                        ConfigHolder.json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "config request failed: " + e);
                }
            }
        });
    }
}
