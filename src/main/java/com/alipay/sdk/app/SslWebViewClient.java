/*
 * WebViewClient that shows a loading dialog while each page loads and asks the user before
 * continuing past an SSL error. onPageStarted shows the dialog and posts a 30-second timeout on a
 * main-looper handler, and onPageFinished or that timeout dismisses it. SSL errors go to an
 * SslDialogTask on the UI thread, whose listeners set sslAccepted. After detach drops the handler
 * and activity, the page callbacks stop touching the dialog.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.util.UrlInterceptor;

import java.lang.ref.WeakReference;

import app.stat.StatLogger;
import app.web.LoadingDialogHolder;

public class SslWebViewClient extends WebViewClient {
    private Handler handler;

    private LoadingDialogHolder loadingDialog;

    private Activity activity;

    public SslWebViewClient(Activity activity) {
        this.activity = activity;
        this.handler = new Handler(this.activity.getMainLooper());
    }

    // 移除活动
    public void detach() {
        // With these null, page start and finish skip the dialog and handler, and SSL errors
        // return without calling the error handler.
        this.handler = null;
        this.activity = null;
    }

    // 用户已同意忽略一次SSL错误
    boolean sslAccepted;

    //回调错误
    private boolean receivedError;

    public boolean hasReceivedError() {
        return receivedError;
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Cleared even when already null so the next showLoading builds a fresh dialog.
        loadingDialog = null;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        Handler currentHandler = this.handler;
        Activity currentActivity = this.activity;
        if (!(currentHandler == null || currentActivity == null || currentActivity.isFinishing())) {
            dismissLoading();
            // Removes every pending callback, including the load timeouts posted by onPageStarted.
            currentHandler.removeCallbacksAndMessages(null);
        }
    }

    private void showLoading() {
        Activity currentActivity = this.activity;
        if (currentActivity == null) {
            return;
        }
        if (this.loadingDialog == null) {
            LoadingDialogHolder holder = new LoadingDialogHolder(currentActivity, "正在加载");
            this.loadingDialog = holder;
            holder.setCancelable(true);
        }
        this.loadingDialog.show();
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        Handler currentHandler = this.handler;
        Activity currentActivity = this.activity;
        if (!(currentHandler == null || currentActivity == null || currentActivity.isFinishing())) {
            showLoading();
            // Each page start posts another timeout, so a page still loading after 30000 ms (30 s)
            // has its dialog dismissed anyway.
            currentHandler.postDelayed(new LoadTimeoutTask(this), 30000L);
        }
        super.onPageStarted(webView, str, bitmap);
    }

    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        // Never cleared here, so one failed load keeps hasReceivedError true for this client.
        receivedError = true;
        super.onReceivedError(webView, i, str, str2);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        Activity currentActivity = this.activity;
        if (currentActivity == null) {
            return;
        }
        StatLogger.logInfo("net", "SSLError", "1" + sslError);
        // The handler stays undecided until one of the dialog's buttons calls proceed or cancel.
        currentActivity.runOnUiThread(new SslDialogTask(this, currentActivity, sslErrorHandler));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        return UrlInterceptor.handleUrlLoading(webView, str, this.activity);
    }

    private static final class LoadTimeoutTask implements Runnable {
        /**
         * Weak so a pending timeout does not keep a detached client alive.
         */
        private final WeakReference<SslWebViewClient> clientRef;
        LoadTimeoutTask(SslWebViewClient sslWebViewClient) {
            this.clientRef = new WeakReference<>(sslWebViewClient);
        }

        @Override
        public void run() {
            SslWebViewClient client = clientRef.get();
            if (client != null) {
                client.dismissLoading();
            }
        }
    }
}
