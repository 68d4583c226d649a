package cbc.ali.tencent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import backend.BackendServer;

import com.tencent.imsdk.v2.ImCloud;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;

import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import zgzj.tykj.ui.MainActivity;
import zgzj.tykj.ui.MyC2CChatActivity;
import zgzj.tykj.ui.Shell;
import zgzj.tykj.ui.StartActivity;

/** The IM session: login from the stored id and signature, kick and expiry, and new-message notifications. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChatTestSupport.PageScripts.class)
public class ImSdkManagerTest {

    @After
    public void tearDown() {
        ChatTestSupport.tearDown();
    }

    private static Intent nextStarted(MainActivity main) {
        Intent[] found = new Intent[1];
        Shell.waitFor(() -> (found[0] = shadowOf(main).getNextStartedActivity()) != null
                && found[0].hasExtra("actionType"));
        return found[0];
    }

    private static void drainStarted(MainActivity main) {
        while (shadowOf(main).getNextStartedActivity() != null) {
            // activities the launch opened
        }
    }

    @Test
    public void storedIdAndSignatureLogIn_beingKickedOffSendsMainActivityALogout() {
        MainActivity main = ChatTestSupport.launchAs("1001,alice-sign", "u1001");
        drainStarted(main);

        ImCloud.loginElsewhere("u1001");

        Intent intent = nextStarted(main);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("logout", intent.getStringExtra("actionType"));
        assertEquals("KickedOffline", intent.getStringExtra("reason"));
        assertNull(ImSdkManager.getLoginImUserId());
        assertFalse(TUILogin.isUserLogined());
    }

    @Test
    public void pageLogoutEndsTheImSession_andTheLastHeartbeatCarriesTheLoginToken() throws Exception {
        MainActivity main = ChatTestSupport.launchAs("1001,alice-sign", "u1001");
        BackendServer backend = BackendServer.startForApp();

        Shell.js(Shell.webView(main.homeFragment), "logout");

        Shell.waitFor(() -> !TUILogin.isUserLogined() && ImSdkManager.getLoginImUserId() == null);
        Shell.waitFor(() -> backend.requests("userinfo/hearbeat.do").stream()
                .anyMatch(p -> "0".equals(p.get("type")) && "1001,alice-sign".equals(p.get("prv_sign"))));
    }

    @Test
    public void expiredSignatureLogsOut() {
        MainActivity main = ChatTestSupport.launchAs("1001,alice-sign", "u1001");
        drainStarted(main);

        ImCloud.expireUserSig("u1001");
        assertEquals("SigExpired", nextStarted(main).getStringExtra("reason"));
    }

    @Test
    public void messagesFromTwoUsersRaiseNotifications_aTapOnTheFirstOpensItsSendersChat() throws Exception {
        ActivityController<MainActivity> main = ChatTestSupport.launchControllerAs("1001,alice-sign", "u1001");
        drainStarted(main.get());
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);

        ImCloud.sendFrom("u1002", "u1001", V2TIMManager.getMessageManager().createTextMessage("hello"));
        ImCloud.sendFrom("u1003", "u1001", V2TIMManager.getMessageManager().createTextMessage("hi"));

        Shell.waitFor(() -> shadowOf(nm).getAllNotifications().size() == 2);
        Notification n = shadowOf(nm).getAllNotifications().stream()
                .filter(x -> "hello".equals(shadowOf(x).getContentText().toString())).findFirst().get();
        assertEquals("2", n.getChannelId());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(StartActivity.class.getName(), open.getComponent().getClassName());
        JSONObject push = new JSONObject(open.getStringExtra("pushData"));
        assertEquals("home/messageDetails?imUserId=u1002", push.getString("url"));
        assertEquals("u1002", push.getString("chatId"));
        assertEquals("u1001", push.getString("receUserId"));

        // the tap while the app runs: StartActivity only finishes and the screen in front opens the chat
        main.pause();
        Robolectric.buildActivity(StartActivity.class, open).setup();
        main.resume();
        assertEquals("u1002", Shell.next(main.get(), MyC2CChatActivity.class).chatId);
    }

    @Test
    public void autoReplyIsNotifiedOnTheSystemChannelAndMarkedRead() {
        ChatTestSupport.launchAs("1001,alice-sign", "u1001");
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);

        ImCloud.sendFrom("DateHelper", "u1001", V2TIMManager.getMessageManager()
                .createCustomMessage("{\"content\":\"hi\",\"type\":1,\"title\":\"Helper\"}".getBytes()));

        Shell.waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("1", n.getChannelId());
        assertEquals("[图片]", shadowOf(n).getContentText().toString());
        AtomicLong unread = new AtomicLong(-1);
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long count) {
                unread.set(count);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        Shell.waitFor(() -> unread.get() == 0);
    }
}
