/*
 * WebViewClient that gives the host's clientProxy the first chance at page finishes, load errors,
 * SSL errors and URL overrides, and falls back to the default WebViewClient behavior whenever the
 * proxy returns false. clientProxy must be set before the WebView fires these callbacks.
 */
package app.web;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebClientHandler
extends WebViewClient {
    final WebContainerView host;

    WebClientHandler(WebContainerView webContainerView) {
        this.host = webContainerView;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        if (!this.host.clientProxy.onUrlLoad(this.host, url)) {
            super.onPageFinished(webView, url);
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        if (!this.host.clientProxy.onReceivedError(this.host, errorCode, description, failingUrl)) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // The default WebViewClient cancels the load, so an SSL error the proxy does not claim
        // stops the page.
        if (!this.host.clientProxy.onReceivedSslError(this.host, sslErrorHandler, sslError)) {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (!this.host.clientProxy.shouldOverrideUrl(this.host, url)) {
            return super.shouldOverrideUrlLoading(webView, url);
        }
        // Returning true tells the WebView the proxy consumed the URL, so the WebView does not
        // load it.
        return true;
    }
}
