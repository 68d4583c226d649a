package app.res;

import club.zaltenor.beemed.R;

/**
 * The layouts that app.binding's view bindings inflate.
 */
public final class LayoutRes {
    public static final int dialog = R.layout.dialog;
    public static final int image_item = R.layout.image_item;
}
