/*
 * Owns the process-wide IM and call-kit setup. On first use it picks the SDK app ID from the
 * server base URL, registers login-state and incoming-message listeners, hooks the call kit's lock
 * check, and starts a server-side login-device check. That check runs on a worker thread: if the
 * server accepts the device it may auto-login with stored "userId,token" credentials, and if it
 * rejects the device, logout stops the heartbeat, conversations and calls and returns to the main
 * screen. The flags isCheckLd, isLogging and isCheckVc stop overlapping checks, logins and call
 * setups, and each is cleared when its async work ends. Voice calls fetch call details from the
 * server, start through the call kit, and report elapsed time so the server can end them.
 */
package cbc.ali.tencent;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cbc.ali.util.ExitAppUtils;
import cbc.ali.util.HeartbeatManager;
import cbc.ali.util.LogUtil;
import cbc.ali.util.MessageUtil;
import cbc.ali.util.ServerResoure;
import cbc.ali.util.SocketHttpRequester;
import cbc.ali.util.StringUtil;
import cbc.ali.util.ThirdSdkManager;
import cbc.ali.util.UserTagUtil;
import cbc.ali.util.UserUtil;

import club.zaltenor.beemed.TycApplication;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.interfaces.TUILoginConfig;
import com.tencent.qcloud.tuicore.interfaces.TUILoginListener;
import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKit;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zgzj.tykj.ui.BaseActivity;
import zgzj.tykj.ui.MainActivity;
import zgzj.tykj.ui.MyLockActivity;

public class ImSdkManager {
    private static volatile ImSdkManager instance;
    private TUILoginListener tuiLoginListener;

    /**
     * Set when a login request starts and cleared in both login callbacks; a loginIm call made
     * while it is set is ignored.
     */
    private boolean isLogging = false;
    /**
     * Guards checkLoginDevice. When the check starts an auto-login it stays set until the login
     * callback clears it, so a second check cannot overlap the login.
     */
    private boolean isCheckLd = false;
    /**
     * Guards voiceCall setup from the server request until the call is started or the failure is
     * shown.
     */
    private static boolean isCheckVc = false;
    /**
     * True only between an onStart in the Caller role and the next onEnd; reportCall does nothing
     * while it is false.
     */
    private static boolean isInitiatorCall = false;

    /**
     * Set only when a login succeeds and cleared on kick-off, signature expiry or a successful
     * logoutIm. While it is empty, modifyImUserInfo does nothing, and a non-history device check
     * still tries to auto-login.
     */
    private static String loginImUserId;
    /**
     * Stays 0 unless the base URL contains the host checked in init, in which case it becomes 1;
     * it is read by every login.
     */
    private static int sdkAppID = 0;

    /**
     * Seconds between periodic call reports: onCalling reports whenever timeCount is a positive
     * multiple, so 60 gives reports at 60, 120 and so on. A positive value from the params or from
     * the server replaces it.
     */
    private static int reportHz = 60;
    /**
     * Together with isReportCall this forms a guard window: while a report is pending, others are
     * skipped, but once more than 3 seconds have passed since reportCallSTime the guard is lifted
     * even if the earlier request has not returned.
     */
    private static long reportCallSTime;
    private static boolean isReportCall = false;

    /**
     * Updated from the call-kit callbacks: the room is recorded on start and reset to 0 on end,
     * and the elapsed count is refreshed on every tick.
     */
    private static int voiceRoomId = 0;
    private static int nowCallTime = 0;

    private ImSdkManager() {

    }

    /**
     * Delegates to init, so the first caller on any thread triggers the full SDK setup.
     */
    public static ImSdkManager getInstance() {
        if (instance == null) {
            init();
        }
        return instance;
    }

    /**
     * The SDK app ID is chosen before construction because initTimeSdkTui starts the device check,
     * which may log in with it. Setup runs under the class lock after instance is assigned.
     */
    public static void init() {
        if (instance == null) {
            synchronized ((ImSdkManager.class)) {
                if (instance == null) {
                    String baseUrl = ServerResoure.getBaseUrl();
                    if (baseUrl.contains("prod-host.example")) {
                        sdkAppID = 1;
                    }
                    instance = new ImSdkManager();
                    instance.initTimeSdkTui();
                }
            }
        }
    }


    /**
     * Removes the login listener, ends conversation tracking and un-initialises the SDK, in that
     * order.
     */
    private void destroyImSdk() {
        if (this.tuiLoginListener != null) {
            TUILogin.removeLoginListener(this.tuiLoginListener);
        }

        MyConversationManager.getInstance().destroy();

        V2TIMManager.getInstance().unInitSDK();
    }

    /**
     * Registers the listeners once for each instance that is created, then starts a history-mode
     * device check so that stored credentials can log in again.
     */
    private void initTimeSdkTui() {

        this.tuiLoginListener = new TUILoginListener() {
            @Override
            public void onConnecting() {
                // 正在连接到腾讯云的服务器
            }

            @Override
            public void onConnectSuccess() {
                // 已经成功连接到腾讯云服务器
            }

            @Override
            public void onConnectFailed(int errorCode, String errorMsg) {
                // 连接腾讯云服务器失败
            }

            // The ID is cleared before logout so that later device checks and profile updates
            // treat the user as logged out of IM.
            @Override
            public void onKickedOffline() {
                // 用户被踢下线
                loginImUserId = null;
                logout("KickedOffline");
            }

            // Unlike a kick-off, this also calls TUILogin.logout; the result of that call is
            // ignored.
            @Override
            public void onUserSigExpired() {
                // UserSig 签名过期
                loginImUserId = null;
                logout("SigExpired");

                //退出登录
                TUILogin.logout(new TUICallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                    }
                });
            }
        };
        //添加登录回调
        TUILogin.addLoginListener(tuiLoginListener);


        // Each newly received message is passed to MessageUtil; receipt, revoke and modify events
        // only reach the base listener.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {

            @Override
            public void onRecvNewMessage(V2TIMMessage v2TIMMessage) {
                super.onRecvNewMessage(v2TIMMessage);
                MessageUtil.dealNewMessages(v2TIMMessage);
            }


            @Override
            public void onRecvMessageReadReceipts(List<V2TIMMessageReceipt> receiptList) {
                // 消息已读回执
                super.onRecvMessageReadReceipts(receiptList);
            }

            @Override
            public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
                // C2C 消息已读回执
                super.onRecvC2CReadReceipt(receiptList);
            }


            @Override
            public void onRecvMessageRevoked(String msgID) {
                // 收到消息撤回的通知
                super.onRecvMessageRevoked(msgID);
            }

            @Override
            public void onRecvMessageModified(V2TIMMessage message) {
                // 消息内容被修改
                super.onRecvMessageModified(message);
            }

        });

        TUICallKit mTuiCallKit = TUICallKit.createInstance(TycApplication.getInstance());
        // The call kit treats the app as locked exactly when the current activity is a
        // MyLockActivity.
        mTuiCallKit.setOutFuncCallback(new TUICallKit.OutFuncCallback() {
            @Override
            public boolean isLock() {
                BaseActivity activity = ExitAppUtils.getInstance().getCurrentActivity();
                return activity instanceof MyLockActivity;
            }
        });




        //发起检测登录
        checkLoginDevice(true);

    }

    /**
     * Shared teardown for kick-off, signature expiry and device rejection. The heartbeat is
     * stopped with the app login ID, conversation listening and log binding end, any call is hung
     * up, and the pages are told to sync their login info. Navigation happens only when there is a
     * current activity.
     */
    private void logout(String reason) {
        //停止心跳
        HeartbeatManager.getInstance().stop(TycApplication.loginUserId, false);

        // 销毁会话监听
        MyConversationManager.getInstance().destroy();

        LogUtil.logoutUnbind();

        //关闭通话
        hangupCall();

        //通知页面同步登录信息
        ExitAppUtils.getInstance().callPageFunc("syncLoginInfo", "", false);
        BaseActivity currActivity = ExitAppUtils.getInstance().getCurrentActivity();

        if (currActivity != null) {
            // runOnUiThread is used because logout can run on the device-check worker thread, and
            // starting an activity needs the UI thread.
            currActivity.runOnUiThread(() -> {
                //回到主页并显示登录状态
                Intent intent = new Intent();
                intent.setClass(currActivity, MainActivity.class);
                // With CLEAR_TOP, any activities above an existing MainActivity are removed, and
                // the extras tell MainActivity why the user was logged out.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("actionType", "logout");
                intent.putExtra("reason", reason);
                currActivity.startActivity(intent);

            });
        }
    }


    /**
     * Does nothing without an app login or while a check is running. isHistory true attempts an
     * auto-login even when IM is already logged in; with false, the attempt is made only when
     * loginImUserId is empty.
     */
    public void checkLoginDevice(boolean isHistory) {
        if (TextUtils.isEmpty(TycApplication.loginUserId)) {
            return;
        }
        if (isCheckLd) return;

        isCheckLd = true;
        Thread dataThread = new Thread(() -> {
            String toUrl = ServerResoure.getBaseUrl() + "userinfo/checkLoginDevice.do" + "?vncode=" + TycApplication.versionCode + "&channel=" + TycApplication.channelId;

            toUrl += "&prv_sign="+StringUtil.encodeUrl(TycApplication.loginUserId);
            toUrl += UserTagUtil.getDeviceParams();

            String result = SocketHttpRequester.get(toUrl);
            if (!TextUtils.isEmpty(result)) {
                JSONObject data = StringUtil.parseJsonObject(result);
                if (data != null) {
                    // A missing status counts as accepted; only an explicit false logs the user
                    // out with the reason "multiDevice".
                    if (data.optBoolean("status", true)) {
                        //已发起自动登录时，由登录回调重置检测标记
                        if ((isHistory || TextUtils.isEmpty(loginImUserId)) && subCheckImAutoLogin()) {
                            return;
                        }
                    } else {
                        logout("multiDevice");
                    }
                }
            }
            // Reached after an empty or unparseable response, after a rejection, or when no
            // auto-login was started; in all these cases no login callback will clear the flag.
            isCheckLd = false;
        });
        dataThread.start();
    }

    /**
     * Also refreshes TycApplication.loggable from the stored notify setting. It returns true as
     * soon as a login has been requested, not when the login succeeds.
     */
    private boolean subCheckImAutoLogin() {
        boolean loggable = UserUtil.getImNotify(TycApplication.getInstance());
        TycApplication.loggable = loggable;

        String data = UserUtil.getImUserInfo(TycApplication.getInstance());
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        // The stored value must split into exactly two parts. "u1,tok" logs in, while "u1,tok,x"
        // gives 3 parts and "u1," gives only ["u1"], so both return false.
        String[] items = data.split(",");
        if (items.length != 2) return false;

        String imUserId = items[0];
        String imToken = items[1];
        if (TextUtils.isEmpty(imUserId) || TextUtils.isEmpty(imToken)) {
            return false;
        }

        loginIm(imUserId, imToken, null);
        return true;
    }

    /**
     * Clearing instance means the next getInstance runs init again, which re-registers the
     * listeners and starts a new device check.
     */
    public void destroy() {
        destroyImSdk();

        tuiLoginListener = null;

        instance = null;
    }

    public void hangupCall() {
        TUICallKit mTuiCallKit = TUICallKit.createInstance(TycApplication.getInstance());
        mTuiCallKit.hangupCall(null);
    }

    /**
     * Empty credentials clear isCheckLd so that a later device check can run. The data argument
     * carries the optional nickName and avatar, which are applied after a successful login.
     */
    public void loginIm(String imUserId, String imToken, JSONObject data) {
        if (TextUtils.isEmpty(imUserId) || TextUtils.isEmpty(imToken)) {
            isCheckLd = false;
            return;
        }
        if (isLogging) return;
        isLogging = true;

        TUILoginConfig mTUILoginConfig = new TUILoginConfig();
        mTUILoginConfig.setLogLevel(0);


        TUILogin.login(TycApplication.getInstance(), sdkAppID, imUserId, imToken, mTUILoginConfig, new TUICallback() {
            @Override
            public void onSuccess() {
                // This must come before modifyImUserInfo, which returns early while the ID is
                // empty.
                loginImUserId = imUserId;

                modifyImUserInfo(data);

                isCheckLd = false;
                isLogging = false;

                // Conversation listening is only set up after a successful login.
                MyConversationManager.getInstance().initConversationListener();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                isCheckLd = false;
                isLogging = false;
            }
        });
        // The heartbeat is started as soon as the login is requested, whatever the login's result
        // turns out to be.
        HeartbeatManager.getInstance().start();
    }

    /**
     * loginImUserId is cleared only when logout succeeds; the heartbeat stops immediately either
     * way, sending its last beat with the given login token.
     */
    public void logoutIm(String loginToken) {
        TUILogin.logout(new TUICallback() {
            @Override
            public void onSuccess() {
                loginImUserId = null;
                MyConversationManager.getInstance().destroy();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
        HeartbeatManager.getInstance().stop(loginToken, true);
    }

    /**
     * Only non-empty nickName and avatar are sent; if both are empty no SDK call is made. The
     * outcome of setSelfInfo is ignored.
     */
    public void modifyImUserInfo(JSONObject data) {
        if (TextUtils.isEmpty(loginImUserId) || data == null) return;

        String nickName = data.optString("nickName");
        String avatar = data.optString("avatar");
        boolean update = false;
        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
        if (!TextUtils.isEmpty(nickName)) {
            v2TIMUserFullInfo.setNickname(nickName);
            update = true;
        }
        if (!TextUtils.isEmpty(avatar)) {
            v2TIMUserFullInfo.setFaceUrl(avatar);
            update = true;
        }
        if (!update) return;

        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /**
     * Brings back the floating window of a call in progress; voiceCall uses it instead of starting
     * a second call.
     */
    public void redisplayCall() {
        TUICallKit mTuiCallKit = TUICallKit.createInstance(TycApplication.getInstance());
        mTuiCallKit.redisplayCall(new TUICommonDefine.Callback() {
            @Override
            public void onSuccess() {
                // 恢复悬浮窗口成功
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // 恢复悬浮窗口失败
            }
        });
    }

    public static String getLoginImUserId() {
        return loginImUserId;
    }

    /**
     * Example of the guard: a report at second 100 sets reportCallSTime to 100. A call at 102
     * (difference 2) is skipped while the request is pending, but a call at 104 (difference 4,
     * more than 3) sends a new one.
     */
    private void reportCall(int roomId, boolean first) {
        if (!isInitiatorCall) return;
        if (TextUtils.isEmpty(TycApplication.loginUserId)) return;

        long nowTime = System.currentTimeMillis() / 1000;
        if (reportCallSTime > 0 && (nowTime - reportCallSTime) > 3) {
            isReportCall = false;
        }

        if (isReportCall) return;

        isReportCall = true;
        reportCallSTime = nowTime;
        Thread dataThread = new Thread(() -> {
            String toUrl = ServerResoure.getBaseUrl() + "userReport/voiceCall.do" + "?vncode=" + TycApplication.versionCode + "&channel=" + TycApplication.channelId;

            toUrl += "&prv_sign="+StringUtil.encodeUrl(TycApplication.loginUserId);
            toUrl += "&voiceRoomId="+roomId;
            toUrl += "&isFirst="+(first?1:0);
            toUrl += UserTagUtil.getDeviceParams();

            //是否继续通话
            boolean isContinue = false;
            String result = SocketHttpRequester.get(toUrl);
            if (!TextUtils.isEmpty(result)) {
                JSONObject data = StringUtil.parseJsonObject(result);
                if (data != null) {
                    isContinue = data.optBoolean("isContinue");
                }
            }
            // A failed request, an empty body or a missing isContinue all count as false, so the
            // call is hung up and the page gets "deductErr".
            if (!isContinue) {
                getInstance().hangupCall();
                ExitAppUtils.getInstance().callPageFunc("voiceCall.bamboos", "deductErr", false);
            }
            // Cleared after every response, so the next periodic tick can report again.
            isReportCall = false;
        });
        dataThread.start();
    }

    /**
     * Does nothing for null params; the SDK result is only logged.
     */
    public void setAllReceiveMessageOpt(JSONObject params) {
        if (params == null) return;

        int opt = params.optInt("opt", 0);
        // Other values return without a call. opt 0 maps to normal receipt and 2 to the
        // not-notify option, and missing time fields default to 0.
        if (opt != 0 && opt != 2) return;

        int startHour = params.optInt("startHour");
        int startMinute = params.optInt("startMinute");
        int startSecond = params.optInt("startSecond");
        int duration = params.optInt("duration");

        V2TIMManager.getMessageManager().setAllReceiveMessageOpt(opt == 0 ? V2TIMMessage.V2TIM_RECEIVE_MESSAGE : V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE,
                startHour, startMinute, startSecond, duration, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        Log.d("ImDebug", "setAllReceiveMessageOpt onSuccess");
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Log.d("ImDebug", "setAllReceiveMessageOpt onError code = " + code + ", desc = " + desc);
                    }
                });
    }

    /**
     * params must not be null. Only a non-empty toImUserId sends anything, and elemType defaults
     * to 2 when it is missing.
     */
    public void sendMessage(JSONObject params) {

        String toImUserId = params.optString("toImUserId");
        int elemType = params.optInt("elemType", 2);
        if (!TextUtils.isEmpty(toImUserId)) {


            V2TIMMessage v2TIMMessage = null;
            if (elemType == 3) {
                String img = params.optString("img");

                v2TIMMessage = V2TIMManager.getMessageManager().createImageMessage(img);
            } else {
                // For any type other than 3, the whole params object, including toImUserId and
                // elemType, becomes the custom payload in the default charset. This is the JSON
                // that ImMessageManager later parses back out of custom messages.
                byte[] data = params.toString().getBytes();
                v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(data);
            }
            if (v2TIMMessage == null) return;
            // Sent to toImUserId with no group ID. The returned message ID is used right away,
            // before the send callback reports a result.
            String msgID = V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, toImUserId, null, 2, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {

                }

                @Override
                public void onError(int code, String desc) {

                }
            });
            // Only custom messages of type 2 are merged; every sent message, of any type, is then
            // looked up by its ID.
            if (elemType == 2) {
                ThirdSdkManager.mergeChatMessage(v2TIMMessage);
            }
            ThirdSdkManager.findMessageByMsgId(msgID);
        }
    }

    /**
     * If a call is already active, its window is shown again and nothing else happens. A missing
     * or non-positive toUid, no app login, or a setup already in progress also returns early,
     * before the progress bar is shown.
     */
    public void voiceCall(JSONObject params, BaseActivity currentActivity) {
        TUICallKit mTuiCallKit = TUICallKit.createInstance(TycApplication.getInstance());
        if (mTuiCallKit.isCalling()) {
            redisplayCall();
            return;
        }

        int toUid = params.optInt("toUid");
        if (toUid <= 0) return;

        //自己未登录
        if (TextUtils.isEmpty(TycApplication.loginUserId)) {
            return;
        }
        if (isCheckVc) return;

        isCheckVc = true;
        currentActivity.showProgressBar("", true);

        Thread dataThread = new Thread(() -> {
            // The url param is a path relative to the base URL; it defaults to
            // "voiceCall/start.do".
            String url = params.optString("url");
            if (TextUtils.isEmpty(url)) {
                url = "voiceCall/start.do";
            }

            String toUrl = ServerResoure.getBaseUrl() + url + "?toUid="+toUid+"&vncode=" + TycApplication.versionCode + "&channel=" + TycApplication.channelId;

            toUrl += "&prv_sign="+StringUtil.encodeUrl(TycApplication.loginUserId);
            toUrl += UserTagUtil.getDeviceParams();

            //是否监控计时回调，true=回调计时onCalling
            boolean monitorCallTime = false;

            String toImId = null;
            int userVoiceRoomId = 0;
            String userData = "";
            int code = 0;
            String errMsg = "";
            boolean status = false;

            String result = SocketHttpRequester.get(toUrl);
            // reportHz precedence: a positive value from params is applied first, and a positive
            // value from the server replaces it. For example, params 30 with server 0 gives 30,
            // and with server 45 gives 45.
            int userReportHz = params.optInt("reportHz");
            if (userReportHz > 0) {
                reportHz = userReportHz;
            }
            boolean floatFlag = params.optBoolean("closeFloatWindow");
            if (!TextUtils.isEmpty(result)) {
                JSONObject data = StringUtil.parseJsonObject(result);
                if (data != null) {
                    status = data.optBoolean("status");
                    toImId = data.optString("toImId");
                    userVoiceRoomId = data.optInt("voiceRoomId");
                    userData = data.optString("userData");
                    monitorCallTime = data.optBoolean("monitorCallTime");

                    errMsg = data.optString("errMsg");
                    code = data.optInt("errCode");

                    userReportHz = data.optInt("reportHz");
                    if (userReportHz > 0) {
                        reportHz = userReportHz;
                    }

                    // Once a response parses, the server's value replaces the params value even if
                    // the key is absent, in which case it becomes false.
                    floatFlag = data.optBoolean("closeFloatWindow");
                }
            }

            currentActivity.closeProgressBar();
            // status stays false when the request fails, the body does not parse, or the server
            // says no. The error goes to the page function "voiceCall.err" when h5Tips is set and
            // is shown as a warning otherwise.
            if (!status) {
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = "操作失败，请稍后再试！";
                }
                if (params.optBoolean("h5Tips")) {
                    JSONObject callParams = new JSONObject();
                    try {
                        callParams.putOpt("errMsg", errMsg);
                        callParams.putOpt("errCode", code);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    currentActivity.callPageFunc("voiceCall.err", callParams.toString(), true);
                } else {
                    currentActivity.showWarningInfo(errMsg, 0);
                }
                isCheckVc = false;
                return;
            }
            // A successful response without toImId starts no call, but the setup flag is still
            // cleared below.
            if (!TextUtils.isEmpty(toImId)) {

                int timeOut = params.optInt("timeOut");
                // The float window is on unless closeFloatWindow is set, and mute mode is on only
                // when muteMode is 1.
                mTuiCallKit.enableFloatWindow(!floatFlag);// true开启，false关闭
                mTuiCallKit.enableMuteMode(params.optInt("muteMode") == 1);// true开启，false关闭

                // The flag is copied into an effectively final local so that the anonymous
                // callback can read it.
                boolean finalMonitorCallTime = monitorCallTime;
                mTuiCallKit.setOutVoiceCallback(new TUICallKit.OutVoiceCallback() {
                    @Override
                    public void onStart(int roomId, TUICallDefine.Role role) {
                        // Each new call resets the elapsed count and records the role before the
                        // first report; reportCall ignores the call when this side is not the
                        // caller.
                        voiceRoomId = roomId;
                        nowCallTime = 0;
                        isInitiatorCall = role == TUICallDefine.Role.Caller;//是否为发起者
                        reportCall(voiceRoomId, true);
                    }
                    @Override
                    public void onEnd(int roomId) {
                        voiceRoomId = 0;
                        isInitiatorCall = false;
                    }
                    @Override
                    public void onCalling(int roomId, int timeCount) {
                        nowCallTime = timeCount;
                        if (finalMonitorCallTime) {
                            JSONObject callParams = new JSONObject();
                            try {
                                callParams.putOpt("roomId", roomId);
                                callParams.putOpt("timeCount", timeCount);
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                            ExitAppUtils.getInstance().callPageFunc("voiceCall.calling", callParams.toString(), true);
                        }
                        // Example with reportHz 60: ticks 60 and 120 send reports, and tick 0
                        // never does. The divisor is read on each tick, so a later call's reportHz
                        // change also applies here.
                        if (timeCount > 0 && (timeCount % reportHz) == 0) {
                            reportCall(roomId, false);
                        }
                    }
                });
                // The inviter is the current IM user ID, which is null if IM is not logged in.
                mTuiCallKit.setInviterUserId(loginImUserId);
                // The server supplies the room ID and user data, and the params supply the
                // timeout. The outcome callbacks are empty, so a failure to start here is not
                // reported.
                mTuiCallKit.voiceCall(toImId, userVoiceRoomId, timeOut, userData, new TUICommonDefine.Callback() {
                    @Override
                    public void onSuccess() {
                        // 发起语音通话 success
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        // 发起语音通话 error
                    }
                });
            }

            // The flag is cleared once the call has been requested, not when it connects, so
            // voiceCall relies on isCalling to stop a second call.
            isCheckVc = false;
        });
        dataThread.start();

    }

}
