package com.dorvalor.plugin.core.model;

/**
 * One item of the config: its id is reported when its action is received.
 */
public class ConfigItem {
    private final String id;
    private final String action;

    public ConfigItem(String id, String action) {
        this.id = id;
        this.action = action;
    }

    public String getId() {
        return id;
    }

    public String getAction() {
        return action;
    }
}
