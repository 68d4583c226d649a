/*
 * Hosts a web page in an H5View and connects its JavaScript to native features such as login,
 * payment, photo picking, uploads, dialogs and chat. onCreate reads the launch extras, sizes the
 * header, resolves and loads the URL, attaches H5Interface for in-app pages, and registers
 * MyBroadcastReceiver on the local broadcast bus. Page scripts call H5Interface; most of its
 * methods move to the UI thread and run a helper here or in BaseActivity. Results return to the
 * page as syncPageContent(...) scripts through loadJavascript. Worker threads for uploads and
 * Alipay report back through runOnUiThread or MyHandler. MyHandler and MyBroadcastReceiver hold
 * the activity weakly and ignore work once isFinished is set, which finish() sets while doing its
 * teardown once.
 */
package zgzj.tykj.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cbc.ali.alipay.PayResult;
import cbc.ali.entity.MsgInfo;
import cbc.ali.entity.UploadFile;
import cbc.ali.entity.UploadImgInfo;
import cbc.ali.entity.UserLocation;
import cbc.ali.tip.QgCodeDialog;
import cbc.ali.tip.QgH5Dialog;
import cbc.ali.tool.DoodleImageLoader;
import cbc.ali.tool.OnDoubleClickListener;
import cbc.ali.tool.TyLoadingView;
import cbc.ali.util.Constant;
import cbc.ali.util.ExitAppUtils;
import cbc.ali.util.FormFile;
import cbc.ali.util.LogUtil;
import cbc.ali.util.MarketUtil;
import cbc.ali.util.MyUrlHelper;
import cbc.ali.util.PictureUtil;
import cbc.ali.util.ServerResoure;
import cbc.ali.util.SocketHttpRequester;
import cbc.ali.util.StringUtil;
import cbc.ali.util.ThirdSdkManager;
import cbc.ali.util.UserUtil;
import cbc.ali.weixin.WeixinMuliApi;

import club.zaltenor.beemed.R;
import club.zaltenor.beemed.TycApplication;

import cn.elveza.view.H5View;
import cn.elveza.view.SlowlyProgressBar;

import com.alipay.sdk.app.PayTask;

import io.github.tellerel.Album;
import io.github.tellerel.AlbumItem;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内嵌H5页面
 */
public class MyH5Activity extends BaseActivity implements TyLoadingView.TyLoadingDelegate {

    private TextView titleView;
    private TextView btn_right;
    private LinearLayout btn_right_icon;
    private View myHeader;
    /**
     * Protected so subclass pages can drive the same view. It stays null when onCreate returns
     * early, so most users check it for null first.
     */
    protected H5View mH5View;

    /**
     * Created only for in-app pages that are neither dialog nor chat pages. It is null otherwise,
     * so every use is null-checked.
     */
    private TyLoadingView myLoadingView;

    /**
     * Last URL reported by onReceivedError. H5Interface.getFailingUrl returns it, and it is null
     * until a load error happens.
     */
    private String mFailingUrl;
    /**
     * Built in initViews only for out-link pages whose layout has h5PageProgressBar. finish()
     * destroys it and sets it back to null.
     */
    private SlowlyProgressBar slowlyProgressBar;
    /**
     * Becomes true only when page script calls closePageLoading(true). Until then doMyBack skips
     * the keyback scripts and a queued load-failure message can still close the loader.
     * openLocalPageFunc resets it for each newly loaded page.
     */
    protected boolean isPageDataFinished;
    /**
     * Written by loadResult: true from onPageFinished, false from a handled load failure.
     */
    private boolean isPageFinished;
    /**
     * One-shot script that the back action runs instead of closing. It is set by page script,
     * cleared after one use, and checked after keybackDlFunc.
     */
    private String keybackFunc;
    /**
     * One-shot back script that has priority over keybackFunc. Whether it is empty also decides
     * whether the header mask is shown when either setter gets a script without "keyback".
     */
    private String keybackDlFunc;
    /**
     * Time of the previous back press on an out-link page, used by doMyBack to detect a second
     * press within 300 ms.
     */
    private long lastBackTime;

    /**
     * When true the page gets no H5Interface, its URL is never rewritten through ServerResoure,
     * and the back button walks WebView history.
     */
    private boolean isOutLink;  //是否外链
    /**
     * Title currently shown for out-link pages. onProgressChanged compares it with the document
     * title to avoid setting the same text again.
     */
    private String outTitle;
    /**
     * Set in onCreate when this is a MyDialogActivity; chooses the dialog layout, hides the header
     * and starts the web view invisible.
     */
    protected boolean isDialogActivity;

    /**
     * Header overlay that showMask and hideMask fade in and out.
     */
    private View header_mask;

    /**
     * Message code for the Alipay result posted to MyHandler. It differs from every MyHandler
     * constant (10, 11, 12, 15, 16, 17, 301, 302), so the switch cannot confuse them.
     */
    private static final int SDK_PAY_FLAG = 2000;

    /**
     * Settings of the pending image request (count, crop, upload URL, upMode). Each chooseFrom*,
     * selectFrom* or openMyAlbumFunc call replaces it, and results read it when they come back.
     * uploadAvatar assumes it is set before any of codes 101 to 103 return.
     */
    private UploadImgInfo mUploadImgInfo;

    /**
     * Flag received from the opener. closeMyWindow sends it back in the page-close broadcast so
     * only the matching page runs the returned script.
     */
    private String receFlag;
    private BroadcastReceiver mReceiver;
    /**
     * Created in onCreate after the layout is ready. It runs on the main thread because it is
     * built there with the default Looper.
     */
    private MyHandler mHandler;
    /**
     * For out-link pages, 0 shows the back button and any other value hides it, leaving only the
     * close button.
     */
    private int btnMode;
    /**
     * Non-zero lets the document title replace the title passed in the intent while the page
     * loads.
     */
    private int titleMode;

    /**
     * Receives H5View's load callbacks and turns them into progress-bar, title and loading-view
     * updates.
     */
    private H5View.H5ViewListener h5ViewListener = new H5View.H5ViewListener() {
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            // The progress bar exists only for out-link pages, so in-app pages skip this.
            if (slowlyProgressBar != null) slowlyProgressBar.onProgressStart();
        }

        @Override
        public void shouldOverrideUrlLoading(WebView view, String url) {
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Keeps the failing URL for page script, then waits 1 s before reporting the failure.
            // If page script reports success first, closePageLoading removes the message, and
            // MyHandler ignores it once isPageDataFinished is true.
            mFailingUrl = failingUrl;
            mHandler.sendEmptyMessageDelayed(MyHandler.TYPE_LOAD_FAILED, 1000);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (slowlyProgressBar != null) {
                if (titleMode != 0 || TextUtils.isEmpty(outTitle)) {
                    String pageTitle = view.getTitle();
                    if (!TextUtils.isEmpty(pageTitle) && !pageTitle.equals(outTitle) && !pageTitle.startsWith("http")) {
                        outTitle = pageTitle;
                        titleView.setText(pageTitle);
                    }
                }
                // Until the page has some rendered height the bar is held at 10. For example,
                // newProgress 80 with content height 0 shows 10, and the same 80 after content
                // appears shows 80.
                int i = view.getContentHeight() > 0 ? newProgress : 10;
                slowlyProgressBar.onProgressChange(i);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Passing true only records that the page finished; it never closes the loading view,
            // which waits for page script.
            loadResult(true);
            // The bar is filled to 100 only if something was rendered, so a blank finished page
            // leaves it where it was.
            if (slowlyProgressBar != null && view.getContentHeight() > 0) {
                slowlyProgressBar.onProgressChange(100);
            }
        }

        @Override
        public void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Forwards file-input requests from the page to onShowFileChooserFunc, which is
            // inherited.
            onShowFileChooserFunc(webView, filePathCallback, fileChooserParams);
        }
    };

    /**
     * When a QgH5Dialog completes, the script string it hands back is run in this page.
     */
    private QgH5Dialog.OnCompleteListener dialogListener = new QgH5Dialog.OnCompleteListener() {
        @Override
        public void onComplete(String funcStr) {
            H5View h5View = mH5View;
            if (h5View != null) {
                mH5View.loadJavascript(funcStr);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is registered with ExitAppUtils before the started check. When the app was
        // not started normally, exit(99) runs and onCreate returns before any layout or handler
        // exists.
        ExitAppUtils.getInstance().addActivity(this);
        if (!TycApplication.started) {
            ExitAppUtils.getInstance().exit(99);
            return;
        }
        // Without an intent loadUrl stays empty, so the page finishes just after the layout is
        // set.
        String loadUrl = "";
        final String title;
        boolean showHeader = true;
        boolean pullDownEnabled = false;
        boolean isOut = false;
        Intent myIntent = getIntent();
        if (myIntent != null) {
            loadUrl = myIntent.getStringExtra("url");
            // A present intent without the extra means no header, even though the local default
            // above is true.
            showHeader = myIntent.getBooleanExtra("showHeader", false);
            receFlag = myIntent.getStringExtra("receFlag");
            title = myIntent.getStringExtra("title");
            pullDownEnabled = myIntent.getBooleanExtra("pullDownEnabled",false);
            isOut = myIntent.getBooleanExtra("isOut",false);
            btnMode = myIntent.getIntExtra("btnMode",0);
            titleMode = myIntent.getIntExtra("titleMode",0);
        } else {
            title = "";
        }
        // Subclass type overrides the extras: a chat page always shows the header and sets the
        // inherited isChatRoom, and a dialog page never shows it.
        if (this instanceof MyC2CChatActivity) {
            showHeader = true;
            isChatRoom = true;
        } else if (this instanceof MyDialogActivity) {
            isDialogActivity = true;
            showHeader = false;
        }

        // The layout must be set before initViews, which looks up the header views inside it.
        setContentView(isDialogActivity ? R.layout.my_h5_dialog_layout : R.layout.h5_layout);

        // isOutLink has to be set before initViews, which picks the buttons and progress bar from
        // it.
        isOutLink = isOut;
        if (isOutLink)
            outTitle = title;
        // An empty URL ends the page here. mHandler and mH5View stay null, and finish() checks
        // both before using them.
        if (TextUtils.isEmpty(loadUrl)) {
            finish();
            return;
        }
        initViews();
        if (TextUtils.isEmpty(title)) {
            titleView.setText("");
        } else {
            titleView.setText(title);
        }
        // On Lollipop and above the page is drawn behind the status bar, so a visible header is
        // padded down by the status bar height. fullScreenMyPage and assistActivity are inherited.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (showHeader) {
                myHeader.setPadding(0,TycApplication.statusBarHeight,0,0);
            }
            fullScreenMyPage(false,true,false);
            assistActivity(this);
        }
        if (showHeader)
            myHeader.setVisibility(View.VISIBLE);
        // Created before the web view starts loading, because the load-failure callback posts to
        // it.
        mHandler = new MyHandler(new WeakReference<>(this));

        View myLoadingPage = findViewById(R.id.myLoadingPage);
        // Loading cover: out-link and chat pages hide it, dialog pages leave the layout's default,
        // and other pages show a TyLoadingView whose retry calls tryReload.
        if (isOutLink) {
            myLoadingPage.setVisibility(View.GONE);
        }else {
            if (!isDialogActivity) {
                if (isChatRoom) {
                    myLoadingPage.setVisibility(View.GONE);
                }else {
                    myLoadingView = new TyLoadingView(myLoadingPage, this);
                    myLoadingView.show();
                }
            }
            // For in-app pages, any URL not starting with "http" is treated as a server path and
            // resolved through ServerResoure.getUrl.
            if (!loadUrl.startsWith("http")) {
                loadUrl = ServerResoure.getUrl(loadUrl);
            }
        }
        mH5View = findViewById(R.id.myH5View);
        // Only in-app pages get the JavaScript bridge; out-link pages load with no native
        // interface.
        if (!isOutLink) mH5View.setJsInterface(new H5Interface());
        // Dialog pages start invisible in dialog mode.
        if (isDialogActivity) {
            mH5View.setDialog(true);
            mH5View.setVisibility(View.INVISIBLE);
        }
        // The listener is attached before loadUrl so the first page callbacks reach it.
        mH5View.setH5ViewListener(h5ViewListener);
        mH5View.loadUrl(loadUrl,pullDownEnabled);
        // 注册页面关闭、微信登录、支付及分享结果广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constant.ACTION_PAGECLOSE_RESULT);
        filter.addAction(Constant.ACTION_WEIXIN_LOGIN);
        filter.addAction(Constant.ACTION_THIRD_PAY_RESULT);
        filter.addAction(Constant.ACTION_WEIXIN_SHARE);
        // The receiver holds only a weak reference, so registering it does not keep a finished
        // page in memory. It is registered on the application's LocalBroadcastManager and removed
        // in finish() or onDestroy().
        mReceiver = new MyBroadcastReceiver(new WeakReference<MyH5Activity>(this));
        LocalBroadcastManager.getInstance(TycApplication.getInstance()).registerReceiver(mReceiver, filter);
    }

    /**
     * 初始化ui
     */
    protected void initViews() {
        // Sizes are scaled from a 375-unit-wide design to the real screen width. Multiplying
        // before dividing keeps integer precision.
        myHeader = findViewById(R.id.my_header);
        titleView = myHeader.findViewById(R.id.second_title);
        View headInner = myHeader.findViewById(R.id.my_headerInner);
        btn_right = myHeader.findViewById(R.id.btn_right);
        btn_right_icon = myHeader.findViewById(R.id.btn_right_icon);
        ImageView back_img = findViewById(R.id.back_white);
        ImageView close_img = findViewById(R.id.btn_close_page);
        // Header height is 44 design units. On a 1080-pixel-wide screen that is 44*1080/375 =
        // 47520/375 = 126 px after integer division.
        int headH = 44 * TycApplication.screenWidth / 375;
        ViewGroup.LayoutParams layoutParams0 = headInner.getLayoutParams();
        layoutParams0.height = headH;
        headInner.setLayoutParams(layoutParams0);
        header_mask = findViewById(R.id.my_header_mask);
        // Side padding for header buttons is 15 units; 15*1080/375 gives 43 px on a 1080-pixel
        // screen.
        int borderW = 15 * TycApplication.screenWidth / 375;
        LinearLayout back_layout = (LinearLayout) back_img.getParent();
        back_layout.setPadding(borderW,0,borderW,0);
        LinearLayout close_layout = (LinearLayout) close_img.getParent();
        close_layout.setPadding(borderW,0,borderW,0);
        // Out-link pages always show the close button; the back button depends on btnMode, and the
        // progress bar is created. In-app pages show only back.
        if (isOutLink) {
            if (btnMode == 0) {
                back_layout.setVisibility(View.VISIBLE);
            }else {
                back_layout.setVisibility(View.GONE);
            }
            close_layout.setVisibility(View.VISIBLE);
            ProgressBar progressBar = findViewById(R.id.h5PageProgressBar);
            if (progressBar != null) {
                slowlyProgressBar = new SlowlyProgressBar(progressBar);
            }
        }else {
            back_layout.setVisibility(View.VISIBLE);
            close_layout.setVisibility(View.GONE);
        }
        // Icon widths: back 10 units and close 17 units, which is 28 px and 48 px on a 1080-pixel
        // screen.
        int back_w = 10 * TycApplication.screenWidth / 375;
        ViewGroup.LayoutParams layoutParams1 = back_img.getLayoutParams();
        layoutParams1.width = back_w;
        back_img.setLayoutParams(layoutParams1);
        int close_w = 17 * TycApplication.screenWidth / 375;
        ViewGroup.LayoutParams layoutParams2 = close_img.getLayoutParams();
        layoutParams2.width = close_w;
        close_img.setLayoutParams(layoutParams2);
        // Two header heights of padding on each side keep a centred title clear of the back and
        // right buttons.
        titleView.setPadding(2 * headH, 0, 2 * headH, 0);
        // Font sizes are set in raw pixels from the same scale. 18 units on 1080 pixels gives 51
        // px for the title; the right button uses 16 units.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,18 * TycApplication.screenWidth / 375);
        btn_right.setMinWidth(headH);
        // The right text button is at least one header height wide and at most a third of the
        // screen.
        btn_right.setMaxWidth(TycApplication.screenWidth / 3);
        btn_right.setPadding(borderW, 0, borderW, 0);
        btn_right.setTextSize(TypedValue.COMPLEX_UNIT_PX,16 * TycApplication.screenWidth / 375);
        btn_right_icon.setPadding(borderW, 0, borderW, 0);
        ImageView right_icon_img = btn_right_icon.findViewById(R.id.btn_right_icon_img);
        ViewGroup.LayoutParams layoutParams3 = right_icon_img.getLayoutParams();
        layoutParams3.width = 15 * TycApplication.screenWidth / 375;
        right_icon_img.setLayoutParams(layoutParams3);
        // A double tap on the title scrolls the page back to the top.
        titleView.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {
                dealHeadDoubleClick();
            }
        }));
    }

    /**
     * 处理双击  头部回到顶部
     */
    private void dealHeadDoubleClick() {
        if (mH5View != null) {
            mH5View.scrollToTop();
        }
    }

    /**
     * Rounds dp times density. For example, 10 dp at density 2.75 is 27.5, which rounds to 28 px.
     */
    protected int dip2px(int dp) {
        return Math.round(dp * TycApplication.density);
    }

    /**
     * 头部返回按钮
     */
    public void doMyBack(View view) {
        // Out-link pages: two presses within 300 ms close the page, while a slower press steps
        // back in WebView history and closes only when there is none. For example, presses at 0
        // and 200 ms give an interval of 200, so the second closes. The first press ever compares
        // with 0 and always goes back.
        if (isOutLink) {
            long now = System.currentTimeMillis();
            long interval = now - lastBackTime;
            lastBackTime = now;
            // 连续快速点击时直接关闭页面
            if (interval > 300L) {
                if (mH5View != null && mH5View.canGoBack()) {
                    mH5View.goBack();
                    return;
                }
            }
        } else if (isPageDataFinished) {
            if (!TextUtils.isEmpty(keybackDlFunc)) {
                mH5View.loadJavascript(keybackDlFunc);
                keybackDlFunc = null;
                return;
            }
            if (!TextUtils.isEmpty(keybackFunc)) {
                mH5View.loadJavascript(keybackFunc);
                keybackFunc = null;
                return;
            }
        }
        finish();
    }

    public void doMyClosePage(View view) {
        finish();
    }

    /**
     * Tells the page that the right header button was tapped; the page decides what to do.
     */
    public void doMyRightClick(View view) {
        if (mH5View != null) {
            mH5View.loadJavascript("syncPageContent('onRightBtnTap')");
        }
    }

    @Override
    public void doMyWxLogin(boolean isBind, String appid) {
        // isWxLogining stops a second login while one is pending. The activity's toString() is
        // passed as the receive flag that MyBroadcastReceiver later matches.
        super.doMyWxLogin(isBind, appid);
        if (isWxLogining) return;
        isWxLogining = true;
        int loginState = WeixinMuliApi.getInstance().login(appid, toString());
        // A state other than 1 means the request did not go out. The flag is reset and the page is
        // told at once. Here the JSON goes in quoted as a string, while MyBroadcastReceiver passes
        // its wxLoginResult object unquoted.
        if (loginState != 1) {
            isWxLogining = false;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("errCode", loginState);
                if (appid != null) {
                    jsonObject.put("appid", appid);
                }
                mH5View.loadJavascript("syncPageContent('wxLoginResult','" + jsonObject.toString() + "')");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // State 0 also shows a hint to check that WeChat is installed.
            if (loginState == 0) {
                showWarningInfo("请检查是否安装微信", 1);
            }
        }else {
            // After a request goes out, message 17 is queued for 1 s later to check whether the
            // login is still pending.
            mHandler.sendEmptyMessageDelayed(17, 1000);
        }
    }

    @Override
    public void finish() {
        // super.finish() always runs, but cleanup runs once because isFinished is set first.
        // MyHandler and MyBroadcastReceiver check the same flag and drop late work.
        super.finish();
        if (!isFinished) {
            isFinished = true;
            ExitAppUtils.getInstance().delActivity(this);
            if (mHandler != null) {
                // Pending messages with what 2 and queued load failures are removed so none fire
                // after teardown.
                mHandler.removeMessages(2);
                if (mHandler.hasMessages(MyHandler.TYPE_LOAD_FAILED))
                    mHandler.removeMessages(MyHandler.TYPE_LOAD_FAILED);
            }
            if (mH5View != null) {
                mH5View.recycle();
            }
            if (myLoadingView != null) {
                myLoadingView.destroy();
            }
            if (slowlyProgressBar != null) {
                slowlyProgressBar.destroy();
                slowlyProgressBar = null;
            }
            if (mReceiver != null) {
                try {
                    // The field is nulled after a successful unregister so onDestroy does not
                    // unregister again. Exceptions are only logged.
                    LocalBroadcastManager.getInstance(TycApplication.getInstance()).unregisterReceiver(mReceiver);
                    mReceiver = null;
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rules as the header back button and is always
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doMyBack(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only codes 101 (album), 102 (camera) and 103 (crop) are handled here; other results stop
        // at the base class.
        if(requestCode == 101 || requestCode == 102 || requestCode == 103){
            uploadAvatar(requestCode, resultCode, data);
        }
    }

    /**
     * 调用相机、相册之后的处理函数
     * @param requestCode 101相册 102相机 103裁剪
     */
    private void uploadAvatar(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; cancelled or failed results are ignored without telling the
        // page.
        if (resultCode == -1) {
            if (requestCode == 101) {
                // The album returns a JSON array of files. Entries that do not parse are skipped,
                // and a JSON error keeps whatever was added before it. An empty string leaves the
                // list null, which later produces an empty callback.
                if (data != null) {
                    String uploadStr = data.getStringExtra("uploadFiles");
                    List<UploadFile> uploadFiles = null;
                    if (!TextUtils.isEmpty(uploadStr)) {
                        uploadFiles = new ArrayList<>();
                        try {
                            JSONArray jsonArray = new JSONArray(uploadStr);
                            for (int i = 0, len = jsonArray.length(); i < len; i++) {
                                UploadFile cur = UploadFile.parseJsonObject(jsonArray.getJSONObject(i));
                                if (cur != null) {
                                    uploadFiles.add(cur);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // upMode 1 hands the paths back to the page as callback.selectPic; any other
                    // mode uploads to mUploadImgInfo's URL. Album picks never get thumbnails.
                    if (mUploadImgInfo.getUpMode() == 1) {
                        callbackPicPathInfo(uploadFiles, false);
                    }else {
                        upload(uploadFiles,false);
                    }
                }
            } else if (requestCode == 102) {
                // With cropping, the photo goes to the crop screen under 103 and is reported when
                // that returns. Otherwise the single photo is sent with thumbnails enabled.
                String filePath = MyUrlHelper.getCaptureFilePath();
                if (mUploadImgInfo.isCut()) {
                    MyUrlHelper.cropPictureZoom(this, 103, filePath, mUploadImgInfo);
                }else {
                    List<UploadFile> uploadFiles = new ArrayList<>();
                    uploadFiles.add(new UploadFile(filePath));
                    if (mUploadImgInfo.getUpMode() == 1) {
                        callbackPicPathInfo(uploadFiles, true);
                    }else {
                        upload(uploadFiles,true);
                    }
                }
            } else if (requestCode == 103) {
                // The crop screen returns one file as JSON under "uploadFile"; an empty value
                // leaves the list null.
                String uploadStr = data.getStringExtra("uploadFile");
                List<UploadFile> uploadFiles = null;
                if (!TextUtils.isEmpty(uploadStr)) {
                    uploadFiles = new ArrayList<>();
                    UploadFile cur = UploadFile.parseJsonStr(uploadStr);
                    if (cur != null) {
                        uploadFiles.add(cur);
                    }
                }
                if (mUploadImgInfo.getUpMode() == 1) {
                    callbackPicPathInfo(uploadFiles, false);
                }else {
                    upload(uploadFiles,false);
                }
            }
        }
    }

    /**
     * 上传图片，图片路径由JS控制
     */
    private void upload(final List<UploadFile> uploadFiles,final boolean needThumb) {
        // With no files, no settings or no upload URL, the page is told at once with an empty
        // string.
        if (uploadFiles == null || uploadFiles.size() == 0 || mUploadImgInfo == null
                || StringUtil.isEmpty(mUploadImgInfo.getUrl())) {
            mH5View.loadJavascript("syncPageContent('callback.uploadPic','')");
            return;
        }
        final String uploadUrl = mUploadImgInfo.getUrl();
        showProgressBar("上传中...",true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The list is also read on the UI thread afterwards to delete the files that were
                // sent.
                List<FormFile> formFiles = new Vector<>();
                for (UploadFile uploadFile : uploadFiles) {
                    // With needThumb, each file is swapped for its thumbnail, and files with no
                    // thumbnail are dropped. For example, 3 picks where one thumbnail fails upload
                    // 2 files.
                    if (needThumb) {
                        uploadFile = PictureUtil.getThumImgPath(uploadFile.getFilePath());
                        if (uploadFile == null) continue;
                    }
                    // Each file goes as part "img[]" with type image/jpeg.
                    formFiles.add(new FormFile(new File(uploadFile.getFilePath()), "img[]", "image/jpeg"));
                }

                String resultStr = "";
                try {
                    // A failed post leaves resultStr as "", which the page later receives as ''.
                    resultStr = SocketHttpRequester.post(uploadUrl, null, formFiles);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String responseMsg = resultStr;
                // On the UI thread the progress bar closes even if the page is gone, but the page
                // is called only while the activity is alive. A valid JSON reply is passed
                // unquoted, and the sent files are deleted only then; these are the thumbnails
                // when needThumb is true and the picked files otherwise. An empty or invalid reply
                // sends '' and keeps the files.
                MyH5Activity.this.runOnUiThread(()->{
                    closeProgressBar();
                    if (!isFinished && mH5View != null) {
                        String str = "''";
                        if (!TextUtils.isEmpty(responseMsg)) {
                            try {
                                JSONObject tempJO = new JSONObject(responseMsg);
                                str = tempJO.toString();
                                for (FormFile fm : formFiles) {
                                    fm.getFile().delete();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        mH5View.loadJavascript("syncPageContent('" + "callback.uploadPic" + "'," + str + ")");
                    }
                });
            }
        }).start();
    }

    /**
     * 上传单张图片，上传地址和文件路径由JS传入
     */
    private void uploadPicFunc(String jsonStr) {
        // Expects uploadUrl, filePath and fileId. A missing URL or path, a URL that ServerResoure
        // does not accept, or bad JSON returns silently with no callback to the page.
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                final String uploadUrl = jsonObject.optString("uploadUrl");
                final String filePath = jsonObject.optString("filePath");
                final String fileId = jsonObject.optString("fileId");
                if (TextUtils.isEmpty(uploadUrl) || TextUtils.isEmpty(filePath) || !ServerResoure.isServerUrl(uploadUrl)) return;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        List<FormFile> formFiles = new Vector<>();
                        // A single file is posted with the same part name as upload(), but no
                        // progress bar is shown.
                        formFiles.add(new FormFile(new File(filePath), "img[]", "image/jpeg"));
                        String resultStr = "";
                        try {
                            resultStr = SocketHttpRequester.post(uploadUrl, null, formFiles);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        final String responseMsg = resultStr;
                        // The reply, or an empty object when there is none, gets fileId added so
                        // the page can match the result to its request. For example, {"code":0}
                        // with fileId "a1" becomes {"code":0,"fileId":"a1"}. An invalid reply
                        // sends '' and keeps the file.
                        MyH5Activity.this.runOnUiThread(()->{
                            if (!isFinished && mH5View != null) {
                                String str = "''";
                                try {
                                    JSONObject tempJO;
                                    if (!TextUtils.isEmpty(responseMsg)) {
                                        tempJO = new JSONObject(responseMsg);
                                    }else {
                                        tempJO = new JSONObject();
                                    }
                                    tempJO.put("fileId", fileId);
                                    str = tempJO.toString();
                                    for (FormFile fm : formFiles) {
                                        fm.getFile().delete();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                mH5View.loadJavascript("syncPageContent('" + "callback.uploadPic" + "'," + str + ")");
                            }
                        });
                    }
                }).start();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Object exposed to page script for in-app pages. WebView calls these methods on a background
     * thread, so most check isMainLooper and post to the UI thread before touching views; calls
     * that need no views run directly. Names qualified with MyH5Activity.this reach the activity
     * methods that these same-named methods would otherwise shadow.
     */
    private class H5Interface {
        // 添加方法 供JS调用
        //Android 4.2之后需要加@JavascriptInterface

        /**
         * 给JS提供一个获取APP数据的接口
         */
        @JavascriptInterface
        public String getAppInfo() {
            // Builds a JSON snapshot of app, device and location data and returns it to the script
            // synchronously. The keys imei and imsi carry pushToken and deviceToken.
            String androidID = TycApplication.androidId;
            String pushToken = TycApplication.pushToken;
            String deviceToken = TycApplication.deviceToken;
            String product = Build.PRODUCT;
            String model = Build.MODEL;
            String device = Build.DEVICE;
            String manufacturer = Build.MANUFACTURER;

            JSONObject jo = new JSONObject();
            try {
                jo.put("androidID", androidID);
                jo.put("imei", pushToken);
                jo.put("imsi", deviceToken);
                // Build values are added only when non-empty, and location fields only when
                // ThirdSdkManager has a location. Province, city and district are also skipped
                // when empty.
                if (!StringUtil.isEmpty(product)) {
                    jo.put("product", product);
                }
                if (!StringUtil.isEmpty(model)) {
                    jo.put("model", model);
                }
                if (!StringUtil.isEmpty(device)) {
                    jo.put("device", device);
                }
                if (!StringUtil.isEmpty(manufacturer)) {
                    jo.put("manufacturer", manufacturer);
                }
                jo.put("channel", TycApplication.channelId);
                jo.put("vnname", TycApplication.versionName);
                jo.put("vncode", TycApplication.versionCode);
                jo.put("devuid", TycApplication.devUid);
                jo.put("chluid", TycApplication.chlUid);
                jo.put("pkg", TycApplication.packageName);
                jo.put("mxAppName", TycApplication.appName);
                jo.put("mxAppid", TycApplication.mxAppId);
                jo.put("sdkint", TycApplication.sdkInt);
                UserLocation userLocation = ThirdSdkManager.getUserLocation();
                if (userLocation != null) {
                    if (!StringUtil.isEmpty(userLocation.getProvince())) {
                        jo.put("province", userLocation.getProvince());
                    }
                    if (!StringUtil.isEmpty(userLocation.getCity())) {
                        jo.put("city", userLocation.getCity());
                    }
                    if (!StringUtil.isEmpty(userLocation.getDistrict())) {
                        jo.put("district", userLocation.getDistrict());
                    }
                    jo.put("lon", userLocation.getLongitude());
                    jo.put("lat", userLocation.getLatitude());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jo.toString();
        }

        /**
         * 跳转到首页
         */
        @JavascriptInterface
        public void redirectToHome(final String code) {
            // Opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP, so an existing MainActivity is
            // brought back and the activities above it in the task are closed. actionType
            // "redirect" and the code travel as extras.
            if (isMainLooper()) {
                Intent homeIntent = new Intent();
                homeIntent.setClass(MyH5Activity.this, MainActivity.class);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                homeIntent.putExtra("actionType","redirect");
                homeIntent.putExtra("code",code);
                startActivity(homeIntent);
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent homeIntent = new Intent();
                        homeIntent.setClass(MyH5Activity.this, MainActivity.class);
                        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        homeIntent.putExtra("actionType","redirect");
                        homeIntent.putExtra("code",code);
                        startActivity(homeIntent);
                    }
                });
            }
        }

        /**
         * 关闭当前页面
         */
        @JavascriptInterface
        public void closePage(String code){
            // The code is treated as a script for the opening page: closeMyWindow finishes this
            // page and, if the code is non-empty, broadcasts it.
            if (isMainLooper()) {
                closeMyWindow(code);
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeMyWindow(code);
                    }
                });
            }
        }

        /**
         * 关闭当前页面并调用上一个页面的js方法
         */
        @JavascriptInterface
        public void callParentJsFunc(final String func) {
            // Same path as closePage: func is the script that the opener runs once this page has
            // closed.
            if (isMainLooper()) {
                closeMyWindow(func);
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeMyWindow(func);
                    }
                });
            }
        }

        /**
         * 更新后台传过来的未读数
         */
        @JavascriptInterface
        public void updateUserNotice(int count) {
            // Runs directly on the bridge thread; the count travels as MsgInfo's imNums to
            // ExitAppUtils.
            MsgInfo data = new MsgInfo();
            data.setImNums(count);
            ExitAppUtils.getInstance().updateUserNotice(data);
        }


        /**
         * JS调这个方法 设置是否使用keyback头部返回按钮才起作用
         * @param scriptPath 回调script
         */
        @JavascriptInterface
        public void setKeybackFunc(String scriptPath) {
            // Stores the script for the next back press. A script containing "keyback" returns
            // before the mask changes. Otherwise the mask is shown when keybackDlFunc is non-empty
            // and hidden when it is empty, regardless of the value just set.
            keybackFunc = scriptPath;
            if (scriptPath != null && scriptPath.contains("keyback")) {
                return;
            }
            if (isMainLooper()) {
                if (TextUtils.isEmpty(keybackDlFunc))
                    hideMask();
                else
                    showMask();
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(keybackDlFunc))
                            hideMask();
                        else
                            showMask();
                    }
                });
            }
        }

        /**
         * JS调这个方法 设置是否使用keyback左侧关闭按钮才起作用
         * @param scriptPath 回调script
         */
        @JavascriptInterface
        public void setKeybackDlFunc(String scriptPath) {
            // Stores the priority back script. Unless it contains "keyback", a non-empty value
            // shows the header mask and null or empty hides it.
            keybackDlFunc = scriptPath;
            if (scriptPath != null && scriptPath.contains("keyback")) {
                return;
            }
            if (isMainLooper()) {
                if (TextUtils.isEmpty(keybackDlFunc))
                    hideMask();
                else
                    showMask();
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(keybackDlFunc))
                            hideMask();
                        else
                            showMask();
                    }
                });
            }
        }

        /**
         * JS调这个方法 清空keyback头部返回按钮才起作用
         */
        @JavascriptInterface
        public void clearKeybackFunc() {
            // Drops both back scripts so the next back press closes the page; the mask is left as
            // it is.
            keybackFunc = null;
            keybackDlFunc = null;
        }

        /**
         * JS调这个方法 登录成功回传所需要的用户信息
         */
        @JavascriptInterface
        public void login(String jsonStr) {
            // Login data from the page goes to the inherited synLoginInfo, called on the bridge
            // thread.
            synLoginInfo(jsonStr);
        }

        /**
         * 退出登录
         */
        @JavascriptInterface
        public void logout() {
            if (isMainLooper()) {
                LogUtil.logout();
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.logout();
                    }
                });
            }
        }

        /**
         * 设置APP登录密码
         */
        @JavascriptInterface
        public void setAppPwd(String appPwd) {
            UserUtil.setAppPwd(TycApplication.getInstance(),appPwd);
        }

        /**
         * 设置IM是否关闭
         */
        @JavascriptInterface
        public void setIsShowNotify(boolean isImNotify) {
            UserUtil.setImNotify(TycApplication.getInstance(),isImNotify);
        }

        /**
         * 设置刷新控件菊花是否显示
         */
        @JavascriptInterface
        public void setRefreshing(final boolean isShow) {
            // The boolean is turned into the 1/0 flag that H5View.setRefreshing takes.
            if (isMainLooper()) {
                if (mH5View != null) {
                    mH5View.setRefreshing(isShow?1:0);
                }
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mH5View != null) {
                            mH5View.setRefreshing(isShow?1:0);
                        }
                    }
                });
            }
        }

        /**
         * 改变浏览器沉浸式
         */
        @JavascriptInterface
        public void changeBarStyle(boolean isLight) {
            changeStatusBarStyle(isLight);
        }

        /**
         * 检测定位权限
         */
        @JavascriptInterface
        public void checkLocPermission(final String jsonStr) {
            // The qualified call reaches the activity method; calling checkLocPermission
            // unqualified here would call this method again.
            if (isMainLooper()) {
                MyH5Activity.this.checkLocPermission(jsonStr);
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyH5Activity.this.checkLocPermission(jsonStr);
                    }
                });
            }
        }

        /**
         * 显示页面网络加载状态
         */
        @JavascriptInterface
        public void showProgressBar(final String loadingTxt,final boolean isForce) {
            // Qualified for the same reason as checkLocPermission: the bridge method shares the
            // activity method's name.
            if (isMainLooper()) {
                MyH5Activity.this.showProgressBar(loadingTxt,isForce);
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyH5Activity.this.showProgressBar(loadingTxt,isForce);
                    }
                });
            }
        }

        /**
         * 关闭页面网络加载状态
         */
        @JavascriptInterface
        public void closeProgressBar() {
            if (isMainLooper()) {
                MyH5Activity.this.closeProgressBar();
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyH5Activity.this.closeProgressBar();
                    }
                });
            }
        }

        @JavascriptInterface
        public void copyToClipboard(final String copyStr) {
            if (isMainLooper()) {
                copyToClipboardFunc(copyStr);
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        copyToClipboardFunc(copyStr);
                    }
                });
            }
        }

        /**
         * 打开一个内部页面
         * @param dataStr json格式字符串
         */
        @JavascriptInterface
        public void openLocal(final String dataStr) {
            // Empty data is ignored. Otherwise the JSON describes a new URL that is loaded into
            // this same web view through openLocalPage.
            if (!TextUtils.isEmpty(dataStr)) {
                if (isMainLooper()) {
                    openLocalPage(dataStr);
                }else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            openLocalPage(dataStr);
                        }
                    });
                }
            }
        }

        /**
         * 打开一个新的页面(原生页面)
         */
        @JavascriptInterface
        public void openNewWin(final String jsonStr) {
            // LogUtil.checkDevice runs on the bridge thread right away, possibly before the posted
            // openNewPageFunc has run.
            if (isMainLooper()) {
                openNewPageFunc(jsonStr);
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        openNewPageFunc(jsonStr);
                    }
                });
            }
            LogUtil.checkDevice();
        }

        /**
         * 打开其他应用
         */
        @JavascriptInterface
        public void openOtherApp(final String url) {
            if (isMainLooper()) {
                openOtherAppFunc(url);
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        openOtherAppFunc(url);
                    }
                });
            }
        }

        @JavascriptInterface
        public void sendSms(String smsStr) {
            // Runs sendSmsFunc directly on the bridge thread.
            sendSmsFunc(smsStr);
        }

        /**
         * 微信初始化
         */
        @JavascriptInterface
        public void wxInit(final String appid) {
            if (isMainLooper()) {
                WeixinMuliApi.init(appid);
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WeixinMuliApi.init(appid);
                    }
                });
            }
        }

        /**
         * 微信登录
         */
        @JavascriptInterface
        public void wxLogin(final String appid) {
            // Starts a plain login (isBind false) through doMyWxLogin on the UI thread.
            if (isMainLooper()) {
                doMyWxLogin(false,appid);
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        doMyWxLogin(false,appid);
                    }
                });
            }
        }

        /**
         * 如果用户安装了微信，h5回调此方法启动微信支付
         */
        @JavascriptInterface
        public void wxPay(final String orderinfo) {
            if (isMainLooper()) {
                doMyWxPay(orderinfo);
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        doMyWxPay(orderinfo);
                    }
                });
            }
        }

        /**
         * 如果用户安装了杉德支付，h5回调此方法启动杉德支付
         */
        @JavascriptInterface
        public void sandPay(final String hybridstr) {
            if (isMainLooper()) {
                doMySandPay(hybridstr);
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        doMySandPay(hybridstr);
                    }
                });
            }
        }

        /**
         * 支付宝支付
         */
        @JavascriptInterface
        public void aliPay(final String orderInfo) {
            if (isMainLooper()) {
                doMyAlipay(orderInfo);
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        doMyAlipay(orderInfo);
                    }
                });
            }
        }

        @JavascriptInterface
        public void openMyAlbum(String dataStr) {
            // The JSON is parsed on the bridge thread, and input that does not parse is ignored.
            JSONObject dataJson = StringUtil.parseJsonObject(dataStr);
            if (dataJson != null) {
                if (isMainLooper()) {
                    openMyAlbumFunc(dataJson);
                }else {
                    runOnUiThread(() -> {
                        openMyAlbumFunc(dataJson);
                    });
                }
            }
        }

        /**
         * JS调用此方法打开相机
         * @param jsonStr 相机配置所需参数
         */
        @JavascriptInterface
        public void chooseFromCamera(String jsonStr) {
            // The camera result goes back as paths (callback.selectPic), not as an upload, because
            // upMode is forced to 1. mUploadImgInfo is replaced before the camera opens.
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    JSONObject datajson = new JSONObject(jsonStr);
                    mUploadImgInfo = UploadImgInfo.parseJson(datajson);
                    if (mUploadImgInfo == null) return;
                    mUploadImgInfo.setUpMode(1);
                    final int requestCode = 102;
                    if (isMainLooper()) {
                        openCameraFunc(requestCode);
                    }else {
                        runOnUiThread(() -> {
                            openCameraFunc(requestCode);
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * JS调用此方法打开相册
         * @param jsonStr 相册配置所需参数,用于H5页面上传
         */
        @JavascriptInterface
        public void chooseFromAlbum(String jsonStr) {
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    JSONObject datajson = new JSONObject(jsonStr);
                    // Unless useOld is true, the request goes to the in-app album with upMode
                    // forced to 1. With useOld the JhAlbumActivity flow is used under request code
                    // 101.
                    if (!datajson.optBoolean("useOld")) {
                        datajson.put("upMode",1);
                        if (isMainLooper()) {
                            openMyAlbumFunc(datajson);
                        }else {
                            runOnUiThread(() -> {
                                openMyAlbumFunc(datajson);
                            });
                        }
                        return;
                    }
                    mUploadImgInfo = UploadImgInfo.parseJson(datajson);
                    if (mUploadImgInfo == null) return;
                    mUploadImgInfo.setUpMode(1);
                    final int requestCode = 101;
                    if (isMainLooper()) {
                        openAlbumFunc(requestCode);
                    }else {
                        runOnUiThread(() -> {
                            openAlbumFunc(requestCode);
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * JS调用此方法打开相机
         * @param jsonStr 相机配置所需参数
         */
        @JavascriptInterface
        public void selectFromCamera(String jsonStr) {
            // Like chooseFromCamera, but upMode keeps whatever the JSON gave, so the photo may be
            // uploaded instead of returned.
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    JSONObject datajson = new JSONObject(jsonStr);
                    mUploadImgInfo = UploadImgInfo.parseJson(datajson);
                    if (mUploadImgInfo == null) return;
                    final int requestCode = 102;
                    if (isMainLooper()) {
                        openCameraFunc(requestCode);
                    }else {
                        runOnUiThread(() -> {
                            openCameraFunc(requestCode);
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * JS调用此方法打开相册
         * @param jsonStr 相册配置所需参数,用于H5页面上传
         */
        @JavascriptInterface
        public void selectFromAlbum(String jsonStr) {
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    JSONObject datajson = new JSONObject(jsonStr);
                    // Like chooseFromAlbum, but upMode is not forced, so the JSON decides between
                    // returning paths and uploading.
                    if (!datajson.optBoolean("useOld")) {
                        if (isMainLooper()) {
                            openMyAlbumFunc(datajson);
                        }else {
                            runOnUiThread(() -> {
                                openMyAlbumFunc(datajson);
                            });
                        }
                        return;
                    }
                    mUploadImgInfo = UploadImgInfo.parseJson(datajson);
                    if (mUploadImgInfo == null) return;
                    final int requestCode = 101;
                    if (isMainLooper()) {
                        openAlbumFunc(requestCode);
                    }else {
                        runOnUiThread(() -> {
                            openAlbumFunc(requestCode);
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * js调用此方法获取系统通知授权状态
         */
        @JavascriptInterface
        public void getNotifyPermissionStatus() {
            // The status goes back asynchronously as an unquoted number. For example, status 1
            // runs syncPageContent('callback.getNotifyPermissionStatus',1).
            int status = getNotifyPermissionStatusFunc();
            callPageFunc("callback.getNotifyPermissionStatus",String.valueOf(status),true);
        }

        /**
         * js调用此方法获取定位权限和服务开关状态
         */
        @JavascriptInterface
        public void getLocPermissionStatus() {
            // Same pattern: the location permission and service status is sent to
            // callback.getLocPermissionStatus as a number.
            int status = getLocPermissionStatusFunc();
            callPageFunc("callback.getLocPermissionStatus",String.valueOf(status),true);
        }

        /**
         * js调用此方法当权限被拒绝时可以手动打开设置页面
         */
        @JavascriptInterface
        public void gotoOpenSetting(final int type) {
            if (isMainLooper()) {
                openSetting(type);
            }else {
                runOnUiThread(() -> {
                    openSetting(type);
                });
            }
        }

        /**
         * 改变屏幕的方向
         * @param isLandscape true横屏 false竖屏
         */
        @JavascriptInterface
        public void upScreenOrientation(final boolean isLandscape){
            if (isMainLooper()) {
                upScreenOrientationFunc(isLandscape);
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        upScreenOrientationFunc(isLandscape);
                    }
                });
            }
        }

        @JavascriptInterface
        public void voiceCall(String voiceMsg){
            voiceCallFunc(voiceMsg);
        }

        @JavascriptInterface
        public void callPhone(String phone) {
            callPhoneFunc(phone);
        }

        @JavascriptInterface
        public void hangupCall() {
            hangupCallFunc();
        }

        @JavascriptInterface
        public void redisplayCall() {
            redisplayCallFunc();
        }

        //同步底部tab红点
        @JavascriptInterface
        public void syncTabbarDot() {
            LogUtil.syncTabbarDot();
        }

        //更新头部标题
        @JavascriptInterface
        public void updateHeaderTitle(final String title) {
            // Empty titles are ignored, so this method cannot clear the header title.
            if (!TextUtils.isEmpty(title)) {
                if (isMainLooper()) {
                    titleView.setText(title);
                }else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            titleView.setText(title);
                        }
                    });
                }
            }
        }

        //更新头部按钮样式
        @JavascriptInterface
        public void updateHeaderBtn(final String jsonStr) {
            if (isMainLooper()) {
                updateHeaderBtnFunc(jsonStr);
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateHeaderBtnFunc(jsonStr);
                    }
                });
            }
        }

        @JavascriptInterface
        public void updateIconBtn(final String jsonStr) {
            if (isMainLooper()) {
                updateIconBtnFunc(jsonStr);
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateIconBtnFunc(jsonStr);
                    }
                });
            }
        }

        //显示对话框
        @JavascriptInterface
        public void showDialog(final String jsonStr, final int animType) {
            if (isMainLooper()) {
                showDialogFunc(jsonStr,animType);
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDialogFunc(jsonStr,animType);
                    }
                });
            }
        }

        //显示对话框
        @JavascriptInterface
        public void showCustomDialog(final String htmlStr) {
            // Same dialog as showDialog, with animType fixed to 0.
            if (isMainLooper()) {
                showDialogFunc(htmlStr,0);
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDialogFunc(htmlStr,0);
                    }
                });
            }
        }

        //显示对话框
        @JavascriptInterface
        public void showUrlDialog(final String url,final int animType) {
            if (isMainLooper()) {
                showUrlDialogFunc(url,animType);
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showUrlDialogFunc(url,animType);
                    }
                });
            }
        }

        @JavascriptInterface
        public void uploadPic(String jsonStr) {
            // Runs on the bridge thread; uploadPicFunc starts its own worker thread for the
            // network part.
            uploadPicFunc(jsonStr);
        }

        @JavascriptInterface
        public void checkVersion(final String loadingTxt) {
            if (isMainLooper()) {
                checkVersionFunc(loadingTxt);
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        checkVersionFunc(loadingTxt);
                    }
                });
            }
        }

        @JavascriptInterface
        public void closePageLoading(boolean isSuccess) {
            // Once data is finished, later calls are ignored. Only success sets the flags, and it
            // sets them on the bridge thread before the UI-thread close. A false call closes the
            // loader as failed but still allows a later success.
            if (isPageDataFinished) return;
            if (isSuccess) {
                isPageDataFinished = true;
                mH5View.isPageDataFinished = true;
            }
            if (isMainLooper()) {
                MyH5Activity.this.closePageLoading(isSuccess);
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyH5Activity.this.closePageLoading(isSuccess);
                    }
                });
            }
        }

        @JavascriptInterface
        public void setPullDownEnabled(boolean pullDownEnabled) {
            if (isMainLooper()) {
                if (mH5View != null) mH5View.setPullDownEnabled(pullDownEnabled);
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mH5View != null) mH5View.setPullDownEnabled(pullDownEnabled);
                    }
                });
            }
        }

        @JavascriptInterface
        public void scanQrcode() {
            if (isMainLooper()) {
                startQrCode();
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startQrCode();
                    }
                });
            }
        }

        @JavascriptInterface
        public void showQrcode(String str) {
            // Empty strings are ignored. The QR dialog is posted through MyHandler, which runs on
            // the main thread, instead of through runOnUiThread.
            if (TextUtils.isEmpty(str)) return;
            Message message = new Message();
            message.what = MyHandler.TYPE_SHOW_QRCDOE;
            message.obj = str;
            mHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void startVerify(String params) {
            startVerifyCert(params);
        }

        //显示一个网页，可以控制样式
        @JavascriptInterface
        public void showPageDialog(final String jsonStr) {
            if (isMainLooper()) {
                showPageDialogFunc(jsonStr);
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showPageDialogFunc(jsonStr);
                    }
                });
            }
        }

        /**
         * 修改im用户信息
         */
        @JavascriptInterface
        public void modifyImUserInfo(String userInfoStr) {
            ThirdSdkManager.modifyImUserInfo(userInfoStr);
        }

        //发送一个自定义消息
        @JavascriptInterface
        public void sendTimMessage(String jsonStr) {
            sendTimMessageFunc(jsonStr);
        }

        //获取会话列表
        @JavascriptInterface
        public void loadImSession(String paramStr) {
            // The request is parsed here, and this activity is passed to ThirdSdkManager as the
            // target for the result.
            JSONObject data= parseJsonObject(paramStr);
            ThirdSdkManager.getHistorySessions(data,MyH5Activity.this);
        }

        //获取某个会话的消息列表
        @JavascriptInterface
        public void loadImMessage(String jsonStr) {
            // getHistoryMessages does nothing in this class; subclass pages override it.
            JSONObject messageObj = parseJsonObject(jsonStr);
            getHistoryMessages(messageObj);
        }

        //置顶会话
        @JavascriptInterface
        public void pinConversation(final String jsonStr) {
            if (isMainLooper()) {
                pinConversationFunc(jsonStr);
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pinConversationFunc(jsonStr);
                    }
                });
            }
        }

        //设置会话已读
        @JavascriptInterface
        public void cleanConversationAllUnread(final String conversationId) {
            if (isMainLooper()) {
                cleanConversationAllUnreadFunc(conversationId);
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cleanConversationAllUnreadFunc(conversationId);
                    }
                });
            }
        }

        @JavascriptInterface
        public void mergeImSession(String data) {
            JSONObject paramObj = parseJsonObject(data);
            ThirdSdkManager.mergeChatSession(paramObj,MyH5Activity.this);
        }

        //合并消息
        @JavascriptInterface
        public void mergeImMessage(String jsonStr) {
            JSONObject messageObj = parseJsonObject(jsonStr);
            ThirdSdkManager.mergeChatMessage(messageObj,MyH5Activity.this);
        }

        @JavascriptInterface
        public void appendImMessageFlag(String jsonStr) {
            JSONObject messageObj = parseJsonObject(jsonStr);
            ThirdSdkManager.appendImMessageFlag(messageObj);
        }

        //地点搜索
        @JavascriptInterface
        public void poiSearch(String jsonStr) {
            JSONObject searchObj = parseJsonObject(jsonStr);
            ThirdSdkManager.poiSearch(searchObj,MyH5Activity.this);
        }

        //删除某个会话
        @JavascriptInterface
        public void deleteConversation(final String conversationId) {
            if (isMainLooper()) {
                deleteConversationFunc(conversationId);
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        deleteConversationFunc(conversationId);
                    }
                });
            }
        }

        //删除某个消息
        @JavascriptInterface
        public void deleteImMessage(final String msgKey) {
            if (isMainLooper()) {
                deleteImMessageFunc(msgKey);
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        deleteImMessageFunc(msgKey);
                    }
                });
            }
        }

        @JavascriptInterface
        public void pullConversation() {
            if (isMainLooper()) {
                pullConversationFunc();
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pullConversationFunc();
                    }
                });
            }
        }

        //自定义的执行方法
        @JavascriptInterface
        public void doMyDlsometh(final String jsonValue) {
            // Empty values are ignored; otherwise the inherited doMyDlsometh runs on the UI
            // thread.
            if (!TextUtils.isEmpty(jsonValue)) {
                if (isMainLooper()) {
                    MyH5Activity.this.doMyDlsometh(jsonValue);
                }else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyH5Activity.this.doMyDlsometh(jsonValue);
                        }
                    });
                }
            }
        }

        @JavascriptInterface
        public String getEffectId() {
            // Returns TycApplication.uploadPath, or "" when it is empty, so the script never gets
            // null.
            if (!TextUtils.isEmpty(TycApplication.uploadPath)) {
                return TycApplication.uploadPath;
            }return "";
        }

        //第三方获取用户位置信息
        @JavascriptInterface
        public void getUserLoc(final int userType) {
            if (isMainLooper()) {
                callbakUserLoc(userType);
            }else {
                runOnUiThread(() -> {
                    callbakUserLoc(userType);
                });
            }
        }

        //键盘上弹
        @JavascriptInterface
        public void showKeyboard() {
            showSoftInput(mH5View.getMyWebView());
        }

        //分享图片
        @JavascriptInterface
        public void showSharePic(final String jsonStr) {
            if (isMainLooper()) {
                showSharePicFunc(jsonStr);
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSharePicFunc(jsonStr);
                    }
                });
            }
        }

        @JavascriptInterface
        public void showLockPage() {
            if (isMainLooper()) {
                showLockPageFunc();
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLockPageFunc();
                    }
                });
            }
        }

        @JavascriptInterface
        public void showImageVideoScan(final String msgKey) {
            if (isMainLooper()) {
                showImageVideoScanFunc(msgKey);
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showImageVideoScanFunc(msgKey);
                    }
                });
            }
        }

        //获取加载失败的地址
        @JavascriptInterface
        public String getFailingUrl() {
            // Null until a load error has been reported.
            return mFailingUrl;
        }

        @JavascriptInterface
        public void showRecordView(final String dataStr) {
            if (isMainLooper()) {
                showRecordViewFunc(dataStr);
            }else {
                runOnUiThread(() -> {
                    showRecordViewFunc(dataStr);
                });
            }
        }

        @JavascriptInterface
        public void hideRecordView() {
            if (isMainLooper()) {
                hideRecordViewFunc();
            }else {
                runOnUiThread(() -> {
                    hideRecordViewFunc();
                });
            }
        }

        //一键登录
        @JavascriptInterface
        public void onekeyLogin() {
            // Starts one-key login with false, directly on the bridge thread.
            startOneKeyLogin(false);
        }

        //播放录音
        @JavascriptInterface
        public void startPlayRecord(final String recordPath) {
            if (isMainLooper()) {
                playRecordFunc(recordPath);
            }else {
                runOnUiThread(() -> {
                    playRecordFunc(recordPath);
                });
            }
        }

        @JavascriptInterface
        public void stopPlayRecord() {
            if (isMainLooper()) {
                stopPlayRecordFunc();
            }else {
                runOnUiThread(() -> {
                    stopPlayRecordFunc();
                });
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters here if finish() did not already, for example when the system destroys the
        // activity without finish().
        super.onDestroy();
        if (mReceiver != null) {
            try {
                LocalBroadcastManager.getInstance(TycApplication.getInstance()).unregisterReceiver(mReceiver);
                mReceiver = null;
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mH5View != null) {
            // The page is told about resume and pause so its script can react to visibility
            // changes.
            mH5View.loadJavascript("syncPageContent('onResume')");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mH5View != null) {
            mH5View.loadJavascript("syncPageContent('onPause')");
        }
    }

    @Override
    public void netStateChanged(){
        super.netStateChanged();
        if (mH5View != null) {
            // Network changes are passed on to the web view after the base class handles them.
            mH5View.netStateChanged();
        }
    }

    /**
     * 调用页面的js方法
     */
    @Override
    public void callPageFunc(final String code,final String methodStr,final boolean isJson) {
        // The base class is called first. The page call itself always runs on the UI thread,
        // whichever thread called this.
        super.callPageFunc(code,methodStr,isJson);
        if (isMainLooper()) {
            doCallPageFunc(code,methodStr,isJson);
        }else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    doCallPageFunc(code,methodStr,isJson);
                }
            });
        }
    }

    private void doCallPageFunc(final String code,final String methodStr,final boolean isJson) {
        // Empty code is ignored. With isJson the value is inserted unquoted, or as null when
        // empty; otherwise it is quoted. For example, ("a","{\"x\":1}",true) gives
        // syncPageContent('a',{"x":1}), ("a","",true) gives syncPageContent('a',null), and
        // ("a","hi",false) gives syncPageContent('a','hi').
        if (mH5View == null || StringUtil.isEmpty(code)) return;
        String sendStr = StringUtil.isEmpty(methodStr) ? "" : methodStr;
        if (isJson) {
            if (TextUtils.isEmpty(sendStr)) {
                mH5View.loadJavascript("syncPageContent('" + code + "',null)");
            }else {
                mH5View.loadJavascript("syncPageContent('" + code + "'," + sendStr + ")");
            }
        }else {
            mH5View.loadJavascript("syncPageContent('" + code + "','" + sendStr + "')");
        }
    }

    //关闭数据加载动画
    protected void closePageLoading(boolean isSus) {
        // The queued load-failure message is removed so it cannot close the loader later. The
        // loading view closes as success or failure depending on isSus.
        if (mHandler.hasMessages(MyHandler.TYPE_LOAD_FAILED))
            mHandler.removeMessages(MyHandler.TYPE_LOAD_FAILED);
        if (myLoadingView != null)
            myLoadingView.close(isSus);
    }

    //打开一个本地页面
    protected void openLocalPageFunc(String url,String title,boolean showHeader,boolean pullDownEnabled){
        // Reuses this activity's web view for a new page. The header is switched, the loader shown
        // again, isPageDataFinished reset so back and failure handling start over, the right
        // buttons hidden and the title set.
        if (!TextUtils.isEmpty(url) && mH5View != null) {
            switchMyHeader(showHeader);
            if (myLoadingView != null) {
                myLoadingView.show();
            }
            isPageDataFinished = false;
            // Same rule as onCreate: a URL not starting with "http" is resolved as a server path.
            if (!(url.startsWith("http"))) {
                url = ServerResoure.getUrl(url);
            }
            btn_right.setVisibility(View.GONE);
            btn_right_icon.setVisibility(View.GONE);
            titleView.setText(TextUtils.isEmpty(title) ? "" : title);
            mH5View.loadUrl(url,pullDownEnabled);
        }
        // Back scripts of the previous page are dropped even when no new URL was given.
        keybackDlFunc = null;
        keybackFunc = null;
    }

    //切换头部状态
    private void switchMyHeader(boolean showHeader) {
        // The status-bar padding matches onCreate: on Lollipop and above a shown header is pushed
        // below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (showHeader) {
                myHeader.setPadding(0,TycApplication.statusBarHeight,0,0);
            }else {
                myHeader.setPadding(0,0,0,0);
            }
        }
        myHeader.setVisibility(showHeader ? View.VISIBLE : View.GONE);
    }

    @Override
    public void tryReload() {
        // Retry callback from TyLoadingView; reloads the current page.
        if (mH5View != null) mH5View.reload();
    }

    private void dismissDialogFunc() {

    }

    /**
     * JS调用此方法弹出一个对话框
     * @param funcStr 要加载到网页中的内容
     */
    private void showDialogFunc(final String funcStr, final int animType) {
        // Each call builds a new dialog; when it completes, dialogListener runs the returned
        // script in this page.
        if (TextUtils.isEmpty(funcStr)) return;
        new QgH5Dialog(this, dialogListener).show(funcStr, animType);
    }

    /**
     * JS调用此方法弹出一个对话框
     */
    private void showUrlDialogFunc(final String url, final int animType) {
        // Same as showDialogFunc, but the dialog loads a URL instead of given content.
        if (TextUtils.isEmpty(url)) return;
        new QgH5Dialog(this, dialogListener).showUrl(url, animType);
    }

    private void callPhoneFunc(String phoneNo) {
        if (!TextUtils.isEmpty(phoneNo)) {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            Intent PhoneIntent = new Intent(Intent.ACTION_DIAL, Uri
                    .parse("tel:" + phoneNo));
            startActivity(PhoneIntent);
        }
    }

    /**
     * 播放语音
     * @param recordPath 语音路径
     */
    protected void playRecordFunc(String recordPath) {
    }

    /**
     * 停止播放语音
     */
    protected void stopPlayRecordFunc() {
    }

    /**
     * No-op here; H5Interface.showRecordView reaches it, and subclass pages may override it.
     */
    protected void showRecordViewFunc(String recordDataStr) {
    }

    /**
     * No-op here; subclass pages may override it to hide their recording view.
     */
    protected void hideRecordViewFunc() {
    }

    /**
     * 展示用户本地图片或者大图预览
     */
    protected void showImageVideoScanFunc(String msgKey) {
    }

    /**
     * 页面加载结果，加载失败且数据未加载完成时关闭加载动画
     */
    private void loadResult(boolean result) {
        // A true result only records that the page finished. A false result closes the loader as
        // failed while page data is unfinished, passing false because isPageDataFinished is still
        // false.
        isPageFinished = result;
        if (!result && !isPageDataFinished) {
            closePageLoading(isPageDataFinished);
        }
    }

    /**
     * No-op here; subclass pages may override it to delete a chat message.
     */
    protected void deleteImMessageFunc(String msgKey) {
    }

    /**
     * No-op here; subclass pages may override it to load a conversation's messages.
     */
    protected void getHistoryMessages(JSONObject msgObj) {
    }

    /**
     * 关闭页面
     * @param result 需要在上一个页面执行的js
     */
    protected void closeMyWindow(String result) {
        // Finishes first, which unregisters this page's receiver, and then broadcasts. The opener
        // whose toString equals receFlag runs the script, and this page never handles its own
        // result.
        finish();
        if (!TextUtils.isEmpty(result)) {
            Intent intent = new Intent();
            intent.setAction(Constant.ACTION_PAGECLOSE_RESULT);
            intent.putExtra("receFlag", receFlag);
            intent.putExtra("method", result);
            LocalBroadcastManager.getInstance(TycApplication.getInstance()).sendBroadcast(intent);
        }
    }

    private void callbackPicPathInfo(List<UploadFile> uploadFiles, boolean needThumb) {
        // Empty or null lists send an empty string to callback.selectPic.
        if (uploadFiles == null || uploadFiles.size() == 0) {
            mH5View.loadJavascript("syncPageContent('" + "callback.selectPic" + "','')");
            return;
        }
        // Thumbnails are made on a worker thread, and a file keeps its original path when no
        // thumbnail is made. The page then gets {"items":[...]} on the main thread through
        // mHandler.
        if (needThumb) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final JSONArray listArray = new JSONArray();
                    for (UploadFile uploadFile : uploadFiles) {
                        UploadFile thumImgPath = PictureUtil.getThumImgPath(uploadFile.getFilePath());
                        if (thumImgPath != null) {
                            uploadFile = thumImgPath;
                        }
                        listArray.put(uploadFile.toJson());
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("items", listArray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            final String jsData = jsonObject.toString();
                            if (!isFinished && mH5View != null) {
                                mH5View.loadJavascript("syncPageContent('" + "callback.selectPic" + "'," + jsData + ")");
                            }
                        }
                    });
                }
            }).start();
        }else {
            // Without thumbnails, the items JSON is built and sent at once on the calling thread.
            JSONArray listArray = new JSONArray();
            for (UploadFile uploadFile : uploadFiles) {
                listArray.put(uploadFile.toJson());
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("items", listArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final String jsData = jsonObject.toString();
            if (!isFinished && mH5View != null) {
                mH5View.loadJavascript("syncPageContent('" + "callback.selectPic" + "'," + jsData + ")");
            }
        }
    }

    /**
     * 打开相机之前先检测权限
     * @param requestCode 响应码
     */
    private void openCameraFunc(final int requestCode) {
        // Checks permission code 352 first. On success the capture screen opens with the given
        // request code, and a thrown error shows a toast. Denial reaches neither the page nor
        // onActivityResult.
        checkPermissionGranted(352, new PermissionListener() {
            @Override
            public void onSucceed() {
                try {
                    MyUrlHelper.showImgFromCapture(MyH5Activity.this,requestCode);
                } catch (Exception e) {
                    MyUrlHelper.ToastMessage(getApplicationContext(), "相机无法调用");
                }
            }
            @Override
            public void onFiled() {
            }
        });
    }

    /**
     * 打开相册之前先检测权限
     * @param requestCode 响应码
     */
    private void openAlbumFunc(final int requestCode) {
        // After permission code 351, the JhAlbumActivity gets the current upload settings; its
        // result returns through onActivityResult with the same request code.
        checkPermissionGranted(351, new PermissionListener() {
            @Override
            public void onSucceed() {
                Intent intent = new Intent(MyH5Activity.this, JhAlbumActivity.class);
                intent.putExtra("uploadImgInfo", mUploadImgInfo);
                intent.putExtra("requestCode", requestCode);
                startActivityForResult(intent, requestCode);
            }
            @Override
            public void onFiled() {
            }
        });
    }

    /**
     * 打开自定义相册之前先检测权限
     * @param dataJson 相册配置所需参数
     */
    private void openMyAlbumFunc(final JSONObject dataJson) {
        checkPermissionGranted(351, new PermissionListener() {
            @Override
            public void onSucceed() {
                // Defaults when keys are missing: type 0 (images only), num 1, doneStr "确认",
                // upMode 0 (upload). A crop request forces num to 1.
                int type = dataJson.optInt("type");
                int num = dataJson.optInt("num", 1);
                String doneStr = dataJson.optString("doneStr", "确认");
                int upMode = dataJson.optInt("upMode");
                String url = dataJson.optString("url");
                final boolean needCopy = dataJson.optBoolean("needCopy");
                boolean isCut = dataJson.optBoolean("isCut");
                if (isCut) {
                    num = 1;
                }
                mUploadImgInfo = new UploadImgInfo();
                mUploadImgInfo.setUpMode(upMode);
                mUploadImgInfo.setNum(num);
                mUploadImgInfo.setUrl(url);
                mUploadImgInfo.setCut(isCut);
                mUploadImgInfo.setCutWidth(dataJson.optInt("cutWidth"));
                mUploadImgInfo.setCutHeight(dataJson.optInt("cutHeight"));
                String albumName;
                // type 1 lists videos, type 2 images and videos, anything else images only. A
                // camera shortcut item is added unless the album is video-only.
                if (type == 1) {
                    albumName = "所有视频";
                }else if (type == 2) {
                    albumName = "图片和视频";
                }else {
                    albumName = "所有图片";
                }
                Album.config().setImageLoader(new DoodleImageLoader()).apply();
                if (!albumName.equals("所有视频")) {
                    AlbumItem cameraItem = new AlbumItem(1, "打开相机");
                    Album.config().addFixedItem(cameraItem);
                }
                Album.from(MyH5Activity.this).setAllLabel(albumName).enableOriginal().setMaxCount(num).enablePreview().setDoneText(doneStr)
                        .start(result -> {
                            List<AlbumItem> items = result.items;
                            List<UploadFile> uploadFiles = new ArrayList<>();
                            for (AlbumItem item : items) {
                                if (mUploadImgInfo.isCut()) {
                                    MyUrlHelper.cropPictureZoom(MyH5Activity.this, 103, String.valueOf(item.uri), mUploadImgInfo);
                                    return;
                                }
                                // Each item uses its URI string as both id and path, along with
                                // its size. When needCopy is set and the original was chosen, a
                                // copy replaces it if copying works.
                                UploadFile uploadFile = new UploadFile();
                                uploadFile.setFileId(String.valueOf(item.uri));
                                uploadFile.setFilePath(String.valueOf(item.uri));
                                uploadFile.setHeight(item.getHeight());
                                uploadFile.setWidth(item.getWidth());
                                if (needCopy && result.original) {
                                    UploadFile copyFile = PictureUtil.copyMyPhoto(uploadFile.getFilePath());
                                    if (copyFile != null) {
                                        uploadFile = copyFile;
                                    }
                                }
                                uploadFiles.add(uploadFile);
                            }
                            // Thumbnails are made only when the user did not choose the original.
                            // upMode 1 returns the paths to the page; other modes upload them.
                            if (mUploadImgInfo.getUpMode() == 1) {
                                callbackPicPathInfo(uploadFiles, !result.original);
                            }else {
                                upload(uploadFiles, !result.original);
                            }
                        });
            }
            @Override
            public void onFiled() {
            }
        });
    }

    private void openLocalPage(String jsonStr) {
        JSONObject jsonObject = parseJsonObject(jsonStr);
        if (jsonObject != null) {
            // Missing showHeader and pullDownEnabled default to false, and a missing url only
            // clears the back scripts.
            openLocalPageFunc(jsonObject.optString("url"),jsonObject.optString("title"),jsonObject.optBoolean("showHeader"),jsonObject.optBoolean("pullDownEnabled",false));
        }
    }

    //显示头部遮罩
    private void showMask() {
        // Already visible means nothing to do. Otherwise the mask is shown at once and fades in.
        if (header_mask.getVisibility() == View.VISIBLE) return;
        header_mask.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.sharein_0);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                header_mask.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        header_mask.setVisibility(View.VISIBLE);
        header_mask.setAnimation(animation);
    }

    //隐藏头部遮罩
    private void hideMask() {
        // The mask stays visible while it fades out and is set to GONE when the animation ends.
        if (header_mask.getVisibility() == View.GONE) return;
        header_mask.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.shareout_0);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                header_mask.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        header_mask.setAnimation(animation);
    }

    private void updateHeaderBtnFunc(final String jsonStr) {
        // An empty value hides the right button. For example, {"name":"Save","color":"#FF0000"}
        // shows "Save" in red. An invalid colour keeps the old colour, and invalid JSON shows the
        // button with empty text.
        if (!TextUtils.isEmpty(jsonStr)) {
            String name = "";
            String color = "";
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                name = jsonObject.optString("name","");
                color = jsonObject.optString("color","");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(color)) {
                try {
                    btn_right.setTextColor(Color.parseColor(color));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            btn_right.setText(name);
            btn_right.setVisibility(View.VISIBLE);
        }else {
            btn_right.setVisibility(View.GONE);
        }
    }

    /**
     * Only iconName "more" shows the icon button; any other value, or JSON that does not parse,
     * hides it.
     */
    private void updateIconBtnFunc(final String jsonStr) {
        String iconName = null;
        JSONObject jsonObject = parseJsonObject(jsonStr);
        if (jsonObject != null) {
            iconName = jsonObject.optString("iconName");
        }
        if ("more".equals(iconName)) {
            btn_right_icon.setVisibility(View.VISIBLE);
        }else {
            btn_right_icon.setVisibility(View.GONE);
        }
    }

    private void checkVersionFunc(final String loadingTxt) {
        // Three outcomes: a successful check with state 0 shows the up-to-date notice after 1.5 s,
        // a failed check shows the failure notice, and any other state just closes the progress.
        showProgressBar(loadingTxt);
        MarketUtil.checkVersion(true, false, new MarketUtil.OnCallbackListener() {
            @Override
            public void onCallback(final boolean isSus, final int verState) {
                if (isSus && verState == 0) {
                    mHandler.sendEmptyMessageDelayed(MyHandler.TIP_IS_NEWEST_VERSION, 1500);
                }else if (!isSus){
                    mHandler.sendEmptyMessage(MyHandler.GET_VERSION_FAILED);
                }else {
                    mHandler.sendEmptyMessage(MyHandler.TYPE_CLOSE_LOADING);
                }
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void doMyAlipay(final String orderInfo) {
        // Inherited payment flags are reset and a forced progress bar is shown if none is visible.
        // payV2 blocks, so it runs on its own thread and hands its result map to MyHandler under
        // SDK_PAY_FLAG.
        thirdBackFlag = 0;
        isWxPaying = false;
        TycApplication.unusedFlagD = false;
        if (!isProgressBarVisible) showProgressBar("", true);

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MyH5Activity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 广播接收类，处理页面关闭、微信登录、分享及第三方支付结果并通知H5
     */
    private static class MyBroadcastReceiver extends BroadcastReceiver {
        /**
         * Weak reference so a registered receiver does not keep a finished page alive.
         */
        WeakReference<MyH5Activity> mActivity;
        public MyBroadcastReceiver(WeakReference<MyH5Activity> activity) {
            mActivity = activity;
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            MyH5Activity myH5Activity = mActivity.get();
            // Broadcasts that arrive after the page was collected or finished are ignored.
            if (myH5Activity == null || myH5Activity.isFinished) return;
            H5View h5View = myH5Activity.mH5View;
            String action = intent.getAction();
            String receFlag = intent.getStringExtra("receFlag");
            // Page-close results run only in the page whose toString() equals the carried
            // receFlag, so other open pages ignore them. The method extra is run as a raw script.
            if (action.equalsIgnoreCase(Constant.ACTION_PAGECLOSE_RESULT)) {
                if (myH5Activity.toString().equals(receFlag)) {
                    try {
                        String result = intent.getStringExtra("method");
                        if (h5View != null && !TextUtils.isEmpty((result))) {
                            h5View.loadJavascript(result + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }else if (action.equals(Constant.ACTION_WEIXIN_LOGIN)) {
                // Login results are handled only by the page whose toString was given to
                // WeixinMuliApi as the receive flag. isWxLogining is cleared here, which also
                // stops message 17 from acting.
                boolean isMyFlag = myH5Activity.toString().equals(WeixinMuliApi.getInstance().getReceFlag());
                if (isMyFlag) {
                    myH5Activity.isWxLogining = false;
                    final int errCode = intent.getIntExtra("errCode",0);
                    String wxCode = intent.getStringExtra("code");
                    String appId = intent.getStringExtra("appid");
                    // With mLoginType 2 the code is exchanged natively, and only when errCode is
                    // 1. Otherwise the page gets an unquoted object with errCode, code ("" when
                    // absent) and appid when present.
                    if (myH5Activity.mLoginType == 2) {
                        if (errCode == 1) {
                            myH5Activity.getWxloginResultWithCode(wxCode,appId);
                        }
                    }else {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("errCode",errCode);
                            jsonObject.put("code",TextUtils.isEmpty(wxCode) ? "" : wxCode);
                            if (!TextUtils.isEmpty(appId)) {
                                jsonObject.put("appid",appId);
                            }
                            if (h5View != null) {
                                h5View.loadJavascript("syncPageContent('wxLoginResult'," + jsonObject.toString() + ")");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }else if (action.equals(Constant.ACTION_THIRD_PAY_RESULT)) {
                // Payment flags are reset for every pay broadcast, even one meant for another
                // page; the page is told only when the receive flag matches.
                TycApplication.unusedFlagD = false;
                myH5Activity.thirdBackFlag = 0;
                String type = intent.getStringExtra("payType");
                if ("weixin".equals(type) && myH5Activity.toString().equals(WeixinMuliApi.getInstance().getReceFlag())) {
                    myH5Activity.isWxPaying = false;
                    myH5Activity.closeProgressBar();
                    int result = intent.getIntExtra("result",-1);
                    String appId = intent.getStringExtra("appid");
                    // Result 0 sends wxPayResult as a quoted JSON string, and -1 (also the default
                    // when the extra is missing) sends onCancelPay. Other values reach the page
                    // with nothing. sandPayReceFlag is cleared either way.
                    if (result == 0) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("result",result);
                            if (!TextUtils.isEmpty(appId)) {
                                jsonObject.put("appid",appId);
                            }
                            if (h5View != null) {
                                h5View.loadJavascript("syncPageContent('wxPayResult','" + jsonObject.toString() + "')");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else if (result == -1){
                        if (h5View != null) {
                            try {
                                h5View.loadJavascript("syncPageContent('onCancelPay')");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    TycApplication.sandPayReceFlag = "";
                }else if ("sand".equals(type) && myH5Activity.toString().equals(TycApplication.sandPayReceFlag)) {
                    myH5Activity.isWxPaying = false;
                    myH5Activity.closeProgressBar();
                    int result = intent.getIntExtra("result",-1);
                    if (result == 0) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("result",result);
                            if (h5View != null) {
                                h5View.loadJavascript("syncPageContent('thirdPayResult','" + jsonObject.toString() + "')");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else if (result == -1){
                        if (h5View != null) {
                            try {
                                h5View.loadJavascript("syncPageContent('onCancelPay')");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    TycApplication.sandPayReceFlag = "";
                }
            }else if (action.equals(Constant.ACTION_WEIXIN_SHARE)) {
                // Share results are matched the same way as login; a missing type defaults to 1
                // and a missing errCode to 0, and the result goes to the page as a quoted string.
                boolean isMyFlag = myH5Activity.toString().equals(WeixinMuliApi.getInstance().getReceFlag());
                if (isMyFlag) {
                    int errCode = intent.getIntExtra("errCode",0);
                    String wxCode = intent.getStringExtra("code");
                    String appId = intent.getStringExtra("appid");
                    int type = intent.getIntExtra("type",1);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("errCode",errCode);
                        jsonObject.put("code",TextUtils.isEmpty(wxCode) ? "" : wxCode);
                        if (!TextUtils.isEmpty(appId)) {
                            jsonObject.put("appid",appId);
                        }
                        jsonObject.put("type",type);
                        if (h5View != null) {
                            h5View.loadJavascript("syncPageContent('shareResult','" + jsonObject.toString() + "')");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    //主线程消息处理
    private static class MyHandler extends Handler {

        static final int TYPE_SHOW_LOADING = 10;
        static final int TYPE_CLOSE_LOADING = 11;
        static final int TYPE_SHOW_LOADING_PLUS = 12;
        static final int TYPE_SHOW_QRCDOE = 15;
        static final int TYPE_LOAD_FAILED = 16;
        static final int TIP_IS_NEWEST_VERSION = 301;
        static final int GET_VERSION_FAILED = 302;

        /**
         * Weak reference so queued or delayed messages do not keep a finished page alive.
         */
        WeakReference<MyH5Activity> mActivity;
        public MyHandler(WeakReference<MyH5Activity> activity) {
            mActivity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            MyH5Activity myH5Activity = mActivity.get();
            // Messages for a collected or finished page are dropped.
            if (myH5Activity == null || myH5Activity.isFinished) return;
            switch (msg.what) {
                case TYPE_LOAD_FAILED:
                    // A load failure that arrives after page script reported success is ignored;
                    // otherwise loadResult(false) closes the loader.
                    if (myH5Activity.isPageDataFinished) break;
                    myH5Activity.loadResult(false);
                    break;
                case TYPE_SHOW_LOADING:
                    // A message without obj shows the progress bar with empty text.
                    final String obj = msg.obj == null ? "" : msg.obj.toString();
                    myH5Activity.showProgressBar(obj);
                    break;
                case TYPE_SHOW_LOADING_PLUS:
                    final String objP = msg.obj == null ? "" : msg.obj.toString();
                    myH5Activity.showProgressBar(objP,true);
                    break;
                case TYPE_CLOSE_LOADING:
                    myH5Activity.closeProgressBar();
                    break;
                case 17:
                    // a WeChat login with no answer after 1 s (as in MainActivity)
                    if (myH5Activity.isWxLogining) {
                        myH5Activity.isWxLogining = false;
                        myH5Activity.closeProgressBar();
                    }
                    break;
                case TIP_IS_NEWEST_VERSION:
                    myH5Activity.closeProgressBar();
                    myH5Activity.showWarningInfo("您的版本已经是最新的,无需升级",0);
                    break;
                case GET_VERSION_FAILED:
                    myH5Activity.closeProgressBar();
                    myH5Activity.showWarningInfo("版本信息获取失败",0);
                    break;
                case TYPE_SHOW_QRCDOE:
                    // showQrcode ignores empty strings, so obj is always set here.
                    final String qrStr = msg.obj.toString();
                    QgCodeDialog codeDialog = new QgCodeDialog(myH5Activity);
                    codeDialog.show(qrStr);
                    break;
                case SDK_PAY_FLAG:
                    myH5Activity.closeProgressBar();
                    // The map comes from payV2 in doMyAlipay. The progress bar closes for every
                    // outcome, but the page hears only about success, as aliPayResult with
                    // {"result":0} quoted.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("result",0);
                            if (myH5Activity.mH5View != null) {
                                myH5Activity.mH5View.loadJavascript("syncPageContent('aliPayResult','" + jsonObject.toString() + "')");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }
}
