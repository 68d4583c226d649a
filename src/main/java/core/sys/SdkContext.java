package core.sys;

import android.content.Context;

/**
 * Holds the application context that the pay SDK's parts share; null until init.
 */
public final class SdkContext {
    private static final SdkContext instance = new SdkContext();
    private Context context;

    public static SdkContext getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
