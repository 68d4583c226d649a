package zgzj.tykj.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import org.json.JSONObject;

import java.net.URLDecoder;
import java.util.Collections;

import cbc.ali.tencent.ImSdkManager;
import cbc.ali.tencent.MyConversationManager;
import cbc.ali.tip.MainProgressDialog;
import cbc.ali.tip.TyTipWarning;
import cbc.ali.util.ExitAppUtils;
import club.zaltenor.beemed.TycApplication;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import cbc.ali.entity.UserLocation;
import cbc.ali.share.ShareUtil;
import cbc.ali.util.CommandUtil;
import cbc.ali.util.Constant;
import cbc.ali.util.LogUtil;
import cbc.ali.util.MarketUtil;
import cbc.ali.util.ServerResoure;
import cbc.ali.util.SocketHttpRequester;
import cbc.ali.util.StringUtil;
import cbc.ali.util.ThirdSdkManager;
import cbc.ali.util.UserTagUtil;
import cbc.ali.weixin.WeixinMuliApi;
import cbc.ali.aliyun.AliyunFaceAuthManager;
import cbc.ali.tencent.TxFaceVerifyManager;
import com.pay.hmpaytypelibrary.base.OnPayResultListener;
import com.pay.hmpaytypelibrary.base.OrderInfo;
import com.pay.hmpaytypelibrary.base.PayUtil;

/**
 * Base of the app's screens. It holds the page plumbing that every screen shares: the loading
 * dialog and warning toast, permission checks with a listener, the status-bar and full-screen
 * settings, sizes scaled to the screen width, and the hook through which the app calls a function
 * of the page. Screens that show a page (MainActivity, MyH5Activity, MyLockActivity) override
 * callPageFunc and run syncPageContent(...) on their own H5View; here it is only the entry point
 * that ExitAppUtils and the SDK glue call on the current screen. The loading dialog, warning toast,
 * status-bar style and soft input may be called from any thread (JS bridge, SDK workers); they do
 * their work on the UI thread.
 */
public class BaseActivity extends Activity {

    /** Set in onDestroy; worker threads check it before they touch the page. */
    public volatile boolean isFinished = false;
    /** True once fullScreenMyPage laid the content out under a transparent status bar. */
    public boolean isFullScreen = false;
    public boolean isChatRoom = false;
    public String chatId = "";
    public boolean isCheckingPermission = false;
    public boolean isProgressBarVisible = false;
    public boolean isWxLogining = false;
    public boolean isWxPaying = false;
    public int thirdBackFlag = 0;
    public int mLoginType = 0;

    private MainProgressDialog progressDialog;
    private TyTipWarning tipWarning;
    private final SparseArray<PermissionListener> permissionListeners = new SparseArray<>();

    /** Answer of checkPermissionGranted: granted, or refused (the callers' spelling). */
    public interface PermissionListener {
        void onSucceed();

        void onFiled();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFinished = false;
    }

    @Override
    protected void onStart() {
        // before super: a lock screen that the app's return to the front raises comes above the page
        openPushPage();
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ExitAppUtils.onResume(this);
        openPushPage();
    }

    /**
     * A notification's tap: StartActivity leaves its pushData {url, ...} in TycApplication
     * (hasPendingPush, pendingPushData); the screen that comes to the front opens it once, as the page's
     * openNewWin would. The lock screen leaves it to the screen under it, MainActivity opens it
     * once its home shows.
     */
    protected void openPushPage() {
        if (!TycApplication.hasPendingPush || this instanceof MyLockActivity) {
            return;
        }
        TycApplication.hasPendingPush = false;
        String pushData = TycApplication.pendingPushData;
        TycApplication.pendingPushData = "";
        openNewPageFunc(pushData);
    }

    @Override
    protected void onDestroy() {
        isFinished = true;
        closeProgressBar();
        if (ExitAppUtils.getInstance().getCurrentActivity() == this) {
            ExitAppUtils.onResume(null);
        }
        super.onDestroy();
    }

    /**
     * Calls syncPageContent(funcName, data) in the page. Screens with a page override this and
     * call super first; a screen without a page has nothing to call.
     */
    public void callPageFunc(String funcName, String dataStr, boolean isRawData) {
    }

    public boolean isMainLooper() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public void showProgressBar(String msg) {
        showProgressBar(msg, false);
    }

    /** Shows the loading dialog; with isForce, back does not close it. */
    public void showProgressBar(String msg, boolean isForce) {
        if (!isMainLooper()) {
            runOnUiThread(() -> showProgressBar(msg, isForce));
            return;
        }
        if (isFinishing() || isFinished) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new MainProgressDialog(this, (tag, type) -> isProgressBarVisible = false);
        }
        progressDialog.startLoading("", msg, isForce);
        isProgressBarVisible = true;
    }

    public void closeProgressBar() {
        if (!isMainLooper()) {
            runOnUiThread(this::closeProgressBar);
            return;
        }
        isProgressBarVisible = false;
        if (progressDialog != null) {
            progressDialog.endLoading();
        }
    }

    /** type 1 is the long bottom toast (the exit warning), anything else the short centred one. */
    public void showWarningInfo(String msg, int type) {
        if (TextUtils.isEmpty(msg) || isFinished) {
            return;
        }
        if (!isMainLooper()) {
            runOnUiThread(() -> showWarningInfo(msg, type));
            return;
        }
        if (tipWarning != null) {
            tipWarning.cancel();
        }
        tipWarning = new TyTipWarning(this, type);
        tipWarning.setWarningInfo(msg, type);
    }

    /** Null when the text is empty or not a JSON object. */
    public JSONObject parseJsonObject(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    /** The decoded value of key in the query of url ("" when absent). */
    public String parseQueryVal(String url, String key) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return "";
        }
        int start = url.indexOf('?');
        String query = start >= 0 ? url.substring(start + 1) : url;
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq >= 0 ? pair.substring(0, eq) : pair;
            if (key.equals(name)) {
                try {
                    return eq >= 0 ? URLDecoder.decode(pair.substring(eq + 1), "UTF-8") : "";
                } catch (Exception e) {
                    return pair.substring(eq + 1);
                }
            }
        }
        return "";
    }

    /** The permissions behind the app's request codes: 351 album, 352 camera, 359 microphone. */
    protected String[] getPermissionsByCode(int requestCode) {
        switch (requestCode) {
            case 351:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
                        : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            case 352:
                return new String[]{Manifest.permission.CAMERA};
            case 359:
                return new String[]{Manifest.permission.RECORD_AUDIO};
            default:
                return null;
        }
    }

    /**
     * Calls onSucceed at once when the permissions of requestCode are held, otherwise asks for them
     * and answers from onRequestPermissionsResult. An unknown code is refused.
     */
    public void checkPermissionGranted(int requestCode, PermissionListener listener) {
        String[] permissions = getPermissionsByCode(requestCode);
        if (permissions == null) {
            if (listener != null) listener.onFiled();
            return;
        }
        boolean granted = true;
        for (String p : permissions) {
            if (checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            if (listener != null) listener.onSucceed();
            return;
        }
        isCheckingPermission = true;
        permissionListeners.put(requestCode, listener);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionListener listener = permissionListeners.get(requestCode);
        permissionListeners.remove(requestCode);
        isCheckingPermission = false;
        if (listener == null) {
            return;
        }
        boolean granted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int r : grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) granted = false;
            }
        }
        if (granted) {
            listener.onSucceed();
        } else {
            listener.onFiled();
        }
    }

    /**
     * Lays the content out under a transparent status bar. isFull hides the status bar's content
     * (splash and picture screens); darkFont draws dark status-bar text; hideNav also hides the
     * navigation bar.
     */
    @SuppressWarnings("deprecation")
    public void fullScreenMyPage(boolean isFull, boolean darkFont, boolean hideNav) {
        View decorView = getWindow().getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (isFull) {
            flags |= View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else if (darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (hideNav) {
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        decorView.setSystemUiVisibility(flags);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        isFullScreen = true;
    }

    /** light: white status-bar text; otherwise dark text. */
    @SuppressWarnings("deprecation")
    public void changeStatusBarStyle(boolean light) {
        if (!isMainLooper()) {
            runOnUiThread(() -> changeStatusBarStyle(light));
            return;
        }
        View decorView = getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (light) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * In full-screen mode adjustResize does not shrink the content for the soft keyboard; this
     * resizes the content's first child to the visible frame whenever that changes.
     */
    public void assistActivity(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        final View child = content.getChildAt(0);
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int usableHeightPrevious;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                child.getWindowVisibleDisplayFrame(r);
                int usableHeightNow = r.bottom;
                if (usableHeightNow != usableHeightPrevious && usableHeightNow > 0) {
                    ViewGroup.LayoutParams lp = child.getLayoutParams();
                    int fullHeight = child.getRootView().getHeight();
                    lp.height = fullHeight - usableHeightNow > fullHeight / 4 ? usableHeightNow : ViewGroup.LayoutParams.MATCH_PARENT;
                    child.requestLayout();
                    usableHeightPrevious = usableHeightNow;
                }
            }
        });
    }

    /** A size of the 360-wide design in pixels of this screen. */
    public int getRealPx(int designPx) {
        return TycApplication.screenWidth * designPx / 360;
    }

    public void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        if (!isMainLooper()) {
            runOnUiThread(() -> showSoftInput(view));
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Called through ExitAppUtils when TyNetStateReceiver sees connectivity change (it has already
     * stored the new type in TycApplication); pages override it and call super.
     */
    public void netStateChanged() {
    }

    // ---- chat ----

    /**
     * Sends {toImUserId, elemType, img...} through ImSdkManager. A chat room sends its own
     * {msgType...} form through its chat fragment instead, so a message goes out once.
     */
    public void sendTimMessageFunc(String paramVal) {
        JSONObject params = parseJsonObject(paramVal);
        if (params != null && !isChatRoom) {
            ImSdkManager.getInstance().sendMessage(params);
        }
    }

    /** {conversationId, isTop} */
    public void pinConversationFunc(String paramVal) {
        JSONObject params = parseJsonObject(paramVal);
        if (params != null) {
            MyConversationManager.getInstance().pinConversation(params.optString("conversationId"), params.optBoolean("isTop"));
        }
    }

    public void deleteConversationFunc(String conversationId) {
        if (!TextUtils.isEmpty(conversationId)) {
            MyConversationManager.getInstance().deleteConversation(Collections.singletonList(conversationId), true);
        }
    }

    public void cleanConversationAllUnreadFunc(String conversationId) {
        MyConversationManager.getInstance().cleanConversationUnreadMessageCount(conversationId);
    }

    public void pullConversationFunc() {
        MyConversationManager.getInstance().pullConversation();
    }

    public void voiceCallFunc(String paramVal) {
        JSONObject params = parseJsonObject(paramVal);
        if (params != null) {
            ImSdkManager.getInstance().voiceCall(params, this);
        }
    }

    public void hangupCallFunc() {
        ImSdkManager.getInstance().hangupCall();
    }

    public void redisplayCallFunc() {
        ImSdkManager.getInstance().redisplayCall();
    }

    // ---- face check and Sand pay ----

    /**
     * JS startVerify, and the lock screen's forgetPwd ({"certType":1}): the face check. With
     * "faceId" in params it is Tencent's check (TxFaceVerifyManager), with "certifyId" Aliyun's
     * (AliyunFaceAuthManager). With neither, the backend (userCertify/initCert.do, given certType and
     * the device's meta info) opens a check and answers with its parameters and certifyLogId.
     * ThirdSdkManager.isInVerifying is set until the answer is back; it goes to the page as
     * certifyResult {status, code, certifyLogId, msg}: status false when no check could run, code
     * 1000 when the face passed.
     */
    public void startVerifyCert(String params) {
        JSONObject obj = parseJsonObject(params);
        if (obj == null) {
            sendVerifyResult(null, 0);
            return;
        }
        ThirdSdkManager.isInVerifying = true;
        if (obj.has("faceId") || obj.has("certifyId")) {
            runVerify(obj);
            return;
        }
        showProgressBar("", true);
        new Thread(() -> {
            String url = ServerResoure.getBaseUrl() + "userCertify/initCert.do?vncode=" + TycApplication.versionCode
                    + "&channel=" + TycApplication.channelId + "&prv_sign=" + StringUtil.encodeUrl(TycApplication.loginUserId)
                    + "&certType=" + obj.optInt("certType")
                    + "&metaInfo=" + StringUtil.encodeUrl(AliyunFaceAuthManager.getInstance().getMetaInfos())
                    + UserTagUtil.getDeviceParams();
            JSONObject cert = StringUtil.parseJsonObject(SocketHttpRequester.get(url));
            runOnUiThread(() -> {
                if (isFinished) {
                    ThirdSdkManager.isInVerifying = false;
                    return;
                }
                closeProgressBar();
                if (cert != null && cert.optBoolean("status")) {
                    runVerify(cert);
                } else {
                    sendVerifyResult(cert, 0);
                }
            });
        }).start();
    }

    private void runVerify(JSONObject cert) {
        final int certifyLogId = cert.optInt("certifyLogId");
        if (cert.has("faceId")) {
            TxFaceVerifyManager.getInstance().startVerify(cert, result -> sendVerifyResult(result, certifyLogId));
        } else {
            AliyunFaceAuthManager.getInstance().verifyWith(cert, result -> sendVerifyResult(result, certifyLogId));
        }
    }

    /** result: the check's answer (its "code"), or the backend's refusal or null when none ran. */
    private void sendVerifyResult(JSONObject result, int certifyLogId) {
        ThirdSdkManager.isInVerifying = false;
        JSONObject answer = new JSONObject();
        try {
            boolean ran = result != null && result.has("code");
            answer.put("status", ran);
            answer.put("code", ran ? result.optInt("code") : 0);
            answer.put("certifyLogId", certifyLogId);
            if (!ran) {
                String msg = result == null ? "" : result.optString("msg");
                answer.put("msg", TextUtils.isEmpty(msg) ? "认证失败" : msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        callPageFunc("certifyResult", answer.toString(), true);
    }

    /**
     * JS sandPay: hands the page's order (Sand's order JSON) to Sand's cashier. The pay app returns
     * through the order's jump_scheme to StartActivity (/sdalipayresult), whose THIRD_PAY_RESULT
     * broadcast (payType "sand") reaches the page named in TycApplication.sandPayReceFlag. A WeChat
     * mini-program order comes back here with its token and opens the mini-program; a refused order
     * is shown as a warning.
     */
    public void doMySandPay(String orderJson) {
        thirdBackFlag = 1;
        isWxPaying = true;
        TycApplication.sandPayReceFlag = toString();
        showProgressBar("", true);
        PayUtil.HmCashierPaySingle(this, orderJson, new OnPayResultListener() {
            @Override
            public void onSuccess(OrderInfo orderInfo) {
                if (TextUtils.isEmpty(orderInfo.getWxAppId())
                        || !WeixinMuliApi.getInstance().sandWxpay(orderInfo, BaseActivity.this.toString())) {
                    onError(MarketUtil.isAppInstalled(Constant.wxPkg) ? "支付失败" : "请检查是否安装微信");
                }
            }

            @Override
            public void onError(String errorInfo) {
                thirdBackFlag = 0;
                isWxPaying = false;
                TycApplication.sandPayReceFlag = "";
                closeProgressBar();
                showWarningInfo(errorInfo, 0);
            }
        });
    }

    // ---- shell: login, WeChat, pages, permissions, location ----

    private static final int REQUEST_FILE_CHOOSER = 0x171;
    private static final int REQUEST_QR_CODE = 0x172;
    private android.webkit.ValueCallback<android.net.Uri[]> fileChooserCallback;
    /** Set by startOneKeyLogin for the next doMyWxLogin: its code is exchanged here (mLoginType 2). */
    private boolean oneKeyLogining = false;

    /** The page's login: {prvSign, imUserId, imUserSig, appPwd} is stored and the IM logs in. */
    public void synLoginInfo(String jsonStr) {
        JSONObject obj = parseJsonObject(jsonStr);
        if (obj != null) {
            LogUtil.login(obj);
        }
    }

    /**
     * Start of a WeChat login; subclasses send the SendAuth request after this. A one-key login
     * (mLoginType 2) exchanges the code itself, a page's login gets the code (1 bind, 0 login).
     */
    public void doMyWxLogin(boolean isBind, String appid) {
        mLoginType = oneKeyLogining ? 2 : (isBind ? 1 : 0);
        oneKeyLogining = false;
    }

    /** WeChat pay of the page's order {appid, partnerid, prepayid, wxpackage, noncestr, timestamp, sign}. */
    public void doMyWxPay(String orderJson) {
        if (isWxPaying) {
            return;
        }
        thirdBackFlag = 1;
        isWxPaying = WeixinMuliApi.getInstance().pay(orderJson, toString());
        if (isWxPaying) {
            showProgressBar("", true);
        } else {
            thirdBackFlag = 0;
            showWarningInfo(MarketUtil.isAppInstalled(Constant.wxPkg) ? "支付失败" : "请检查是否安装微信", 0);
        }
    }

    /** Exchanges a WeChat login code with the backend (userinfo/wxLogin.do) and logs the user in. */
    public void getWxloginResultWithCode(String code, String appid) {
        mLoginType = 0;
        showProgressBar("", true);
        new Thread(() -> {
            String url = ServerResoure.getBaseUrl() + "userinfo/wxLogin.do?vncode=" + TycApplication.versionCode
                    + "&channel=" + TycApplication.channelId + "&code=" + StringUtil.encodeUrl(code)
                    + "&appid=" + StringUtil.encodeUrl(appid) + UserTagUtil.getDeviceParams();
            JSONObject obj = StringUtil.parseJsonObject(SocketHttpRequester.get(url));
            runOnUiThread(() -> {
                closeProgressBar();
                if (obj != null && !TextUtils.isEmpty(obj.optString("prvSign"))) {
                    LogUtil.login(obj);
                    callPageFunc("syncLoginInfo", "", false);
                } else {
                    showWarningInfo(obj != null && !TextUtils.isEmpty(obj.optString("msg")) ? obj.optString("msg") : "登录失败", 0);
                }
            });
        }).start();
    }

    /**
     * The one-key login. No carrier sign-in SDK runs here: it signs in through WeChat with the
     * app's WeChat id, and the code comes back to getWxloginResultWithCode.
     */
    public void startOneKeyLogin(boolean isSwitch) {
        String appid = Constant.getWxAppId(this);
        if (TextUtils.isEmpty(appid)) {
            showWarningInfo("请检查是否安装微信", 0);
            return;
        }
        oneKeyLogining = true;
        doMyWxLogin(isSwitch, appid);
    }

    public void showSharePicFunc(String jsonStr) {
        if (ShareUtil.showSharePic(this, jsonStr) != 1) {
            showWarningInfo("分享内容有误", 0);
        }
    }

    /** The page in a dialog window: {url, loadingTips, loadFailTips}. */
    public void showPageDialogFunc(String jsonStr) {
        JSONObject obj = parseJsonObject(jsonStr);
        if (obj == null || TextUtils.isEmpty(obj.optString("url"))) {
            return;
        }
        Intent intent = new Intent(this, MyDialogActivity.class);
        intent.putExtra("url", obj.optString("url"));
        intent.putExtra("loadingTips", obj.optString("loadingTips"));
        intent.putExtra("loadFailTips", obj.optString("loadFailTips"));
        intent.putExtra("receFlag", toString());
        startActivity(intent);
    }

    /**
     * A new window: {url, title, showHeader, pullDownEnabled, isOut, btnMode, titleMode} opens
     * MyH5Activity, {url, title, isProtocol: true} the protocol page, a url with an imUserId query
     * the chat screen with that user. Its closePage answers this screen by a PAGECLOSE broadcast
     * with this screen's flag.
     */
    public void openNewPageFunc(String jsonStr) {
        JSONObject obj = parseJsonObject(jsonStr);
        if (obj == null || TextUtils.isEmpty(obj.optString("url"))) {
            return;
        }
        String url = obj.optString("url");
        Intent intent;
        if (obj.optBoolean("isProtocol")) {
            intent = new Intent(this, LdProtocolActivity.class);
            intent.putExtra("url", url.startsWith("http") ? url : ServerResoure.getUrl(url));
            intent.putExtra("name", obj.optString("title"));
        } else if (!TextUtils.isEmpty(parseQueryVal(url, "imUserId"))) {
            intent = new Intent(this, MyC2CChatActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", obj.optString("title"));
            intent.putExtra("receFlag", toString());
        } else {
            intent = new Intent(this, MyH5Activity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", obj.optString("title"));
            intent.putExtra("showHeader", obj.optBoolean("showHeader", true));
            intent.putExtra("pullDownEnabled", obj.optBoolean("pullDownEnabled"));
            intent.putExtra("isOut", obj.optBoolean("isOut"));
            intent.putExtra("btnMode", obj.optInt("btnMode"));
            intent.putExtra("titleMode", obj.optInt("titleMode"));
            intent.putExtra("receFlag", toString());
        }
        startActivity(intent);
    }

    public void showLockPageFunc() {
        Intent intent = new Intent(this, MyLockActivity.class);
        intent.putExtra("receFlag", toString());
        startActivity(intent);
    }

    /** Scans with an installed scanner app; the text goes to the page as callback.scanQrcode. */
    public void startQrCode() {
        checkPermissionGranted(352, new PermissionListener() {
            @Override
            public void onSucceed() {
                try {
                    startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), REQUEST_QR_CODE);
                } catch (Exception e) {
                    showWarningInfo("未找到扫码应用", 0);
                }
            }

            @Override
            public void onFiled() {
                showWarningInfo("请开启相机权限", 0);
            }
        });
    }

    /** An app by its link (scheme://...) or its package name. */
    public void openOtherAppFunc(String target) {
        if (TextUtils.isEmpty(target)) {
            return;
        }
        Intent intent = target.contains(":") ? new Intent(Intent.ACTION_VIEW, Uri.parse(target))
                : getPackageManager().getLaunchIntentForPackage(target);
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            showWarningInfo("未安装该应用", 0);
        }
    }

    /** The SMS app with {tel, content}. */
    public void sendSmsFunc(String jsonStr) {
        JSONObject obj = parseJsonObject(jsonStr);
        if (obj == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + obj.optString("tel")));
        intent.putExtra("sms_body", obj.optString("content"));
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void copyToClipboardFunc(String text) {
        CommandUtil.copyToClipboard(text);
    }

    private boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * 1 granted with location on, 2 granted with location off, 0 not asked yet, -1 refused (asked
     * before: ThirdSdkManager.modifyFirstReqPermission).
     */
    public int getLocPermissionStatusFunc() {
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return getSharedPreferences("DeviceInfo", MODE_PRIVATE).getBoolean("firstReq_locationRequest", true) ? 0 : -1;
        }
        return isLocationEnabled() ? 1 : 2;
    }

    /** 1 when the app may show notifications, else 0. */
    public int getNotifyPermissionStatusFunc() {
        android.app.NotificationManager nm = (android.app.NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        return nm != null && nm.areNotificationsEnabled() ? 1 : 0;
    }

    /**
     * Locates when it may; else PermissionActivity asks for the permission (0x163) or for the
     * location service (0x165), and restarts location.
     */
    public void checkLocPermission(String jsonStr) {
        int status = getLocPermissionStatusFunc();
        if (status == 1) {
            ThirdSdkManager.restartLocation(true);
            return;
        }
        Intent intent = new Intent(this, PermissionActivity.class);
        intent.putExtra("requestCode", status == 2 ? PermissionActivity.GPS_REQUEST_CODE : PermissionActivity.locationRequestCode);
        startActivity(intent);
    }

    /** The system settings: 1 notifications, 2 location service, else this app's details. */
    public void openSetting(int type) {
        Intent intent;
        if (type == 1) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else if (type == 2) {
            intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
        }
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A page's file input: the system picker, whose answer goes back to the WebView. */
    public void onShowFileChooserFunc(WebView webView, android.webkit.ValueCallback<Uri[]> callback,
                                      WebChromeClient.FileChooserParams params) {
        if (fileChooserCallback != null) {
            fileChooserCallback.onReceiveValue(null);
        }
        fileChooserCallback = callback;
        try {
            startActivityForResult(params.createIntent(), REQUEST_FILE_CHOOSER);
        } catch (Exception e) {
            fileChooserCallback = null;
            callback.onReceiveValue(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE_CHOOSER && fileChooserCallback != null) {
            fileChooserCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            fileChooserCallback = null;
        } else if (requestCode == REQUEST_QR_CODE && resultCode == RESULT_OK && data != null) {
            callPageFunc("callback.scanQrcode", data.getStringExtra("SCAN_RESULT"), false);
        }
    }

    public void upScreenOrientationFunc(boolean isLandscape) {
        setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * The page's own WeChat actions, {type, data}: "wxShare" shares data (WeixinMuliApi.share),
     * "wxMiniPay" pays in a mini program. Without WeChat the page gets wxShareResult errCode 0.
     */
    public void doMyDlsometh(String jsonStr) {
        JSONObject obj = parseJsonObject(jsonStr);
        if (obj == null) {
            return;
        }
        JSONObject data = obj.optJSONObject("data");
        String dataStr = data == null ? "{}" : data.toString();
        int ret;
        if ("wxMiniPay".equals(obj.optString("type"))) {
            ret = WeixinMuliApi.getInstance().wxMiniPay(dataStr, toString()) ? 1 : MarketUtil.isAppInstalled(Constant.wxPkg) ? 2 : 0;
        } else if ("wxShare".equals(obj.optString("type"))) {
            ret = WeixinMuliApi.getInstance().share(this, toString(), dataStr);
        } else {
            return;
        }
        if (ret != 1) {
            callPageFunc("wxShareResult", "{\"errCode\":" + ret + "}", false);
            showWarningInfo(ret == 0 ? "请检查是否安装微信" : "分享失败", 0);
        }
    }

    /** The user's location to the page (callback.getUserLoc); type 1 locates afresh first. */
    public void callbakUserLoc(int type) {
        if (type == 1) {
            ThirdSdkManager.restartLocation(true);
        }
        UserLocation location = ThirdSdkManager.getUserLocation();
        callPageFunc("callback.getUserLoc", location == null ? "null" : location.toJson().toString(), true);
    }

}
