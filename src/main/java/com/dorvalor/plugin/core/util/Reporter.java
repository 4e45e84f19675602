package com.dorvalor.plugin.core.util;

import android.text.TextUtils;
import android.util.Log;

import com.dorvalor.plugin.core.util.task.TaskExecutor;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Sends reports to the server named by the config that ConfigHolder holds.
 */
public class Reporter {

    private static final String TAG = "Reporter";

    /**
     * Where no config with a url is held, nothing is sent. A failed send is only logged.
     */
    public static void update(final String text) {
        JSONObject json = ConfigHolder.json;
        final String url = json == null ? null : json.optString("url");
        if (TextUtils.isEmpty(url)) {
            Log.d(TAG, "no server to report to: " + text);
            return;
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
                    }
                    Log.d(TAG, "report " + text + ": " + connection.getResponseCode());
                    connection.disconnect();
                } catch (Exception e) {
                    Log.e(TAG, "report failed: " + e);
                }
            }
        });
    }
}
