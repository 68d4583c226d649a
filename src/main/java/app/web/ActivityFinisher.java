/*
 * Runnable that finishes the activity held by the given AnimationCallbacks when it runs.
 */
package app.web;

class ActivityFinisher
implements Runnable {
    final AnimationCallbacks container;

    ActivityFinisher(AnimationCallbacks containerView) {
        this.container = containerView;
    }

    @Override
    public void run() {
        this.container.activity.finish();
    }
}
