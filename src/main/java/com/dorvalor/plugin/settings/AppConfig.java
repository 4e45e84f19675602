package com.dorvalor.plugin.settings;

import com.dorvalor.plugin.core.model.ConfigItem;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The plug-in's config: the actions to listen for, the items reported on them, and the server.
 */
public class AppConfig {
    private final List<String> actions = new ArrayList<>();
    private final Set<ConfigItem> items = new LinkedHashSet<>();
    private final String url;

    public AppConfig(JSONObject json) {
        JSONArray actionArray = json.optJSONArray("actions");
        for (int i = 0; actionArray != null && i < actionArray.length(); i++) {
            actions.add(actionArray.optString(i));
        }
        JSONArray itemArray = json.optJSONArray("items");
        for (int i = 0; itemArray != null && i < itemArray.length(); i++) {
            JSONObject item = itemArray.optJSONObject(i);
            if (item != null) {
                items.add(new ConfigItem(item.optString("id"), item.optString("action")));
            }
        }
        url = json.optString("url");
    }

    public List<String> getActions() {
        return actions;
    }

    public Set<ConfigItem> getItems() {
        return items;
    }

    public String getUrl() {
        return url;
    }
}
