/*
 * Animation listener that destroys the web container once its animation ends, then clears the
 * callbacks' animating flag.
 */
package app.web;

import android.view.animation.Animation;

/**
 * 动画结束时销毁web容器
 */
class AnimationEndListener extends AnimationCallbacks.AnimationListenerAdapter {
    // web 容器
    final WebContainerView webContainer;
    // 动画回调
    final AnimationCallbacks callbacks;
    /**
     * 注入web容器、动画回调依赖
     * @param callbacks 动画回调
     * @param webContainerView web 容器
     */
    AnimationEndListener(AnimationCallbacks callbacks, WebContainerView webContainerView) {
        // AnimationListenerAdapter is an inner class of AnimationCallbacks, so the given callbacks
        // object is bound here as its enclosing instance.
        callbacks.super();
        this.callbacks = callbacks;
        this.webContainer = webContainerView;
    }

    /**
     * 动画结束
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        webContainer.destroy();
        callbacks.animating = false;
    }
}
