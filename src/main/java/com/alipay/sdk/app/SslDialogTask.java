package com.alipay.sdk.app;

import android.app.Activity;
import android.webkit.SslErrorHandler;

import app.web.DialogUtils;

/**
 * Asks on the UI thread whether to go on despite a certificate error; SslProceedListener and
 * SslDeniedListener answer the handler.
 */
class SslDialogTask implements Runnable {
    final SslWebViewClient client;
    final Activity activity;
    final SslErrorHandler sslErrorHandler;

    SslDialogTask(SslWebViewClient client, Activity activity, SslErrorHandler sslErrorHandler) {
        this.client = client;
        this.activity = activity;
        this.sslErrorHandler = sslErrorHandler;
    }

    @Override
    public void run() {
        DialogUtils.showDialog(activity, "安全警告",
                "安全连接证书校验无效，将无法保证访问数据的安全性，可能存在风险，请选择是否继续？",
                "继续", new SslProceedListener(this), "退出", new SslDeniedListener(this));
    }
}
