/*
 * Click handler for a WebContainerView's back and refresh buttons that forwards each tap to the
 * view's event proxy.
 */
package app.web;

import android.view.View;

class ButtonClickListener
implements View.OnClickListener {
    final WebContainerView host;

    ButtonClickListener(WebContainerView webContainerView) {
        this.host = webContainerView;
    }

    @Override
    public void onClick(View button) {
        WebContainerView.WebEventListener proxy = this.host.eventProxy;
        // With no proxy set, taps do nothing and the button stays enabled.
        if (proxy != null) {
            // Briefly disable the button to ignore repeated taps
            button.setEnabled(false);
            // ViewEnabler turns the button back on via the main handler 256 ms later.
            WebContainerView.mainHandler.postDelayed(new ViewEnabler(this, button), 256L);
            // Back goes to onPageFinished and refresh to onPageStarted.
            if (button == this.host.backButton) {
                proxy.onPageFinished(this.host);
                return;
            }
            if (button == this.host.refreshButton) {
                proxy.onPageStarted(this.host);
                return;
            }
        }
    }
}
