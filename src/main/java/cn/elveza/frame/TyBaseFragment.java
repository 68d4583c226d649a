/*
 * Hosts a web page in an H5View inside MainActivity and gives that page a JavaScript bridge,
 * H5Interface. Each bridge method does one of three things: it moves to the UI thread and calls
 * MainActivity, it forwards to the weakly held H5InterfaceDelegate, or it calls a utility
 * singleton. Native code talks back to the page by running the page function syncPageContent
 * through loadJavascript. The lifecycle must run in order: onAttach stores the activity,
 * onCreateView inflates the layout and shows the loading overlay, and onActivityCreated wires the
 * bridge and loads siteUrl. The flag isPageDataFinished and a one-shot error Timer decide when the
 * loading overlay closes and whether it closes as a failure.
 */
package cn.elveza.frame;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cbc.ali.entity.MsgInfo;
import cbc.ali.tencent.MyConversationManager;
import cbc.ali.tip.QgH5Dialog;
import cbc.ali.tool.TyLoadingView;
import cbc.ali.util.CommandUtil;
import cbc.ali.util.ExitAppUtils;
import cbc.ali.util.FormFile;
import cbc.ali.util.LogUtil;
import cbc.ali.util.ServerResoure;
import cbc.ali.util.SocketHttpRequester;
import cbc.ali.util.StringUtil;
import cbc.ali.util.ThirdSdkManager;
import cbc.ali.util.UserUtil;

import club.zaltenor.beemed.R;
import club.zaltenor.beemed.TycApplication;

import cn.elveza.view.H5View;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

import zgzj.tykj.ui.MainActivity;

public class TyBaseFragment extends Fragment implements TyLoadingView.TyLoadingDelegate {

    /**
     * Sent with header-button, pull-down, refresh and closePageLoading calls so the delegate knows
     * which page is calling; this class only reads it.
     */
    protected int pageIndex;
    /**
     * Written only by loadResultFunc: true after onPageFinished, false when the error timer
     * reports a failure.
     */
    protected boolean isPageFinished;
    /**
     * Set to true once the page calls closePageLoading(true), and reset to false by openLocalPage.
     * While true, later closePageLoading calls are ignored and a pending error timer does nothing.
     */
    protected boolean isPageDataFinished;
    protected H5View mH5View;
    /**
     * Shown in onCreateView and again when openLocalPage loads a page; closed only through the
     * outer closePageLoading.
     */
    protected TyLoadingView myLoadingView;
    /**
     * Set in onAttach by casting the hosting activity, so this fragment can only be hosted by
     * MainActivity.
     */
    protected MainActivity mainActivity;
    protected View contentLayout;
    /**
     * Last value the page sent through changeBarStyle; checkStatusStyle applies it again when this
     * fragment is shown.
     */
    private boolean statusFontLight;
    /**
     * Relative path turned into a full address by ServerResoure.getUrl; it must be set before
     * onActivityCreated or nothing is loaded.
     */
    private String siteUrl;
    /**
     * Weak, so this fragment does not keep the delegate alive; checkDelegate yields null if it was
     * never set or has been collected, and delegate-bound bridge calls then do nothing.
     */
    private WeakReference<H5InterfaceDelegate> mH5Delegate;

    /**
     * Name the page registered through setKeybackDlFunc. While it is non-empty, onResumeFunc shows
     * the activity mask instead of hiding it.
     */
    private String keybackDlFunc;
    /**
     * One-shot timer armed by dealH5ReceivedError; clearMyTimer cancels it first, so at most one
     * is pending at a time.
     */
    private Timer mTimer = null;

    /**
     * Code produced when a QgH5Dialog completes is run in this fragment's page, if the view still
     * exists.
     */
    private QgH5Dialog.OnCompleteListener dialogListener = new QgH5Dialog.OnCompleteListener() {
        @Override
        public void onComplete(String code) {
            H5View h5View = mH5View;
            if (h5View != null) {
                h5View.loadJavascript(code);
            }
        }
    };

    /**
     * Only page finish, load error and file chooser events act here; the other callbacks are
     * empty.
     */
    private H5View.H5ViewListener h5ViewListener = new H5View.H5ViewListener() {
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bp) {

        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // A successful load only records the state and stops the refresh indicator; the
            // overlay stays until the page itself calls closePageLoading.
            loadResult(true);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // An error does not fail at once: it starts a 1 s grace period, during which the page
            // can still report its data as loaded.
            dealH5ReceivedError();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public void shouldOverrideUrlLoading(WebView webView, String url) {

        }

        @Override
        public void onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            if (mainActivity != null) {
                // The activity runs the chooser and delivers the chosen Uris to filePathCallback;
                // with no activity the request is dropped.
                mainActivity.onShowFileChooserFunc(mWebView, filePathCallback, fileChooserParams);
            }
        }
    };

    public void setSiteUrl(String url) {
        this.siteUrl = url;
    }

    public H5View getH5View() {
        return mH5View;
    }

    public void loadJavascript(String js) {
        if (mH5View != null) {
            mH5View.loadJavascript(js);
        }
    }

    public void setRefreshing(int pageIndex) {
        if (mH5View != null) {
            mH5View.setRefreshing(pageIndex);
        }
    }

    public void setPullDownEnabled(boolean isPullDownEnabled) {
        if (mH5View != null) {
            mH5View.setPullDownEnabled(isPullDownEnabled);
        }
    }

    /**
     * Can be called from any thread; off the main looper the call is posted to the UI thread,
     * because loadJavascript touches the WebView.
     */
    public void callPageFunc(String funcName, String dataStr, boolean isRawData) {
        if (isMainLooper()) {
            doCallPageFunc(funcName, dataStr, isRawData);
        } else {
            mainActivity.runOnUiThread(() -> doCallPageFunc(funcName, dataStr, isRawData));
        }
    }

    /**
     * Builds a syncPageContent call. For example, ("callback.x","5",true) gives
     * syncPageContent('callback.x',5) and ("callback.x","5",false) gives
     * syncPageContent('callback.x','5'). It does nothing when the view is gone or funcName is
     * empty.
     */
    private void doCallPageFunc(String funcName, String dataStr, boolean isRawData) {
        if (mH5View != null && !StringUtil.isEmpty(funcName)) {
            if (StringUtil.isEmpty(dataStr)) {
                dataStr = "";
            }
            if (isRawData) {
                // Raw data that is empty becomes the JavaScript null literal, because an empty
                // value would leave "syncPageContent('f',)", which is invalid script.
                if (TextUtils.isEmpty(dataStr)) {
                    mH5View.loadJavascript("syncPageContent('" + funcName + "',null)");
                } else {
                    mH5View.loadJavascript("syncPageContent('" + funcName + "'," + dataStr + ")");
                }
            } else {
                // Non-raw data is wrapped in single quotes, so the page receives it as a string
                // and not as an object or number.
                mH5View.loadJavascript("syncPageContent('" + funcName + "','" + dataStr + "')");
            }
        }
    }

    /**
     * The loading overlay is shown right away and covers the page until closePageLoading closes
     * it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentLayout = inflater.inflate(R.layout.home_layout, container, false);
        mH5View = contentLayout.findViewById(R.id.myH5View);
        View loadingPage = contentLayout.findViewById(R.id.myLoadingPage);
        myLoadingView = new TyLoadingView(loadingPage, this);
        myLoadingView.show();
        return contentLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Depends on onAttach having already set mainActivity.
        H5InterfaceDelegate delegate = mainActivity.getH5Delegate();
        if (delegate != null) {
            mH5Delegate = new WeakReference<H5InterfaceDelegate>(delegate);
        }
        // The bridge and the listener are attached before loadUrl, so the first load's finish or
        // error events and early bridge calls are not missed.
        mH5View.setJsInterface(new H5Interface());
        mH5View.setH5ViewListener(h5ViewListener);
        mainActivity.setH5View(mH5View);

        if (!TextUtils.isEmpty(siteUrl)) {
            // The message page registers this fragment with MyConversationManager; other pages do
            // not.
            if ("home/message.htm".equals(siteUrl)) {
                MyConversationManager.getInstance().setMessageFragment(this);
            }
            mH5View.loadUrl(ServerResoure.getUrl(siteUrl), false);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mainActivity = (MainActivity) activity;
    }

    /**
     * Hide and show give the page the same onPause/onResume signals as a real pause. The status
     * bar style is shared by the whole activity, so a fragment that becomes visible applies its
     * own stored style again.
     */
    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        if (isHidden) {
            onPauseFunc();
        } else {
            onResumeFunc();
            checkStatusStyle();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the visible fragment passes resume to its page, so hidden fragments in the same
        // activity do not all receive onResume.
        if (!isHidden()) {
            onResumeFunc();
            LogUtil.syncTabbarDot();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume: a hidden fragment already sent onPause when it was hidden, so it is
        // not sent again here.
        if (!isHidden()) {
            onPauseFunc();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (myLoadingView != null) {
            myLoadingView.destroy();
        }
    }

    /**
     * Called by TyLoadingView, because this fragment is its delegate; it reloads the current page
     * and leaves isPageDataFinished unchanged.
     */
    @Override
    public void tryReload() {
        if (mH5View != null) {
            mH5View.reload();
        }
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void checkPageCache(boolean flag) {
    }

    public void netStateChanged() {
    }

    /**
     * Callable from the error Timer thread: it moves to the UI thread, and does nothing if the
     * fragment was never attached.
     */
    private void loadResult(boolean isFinished) {
        if (mainActivity != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                loadResultFunc(isFinished);
            } else {
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadResultFunc(isFinished);
                    }
                });
            }
        }
    }

    /**
     * Always stops the refresh indicator. On failure it closes the overlay with isLoad false,
     * unless the page already reported its data as loaded. On success it does nothing more and
     * waits for the page's own closePageLoading.
     */
    private void loadResultFunc(boolean isFinished) {
        isPageFinished = isFinished;
        setRefreshing(0);
        if (isFinished) {
            //网络请求已完成
        } else {
            if (!isPageDataFinished) {
                // Calls the outer closePageLoading(boolean), not the bridge method of the same
                // name; isPageDataFinished is always false here, so the overlay closes as a
                // failure.
                closePageLoading(isPageDataFinished);
            }
        }
    }


    /**
     * Lets the host drop the registered function name, so later resumes hide the mask.
     */
    public void clearKeybackDlFunc() {
        this.keybackDlFunc = null;
    }

    public String getKeybackDlFunc() {
        return this.keybackDlFunc;
    }

    //--- h5
    public class H5Interface {
        /**
         * WebView runs bridge methods on its own thread, not the UI thread. Methods that touch
         * views or dialogs therefore post to the UI thread, while delegate forwarders call
         * straight through and leave threading to the delegate.
         */
        @JavascriptInterface
        public void showDialog(final String message, final int delay) {
            if (isMainLooper()) {
                showDialogFunc(message, delay);
            } else {
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDialogFunc(message, delay);
                    }
                });
            }
        }

        @JavascriptInterface
        public void showCustomDialog(final String message) {
            if (isMainLooper()) {
                showDialogFunc(message, 0);
            } else {
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDialogFunc(message, 0);
                    }
                });
            }
        }

        @JavascriptInterface
        public void updateHeaderTitle(String title) {
            H5InterfaceDelegate delegate = checkDelegate();
            if (delegate != null) {
                delegate.updateHeaderTitle(title);
            }
        }

        @JavascriptInterface
        public void redirectToHome(String cmd) {
            H5InterfaceDelegate delegate = checkDelegate();
            if (delegate != null) {
                delegate.redirectToHome(cmd);
            }
        }

        @JavascriptInterface
        public String checkPageResume() {
            if (isHidden()) {
                return "hide";
            } else {
                return "show";
            }
        }

        @JavascriptInterface
        public void updateHeaderBtn(String actionStr) {
            H5InterfaceDelegate delegate = checkDelegate();
            if (delegate != null) {
                delegate.updateHeaderBtn(pageIndex, actionStr);
            }
        }

        @JavascriptInterface
        public void closeProgressBar() {
            H5InterfaceDelegate delegate = checkDelegate();
            if (delegate != null) {
                delegate.closeProgressBar();
            }
        }

        @JavascriptInterface
        public void showProgressBar(String message, boolean isForbided) {
            H5InterfaceDelegate delegate = checkDelegate();
            if (delegate != null) {
                delegate.showProgressBar(message, isForbided);
            }
        }

        @JavascriptInterface
        public void doMyDlsometh(String action) {
            H5InterfaceDelegate delegate = checkDelegate();
            if (delegate != null) {
                delegate.doMyDlsometh(action);
            }
        }

        @JavascriptInterface
        public void chooseFromAlbum(String action) {
            H5InterfaceDelegate delegate = checkDelegate();
            if (delegate != null) {
                delegate.selectFromAlbum(action, 1);
            }
        }

        @JavascriptInterface
        public void selectFromAlbum(String action) {
            H5InterfaceDelegate delegate = checkDelegate();
            if (delegate != null) {
                delegate.selectFromAlbum(action, 0);
            }
        }

        @JavascriptInterface
        public void chooseFromCamera(String action) {
            H5InterfaceDelegate delegate = checkDelegate();
            if (delegate != null) {
                delegate.selectFromCamera(action, 1);
            }
        }

        @JavascriptInterface
        public void copyToClipboard(String text) {
            if (isMainLooper()) {
                copyToClipboardFunc(text);
            } else {
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        copyToClipboardFunc(text);
                    }
                });
            }
        }

        @JavascriptInterface
        public void selectFromCamera(String action) {
            H5InterfaceDelegate delegate = checkDelegate();
            if (delegate != null) {
                delegate.selectFromCamera(action, 0);
            }
        }

        @JavascriptInterface
        public String getAppInfo() {
            H5InterfaceDelegate delegate = checkDelegate();
            if (delegate != null) {
                return delegate.getAppInfo();
            } else {
                return "";
            }
        }

        @JavascriptInterface
        public void showQrcode(String message) {
            H5InterfaceDelegate delegate = checkDelegate();
            if (delegate != null) {
                delegate.showQrcode(message);
            }
        }

        @JavascriptInterface
        public void wxInit(String message) {
            H5InterfaceDelegate delegate = checkDelegate();
            if (delegate != null) {
                delegate.wxInit(message);
            }
        }

        @JavascriptInterface
        public void wxLogin(String message) {
            H5InterfaceDelegate delegate = checkDelegate();
            if (delegate != null) {
                delegate.wxLogin(message);
            }
        }

        @JavascriptInterface
        public void wxPay(String message) {
            H5InterfaceDelegate delegate = checkDelegate();
            if (delegate != null) {
                delegate.wxPay(message);
            }
        }

        @JavascriptInterface
        public void aliPay(String message) {
            H5InterfaceDelegate delegate = checkDelegate();
            if (delegate != null) {
                delegate.aliPay(message);
            }
        }

        @JavascriptInterface
        public void sendSms(String message) {
            sendSmsFunc(message);
        }

        @JavascriptInterface
        public void callPhone(String message) {
            callPhoneFunc(message);
        }

        @JavascriptInterface
        public void setKeybackFunc(String funcName) {
            H5InterfaceDelegate delegate = checkDelegate();
            if (delegate != null) {
                delegate.setKeybackFunc(funcName);
            }
        }


        @JavascriptInterface
        public void setKeybackDlFunc(String funcName) {
            keybackDlFunc = funcName;
            if (isHidden()) {
                return;
            }
            H5InterfaceDelegate delegate = checkDelegate();
            if (delegate != null) {
                delegate.setKeybackDlFunc(funcName);
            }
        }

        @JavascriptInterface
        public void clearKeybackFunc() {
            H5InterfaceDelegate delegate = checkDelegate();
            if (delegate != null) {
                delegate.clearKeybackFunc();
            }
        }

        @JavascriptInterface
        public void updateUserNotice(int msgNum) {
            MsgInfo msgInfo = new MsgInfo();
            msgInfo.setImNums(msgNum);
            ExitAppUtils.getInstance().updateUserNotice(msgInfo);
        }

        @JavascriptInterface
        public void scanQrcode() {
            if (isMainLooper()) {
                mainActivity.startQrCode();
            } else {
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mainActivity.startQrCode();
                    }
                });
            }
        }

        @JavascriptInterface
        public void showPageDialog(String json) {
            if (isMainLooper()) {
                mainActivity.showPageDialogFunc(json);
            } else {
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mainActivity.showPageDialogFunc(json);
                    }
                });
            }
        }

        @JavascriptInterface
        public void openLocal(final String json) {
            if (!TextUtils.isEmpty(json)) {
                if (isMainLooper()) {
                    openLocalPage(json);
                } else {
                    mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            openLocalPage(json);
                        }
                    });
                }
            }
        }

        @JavascriptInterface
        public void closePageLoading(boolean delayTime) {
            if (isPageDataFinished) {
                return;
            }
            if (delayTime) {
                isPageDataFinished = true;
                mH5View.isPageDataFinished = true;
            }
            H5InterfaceDelegate delegate = checkDelegate();
            if (delegate != null) {
                delegate.closePageLoading(isPageDataFinished, pageIndex);
            }
        }

        @JavascriptInterface
        public void setPullDownEnabled(boolean isEnabled) {
            H5InterfaceDelegate delegate = checkDelegate();
            if (delegate != null) {
                delegate.setPullDownEnabled(isEnabled, pageIndex);
            }
        }

        @JavascriptInterface
        public void setRefreshing(boolean isRefreshing) {
            H5InterfaceDelegate delegate = checkDelegate();
            if (delegate != null) {
                delegate.setRefreshing(isRefreshing, pageIndex);
            }
        }

        @JavascriptInterface
        public void sendTimMessage(final String json) {
            mainActivity.sendTimMessageFunc(json);
        }

        @JavascriptInterface
        public void startZfbCertify(String json) {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                Intent openBrowser = new Intent();
                openBrowser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                openBrowser.setAction(Intent.ACTION_VIEW);
                openBrowser.setData(Uri.parse(json));
                TycApplication.getInstance().startActivity(openBrowser);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void loadImMessage(String param) {
            ThirdSdkManager.getHistoryMessages(StringUtil.parseJsonObject(param), TyBaseFragment.this);
        }

        @JavascriptInterface
        public void mergeImMessage(String param) {
            ThirdSdkManager.mergeChatMessage(StringUtil.parseJsonObject(param), TyBaseFragment.this);
        }

        @JavascriptInterface
        public void loadImSession(String param) {
            ThirdSdkManager.getHistorySessions(StringUtil.parseJsonObject(param), TyBaseFragment.this);
        }

        @JavascriptInterface
        public void mergeImSession(String param) {
            ThirdSdkManager.mergeChatSession(StringUtil.parseJsonObject(param), TyBaseFragment.this);
        }

        @JavascriptInterface
        public void appendImMessageFlag(String param) {
            ThirdSdkManager.appendImMessageFlag(StringUtil.parseJsonObject(param));
        }

        @JavascriptInterface
        public void modifyImUserInfo(String param) {
            ThirdSdkManager.modifyImUserInfo(param);
        }

        @JavascriptInterface
        public void showUrlDialog(final String url, final int delayTime) {
            if (isMainLooper()) {
                showUrlDialogFunc(url, delayTime);
            } else {
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showUrlDialogFunc(url, delayTime);
                    }
                });
            }
        }

        @JavascriptInterface
        public void setAppPwd(String pwd) {
            UserUtil.setAppPwd(TycApplication.getInstance(), pwd);
        }

        @JavascriptInterface
        public void cleanConversationAllUnread(final String param) {
            if (isMainLooper()) {
                mainActivity.cleanConversationAllUnreadFunc(param);
            } else {
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mainActivity.cleanConversationAllUnreadFunc(param);
                    }
                });
            }
        }

        @JavascriptInterface
        public void deleteConversation(final String param) {
            if (isMainLooper()) {
                mainActivity.deleteConversationFunc(param);
            } else {
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mainActivity.deleteConversationFunc(param);
                    }
                });
            }
        }

        @JavascriptInterface
        public void pinConversation(final String param) {
            if (isMainLooper()) {
                mainActivity.pinConversationFunc(param);
            } else {
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mainActivity.pinConversationFunc(param);
                    }
                });
            }
        }

        @JavascriptInterface
        public void setIsShowNotify(boolean value) {
            setIsShownotifyFunc(value);
        }

        @JavascriptInterface
        public void logout() {
            if (isMainLooper()) {
                LogUtil.logout();
            } else {
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.logout();
                    }
                });
            }
        }

        @JavascriptInterface
        public void syncTabbarDot() {
            LogUtil.syncTabbarDot();
        }

        @JavascriptInterface
        public void changeBarStyle(boolean dark) {
            statusFontLight = dark;
            mainActivity.changeStatusBarStyle(statusFontLight);
        }

        @JavascriptInterface
        public void pullConversation() {
            if (isMainLooper()) {
                mainActivity.pullConversationFunc();
            } else {
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mainActivity.pullConversationFunc();
                    }
                });
            }
        }

        @JavascriptInterface
        public void login(String param) {
            mainActivity.synLoginInfo(param);
        }

        @JavascriptInterface
        public void hangupCall() {
            mainActivity.hangupCallFunc();
        }

        @JavascriptInterface
        public void redisplayCall() {
            mainActivity.redisplayCallFunc();
        }

        @JavascriptInterface
        public void voiceCall(final String account) {
            mainActivity.voiceCallFunc(account);
        }

        @JavascriptInterface
        public void showSharePic(final String param) {
            if (isMainLooper()) {
                mainActivity.showSharePicFunc(param);
            } else {
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mainActivity.showSharePicFunc(param);
                    }
                });
            }
        }

        @JavascriptInterface
        public void sandPay(final String param) {
            if (isMainLooper()) {
                mainActivity.doMySandPay(param);
            } else {
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mainActivity.doMySandPay(param);
                    }
                });
            }
        }

        @JavascriptInterface
        public void openOtherApp(final String param) {
            if (isMainLooper()) {
                mainActivity.openOtherAppFunc(param);
            } else {
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mainActivity.openOtherAppFunc(param);
                    }
                });
            }
        }

        @JavascriptInterface
        public void showLockPage() {
            if (isMainLooper()) {
                mainActivity.showLockPageFunc();
            } else {
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mainActivity.showLockPageFunc();
                    }
                });
            }
        }

        @JavascriptInterface
        public void openNewWin(String url) {
            H5InterfaceDelegate delegate = checkDelegate();
            if (delegate != null) {
                delegate.openNewWin(url);
            }
        }

        @JavascriptInterface
        public void onekeyLogin() {
            H5InterfaceDelegate delegate = checkDelegate();
            if (delegate != null) {
                delegate.onekeyLogin();
            }
        }

        @JavascriptInterface
        public String getEffectId() {
            H5InterfaceDelegate delegate = checkDelegate();
            if (delegate != null) {
                return delegate.getEffectId();
            } else {
                return "";
            }
        }

        @JavascriptInterface
        public void showKeyboard() {
            mainActivity.showSoftInput(mH5View.getMyWebView());
        }

        @JavascriptInterface
        public void checkVersion(String setting) {
            H5InterfaceDelegate delegate = checkDelegate();
            if (delegate != null) {
                delegate.checkVersion(setting);
            }
        }

        @JavascriptInterface
        public void getUserLoc(final int type) {
            if (isMainLooper()) {
                mainActivity.callbakUserLoc(type);
            } else {
                mainActivity.runOnUiThread(() -> mainActivity.callbakUserLoc(type));
            }
        }

        @JavascriptInterface
        public void getLocPermissionStatus() {
            int status = mainActivity.getLocPermissionStatusFunc();
            callPageFunc("callback.getLocPermissionStatus", String.valueOf(status), true);
        }

        @JavascriptInterface
        public void checkLocPermission(final String param) {
            if (isMainLooper()) {
                checkLocPermissionFunc(param);
            } else {
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        checkLocPermissionFunc(param);
                    }
                });
            }
        }

        @JavascriptInterface
        public void getNotifyPermissionStatus() {
            int status = mainActivity.getNotifyPermissionStatusFunc();
            callPageFunc("callback.getNotifyPermissionStatus", String.valueOf(status), true);
        }

        @JavascriptInterface
        public void gotoOpenSetting(final int type) {
            if (isMainLooper()) {
                mainActivity.openSetting(type);
            } else {
                mainActivity.runOnUiThread(() -> mainActivity.openSetting(type));
            }
        }

        @JavascriptInterface
        public void poiSearch(final String msg) {
            ThirdSdkManager.poiSearch(StringUtil.parseJsonObject(msg), TyBaseFragment.this);
        }

        @JavascriptInterface
        public void uploadPic(String message) {
            uploadPicFunc(message);
        }

        @JavascriptInterface
        public void switchIdType(int idType) {
        }

        @JavascriptInterface
        public void setChatRoomId(int roomId) {
        }

    }

    public void closePageLoading(boolean isLoad) {
        // Cancels any pending error timer first, so a later timer cannot report a failure after
        // the overlay has been closed.
        clearMyTimer();
        if (myLoadingView != null) {
            myLoadingView.close(isLoad);
        }
    }

    private void checkStatusStyle() {
        // Reapplies the stored status bar style; does nothing before attachment.
        if (mainActivity != null) {
            mainActivity.changeStatusBarStyle(statusFontLight);
        }
    }

    private boolean isMainLooper() {
        // Shared thread check used before every UI-thread hop in this class.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    private void onPauseFunc() {
        // The field is read once into a local and that copy is used for the check and the call.
        H5View h5View = mH5View;
        if (h5View != null) {
            h5View.loadJavascript("syncPageContent('onPause')");
        }
    }

    /**
     * Shows the mask when the page has a keyback function registered, otherwise hides it, then
     * tells the page it is resumed. With no view, the mask state is left as it is.
     */
    private void onResumeFunc() {
        H5View h5View = mH5View;
        if (h5View != null) {
            if (mainActivity != null) {
                if (TextUtils.isEmpty(keybackDlFunc)) {
                    mainActivity.hideMask(false);
                } else {
                    mainActivity.showMask(false);
                }
            }

            h5View.loadJavascript("syncPageContent('onResume')");
        }
    }

    private H5InterfaceDelegate checkDelegate() {
        // Returns null when no delegate was set in onActivityCreated or when it has been
        // collected.
        if (mH5Delegate != null) {
            return mH5Delegate.get();
        }
        return null;
    }

    /**
     * Loads a new page into the same view. Expects JSON with "url" and an optional "hideLoading";
     * without hideLoading the overlay is shown again.
     */
    private void openLocalPage(String msg) {
        try {
            JSONObject jObj = new JSONObject(msg);
            String url = jObj.optString("url");
            jObj.optString("title");
            boolean isHideLoading = jObj.optBoolean("hideLoading", false);
            if (!TextUtils.isEmpty(url) && mH5View != null) {
                if (myLoadingView != null && !isHideLoading) {
                    myLoadingView.show();
                }
                // Reset so that the new page must call closePageLoading again and a load error can
                // fail the overlay again.
                isPageDataFinished = false;
                String siteUrl = url;
                if (!siteUrl.startsWith("http")) {
                    siteUrl = ServerResoure.getUrl(siteUrl);
                }
                mH5View.loadUrl(siteUrl, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the try block, so the keyback name is cleared even if parsing failed or no
        // url was given.
        keybackDlFunc = null;
    }

    private void checkLocPermissionFunc(String action) {
        mainActivity.checkLocPermission(action);
    }

    private void dismissDialogFunc() {
    }

    private void copyToClipboardFunc(String action) {
        // Empty text is ignored; the text is not parsed, only copied.
        if (!StringUtil.isEmpty(action)) {
            CommandUtil.copyToClipboard(action);
        }
    }

    private void clearMyTimer() {
        // Cancels and then purges the timer. It is also called from inside the timer's own task,
        // where cancel lets the current run finish.
        try {
            Timer lastTimer = mTimer;
            if (lastTimer != null) {
                lastTimer.cancel();
                lastTimer.purge();
                mTimer = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void dealH5ReceivedError() {
        // Each error restarts the 1000 ms countdown. An error at 0 ms followed by another at 500
        // ms gives a single check at 1500 ms.
        clearMyTimer();
        mTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                clearMyTimer();
                // If the page reported its data loaded during the grace period, the error is
                // ignored.
                if (isPageDataFinished) return;
                loadResult(false);
            }
        };
        mTimer.schedule(timerTask, 1000);
    }

    private void sendSmsFunc(String jsonStr) {
        // Expects {"tel":…,"content":…}; a missing key becomes an empty string through optString.
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }

        try {
            JSONObject payJson = new JSONObject(jsonStr);
            String tel = payJson.optString("tel");
            String smsBody = payJson.optString("content");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SENDTO);
            // ACTION_SENDTO with an smsto: Uri opens a messaging app with the body filled in; the
            // message is not sent here. A missing app is caught below.
            intent.setData(Uri.parse("smsto:" + tel));
            intent.putExtra("sms_body", smsBody);
            startActivity(intent);//启动发送短信应用
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callPhoneFunc(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; no call is placed.
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);//启动拨打电话应用
        }
    }

    //-----notification
    private void setIsShownotifyFunc(boolean isShow) {
        // Stores the notification preference through UserUtil; this method does not update the
        // display.
        UserUtil.setImNotify(TycApplication.getInstance(), isShow);
    }


    private void showDialogFunc(String code, int animType) {
        // Empty content is ignored. Each call creates a new dialog whose completion code runs in
        // this page through dialogListener.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        new QgH5Dialog(mainActivity, dialogListener).show(code, animType);
    }

    private void showUrlDialogFunc(String url, int animType) {
        // Same as showDialogFunc, but the dialog loads a URL instead of content.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new QgH5Dialog(mainActivity, dialogListener).showUrl(url, animType);
    }

    private void uploadPicFunc(String msg) {
        // Expects JSON with "uploadUrl", "filePath" and "fileId". The upload starts only when both
        // url and path are non-empty and ServerResoure.isServerUrl accepts the url.
        if (!TextUtils.isEmpty(msg)) {
            try {
                JSONObject obj = new JSONObject(msg);
                final String uploadUrl = obj.optString("uploadUrl");
                final String filePath = obj.optString("filePath");
                final String fileId = obj.optString("fileId");
                if (!TextUtils.isEmpty(uploadUrl) && !TextUtils.isEmpty(filePath) && ServerResoure.isServerUrl(uploadUrl)) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //----------------- 执行  请求
                            List<FormFile> files = new Vector<>();
                            // Stays empty if the post throws, so a failed upload reaches the page
                            // as ''.
                            String iString = "";
                            // The single file is sent under the form field "img[]" with type
                            // image/jpeg.
                            FormFile item = new FormFile(new File(filePath), "img[]", "image/jpeg");
                            files.add(item);
                            try {
                                iString = SocketHttpRequester.post(uploadUrl, null, files);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            final String responseStr = iString;
                            final List<FormFile> files2 = files;
                            // The result goes back to the UI thread because loadJavascript touches
                            // the WebView.
                            mainActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mH5View != null) {
                                        String callBackStr = "''";
                                        if (!TextUtils.isEmpty(responseStr)) {
                                            try {
                                                // A JSON response gains the fileId: {"code":0} with
                                                // fileId "7" becomes {"code":0,"fileId":"7"}. A
                                                // response that is not JSON throws before the delete
                                                // loop, so the local file is kept and the callback
                                                // receives ''.
                                                JSONObject responseJson = new JSONObject(responseStr);
                                                responseJson.put("fileId", fileId);
                                                callBackStr = responseJson.toString();

                                                //删除 照片文件
                                                for (FormFile item : files2) {
                                                    File theFile = item.getFile();
                                                    theFile.delete();
                                                }


                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                callBackStr = "''";
                                            }
                                        }
                                        // The callback object is passed raw, unquoted, under
                                        // callback.uploadPic, for both success and failure.
                                        mH5View.loadJavascript("syncPageContent('callback.uploadPic'," + callBackStr + ")");
                                    }
                                }
                            });
                        }
                    }).start();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Callbacks that the bridge forwards to the host; the instance comes from
     * MainActivity.getH5Delegate and is held weakly. Calls arrive on the WebView bridge thread,
     * not the UI thread. The type arguments are 1 for the choose* variants and 0 for the select*
     * variants.
     */
    public interface H5InterfaceDelegate {
        void selectFromAlbum(String action, int type);

        void selectFromCamera(String action, int type);

        void updateHeaderBtn(final int pageIndex, String param);

        void updateHeaderTitle(String title);

        void closeProgressBar();

        void showProgressBar(final String message, final boolean isForbided);

        void doMyDlsometh(String action);

        String getAppInfo();

        void showQrcode(String action);

        void showReportDialog();

        void wxInit(String action);

        void wxLogin(String action);

        void wxPay(String action);

        void aliPay(String action);

        void onekeyLogin();

        void setKeybackFunc(String action);

        void setKeybackDlFunc(String action);

        void clearKeybackFunc();

        void redirectToHome(String cmd);

        String getEffectId();

        void setPullDownEnabled(boolean isEnabled, int piIndex);

        void setRefreshing(boolean isEnabled, int piIndex);

        void openNewWin(String behavior);

        void checkVersion(String setting);

        void closePageLoading(boolean isLoaded, int pageIndex);
    }

}
