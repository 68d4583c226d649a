package cbc.ali.db;

import static cbc.ali.tencent.ChatTestSupport.pageCall;
import static org.junit.Assert.assertEquals;

import android.webkit.WebView;

import backend.BackendServer;

import cbc.ali.tencent.ChatTestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zgzj.tykj.ui.MainActivity;
import zgzj.tykj.ui.Shell;

/** The local message DB, as the front page's JS bridge uses it: merge and load messages and sessions, flags. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChatTestSupport.PageScripts.class)
public class ZdDbManagerTest {
    private WebView page;

    @Before
    public void setUp() {
        MainActivity main = ChatTestSupport.launchAs("1001,alice-sign", "u1001");
        page = Shell.webView(main.homeFragment);
        ChatTestSupport.clearPageCalls();
    }

    @After
    public void tearDown() {
        ChatTestSupport.tearDown();
    }

    private static String message(int id, long time) {
        return "{\"id\":" + id + ",\"roomId\":7,\"fromUid\":5,\"toUid\":6,\"type\":1,\"content\":\"m" + id
                + "\",\"createTime\":" + time + "}";
    }

    private static String ids(JSONObject result) throws Exception {
        JSONArray items = result.getJSONArray("items");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.length(); i++) sb.append(i > 0 ? "," : "").append(items.getJSONObject(i).getInt("id"));
        return sb.toString();
    }

    private JSONObject load(String param) throws Exception {
        Shell.js(page, "loadImMessage", param);
        return new JSONObject(pageCall("callback.loadImMessage"));
    }

    @Test
    public void mergedMessagesLoadByPage_flagsFilterThem_andTheirReadFlagsGoToTheServer() throws Exception {
        String items = "{\"mergeType\":1,\"items\":[" + message(1, 100) + "," + message(2, 200) + "," + message(3, 300) + "]}";
        Shell.js(page, "mergeImMessage", items);
        assertEquals("1", pageCall("callback.mergeImMessage"));
        Shell.js(page, "mergeImMessage", items);
        pageCall("callback.mergeImMessage");
        BackendServer backend = BackendServer.startForApp();
        Shell.waitFor(() -> backend.requests("im/syncMessageReadFlag.do").stream()
                .anyMatch(p -> "1,2,3".equals(p.get("msgIds")) && "7".equals(p.get("roomId"))));

        assertEquals("3,2,1", ids(load("{\"roomId\":7}")));
        assertEquals("3,2", ids(load("{\"roomId\":7,\"count\":2}")));
        assertEquals("2,3", ids(load("{\"roomId\":7,\"type\":2,\"lastMsgId\":1}")));
        assertEquals("3", ids(load("{\"roomId\":7,\"stime\":200}")));

        Shell.js(page, "appendImMessageFlag", "{\"flag\":4,\"ids\":\"2\"}");
        assertEquals("3,1", ids(load("{\"roomId\":7,\"isFilter\":true,\"flag\":4}")));
    }

    @Test
    public void aSessionMessageSentFromThePageIsKeptInTheLocalDb() throws Exception {
        Shell.js(page, "sendTimMessage", "{\"toImUserId\":\"u1002\",\"elemType\":2,\"sessionFlag\":1,"
                + "\"id\":41,\"roomId\":9,\"fromUid\":1001,\"toUid\":1002,\"type\":1,\"content\":\"hello\",\"createTime\":500}");

        Shell.waitFor(() -> {
            Shell.js(page, "loadImMessage", "{\"roomId\":9}");
            return pageCall("callback.loadImMessage").contains("\"id\":41");
        });
    }

    @Test
    public void aRequestThatIsNotJsonIsAnsweredWithNull() {
        Shell.js(page, "loadImMessage", "not json");
        assertEquals("null", pageCall("callback.loadImMessage"));
    }

    @Test
    public void mergedSessionsLoadBack_andAMergeWithFlag2UpdatesTheStoredRow() throws Exception {
        Shell.js(page, "mergeImSession", "{\"mergeFlag\":0,\"items\":[{\"id\":11,\"roomId\":7,\"createUid\":5,\"flag\":1},"
                + "{\"id\":12,\"roomId\":8,\"createUid\":5,\"flag\":1}]}");
        pageCall("callback.mergeImSession");
        Shell.js(page, "mergeImSession", "{\"mergeFlag\":2,\"items\":[{\"id\":12,\"roomId\":8,\"createUid\":5,\"flag\":6}]}");
        pageCall("callback.mergeImSession");

        Shell.js(page, "loadImSession", "{\"createUid\":5}");
        JSONObject result = new JSONObject(pageCall("callback.loadImSession"));
        assertEquals("12,11", ids(result));
        assertEquals(6, result.getJSONArray("items").getJSONObject(0).getInt("flag"));
        assertEquals(1, result.getJSONArray("items").getJSONObject(1).getInt("flag"));
    }
}
