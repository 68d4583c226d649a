package club.zaltenor.beemed;

import android.content.Context;

/**
 * First step of TycApplication.onCreate: keeps the application context for code that runs before
 * TycApplication.getInstance() is usable. init runs once; later calls are ignored.
 */
public class AppInitializer {
    private static final AppInitializer INSTANCE = new AppInitializer();
    private Context appContext;

    private AppInitializer() {
    }

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }
}
