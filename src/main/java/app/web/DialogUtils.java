/*
 * Builds and shows a modal AlertDialog with up to two buttons whose positive and negative slots
 * depend on the platform version. Neither back nor an outside touch can close it. showDialog
 * leaves button placement to buildAlertDialog, then adds the title and message and shows the
 * dialog.
 */
package app.web;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;

import com.alipay.sdk.util.Logger;

public class DialogUtils {
    /**
     * Computed once at class load, and true on API 11 or later.
     */
    private static boolean isHoneycomb;
    static {
        isHoneycomb = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * On API 11+ the second text/listener pair takes the positive slot and the first pair takes
     * the negative one; below that the order is reversed. A button is added only when its text is
     * non-empty and its listener is non-null, so a null listener means no button.
     */
    private static AlertDialog.Builder buildAlertDialog(Context context,
                                                        String title, String firstText, DialogInterface.OnClickListener firstListener,
                                                        String secondText, DialogInterface.OnClickListener secondListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // 按系统版本调整按钮顺序
        if(isHoneycomb) {
            if(!TextUtils.isEmpty(secondText) && secondListener != null)
                builder.setPositiveButton(secondText, secondListener);

            if(!TextUtils.isEmpty(firstText) && firstListener != null)
                builder.setNegativeButton(firstText, firstListener);
        } else {
            if(!TextUtils.isEmpty(firstText) && firstListener != null)
                builder.setPositiveButton(firstText, firstListener);

            if(!TextUtils.isEmpty(secondText) && secondListener != null)
                builder.setNegativeButton(secondText, secondListener);
        }

        return builder;
    }

    public static Dialog showDialog(Context context,
                                    String title, String msg,
                                    String posText, DialogInterface.OnClickListener posListener,
                                    String negText, DialogInterface.OnClickListener negListener) {

        // posText/posListener go in as the first pair, so on API 11+ they end up on the negative
        // button.
        AlertDialog.Builder dialogBuilder = buildAlertDialog(context, title, posText, posListener, negText, negListener);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(msg);

        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnKeyListener(new BackKeyListener());

        try {
            alertDialog.show();
        }catch(Throwable throwable) {
            // A show failure, such as a window that is already gone, is handed to Logger.logError
            // with "msp" instead of being thrown.
            Logger.logError("msp", throwable);
        }

        return alertDialog;
    }
}
