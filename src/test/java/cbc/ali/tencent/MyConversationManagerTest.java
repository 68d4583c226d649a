package cbc.ali.tencent;

import static cbc.ali.tencent.ChatTestSupport.pageCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cbc.ali.util.Constant;

import com.tencent.imsdk.v2.ImCloud;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zgzj.tykj.ui.MainActivity;
import zgzj.tykj.ui.Shell;

/** The conversation list of the message tab: events, pull, pin, clear unread, delete and the tab-bar count. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChatTestSupport.PageScripts.class)
public class MyConversationManagerTest {

    @After
    public void tearDown() {
        ChatTestSupport.tearDown();
    }

    private static void receive(String from, String text) {
        ImCloud.sendFrom(from, "u1001", V2TIMManager.getMessageManager().createTextMessage(text));
    }

    @Test
    public void pullPinClearUnreadAndDelete_reachThePageAndTheTabBar() throws Exception {
        MainActivity main = ChatTestSupport.launchAs("1001,alice-sign", "u1001");
        WebView page = ChatTestSupport.openMessageTab(main);
        List<String> tabBar = new CopyOnWriteArrayList<>();
        LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                tabBar.add(intent.getStringExtra("param"));
            }
        }, new IntentFilter(Constant.ACTION_SYNC_TABBARDOT));
        ChatTestSupport.clearPageCalls();

        receive("u1002", "one");
        JSONObject created = new JSONArray(pageCall("conversation.onNew")).getJSONObject(0);
        assertEquals("c2c_u1002", created.getString("conversationId"));
        assertEquals("u1002", created.getString("imUserId"));
        assertEquals(1, created.getInt("unreadCount"));
        receive("u1003", "two");
        pageCall("conversation.onNew");
        Shell.waitFor(() -> tabBar.contains("{\"messageNum\":2}"));

        Shell.js(page, "pullConversation");
        JSONArray list = new JSONArray(pageCall("conversation.pullSuccess"));
        assertEquals(2, list.length());
        assertTrue(list.toString().contains("\"conversationId\":\"c2c_u1003\""));

        Shell.js(page, "pinConversation", "{\"conversationId\":\"c2c_u1002\",\"isTop\":true}");
        JSONObject pinned = new JSONObject(pageCall("conversation.pinSuccess"));
        assertTrue(pinned.getBoolean("isTop"));
        assertTrue(new JSONArray(pageCall("conversation.onChange")).getJSONObject(0).getBoolean("pinned"));

        Shell.js(page, "cleanConversationAllUnread", "c2c_u1002");
        JSONObject read = new JSONArray(pageCall("conversation.onChange")).getJSONObject(0);
        assertEquals(0, read.getInt("unreadCount"));
        Shell.waitFor(() -> tabBar.contains("{\"messageNum\":1}"));

        Shell.js(page, "deleteConversation", "c2c_u1003");
        pageCall("conversation.deleteSuccess");
        assertEquals("[\"c2c_u1003\"]", pageCall("conversation.onDelete"));
        Shell.js(page, "pullConversation");
        JSONArray left = new JSONArray(pageCall("conversation.pullSuccess"));
        assertEquals(1, left.length());
        assertEquals("c2c_u1002", left.getJSONObject(0).getString("conversationId"));
    }

    @Test
    public void pinningAConversationThatDoesNotExistAnswersPinError() throws Exception {
        MainActivity main = ChatTestSupport.launchAs("1001,alice-sign", "u1001");
        WebView page = ChatTestSupport.openMessageTab(main);
        ChatTestSupport.clearPageCalls();

        Shell.js(page, "pinConversation", "{\"conversationId\":\"c2c_nobody\",\"isTop\":true}");

        JSONObject error = new JSONObject(pageCall("conversation.pinError"));
        assertEquals("c2c_nobody", error.getString("conversationId"));
        assertTrue(error.getInt("code") != 0);
        assertFalse(error.getString("msg").isEmpty());
    }
}
