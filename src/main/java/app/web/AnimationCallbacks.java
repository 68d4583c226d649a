package app.web;

import android.app.Activity;
import android.view.animation.Animation;
import android.widget.FrameLayout;

/**
 * The pay window that holds the current WebContainerView: its activity, whether a page
 * animation runs, and whether the user let a certificate error pass. The listeners that end
 * its animations extend AnimationListenerAdapter.
 */
public class AnimationCallbacks extends FrameLayout {
    final Activity activity;
    WebContainerView webView;
    boolean animating;
    boolean sslProceed;

    public AnimationCallbacks(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    abstract class AnimationListenerAdapter implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
