package zgzj.tykj.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import cbc.ali.util.Constant;
import cbc.ali.util.MarketUtil;
import cbc.ali.util.TydUtils;
import cbc.ali.util.UtilTools;

import java.io.File;

import zgzj.tykj.ui.PermissionActivity;

/**
 * Downloads a new version's APK (extras url, name, isSlient, packageName, vncode) into the APK cache
 * under the name MarketUtil.getTydApkName(url), with TydUtils. A silent download only fills the cache
 * (the version dialog then offers to install it without traffic); otherwise the APK is handed to
 * PermissionActivity, which checks the install permission and installs it.
 */
public class TyeOutterService extends Service implements TydUtils.TydListener {
    private static TydUtils running;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void actionStop(Context context) {
        if (running != null) {
            running.setStop(true);
        }
        context.stopService(new Intent(context, TyeOutterService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra("url");
        if (TextUtils.isEmpty(url) || running != null) {
            return START_NOT_STICKY;
        }
        TydUtils.TydFile tydFile = new TydUtils.TydFile(startId, intent.getStringExtra("name"), url,
                intent.getBooleanExtra("isSlient", false));
        tydFile.setPackageName(intent.getStringExtra("packageName"));
        tydFile.setVersionCode(intent.getIntExtra("vncode", 0));
        File dir = new File(UtilTools.getShareCacheDir(Constant.DIR_APK));
        dir.mkdirs();
        File apk = new File(dir, MarketUtil.getTydApkName(url));
        tydFile.setApkPath(apk.getAbsolutePath());
        if (apk.isFile()) {
            tyloaded(tydFile);
            return START_NOT_STICKY;
        }
        final TydUtils utils = new TydUtils(this);
        running = utils;
        new Thread(() -> {
            try {
                utils.download(false, tydFile);
            } catch (Exception e) {
                tyfailed(tydFile);
            }
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public void tyloading(TydUtils.TydFile tydFile) {
    }

    @Override
    public void tyloaded(final TydUtils.TydFile tydFile) {
        mainHandler.post(() -> {
            running = null;
            if (!tydFile.isSlient()) {
                Intent intent = new Intent(this, PermissionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("requestCode", PermissionActivity.installRequestCode);
                intent.putExtra("apkFilePath", tydFile.getApkPath());
                startActivity(intent);
            }
            stopSelf();
        });
    }

    @Override
    public void tyfailed(TydUtils.TydFile tydFile) {
        mainHandler.post(() -> {
            running = null;
            stopSelf();
        });
    }
}
