package app.model;

import org.json.JSONObject;

public class ConfigResult {
    private final JSONObject config;

    public ConfigResult(JSONObject config) {
        this.config = config;
    }

    public JSONObject getConfig() {
        return config;
    }
}
