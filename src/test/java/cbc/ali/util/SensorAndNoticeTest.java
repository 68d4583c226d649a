package cbc.ali.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;

import backend.BackendServer;

import club.zaltenor.beemed.TycApplication;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import zgzj.tykj.ui.MainActivity;
import zgzj.tykj.ui.MyH5Activity;
import zgzj.tykj.ui.Shell;

/** The compass heading to the home page, and a push notification. */
@RunWith(RobolectricTestRunner.class)
public class SensorAndNoticeTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        BackendServer.startForApp();
        app = RuntimeEnvironment.getApplication();
        TycApplication.lockCheckPending = false;
    }

    private static SensorEvent event(int type, float... values) {
        return SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(type)).setValues(values)
                .setTimestamp(1).build();
    }

    @Test
    public void compassHeadingGoesToTheHomePage() {
        MainActivity main = Shell.launch();
        MySensorManager sensors = MySensorManager.getInstance();
        sensors.onSensorChanged(event(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f));
        sensors.onSensorChanged(event(Sensor.TYPE_MAGNETIC_FIELD, 0f, 0f, -40f));
        sensors.onSensorChanged(event(Sensor.TYPE_MAGNETIC_FIELD, -30f, 0f, -40f));
        Shell.idle(10);
        assertEquals(90, sensors.getNowAngle());
        assertEquals("syncPageContent('userAngle.change','90')", Shell.lastJs(Shell.webView(main.homeFragment)));
    }

    @Test
    public void pushDataShowsANotificationThatOpensItsPage() throws Exception {
        new MyNoticeManager(app).sendPushData(new JSONObject("{\"action\":1,\"title\":\"Order\",\"msg\":\"shipped\",\"url\":\"pages/order\"}"));
        Shell.idle(1);

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        Intent page = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(MyH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("pages/order", page.getStringExtra("url"));
    }
}
