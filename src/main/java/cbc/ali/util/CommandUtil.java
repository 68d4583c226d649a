/*
 * checkCommand() pulls a share code out of a plain-text clipboard clip, wipes the clipboard, and
 * hands the code to the private checkCommand(String). That method sends the code with version,
 * channel, login token, device and SDK parameters in a GET on an AsyncTask. The reply is parsed on
 * the main thread, and a true "status" makes the current page run the function named by "code"
 * with "param" as a JSON string. The isDealing flag allows one request at a time and is cleared in
 * onPostExecute. Any exception in the clipboard scan is swallowed, so callers see no error.
 */
package cbc.ali.util;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import club.zaltenor.beemed.TycApplication;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clipboard helpers: finds a share code that was copied into the clipboard, clears it and sends
 * it to share/check, and copies text to the clipboard.
 */
public class CommandUtil {

    private static boolean isDealing = false;

    public static void checkCommand() {
        try {
            ClipboardManager mClipboardManager = (ClipboardManager) TycApplication.getInstance().getSystemService(
                    Context.CLIPBOARD_SERVICE);
            if (!mClipboardManager.hasPrimaryClip()) {
                return;
            }
            ClipDescription description = mClipboardManager.getPrimaryClipDescription();
            if (description == null) {
                return;
            }
            if (!description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                return;
            }
            ClipData clipData = mClipboardManager.getPrimaryClip();
            if (clipData == null) {
                return;
            }
            // Only the first item of the clip is examined.
            ClipData.Item item = clipData.getItemAt(0);
            if (item == null) {
                return;
            }
            if (item.getText() == null) {
                return;
            }
            String clipText = item.getText().toString();
            int startidx = clipText.indexOf("$#");
            if (startidx < 0) {
                return;
            }
            // The code is the text between the first "$#" and the next "#$"; e.g.
            // "xx$#Ab3dE5fG7hJ#$yy" becomes "Ab3dE5fG7hJ#$yy" after this cut, endidx is 11, and
            // the code is "Ab3dE5fG7hJ".
            clipText = clipText.substring(startidx + 2);
            int endidx = clipText.indexOf("#$");
            if (endidx < 0) {
                return;
            }
            String shareCode = clipText.substring(0, endidx);
            //口令格式： $#口令#$，口令为11位字母或数字
            Pattern p = Pattern.compile("^[A-Za-z0-9]{11}$");
            // Exactly 11 letters or digits are required; any other length or character stops here
            // and leaves the clipboard untouched.
            if (!p.matcher(shareCode).matches()) {
                return;
            }
            // Clearing before the request means the same code is not found again on a later call.
            clearClipboard();
            checkCommand(shareCode);
        } catch (Exception e) {
        }
    }
    
    private static void clearClipboard() {
        ClipboardManager mClipboardManager = (ClipboardManager) TycApplication.getInstance().getSystemService(
                Context.CLIPBOARD_SERVICE);
        if (!mClipboardManager.hasPrimaryClip()) {
            return;
        }
        ClipDescription description = mClipboardManager.getPrimaryClipDescription();
        if (description == null) {
            return;
        }
        if (!description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            return;
        }
        // Replaces a plain-text clip with an empty one; a clip of any other type is left in place.
        ClipData myClip = ClipData.newPlainText(null, "");
        mClipboardManager.setPrimaryClip(myClip);
    }
    
    public static void copyToClipboard(String str) {
        if (StringUtil.isEmpty(str)) {
            return;
        }
        // Exceptions from the clipboard service are swallowed, so a failed copy is silent.
        try {
            ClipboardManager mClipboardManager = (ClipboardManager) TycApplication.getInstance().getSystemService(
                    Context.CLIPBOARD_SERVICE);
            ClipData myClip = ClipData.newPlainText(null, str);
            mClipboardManager.setPrimaryClip(myClip);
        } catch (Exception e) {
        }
    }

    private static void checkCommand(String shareCode) {
        // A call made while a request is in flight is dropped, not queued.
        if (isDealing) {
            return;
        }
        if (StringUtil.isEmpty(shareCode)) {
            return;
        }
        String url = ServerResoure.getBaseUrl() + "share/check?vncode=" + TycApplication.getInstance().versionCode
                + "&channel=" + TycApplication.channelId;
        // The share code is URL-encoded before it is appended.
        url += "&shareCode=" + StringUtil.encodeUrl(shareCode);
        url += "&uid=" + TycApplication.loginToken;
        url += UserTagUtil.getDeviceParams();
        url += "&sdkint=" + Build.VERSION.SDK_INT;
        isDealing = true;
        new AsyncTask<Object ,Integer, String>(){

            @Override
            protected String doInBackground(Object... params) {
                return SocketHttpRequester.get((String)params[0]);
            }
            
            @Override
            protected void onPostExecute(String result) {
                if (!StringUtil.isEmpty(result)) {
                    try {
                        JSONObject json = new JSONObject(result);
                        // Only a JSON reply with status true triggers the page call; an empty
                        // reply or a JSON error skips it, and isDealing is reset below either way.
                        if (json.optBoolean("status")) {
                            String paramStr = "";
                            JSONObject param = json.optJSONObject("param");
                            if (param != null) {
                                paramStr = param.toString();
                            }
                            ExitAppUtils.getInstance().callPageFunc(json.optString("code"), paramStr, false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                isDealing = false;
            }
        }.execute(url);
    }

}
