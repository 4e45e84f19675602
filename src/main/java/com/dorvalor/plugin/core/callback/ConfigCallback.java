package com.dorvalor.plugin.core.callback;

import com.dorvalor.plugin.settings.AppConfig;

public interface ConfigCallback {
    void onConfig(AppConfig config);
}
