package io.github.tellerel.ui;

import android.view.View;

/**
 * A click action that takes no view: setOnClick(view, this::close).
 */
public interface ItemClickListener {
    void onClick();

    static void setOnClick(View view, ItemClickListener listener) {
        view.setOnClickListener(v -> listener.onClick());
    }
}
