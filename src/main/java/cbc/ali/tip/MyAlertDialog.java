package cbc.ali.tip;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * AlertDialog in the app's dialog theme; with fullWidth its window spans the screen's width once
 * shown (the privacy and share-picture dialogs put their own layout into it).
 */
public class MyAlertDialog extends AlertDialog {
    private final boolean fullWidth;

    public MyAlertDialog(Context context, int themeResId, boolean fullWidth) {
        super(context, themeResId);
        this.fullWidth = fullWidth;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (fullWidth && window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }
}
