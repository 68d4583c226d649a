package app.stat;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects StatLogger's entries in memory until buildRecord turns them into one JSON record.
 */
public class Logger {
    private final String packageName;
    private JSONArray entries = new JSONArray();

    public Logger(Context context) {
        this.packageName = context == null ? "" : context.getPackageName();
    }

    public synchronized void logInfo(String logKey, String dataKey, String value) {
        add("info", logKey, dataKey, value);
    }

    public synchronized void logException(String logKey, String dataKey, Throwable throwable) {
        add("error", logKey, dataKey, Log.getStackTraceString(throwable));
    }

    public synchronized void logWarning(String logKey, String dataKey, Throwable throwable, String value) {
        add("warning", logKey, dataKey, value + (throwable == null ? "" : "\n" + Log.getStackTraceString(throwable)));
    }

    /**
     * The record holds every entry logged so far; the entries are cleared once it is built.
     */
    public synchronized String buildRecord(String dataKey) {
        JSONObject record = new JSONObject();
        try {
            record.put("key", dataKey);
            record.put("package", packageName);
            record.put("time", System.currentTimeMillis());
            record.put("entries", entries);
        } catch (JSONException e) {
            return "";
        }
        entries = new JSONArray();
        return record.toString();
    }

    private void add(String level, String logKey, String dataKey, String value) {
        JSONObject entry = new JSONObject();
        try {
            entry.put("level", level);
            entry.put("log", logKey);
            entry.put("data", dataKey);
            entry.put("value", value);
            entry.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            return;
        }
        entries.put(entry);
    }
}
