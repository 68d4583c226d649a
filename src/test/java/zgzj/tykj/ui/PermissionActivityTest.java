package zgzj.tykj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private PermissionActivity start(int requestCode) {
        Intent intent = new Intent(app, PermissionActivity.class).putExtra("requestCode", requestCode);
        return Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
    }

    private LocationManager gps(boolean enabled) {
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
        return lm;
    }

    /** 0x165 with GPS off asks to open the GPS settings; back with GPS on, location restarts. */
    @Test
    public void gpsRequestOpensGpsSettings() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = gps(false);
        PermissionActivity activity = start(PermissionActivity.GPS_REQUEST_CODE);

        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("btn_right").performClick();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        assertEquals(PermissionActivity.GPS_REQUEST_CODE, settings.requestCode);

        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertFalse(shadowOf(lm).getLocationUpdateListeners().isEmpty());
        assertTrue(activity.isFinishing());
    }
}
