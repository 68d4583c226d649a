/*
 * WebChromeClient for a WebContainerView that passes JS prompts and title changes to the view's
 * chromeProxy and drives its progress bar from load progress.
 */
package app.web;

import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebChromeHandler
extends WebChromeClient {
    final WebContainerView host;

    WebChromeHandler(WebContainerView webContainerView) {
        this.host = webContainerView;
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        // The proxy's return value tells the WebView whether the prompt was handled.
        return this.host.chromeProxy.onJsPrompt(this.host, url, message, defaultValue, jsPromptResult);
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        if (progress == 100) {
            this.host.progressbar.setVisibility(View.INVISIBLE);
            return;
        }
        // Only INVISIBLE is checked, so a bar set to GONE stays hidden; for example, progress 40
        // after a finished load makes the bar visible and sets it to 40.
        if (View.INVISIBLE == this.host.progressbar.getVisibility()) {
            this.host.progressbar.setVisibility(View.VISIBLE);
        }
        this.host.progressbar.setProgress(progress);
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        this.host.chromeProxy.onTitleChanged(this.host, title);
    }
}
