/*
 * Tracks the app's activities and routes calls to the page in front. Activities register through
 * addActivity and delActivity, and onResume keeps a weak reference to the resumed BaseActivity.
 * The public static mainActivity is used for user notices and teardown. callPageFunc and
 * netStateChanged reach the current activity only while it is alive and not finishing. exit
 * finishes every registered activity, runs a teardown chosen by type and ends the process, and it
 * acts only once.
 */
package cbc.ali.util;

import android.app.Activity;

import cbc.ali.entity.MsgInfo;

import club.zaltenor.beemed.TycApplication;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

import zgzj.tykj.service.TyeEcxitService;
import zgzj.tykj.service.TyeOutterService;
import zgzj.tykj.ui.BaseActivity;
import zgzj.tykj.ui.MainActivity;

public class ExitAppUtils {
    private List<Activity> mActivityList = new LinkedList<Activity>();
    private static ExitAppUtils instance = new ExitAppUtils();

    /**
     * Weak, so holding it does not keep a destroyed activity in memory; get() may return null
     * after collection.
     */
    private static WeakReference<BaseActivity> currentActivity;

    public static MainActivity mainActivity = null;
    private static boolean isExit = false;

    private ExitAppUtils() {
    }

    // 单例模式中获取唯一的ExitAppUtils实例
    public static ExitAppUtils getInstance() {
        return instance;
    }

    public static void onResume(BaseActivity activity) {
        if (activity == null) {
            // A null argument clears the current page.
            currentActivity = null;
        } else {
            currentActivity = new WeakReference<BaseActivity>(activity);
        }
    }

    // 添加Activity到容器中
    public synchronized void addActivity(Activity activity) {
        try {
            mActivityList.add(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void callPageFunc(String funcId, String msg, boolean inLoad) {
        if (currentActivity != null) {
            BaseActivity activity = currentActivity.get();
            if (activity != null && !activity.isFinishing()) {
                activity.callPageFunc(funcId, msg, inLoad);
            }
        }
    }

    public synchronized void delActivity(Activity activity) {
        try {
            mActivityList.remove(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 遍历所有Activity并finish
    public synchronized void exit(int type) {
        // isExit is never reset, so only the first exit call does anything and later calls return
        // at once.
        if (isExit) {
            return;
        }
        isExit = true;
        if (currentActivity != null) {
            // Clearing the reference first means callPageFunc and netStateChanged do nothing while
            // the activities finish.
            currentActivity.clear();
        }
        try {
            for (Activity activity : mActivityList) {
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mActivityList.clear();
        // Type 0 runs destroyServices, mainActivity.exit and the two service actions inside a try.
        // Type 99 runs destroyServices and mainActivity.exit, then launchOtherApp, with no try, so
        // an exception there escapes before System.exit. Any other type only finishes the
        // activities.
        if (type == 0) {
            try {
                TycApplication.getInstance().destroyServices(true);
                if (mainActivity != null) {
                    mainActivity.exit();
                }
                TyeEcxitService.actionTydClear(TycApplication.getInstance());
                TyeOutterService.actionStop(TycApplication.getInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == 99) {
            TycApplication.getInstance().destroyServices(true);
            if (mainActivity != null) {
                mainActivity.exit();
            }
            TycApplication.launchOtherApp();
        }
        System.exit(0);
    }

    public BaseActivity getCurrentActivity() {
        if (currentActivity != null) {
            return currentActivity.get();
        }
        return null;
    }

    public void netStateChanged() {
        if (currentActivity != null) {
            BaseActivity activity = currentActivity.get();
            if (activity != null && !activity.isFinishing()) {
                activity.netStateChanged();
            }
        }
    }

    public void updateUserNotice(MsgInfo msg) {
        if (mainActivity != null && !mainActivity.isFinishing()) {
            mainActivity.updateUserNotice(msg);
        }
    }
}
