/*
 * Web-page activity shown as a dialog. It displays a progress indicator with the loadingTips extra
 * until the page reports its load result. Success reveals the web view; failure closes it with an
 * optional loadFailTips toast, unless the page has already delivered its data. The back key goes
 * to the page's keyback function instead of closing the activity.
 */
package zgzj.tykj.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

public class MyDialogActivity extends MyH5Activity {

    private String loadingTips;
    private String loadFailTips;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        loadingTips = intent.getStringExtra("loadingTips");
        loadFailTips = intent.getStringExtra("loadFailTips");
        showProgressBar(loadingTips, true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            callPageFunc("keyback", null, true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void closeMyWindow(String paramVal) {
        // With no parameter, closing syncs 'dialog.dismiss' to the page.
        super.closeMyWindow(TextUtils.isEmpty(paramVal) ? "syncPageContent('dialog.dismiss')" : paramVal);
    }

    @Override
    protected void closePageLoading(boolean loadResult) {
        super.closePageLoading(loadResult);
        closeProgressBar();
        if(loadResult){
            mH5View.setVisibility(View.VISIBLE);
        }else {
            // Once page data has arrived, a failed load leaves the dialog open and shows no toast.
            if(isPageDataFinished){
                return;
            }
            if(!TextUtils.isEmpty(loadFailTips)) {
                showWarningInfo(loadFailTips, Toast.LENGTH_SHORT);
            }
            finish();
        }
    }
}
