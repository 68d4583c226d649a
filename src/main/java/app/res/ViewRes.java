package app.res;

import club.zaltenor.beemed.R;

/**
 * The view ids that app.binding's view bindings look up.
 */
public final class ViewRes {
    public static final int dialog_title = R.id.dialog_title;
    public static final int dialog_action = R.id.dialog_action;
    public static final int dialog_content = R.id.dialog_content;
    public static final int dialog_icon = R.id.dialog_icon;
    public static final int dialog_cancel = R.id.dialog_cancel;
    public static final int dialog_footer = R.id.dialog_footer;
    public static final int image = R.id.image;
    public static final int image_name = R.id.image_name;
}
