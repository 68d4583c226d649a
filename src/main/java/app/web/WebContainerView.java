/*
 * Vertical layout that stacks a 48dp title bar (back button, divider, one-line title, refresh
 * button), a 2dp progress bar and a WebView that fills the rest. It exposes the WebView's load,
 * post and destroy calls. Callbacks reach callers indirectly: setChromeProxy and setWebClientProxy
 * store the proxy and install a WebChromeHandler or WebClientHandler built on this container,
 * while setWebEventProxy only stores its listener. The constructor must set density before the
 * init methods run, because every size goes through dpToPx.
 */
package app.web;

import android.content.Context;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alipay.sdk.util.Base64ImageLoader;
import com.alipay.sdk.util.Oooo0;

import java.util.Locale;

public class WebContainerView extends LinearLayout {
    /**
     * One main-looper Handler, created at class load and shared by all instances.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());

    private TextView titleView;
    private WebView webView;
    
    ImageView backButton;
    ProgressBar progressbar;
    ImageView refreshButton;

    WebEventListener eventProxy;
    ChromeProxy chromeProxy;
    WebClientProxy clientProxy;

    /**
     * Field initializers run before the constructor body, so this single listener exists when
     * initTitleBar attaches it; the back and refresh buttons share it.
     */
    private View.OnClickListener clickListener = new ButtonClickListener(this);
    private final float density;
    
    /**
     * The cast truncates: at density 1.5, 12 gives 18 and 25 gives 37 (37.5 cut down).
     */
    private int dpToPx(int value) {
        return (int)(value * density);
    }

    private void initTitleBar(Context context) {
        LinearLayout titleBar = new LinearLayout(context);
        // This ARGB value is white with alpha 0xF2, about 95% opaque; the progress bar uses the
        // same background.
        titleBar.setBackgroundColor(0xF2FFFFFF);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);

        // back button
        backButton = new ImageView(context);
        backButton.setOnClickListener(clickListener);
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        backButton.setImageDrawable(Base64ImageLoader.createDrawable("iVBORw0KGgoAAAANSUhEUgAAAEgAAABIBAMAAACnw650AAAAFVBMVEUAAAARjusRkOkQjuoRkeoRj+oQjunya570AAAABnRSTlMAinWeSkk7CjRNAAAAZElEQVRIx+3MOw6AIBQF0YsrMDGx1obaLeGH/S9BQgkJ82rypp4ceTN1ilvyKizmZIAyU7FML0JVYig55BBAfQ2EU4V4CpZJ+2AiSj11C6rUoTannBpRn4W6xNQjLBSI2+TN0w/+3HT2wPClrQAAAABJRU5ErkJggg==", context));
        backButton.setPadding(dpToPx(12), 0, dpToPx(12), 0);
        LayoutParams btnLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleBar.addView(backButton, btnLp);

        // divider
        View divider = new View(context);
        divider.setBackgroundColor(0xFFD9D9D9);
        LayoutParams dividerLp = new LayoutParams(dpToPx(1), dpToPx(25));
        titleBar.addView(divider, dividerLp);

        // title label
        titleView = new TextView(context);
        titleView.setTextColor(0xFF111111);
        titleView.setTextSize(17f);
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // MATCH_PARENT with weight 1 makes the title take the width left by the buttons and
        // divider, which keeps the refresh button at the right edge.
        LayoutParams titleLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleLp.setMargins(dpToPx(17), 0, 0, 0);
        titleLp.weight = 1;
        titleBar.addView(titleView, titleLp);

        // reload button
        refreshButton = new ImageView(context);
        refreshButton.setOnClickListener(clickListener);
        refreshButton.setScaleType(ImageView.ScaleType.CENTER);
        refreshButton.setImageDrawable(Base64ImageLoader.createDrawable("iVBORw0KGgoAAAANSUhEUgAAAEgAAABICAMAAABiM0N1AAAAmVBMVEUAAAARj+oQjuoRkOsVk/AQj+oRjuoQj+oSkO3///8Rj+kRj+oQkOsTk+whm/8Qj+oRj+oQj+oSkus2p/8QjuoQj+oQj+oQj+oQj+oRj+oTkuwRj+oQj+oRj+oRj+oSkOsSkO0ZlfMbk+8XnPgQj+oRj+oQj+oQj+sSj+sRkOoSkescqv8Rj+oQj+oSj+sXku4Rj+kQjuoQjumXGBCVAAAAMnRSTlMAxPtPF8ry7CoB9npbGwe6lm0wBODazb1+aSejm5GEYjcTDwvls6uJc0g/CdWfRCF20AXrk5QAAAJqSURBVFjD7ZfXmpswEIUFphmDCxi3talurGvm/R8uYSDe5FNBwlzsxf6XmvFBmiaZ/PCdWDk9CWn61OhHCMAaXfoRAth7wx6EkMXnWyrho4yg4bDpquI8Jy78Q7eoj9cmUFijsaLM0JsD9CD0uQAa9aNdPuCFvbA7B9t/Becap8Pu6Q/2jcyH81VHc/WCHDQZXwbvtUhQ61iDlqadncU6Rp31yGkZIzOAu7AjtPpYGREzq/pY5DRFHS1siyO6HfkOKTrMjdb2qevV4zosK7MbkFY2LmYk55hL6juCIFWMOI2KGzblmho3b18EIbxL1hs6r5m2Q2WaEElwS3NW4xh6ZZJuzTtUsBKT4G0h35s4y1mNgkNoS6TZ8SKBXTZQGBNYdPTozXGYKoyLAmOasttjThT4xT6Ch+2qIjRhV9Ja3NC87Kyo5We1vCNEMW1T+j1VLZ9UhE54Q1DL52r5piJ0YxdegvWlHOwTu76uKkJX+MOTHno4YFSEbHYdhViojsLrCTg/MKnhKWaEYzvkZFM8aOkPH7iTSvoFZKD7jGEJbarkRaxQyOeWvGVIbsji152jK7TbDgRzcIuz7SGj89BFU8d30TqWeDtrILxyTkD1IXfvmHseuU3lVHDz607bw0f3xDqejm5ncd0j8VDwfoibRy8RcgTkWHBvocbDbMlJsQAkGnAOHwGy90kLmQY1Wkob07/GaCNRIzdoWK7/+6y/XkLDJCcynOGFuUrKIMuCMonNr9VpSOQoIxBgJ0SacGbzZNy4ICrkscvU2fpElYz+U3sd+aQThjfVmjNa5i15kLcojM3Gz8kP34jf4VaV3X55gNEAAAAASUVORK5CYII=", context));
        refreshButton.setPadding(dpToPx(12), 0, dpToPx(12), 0);
        LayoutParams refreshLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleBar.addView(refreshButton, refreshLp);

        // Added first, so the title bar sits at the top of the vertical layout.
        LayoutParams vp = new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(48));
        addView(titleBar, vp);
    }

    private void initProgressBar(Context context) {
         
        progressbar = new ProgressBar(context, null, android.R.style.Widget_ProgressBar_Horizontal);
        progressbar.setProgressDrawable(context.getResources().getDrawable(android.R.drawable.progress_horizontal));
        // With a max of 100, progress is set as a percentage.
        progressbar.setMax(100);
        progressbar.setBackgroundColor(0xF2FFFFFF);

        LayoutParams pp = new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(2));

         
        addView(progressbar, pp);
           
    }

    private void initWebView(Context context) {
         
        webView = new WebView(context);
        webView.setVerticalScrollbarOverlay(true);

        setUserAgent(webView, context);//设置userAgent

        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        // 5 * 1024 * 1024 = 5,242,880 bytes of app cache, kept in the app's cache directory.
        settings.setAppCacheMaxSize(5 * 1024 * 1024);
        settings.setAppCachePath(context.getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptEnabled(true);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        // Any Exception thrown by these removals is ignored, so construction continues.
        try {
            // 移除系统默认注入的js接口
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        } catch (Exception e) {

        }
        // Added last, so the WebView takes the height left below the title bar and the progress
        // bar.
        LayoutParams webLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(webView, webLp);
    }
    /**
     * WebView.destroy()
     */
    public void destroy() {
        // Views are removed and both clients are cleared before WebView.destroy, so the handlers
        // stop getting WebView callbacks. The container is not usable afterwards, because loadUrl
        // and the other calls go to the destroyed WebView.
        removeAllViews();
        webView.removeAllViews();
        webView.setWebViewClient(null);
        webView.setWebChromeClient(null);
        webView.destroy();
    }

    /**
     * WebView.loadUrl(String url)
     * @param url
     */
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * Appends " AlipaySDK(package/value/15.6.8)" to the default agent, with the middle value taken
     * from Oooo0.Oooo000(context). For example, agent "UA" and package "a.b" give "UA
     * AlipaySDK(a.b/<value>/15.6.8)".
     */
    protected void setUserAgent(WebView webView,Context context){
        String userAgent = webView.getSettings().getUserAgentString();
        String aliUserAgent = String.format(Locale.ENGLISH, "%s AlipaySDK(%s/%s/%s)", userAgent,context.getPackageName(), Oooo0.Oooo000(context), "15.6.8");
        webView.getSettings().setUserAgentString(aliUserAgent);
    }

    /**
     * Loads url and sends postData as the POST body.
     */
    public void postUrl(String url, byte[] postData) {
        webView.postUrl(url, postData);
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ProgressBar getProgressbar() {
        return progressbar;
    }

    public ImageView getRefreshButton() {
        return refreshButton;
    }

    /**
     * Returns the title TextView itself, not its text.
     */
    public TextView getTitle() {
        return titleView;
    }

    public String getUrl() {
        return webView.getUrl();
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Each non-null call installs a new WebChromeHandler; null removes the chrome client entirely
     * instead of leaving an inert handler in place.
     */
    public void setChromeProxy(ChromeProxy chromeProxy) {
        this.chromeProxy = chromeProxy;
        if(chromeProxy == null)
            webView.setWebChromeClient(null);
        else
            webView.setWebChromeClient(new WebChromeHandler(this));
    }

    /**
     * Same pattern as setChromeProxy: a new WebClientHandler for each non-null proxy, and null
     * clears the WebViewClient.
     */
    public void setWebClientProxy(WebClientProxy clientProxy) {
        this.clientProxy = clientProxy;

        if(clientProxy == null)
            webView.setWebViewClient(null);
        else
            webView.setWebViewClient(new WebClientHandler(this));
    }

    /**
     * Only stores the listener; the WebView's clients are not touched.
     */
    public void setWebEventProxy(WebEventListener eventProxy) {
        this.eventProxy = eventProxy;
    }

    public WebContainerView(Context context) {
        this(context, null);
    }

    /**
     * Order matters: density is read first because every init method sizes through dpToPx. The
     * title bar, progress bar and WebView are then added in that order, so they stack from top to
     * bottom.
     */
    public WebContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setOrientation(LinearLayout.VERTICAL);
        initTitleBar(context);//标题
        initProgressBar(context);//进度条
        initWebView(context);
    }

    /**
     * Both proxy interfaces pass callbacks this container rather than the raw WebView.
     */
    public interface ChromeProxy {
        void onTitleChanged(WebContainerView webContainer, String title);
        boolean onJsPrompt(WebContainerView view, String url, String message, String defaultValue, JsPromptResult jsPromptResult);
    }

    public interface WebClientProxy {
        boolean onReceivedSslError(WebContainerView webContainer, SslErrorHandler sslErrorHandler, SslError sslError);
        boolean onReceivedError(WebContainerView view, int errorCode, String description,String failingUrl);
        boolean onUrlLoad(WebContainerView webContainer,String url);
        boolean shouldOverrideUrl(WebContainerView view, String url);

    }
    /**
     *WEB容器事件监听
     */
    public interface WebEventListener {
        void onPageStarted(WebContainerView webContainer);
        void onPageFinished(WebContainerView webContainer);
    }
}
