package zgzj.tykj.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cbc.ali.util.Constant;
import cbc.ali.util.UtilTools;

import java.io.File;

/**
 * Clean-up on exit: removes the unfinished downloads (*.tmp) that TydUtils leaves in the APK cache.
 * ExitAppUtils calls actionTydClear just before the process ends, so the work runs at once in the
 * caller; started as a service it does the same and stops.
 */
public class TyeEcxitService extends Service {

    public static void actionTydClear(Context context) {
        File[] files = new File(UtilTools.getShareCacheDir(Constant.DIR_APK)).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".tmp")) {
                    file.delete();
                }
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        actionTydClear(this);
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
