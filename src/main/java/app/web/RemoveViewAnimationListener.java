/*
 * Animation listener that, when its animation ends, removes a WebContainerView from the container,
 * loads the stored title string into the container's web view and clears the animating flag.
 */
package app.web;

import android.view.animation.Animation;

class RemoveViewAnimationListener
extends AnimationCallbacks.AnimationListenerAdapter {
    final AnimationCallbacks container;
    final WebContainerView view;
    final String title;

    RemoveViewAnimationListener(AnimationCallbacks animationCallbacks, WebContainerView webContainerView, String title) {
        // This qualified super call binds the inner adapter to animationCallbacks.
        animationCallbacks.super();
        this.container = animationCallbacks;
        this.view = webContainerView;
        this.title = title;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.container.removeView(this.view);
        this.container.webView.loadUrl(this.title);
        this.container.animating = false;
    }
}
