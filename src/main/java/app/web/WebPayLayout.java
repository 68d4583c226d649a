/*
 * Payment page host built on BaseWebView that holds one WebView set up for the page, with an
 * SslWebViewClient as its client and downloads handed to ExternalDownloadListener. Back handling
 * in canGoBack records a result through PayResultUtil and may finish the inherited activity.
 * onRelease detaches the client and removes the WebView from the layout.
 */
package app.web;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alipay.sdk.app.PayResultUtil;
import com.alipay.sdk.app.ResultCode;
import com.alipay.sdk.app.SslWebViewClient;
import com.alipay.sdk.util.Oooo0;

import java.lang.reflect.Method;

/**
 * 承载支付页面的WebView容器
 */

public class WebPayLayout extends BaseWebView {

    private WebView webView;

    private SslWebViewClient webClient;

    public WebPayLayout(Activity activity) {
        super(activity);

        // The WebView is configured before it is added, and its client is set last.
        this.webView = new WebView(activity);

        configureWebView(webView, activity);//设置WebView各种属性
        this.addView(webView);

        webClient = new SslWebViewClient(activity);

        webView.setWebViewClient(webClient);

    }

    private void configureWebView(WebView webView, Context context) {
        WebSettings webSettings = webView.getSettings();

        String userAgent = webSettings.getUserAgentString();
        // The Oooo0.OooOo0(context) value is appended directly, with no separator added here.
        webSettings.setUserAgentString(userAgent + Oooo0.OooOo0(context));

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        webSettings.setSupportMultipleWindows(true);

        webSettings.setJavaScriptEnabled(true);

        webSettings.setSavePassword(false);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Raises the minimum font size by 8 over its current value; for example, 8 becomes 16.
        webSettings.setMinimumFontSize(webSettings.getMinimumFontSize() + 8);
        // Unlike in WebContainerView, file access is turned off here.
        webSettings.setAllowFileAccess(false);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);

        webSettings.setDomStorageEnabled(true);

        // Cached copies are used whenever they exist, even expired ones, before the network is
        // tried.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // resumeTimers acts on all WebViews in the process, not just this one.
        webView.resumeTimers();

        webView.setVerticalScrollbarOverlay(true);

        webView.setDownloadListener(new ExternalDownloadListener(this));

        try {
            // 移除系统默认注入的js接口
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        } catch (Throwable tr) {
            // 直接调用失败时改用反射
            try {
                // Reached when any direct removal throws; failures in this reflective attempt are
                // ignored too.
                Method method = webView.getClass().getMethod("removeJavascriptInterface");
                if(method != null) {
                    method.invoke(webView, "searchBoxJavaBridge_");
                    method.invoke(webView, "accessibility");
                    method.invoke(webView, "accessibilityTraversal");
                }
            } catch (Throwable tr2) {

            }
        }
    }


    @Override
    public void onRelease() {
        // The client is detached before the views are removed; WebView.destroy is not called here.
        webClient.detach();
        this.removeAllViews();
    }

    /**
     * WebView.loadUrl(String url)
     * @param url
     */
    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public boolean canGoBack() {
        // Always returns true and never calls goBack. With history, the activity finishes with a
        // NETWORK_ERROR result only when webClient.hasReceivedError() is true; otherwise nothing happens.
        if(webView.canGoBack()) {
            if(webClient.hasReceivedError()) {
                // The result uses NETWORK_ERROR's code and memo, with an empty third field.
                ResultCode resultCode = ResultCode.fromCode(ResultCode.NETWORK_ERROR.getCode());
                PayResultUtil.setLastResult(PayResultUtil.formatResult(resultCode.getCode(), resultCode.getMemo(), ""));
                activity.finish();
            }
        } else {
            // With no history, the canceled result is passed on and the activity finishes.
            PayResultUtil.setLastResult(PayResultUtil.canceledResult());
            activity.finish();
        }
        return true;
    }
}
