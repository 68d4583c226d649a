package cbc.ali.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorEvent;

import backend.BackendServer;

import club.zaltenor.beemed.TycApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import zgzj.tykj.ui.MainActivity;
import zgzj.tykj.ui.Shell;

/** The compass heading to the home page. */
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
}
