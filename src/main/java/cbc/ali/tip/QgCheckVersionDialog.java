/*
 * Prompts the user about a new app version and starts a service that downloads it. show stores the
 * texts, URL, version code and type, then init builds the dialog and wires the buttons and the
 * back key. The right button always starts a non-silent download. The left button and back record
 * the reminder time for this version code and start a silent download when the network type equals
 * 4. With type 1, the left button exits the app and back does nothing.
 */
package cbc.ali.tip;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cbc.ali.util.Constant;
import cbc.ali.util.ExitAppUtils;
import cbc.ali.util.MarketUtil;
import cbc.ali.util.NetworkUtils;
import cbc.ali.util.UserUtil;
import cbc.ali.util.UtilTools;

import club.zaltenor.beemed.R;
import club.zaltenor.beemed.TycApplication;

import java.io.File;

import zgzj.tykj.service.TyeOutterService;

public class QgCheckVersionDialog {

    private Dialog dialog = null;
    private Activity context;
    private View contentView;
    private TextView title_view, content_view, content_title_view;
    private String title;
    private String content;
    private String leftBtnName;
    private String rightBtnName;
    private int type = 0;
    private String downloadurl = "";
    private int vncode = 0;

    public QgCheckVersionDialog(Activity context) {
        this.context = context;
    }

    private void close() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Every value the download service receives travels as an Intent extra. The right button
     * passes isSlient false; the left button and back pass true.
     */
    private void downApk(boolean isSlient) {
        Intent intentas = new Intent(context, TyeOutterService.class);
        intentas.putExtra("url", downloadurl);
        intentas.putExtra("name", TycApplication.appName);
        intentas.putExtra("isSlient", isSlient);
        intentas.putExtra("packageName", TycApplication.packageName);
        intentas.putExtra("vncode", vncode);
        context.startService(intentas);
    }

    private void init() {
        dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.wm_check_dialog)).create();
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        contentView = context.getLayoutInflater().inflate(R.layout.check_version_dialog, null);
        Window window = dialog.getWindow();
        // The width is set to MATCH_PARENT and pushed through the window callback so the dialog
        // spans the screen width.
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.getCallback().onWindowAttributesChanged(localLayoutParams);
        window.setContentView(contentView);

        title_view = contentView.findViewWithTag("title");
        content_title_view = contentView.findViewWithTag("content_title");

        content_title_view.setVisibility(View.GONE);
        content_view = contentView.findViewWithTag("content");
        View btns = contentView.findViewById(R.id.btns_dialog);
        TextView btn_left = btns.findViewWithTag("btn_left");
        TextView btn_right = btns.findViewWithTag("btn_right");

        // If the APK for this URL is already in the shared cache directory, the hidden
        // content_title view is shown and the right button label is replaced. This check must stay
        // above the setText calls so the new label is the one applied.
        File filesDir = new File(UtilTools.getShareCacheDir(Constant.DIR_APK));
        String apkName = MarketUtil.getTydApkName(downloadurl);
        File file = new File(filesDir, apkName);
        if (file.exists() && file.isFile()) {
            content_title_view.setVisibility(View.VISIBLE);
            rightBtnName = "免流量安装";
        }

        title_view.setText(title);
        content_view.setText(content);
        btn_left.setText(leftBtnName);
        btn_right.setText(rightBtnName);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        // With type 1, back does nothing, so the dialog can only be left through a
                        // button.
                        if (type != 1) {
                            close();
                            UserUtil.saveVersionRemind(context, vncode, System.currentTimeMillis());
                            if (NetworkUtils.getNetWorkType(context) == 4) {
                                downApk(true);
                            }
                        }
                    }
                }
                return true;
            }
        });
        btn_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                close();
                if (type == 1) {
                    // With type 1, declining closes the whole app rather than just the dialog.
                    ExitAppUtils.getInstance().exit(0);
                } else {
                    UserUtil.saveVersionRemind(context, vncode, System.currentTimeMillis());
                    if (NetworkUtils.getNetWorkType(context) == 4) {
                        downApk(true);
                    }
                }
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The non-silent download is requested before the dialog closes.
                downApk(false);
                close();
            }
        });
    }

    /**
     * The fields are assigned before init because init reads downloadurl, title, content and the
     * button names while building the view.
     */
    public void show(int type, String title, String content, String leftBtnName, String rightBtnName, String downloadurl, int vncode) {
        this.type = type;
        this.title = title;
        this.content = content;
        this.leftBtnName = leftBtnName;
        this.rightBtnName = rightBtnName;
        this.downloadurl = downloadurl;
        this.vncode = vncode;
        init();
        dialog.show();
    }
}
