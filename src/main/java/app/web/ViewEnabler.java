/*
 * Runnable that re-enables a view, ending the click cooldown that ButtonClickListener starts.
 */
package app.web;

import android.view.View;

class ViewEnabler
implements Runnable {
    final ButtonClickListener listener;
    final View view;

    ViewEnabler(ButtonClickListener clickListener, View view) {
        this.listener = clickListener;
        this.view = view;
    }

    @Override
    public void run() {
        this.view.setEnabled(true);
    }
}
