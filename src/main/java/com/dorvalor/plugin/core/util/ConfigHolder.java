package com.dorvalor.plugin.core.util;

import org.json.JSONObject;

/**
 * The plug-in's config as last handed over, by setJsonConfig or by the server.
 */
public class ConfigHolder {
    public static volatile JSONObject json;
}
