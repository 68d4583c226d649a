package zgzj.tykj.ui;

import static cbc.ali.tencent.ChatTestSupport.pageCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cbc.ali.tencent.ChatTestSupport;

import club.zaltenor.beemed.R;

import com.tencent.imsdk.v2.ImCloud;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuikit.tuichat.component.imagevideoscan.ImageVideoScanActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The chat screen: sending, paging, new messages, deleting and playing voice records, through its JS bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChatTestSupport.PageScripts.class)
public class MyC2CChatActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void setUp() {
        main = ChatTestSupport.launchAs("1001,alice-sign", "u1001");
    }

    @After
    public void tearDown() {
        ChatTestSupport.tearDown();
    }

    private MyC2CChatActivity chat;

    /** The home tab's page opens the chat as a page does: openNewWin with a chat url. */
    private WebView openChat(String peer) {
        Shell.idle(100);
        Shell.js(Shell.webView(main.homeFragment), "openNewWin", "{\"url\":\"home/messageDetails.htm?imUserId=" + peer + "\",\"title\":\"Bob\"}");
        chat = Shell.next(main, MyC2CChatActivity.class);
        assertEquals(peer, chat.chatId);
        assertEquals("Bob", ((TextView) chat.findViewById(R.id.second_title)).getText().toString());
        ChatTestSupport.clearPageCalls();
        return Shell.webView(chat);
    }

    private static JSONObject changed(int notifyType) throws Exception {
        JSONObject change = new JSONObject(pageCall("callback.notifyImDataChanged"));
        assertEquals(notifyType, change.getInt("notifyType"));
        return change;
    }

    private static JSONObject onlyItem(JSONObject change) throws Exception {
        JSONArray items = change.getJSONArray("items");
        assertEquals(1, items.length());
        return items.getJSONObject(0);
    }

    private File file(String name, byte[] bytes) throws Exception {
        File f = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
        return f;
    }

    private static List<V2TIMMessage> history(String peer) {
        V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        option.setUserID(peer);
        option.setCount(100);
        AtomicReference<List<V2TIMMessage>> result = new AtomicReference<>();
        V2TIMManager.getMessageManager().getHistoryMessageList(option, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                result.set(messages);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        Shell.waitFor(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void sendsTextCustomImageAndVoice_once_withProgressAndStatus() throws Exception {
        WebView page = openChat("u1002");

        Shell.js(page, "sendTimMessage", "{\"toImUserId\":\"u1002\",\"msgType\":1,\"content\":\"hi\",\"tempMsgId\":\"t1\",\"customStr\":\"x\"}");
        JSONObject text = onlyItem(changed(8));
        assertEquals("hi", text.getString("content"));
        assertEquals("t1", text.getString("tempMsgId"));
        assertEquals("x", text.getString("customStr"));
        assertTrue(text.getBoolean("isSelf"));
        JSONObject sent = onlyItem(changed(4));
        assertEquals(text.getString("msgId"), sent.getString("msgId"));
        assertEquals(V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC, sent.getInt("msgStatus"));

        Shell.js(page, "sendTimMessage", "{\"toImUserId\":\"u1002\",\"msgType\":2,\"customData\":{\"gift\":3}}");
        assertEquals(3, onlyItem(changed(8)).getJSONObject("customData").getInt("gift"));
        changed(4);

        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        File png = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shell.js(page, "sendTimMessage", "{\"toImUserId\":\"u1002\",\"msgType\":3,\"filePath\":\"" + png + "\"}");
        JSONObject image = onlyItem(changed(8));
        assertEquals(30, image.getInt("width"));
        assertEquals(20, image.getInt("height"));
        JSONObject progress = new JSONObject(pageCall("callback.onProgress"));
        assertEquals(image.getString("msgId"), progress.getString("msgId"));
        assertEquals(100, progress.getInt("progress"));
        changed(4);
        Shell.js(page, "showImageVideoScan", image.getString("msgId"));
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageVideoScanActivity.class.getName(), viewer.getComponent().getClassName());

        File voice = file("voice.m4a", new byte[2000]);
        Shell.js(page, "sendTimMessage", "{\"toImUserId\":\"u1002\",\"msgType\":4,\"recordPath\":\"" + voice + "\",\"duration\":2}");
        assertEquals(2, onlyItem(changed(8)).getInt("duration"));
        changed(4);

        assertEquals(4, history("u1002").size());

        Shell.js(page, "closePage", "refreshList()");
        Shell.idle(10);
        assertTrue(chat.isFinishing());
        assertEquals("refreshList()", Shell.lastJs(Shell.webView(main.homeFragment)));
    }

    @Test
    public void aChatUrlWithoutImUserIdClosesTheScreenAtOnce() {
        Intent intent = new Intent(app, MyC2CChatActivity.class).putExtra("url", "");
        MyC2CChatActivity closed = Robolectric.buildActivity(MyC2CChatActivity.class, intent).setup().get();
        assertTrue(closed.isFinishing());
    }

    @Test
    public void aMessageWithoutToImUserIdIsNotSent() {
        WebView page = openChat("u1002");

        Shell.js(page, "sendTimMessage", "{\"toImUserId\":\"\",\"msgType\":1,\"content\":\"hi\"}");

        Shell.idle(300);
        assertFalse(ChatTestSupport.hasPageCall("callback.notifyImDataChanged"));
        assertEquals(0, history("u1002").size());
    }

    @Test
    public void loadsOlderAndNewerPages_takesNewMessagesIn_andDeletes() throws Exception {
        for (int i = 0; i < 25; i++) {
            ImCloud.sendFrom("u1002", "u1001", V2TIMManager.getMessageManager().createTextMessage("m" + i));
        }
        WebView page = openChat("u1002");

        Shell.js(page, "loadImMessage", "{\"type\":2}");
        JSONArray latest = changed(1).getJSONArray("items");
        assertEquals(20, latest.length());
        assertEquals("m5", latest.getJSONObject(0).getString("content"));
        assertEquals("m24", latest.getJSONObject(19).getString("content"));

        Shell.js(page, "loadImMessage", "{\"type\":1}");
        JSONArray older = changed(2).getJSONArray("items");
        assertEquals(5, older.length());
        assertEquals("m0", older.getJSONObject(0).getString("content"));

        ImCloud.sendFrom("u1002", "u1001", V2TIMManager.getMessageManager().createTextMessage("new"));
        assertEquals("new", onlyItem(changed(8)).getString("content"));
        Shell.js(page, "loadImMessage", "{\"type\":2}");
        assertFalse(changed(3).has("items"));

        String first = older.getJSONObject(0).getString("msgId");
        Shell.js(page, "deleteImMessage", "{\"msgIds\":[\"" + first + "\"]}");
        assertEquals(first, new JSONObject(pageCall("callback.deleteImMessage")).getJSONArray("msgIds").getString(0));
        assertEquals(25, history("u1002").size());
        Shell.js(page, "deleteImMessage", "{\"msgIds\":[\"no-such-id\"]}");
        assertEquals("null", pageCall("callback.deleteImMessage"));
    }

    @Test
    public void holdingTheRecordButtonRecordsAVoiceForThePageToSend() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        WebView page = openChat("u1002");
        Shell.js(page, "showRecordView", "{\"height\":44,\"left\":10,\"right\":20}");
        View button = chat.findViewById(R.id.chat_voice_input);
        assertEquals(View.VISIBLE, button.getVisibility());

        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pageCall("onStartRecord");
        Thread.sleep(1100);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 1100, MotionEvent.ACTION_UP, 10, 10, 0));

        pageCall("onStopRecord");
        JSONObject record = new JSONObject(pageCall("callback.onRecordComplete"));
        assertEquals(1, record.getInt("duration"));
        assertTrue(record.getString("recordPath").endsWith(".m4a"));
    }

    @Test
    public void playsAQueueOfVoiceRecordsOneAfterTheOther() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        String[] ids = new String[2];
        for (int i = 0; i < 2; i++) {
            File sound = file("in" + i + ".m4a", new byte[1000 + i]);
            ids[i] = ImCloud.sendFrom("u1002", "u1001", V2TIMManager.getMessageManager().createSoundMessage(sound.getPath(), 1));
        }
        WebView page = openChat("u1002");
        Shell.js(page, "loadImMessage", "{\"type\":2}");
        changed(1);

        Shell.js(page, "startPlayRecord", "{\"items\":[{\"msgId\":\"" + ids[0] + "\"},{\"msgId\":\"" + ids[1] + "\"}]}");

        assertEquals(ids[0], pageCall("onStartPlay"));
        assertEquals(ids[0], pageCall("onStopPlay"));
        assertEquals(ids[1], pageCall("onStartPlay"));
        assertEquals(ids[1], pageCall("onStopPlay"));
        String dir = TUIConfig.getRecordDownloadDir();
        assertEquals(2, new File(dir).list().length);
    }
}
