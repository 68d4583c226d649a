/*
 * Loads configuration on whatever thread runs it, then reports the config and readiness to a
 * callback, and logs any failure instead of letting it escape.
 */
package app.launch;

import android.content.Context;

import com.alipay.sdk.util.Logger;

import app.config2.SdkConfig;
import app.model.ConfigResult;

class InitTask implements Runnable {
    final InitCallback callback;
    final Context context;

    InitTask(InitCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            ConfigResult result = new SdkConfig().loadConfig(context);
            // A null result skips both callbacks, so the caller is never told the load finished;
            // otherwise onConfig runs before onReady.
            if(result != null) {
                callback.onConfig(result.getConfig());
                callback.onReady();
            }
        } catch (Throwable throwable) {
            // Catching Throwable also covers exceptions thrown by the callbacks, so nothing
            // propagates out of run to the executing thread.
            Logger.logThrowable(throwable);
        }
    }
}
