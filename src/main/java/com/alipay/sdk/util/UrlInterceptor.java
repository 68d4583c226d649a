package com.alipay.sdk.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

/**
 * Decides SslWebViewClient's url loads: the WebView loads http and https itself, any other scheme
 * is handed to the app that handles it.
 */
public class UrlInterceptor {

    public static boolean handleUrlLoading(WebView webView, String url, Activity activity) {
        if (url == null || activity == null) {
            return false;
        }
        String lower = url.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Throwable t) {
            Logger.logThrowable(t);
        }
        return true;
    }
}
