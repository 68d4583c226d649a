/*
 * Shows a consent dialog that cannot be cancelled. Its body text contains two tappable links, and
 * the user's choice is reported to an OnCloseListener. show stores a type, then init builds the
 * dialog, formats the text through dealText and dealExpression, and wires the two buttons. Each
 * button dismisses the dialog and passes "no" or "yes" with that type. Taps on the links go
 * through ClickableMovementMethod to MyClickableSpan, which asks the hosting BaseActivity to open
 * the matching page.
 */
package cbc.ali.tip;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import club.zaltenor.beemed.R;
import club.zaltenor.beemed.TycApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import zgzj.tykj.ui.BaseActivity;

public class LdPrivacyDialog {
    /**
     * A new dialog is created by each init call. close dereferences this field, so init must have
     * run before close is called.
     */
    private Dialog dialog = null;
    private BaseActivity context;
    private View contentView;
    private TextView content_view;
    /**
     * show sets this before init. The button listeners read it at click time, so they report the
     * value passed to the latest show.
     */
    private int type = 0;
    private OnCloseListener onCloseListener;

    public LdPrivacyDialog(BaseActivity context, OnCloseListener onCloseListener) {
        this.context = context;
        this.onCloseListener = onCloseListener;
    }

    private void close() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static class ClickableMovementMethod extends LinkMovementMethod {

        private static ClickableMovementMethod sInstance;

        public static ClickableMovementMethod getInstance() {

            if (sInstance == null)
                sInstance = new ClickableMovementMethod();

            return sInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget,
                                    Spannable buffer, MotionEvent event) {
            // Maps a touch to a character offset: subtract the total padding, add the scroll, then
            // ask the layout for the line and the offset on it. Example: a tap at x=50 with 20 px
            // left padding and no scroll looks up horizontal position 30. A down press selects the
            // span's text and an up press fires the first span found; both return true. Any other
            // touch, or one on plain text, returns false without calling the superclass.
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] links = buffer.getSpans(off, off,
                        ClickableSpan.class);
                if (links.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        links[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(links[0]),
                                buffer.getSpanEnd(links[0]));
                    }
                    return true;
                }
            }
            return false;

        }
    }

    private SpannableStringBuilder dealText(String str, int type) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        // Matches a bracketed run with no closing bracket inside, such as [link_privacy] or [b].
        Pattern pattern = Pattern.compile("\\[[^\\]]+\\]", Pattern.CASE_INSENSITIVE);
        try {
            // Any exception is swallowed, so the caller gets the text with whatever spans were
            // applied before the failure.
            dealExpression(context, spannableStringBuilder, pattern, 0, type);
        } catch (Exception e) {

        }
        return spannableStringBuilder;
    }

    // Replaces [link_protocol]/[link_privacy] with clickable links and strips the brackets of other [..] tokens, coloring them
    private void dealExpression(Context context, SpannableStringBuilder spannableStringBuilder, Pattern patten, int start, int type)
            throws Exception {
        // Each edit shifts the text after it. So after the first handled match, the method
        // recurses with a fresh matcher and breaks out of this loop. start makes that fresh scan
        // skip matches lying before text that is already processed.
        Matcher matcher = patten.matcher(spannableStringBuilder);
        while (matcher.find()) {
            String key = matcher.group();
            if (matcher.start() < start) {
                continue;
            }
            int end = matcher.start() + key.length();
            if (key.equals("[link_protocol]") || key.equals("[link_privacy]")) {
                // sign 1 selects the user agreement page in MyClickableSpan, and sign 2 the
                // privacy policy page.
                int sign = 1;
                String replace = "";
                if (key.equals("[link_privacy]")) {
                    sign = 2;
                    replace = "《隐私政策》";
                } else {
                    replace = "《用户协议》";
                }
                // The 14-character [link_privacy] token becomes a 6-character label. The clickable
                // span then covers exactly that label, from matcher.start() to matcher.start()
                // plus the label length.
                spannableStringBuilder.replace(matcher.start(), end, replace);
                int textloading = matcher.start() + replace.length();
                spannableStringBuilder.setSpan(new MyClickableSpan(sign, type), matcher.start(), textloading, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // Recursion stops once the processed position reaches the end of the edited text.
                if (textloading < spannableStringBuilder.length()) {
                    dealExpression(context, spannableStringBuilder, patten, textloading, type);
                }
                break;
            } else {
                // The closing bracket is deleted first so the opening bracket's index stays valid.
                // Example: in a[b]c the match starts at 1 and end is 4. Removing index 3 and then
                // index 1 leaves abc, and textloading 2 colors just b.
                spannableStringBuilder.replace(end - 1, end, "");
                spannableStringBuilder.replace(matcher.start(), matcher.start() + 1, "");
                int textloading = end - 2;
                spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_tab_selected)), matcher.start(), textloading, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                if (textloading < spannableStringBuilder.length()) {
                    dealExpression(context, spannableStringBuilder, patten, textloading, type);
                }
                break;
            }
        }
    }

    /**
     * Clickable label for one of the two legal pages. sign 1 or 2 picks the page, and any other
     * value makes onClick do nothing.
     */
    private class MyClickableSpan extends ClickableSpan {
        private int sign = 0;
        private int position = 0;

        public MyClickableSpan(int sign, int position) {
            this.sign = sign;
            this.position = position;
        }

        @Override
        public void onClick(View widget) {
            switch (sign) {
                case 1:
                case 2:
                    // Builds a JSON request holding the page path, a title and showHeader false,
                    // and passes its string form to openNewPageFunc on the hosting activity.
                    JSONObject jsonObject = new JSONObject();
                    try {

                        if (sign == 1) {
                            jsonObject.put("url", "home/protocol");
                            jsonObject.put("title", "用户协议");
                        } else if (sign == 2) {
                            jsonObject.put("url", "home/privacy");
                            jsonObject.put("title", "隐私政策");
                        }
                        jsonObject.put("showHeader", false);
                        context.openNewPageFunc(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Keeps the superclass's default link styling, then overrides its color with the app's
            // selected-tab color and forces an underline.
            super.updateDrawState(ds);
            ds.setColor(context.getResources().getColor(R.color.main_tab_selected));
            ds.setUnderlineText(true);
        }
    }

    private void init() {
        // The dialog is shown before its window content is replaced. It cannot be dismissed by
        // cancel or by outside touches, so only the two buttons close it.
        dialog = new MyAlertDialog(context, R.style.wm_check_dialog, true);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        contentView = context.getLayoutInflater().inflate(R.layout.ld_privacy_dialog, null);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setContentView(contentView);

        content_view = contentView.findViewById(R.id.pop_privacy_content);

        View btns = contentView.findViewById(R.id.btns_dialog);
        // The buttons are found by tag inside the btns_dialog container, so the layout must tag
        // them btn_left and btn_right.
        TextView btn_left = btns.findViewWithTag("btn_left");
        TextView btn_right = btns.findViewWithTag("btn_right");
        String protocol = "亲，";
        protocol += "感谢您对" + TycApplication.appName + "一直以来的信任！\n";
        protocol += "1.您在使用我们产品或服务时，将会提供与具体功能相关的个人信息（可能涉及设备信息、交易、账号等信息）。\n";
        protocol += "2.您可以对上述信息进行访问、更正、删除等操作。\n";
        protocol += "3.未经同意，我们不会将上述信息用于您未经授权的其他用户或目的。\n";
        protocol += "4.您点击同意即表示您已经阅读并同意我们的[link_protocol]和[link_privacy]，我们将会尽权力保护您的个人信息及合法权益。";
        content_view.setText(dealText(protocol, 0));
        // Without this movement method the ClickableSpans would be drawn but would never receive
        // taps.
        content_view.setMovementMethod(ClickableMovementMethod.getInstance());
        btn_left.setText("不同意");
        btn_right.setText("同意并继续");

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Swallows all keys, including back
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    event.getAction();
                }

                return true;
            }
        });

        btn_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener is notified, so the listener runs
                // with it already gone. The left button reports no and the right button reports
                // yes.
                close();
                if (onCloseListener != null) {
                    onCloseListener.onClose("no", type);
                }
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                close();
                if (onCloseListener != null) {
                    onCloseListener.onClose("yes", type);
                }

            }
        });
    }

    /**
     * Each call builds a fresh dialog through init, which has already shown it by the time this
     * line runs.
     */
    public void show(int type) {
        this.type = type;
        init();
        dialog.show();
    }

    public interface OnCloseListener {
        public void onClose(String data, int type);
    }
}
