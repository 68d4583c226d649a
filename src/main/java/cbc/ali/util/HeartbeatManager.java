/*
 * Sends a heartbeat GET to "userinfo/hearbeat.do" and repeats it while started. start sets isStart
 * and calls asyHeartbeat, which sends a type-1 request on a new thread. After each reply, if still
 * started, dealReportTask schedules a one-shot Timer that calls asyHeartbeat again after reportHz
 * seconds, so the gap is 180 s plus request time. stop cancels the timer and, when sync is true,
 * sends a type-0 request. isReport keeps requests from overlapping.
 */
package cbc.ali.util;

import android.text.TextUtils;

import club.zaltenor.beemed.TycApplication;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 设置3分钟一次心跳
 */
public class HeartbeatManager {

    private static volatile HeartbeatManager instance = null;

    private static int reportHz = 180;
    private static Timer reportTimer;
    private static boolean isReport = false;
    
    private static long reportTime = 0;
    
    private static volatile boolean isStart = false;

    private HeartbeatManager() {
    }

    private static void asyHeartbeat() {
        long nowtime = System.currentTimeMillis() / 1000;
        // A guard older than 3 seconds counts as stale and is cleared; e.g. reportTime 1000 and
        // now 1004 gives 4 > 3, so a new request goes out, while now 1002 returns.
        if (reportTime > 0 && nowtime - reportTime > 3) {
            isReport = false;
        }
        if (isReport) {
            return;
        }
        isReport = true;
        reportTime = nowtime;
        destroyTimer();
        asyHeartbeatFunc(null, 1);
    }

    private static void asyHeartbeatFunc(final String loginToken, final int type) {
        String token = loginToken;
        // Falls back to the logged-in user id; with no token no request or timer follows, and the
        // schedule stops until start() is called again.
        if (TextUtils.isEmpty(token)) {
            token = TycApplication.loginUserId;
        }
        if (TextUtils.isEmpty(token)) {
            return;
        }

        final String fToken = token;
        new Thread(new Runnable() {

            @Override
            public void run() {
                String url = ServerResoure.getBaseUrl() + "userinfo/hearbeat.do?vncode="
                        + TycApplication.versionCode + "&channel=" + TycApplication.channelId;
                url += "&prv_sign=" + StringUtil.encodeUrl(fToken) + "&type=" + type;
                url += UserTagUtil.getDeviceParams();
                SocketHttpRequester.get(url);
                // isStart is read after the reply, so a stop() during the request prevents
                // rescheduling.
                if (type == 1 && isStart) {
                    dealReportTask();
                }
                isReport = false;
            }
        }).start();
    }

    private synchronized static void dealReportTask() {
        destroyTimer();
        reportTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                asyHeartbeat();
            }
        };
        // One-shot delay of 180 × 1000L = 180,000 ms; each run schedules the next.
        reportTimer.schedule(task, reportHz * 1000L);
    }

    private static void destroyTimer() {
        if (reportTimer != null) {
            reportTimer.cancel();
            reportTimer.purge();
        }
    }

    public static HeartbeatManager getInstance() {
        if (instance == null) {
            synchronized (HeartbeatManager.class) {
                if (instance == null) {
                    instance = new HeartbeatManager();
                }
            }
        }
        return instance;
    }

    public void start() {
        isStart = true;
        asyHeartbeat();
    }

    public void stop(String loginToken, boolean sync) {
        destroyTimer();
        if (sync) {
            asyHeartbeatFunc(loginToken, 0);
        }
        isReport = false;
        isStart = false;
    }
}
