package cbc.ali.util;

import static zgzj.tykj.ui.Shell.waitFor;
import static org.junit.Assert.assertEquals;

import backend.BackendServer;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeartbeatManagerTest {

    @Test
    public void startBeatsAndStopSendsTheLastBeat() throws Exception {
        BackendServer backend = BackendServer.startForApp();
        UserUtil.setUser(RuntimeEnvironment.getApplication(), "1002,bob-sign", "u1002", "sig");
        int before = backend.requests("userinfo/hearbeat.do").size();

        HeartbeatManager.getInstance().start();
        waitFor(() -> backend.requests("userinfo/hearbeat.do").size() == before + 1);
        HeartbeatManager.getInstance().stop("1002,bob-sign", true);
        waitFor(() -> backend.requests("userinfo/hearbeat.do").size() == before + 2);

        List<Map<String, String>> beats = backend.requests("userinfo/hearbeat.do");
        assertEquals("1", beats.get(before).get("type"));
        assertEquals("1002,bob-sign", beats.get(before).get("prv_sign"));
        assertEquals("0", beats.get(before + 1).get("type"));
    }
}
