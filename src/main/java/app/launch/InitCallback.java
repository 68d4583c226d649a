package app.launch;

import org.json.JSONObject;

/**
 * Told by InitTask when the SDK config has arrived (onConfig) and the SDK is ready (onReady).
 */
public interface InitCallback {
    void onConfig(JSONObject config);

    void onReady();

    /**
     * A wallet app the SDK may pay through: its package, a version number and its signature hex.
     */
    class Channel {
        public final String packageName;
        public final int version;
        public final String signature;

        public Channel(String packageName, int version, String signature) {
            this.packageName = packageName;
            this.version = version;
            this.signature = signature;
        }
    }
}
