/*
 * Consumes every back key event, both down and up, so a dialog using it ignores back while other
 * keys pass through.
 */
package app.web;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements android.content.DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
         return  keyCode==KeyEvent.KEYCODE_BACK;
    }
}
