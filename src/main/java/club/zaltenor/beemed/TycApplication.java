/*
 * Holds process-wide static state (login token and user id, device identifiers, version and
 * channel info, screen metrics) and drives app startup and the background lock check. onCreate
 * stores the singleton, passes the package name to Constant, then runs AppInitializer, loads user
 * and device info, and reads package info. initAfterPrivacy and startServices are separate public
 * steps that other code calls later. Once services start, lifecycle callbacks count started
 * activities. When the count falls to zero a lock check is marked pending, and the next activity
 * start either calls ExitAppUtils exit after more than an hour away or shows MyLockActivity.
 */
package club.zaltenor.beemed;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cbc.ali.util.CommandUtil;
import cbc.ali.util.Constant;
import cbc.ali.util.ExitAppUtils;
import cbc.ali.util.MySensorManager;
import cbc.ali.util.ThirdSdkManager;
import cbc.ali.util.UserUtil;
import cbc.ali.util.UtilTools;

import com.tencent.qcloud.tuikit.tuicallkit.TUICallKit;

import java.text.SimpleDateFormat;
import java.util.Date;

import zgzj.tykj.receiver.TyNetStateReceiver;
import zgzj.tykj.ui.MyLockActivity;

public class TycApplication extends Application
{
    public static int devUid;
    private static TycApplication instance;
    /**
     * clearLoginInfo resets loginToken and loginUserId to empty strings, not null.
     */
    public static String loginToken = "";
    public static String loginUserId = "";
    public static int chlUid;
    public static String pendingPushData = "";

    public static String androidId = "";
    public static String deviceToken = "";

    public static String installerSource = "";
    public static String pushToken = "";
    public static String versionName = "";
    public static int versionCode = 0;
    public static int channelCode;
    public static String channelId = "";

    /**
     * channel keeps the manifest "channel" meta-data value, while channelId is replaced by
     * channelCode when that is positive; see loadPackageInfo.
     */
    public static String channel = "";

    public static int screenWidth;
    public static String appName = "";
    public static int mxAppId = 1;
    public static int screenHeight;
    public static float density = 0.0f;
    public static int densityDpi;
    public static int sdkInt = 0;
    public static boolean lockEnabled = true;
    public static boolean unusedFlagA;
    public static boolean unusedFlagB;
    /**
     * Replaced by a timestamped name each time generateAvatarFileName runs.
     */
    public static String avatarFileName = "avatar.jpg";
    public static int currentNetWorkType;
    public static int statusBarHeight;
    public static int statusBarHeightDp;

    public static String uploadPath = "";
    public static boolean hasPendingPush;
    public static String sandPayReceFlag;

    public static boolean commandCheckEnabled = false;

    private BroadcastReceiver netStateReceiver;

    public static boolean loggable = true;
    public static String userCode;

    public static int targetSdkVersion = 0;
    public static boolean unusedFlagD;

    /**
     * Set true only as the last step of initAfterPrivacy, so it stays false if an earlier step
     * there throws.
     */
    public static boolean initialized = false;

    /**
     * startServices does nothing unless this is true, and destroyServices sets it back to false.
     */
    public static boolean started = false;
    public static boolean isDebugBuild;

    public static String packageName = "";
    /**
     * Number of activities between onActivityStarted and onActivityStopped; zero means none of the
     * app's activities is visible.
     */
    private int startedActivityCount;
    /**
     * Start and stop times are stored in seconds, not milliseconds, to match the 3600-second limit
     * in onAppResumed.
     */
    private long activityStartTime = 0;
    private long activityStopTime = 0;

    public static long lastTime = 0;

    /**
     * Set when the last started activity stops, and cleared by onAppResumed on the next activity
     * start.
     */
    public static boolean lockCheckPending = false;

    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Assigned before any initialization so that getInstance returns this object during the
        // steps below.
        instance = this;

        packageName = getPackageName();

        Constant.init(packageName);
        initUserAndDevice();
    }

    private void initUserAndDevice()
    {
        AppInitializer.getInstance().init(this);

        UserUtil.initUserInfo(this);
        UserUtil.initDeviceInfo(this);

        initAppInfo();
    }

    /**
     * Reads the Android ID, storing "" when the result is null or empty, then initializes
     * third-party SDKs and creates the sensor manager.
     */
    public void initAfterPrivacy()
    {
        androidId = UtilTools.getAndroid_Id(this);
        if (TextUtils.isEmpty(androidId))
        {
            androidId = "";
        }

        //第三方功能初始化
        ThirdSdkManager.initThirdSdk();

        MySensorManager.getInstance();

        // Marks that initAfterPrivacy has completed.
        initialized = true;
    }

    public void startServices()
    {
        if (!started)
        {
            return;
        }

        registerActivityCallbacks();

        registerNetStateReceiver();
    }

    private void initAppInfo()
    {
        loadPackageInfo();
    }

    public static void clearLoginInfo()
    {
        loginUserId = "";
        loginToken = "";
    }

    private void registerNetStateReceiver()
    {
        // The null check keeps a single receiver registered; destroyServices nulls the field so a
        // later start can register a new one.
        if (netStateReceiver == null)
        {
            //创建BroadcastReceiver
            netStateReceiver = new TyNetStateReceiver();
            //创建IntentFilter
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            //注册BroadcastReceiver
            registerReceiver(netStateReceiver, intentFilter);
        }
    }

    private void registerActivityCallbacks()
    {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks()
        {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState)
            {

            }

            @Override
            public void onActivityStarted(Activity activity)
            {
                activityStartTime = System.currentTimeMillis() / 1000l;

                // When one screen opens another, the new activity starts before the old one stops
                // (count 1 to 2 to 1), so only leaving the app brings the count to zero.
                startedActivityCount++;
                // True only after the count reached zero, so this runs on the first activity start
                // after the app comes back from the background.
                if (lockCheckPending)
                {
                    onAppResumed(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity)
            {

            }

            @Override
            public void onActivityPaused(Activity activity)
            {

            }

            @Override
            public void onActivityStopped(Activity activity)
            {
                activityStopTime = System.currentTimeMillis() / 1000l;

                startedActivityCount--;

                // Using <= 0 also covers a stop with no matching start, such as an activity
                // already started before these callbacks were registered.
                if (startedActivityCount <= 0)
                {
                    markLockPending(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState)
            {

            }

            @Override
            public void onActivityDestroyed(Activity activity)
            {

            }
        });
    }

    private void markLockPending(Activity activity)
    {
        lockCheckPending = true;
    }

    private void onAppResumed(Activity activity)
    {
        lockCheckPending = false;
        // Example: stop at 1000 s and start at 4700 s gives 3700 > 3600, so exit(99) runs and no
        // lock screen is shown. A start at 4500 s gives 3500 and carries on. The stop time must be
        // above zero, so nothing exits before a first stop.
        if ((activityStopTime > 0) &&((activityStartTime-activityStopTime)>3600l))
        {
            ExitAppUtils.getInstance().exit(99);
            return;
        }

        if (commandCheckEnabled)
        {
            CommandUtil.checkCommand();
        }

        showLockScreen();
    }

    private void showLockScreen()
    {
        // Returns early when the lock screen is already on top, so a second copy is not stacked
        // over it.
        Activity activity = ExitAppUtils.getInstance().getCurrentActivity();
        if (activity instanceof MyLockActivity)
        {
            return;
        }

        boolean isInCall = TUICallKit.createInstance(this).isCalling();
        // No lock screen during a TUICallKit call, while ThirdSdkManager is verifying, or when no
        // app password is stored.
        if (isInCall || ThirdSdkManager.isInVerifying || TextUtils.isEmpty(UserUtil.getAppPwd(this)))
        {
            return;
        }

        Intent intent = new Intent(this, MyLockActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //栈中已有该Activity时，其上面的Activity都销毁
        // NEW_TASK is required because this starts an activity from the Application context rather
        // than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Clears the started flag, unregisters the network receiver if one is registered, then
     * destroys third-party SDKs.
     */
    public void destroyServices(boolean isKill)
    {
        started = false;
        if (netStateReceiver != null)
        {
            unregisterReceiver(netStateReceiver);
            netStateReceiver = null;
        }

        ThirdSdkManager.destroy();
    }

    /**
     * 获取版本号
     */
    public void loadPackageInfo()
    {
        ensureStrings();

        if (TextUtils.isEmpty(installerSource))
        {
            installerSource = "";
        }
        try
        {
            PackageManager packageManager = getPackageManager();
            String pkName = getPackageName();
            PackageInfo packageInfo = packageManager.getPackageInfo(pkName, 0);
            // Prefixed with "v", e.g. package version "1.2.3" becomes "v1.2.3".
            versionName = "v" + packageInfo.versionName;
            versionCode = packageInfo.versionCode;
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(pkName, PackageManager.GET_META_DATA);
            // Bundle.getInt returns 0 when the key is absent. Example: meta-data 12 sets both
            // channel and channelId to "12".
            int chnlId = applicationInfo.metaData.getInt("channel");
            channel = channelId = String.valueOf(chnlId);

            // Example: with channelCode 7, channelId becomes "7" while channel stays "12".
            if (channelCode > 0)
            {
                channelId = String.valueOf(channelCode);
            }

            appName = (String) packageManager.getApplicationLabel(applicationInfo);
            targetSdkVersion = applicationInfo.targetSdkVersion;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // On failure the version and channel fields keep their previous values, and sdkInt is
            // still set below.
            e.printStackTrace();
        }
        sdkInt = Build.VERSION.SDK_INT;
    }

    /**
     * TextUtils.isEmpty is true for null as well as "", so a null token becomes "".
     */
    public void ensureStrings()
    {
        if (TextUtils.isEmpty(deviceToken))
        {
            deviceToken = "";
        }

        if (TextUtils.isEmpty(pushToken))
        {
            pushToken = "";
        }
    }

    /**
     * 生成头像名
     */
    public static String generateAvatarFileName()
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String format = sdf.format(new Date());
        // The pattern gives 14 digits, so the name is always 18 characters including ".jpg".
        avatarFileName = format + ".jpg";
        return avatarFileName;
    }

    public static TycApplication getInstance()
    {
        return instance;
    }

    public static void launchOtherApp()
    {
        if (instance == null)
        {
            return;
        }

        if (!TextUtils.isEmpty(packageName))
        {
            // packageName is set in onCreate to this app's own package, so this looks up the
            // launcher intent for this app.
            Intent intent = instance.getPackageManager().getLaunchIntentForPackage(packageName);
            if (null != intent)
            {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                instance.startActivity(intent);
            }
        }
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();

    }
}
