package com.tencent.qcloud.tuicore;

import android.content.Context;

/** Stand-in for TUICore's ServiceInitializer: the application context, known from TUILogin.login. */
public class ServiceInitializer {
    private static Context appContext;

    static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
