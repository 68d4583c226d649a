package zgzj.tykj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.webkit.WebView;

import backend.BackendServer;

import cbc.ali.entity.UserLocation;
import cbc.ali.util.ThirdSdkManager;

import club.zaltenor.beemed.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import zgzj.tykj.service.TyeOutterService;

/** New windows from a tab's page, the permission screen, and the version check's download. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    private Application app;
    private MainActivity main;
    private WebView tab;

    @Before
    public void setUp() throws Exception {
        BackendServer.startForApp();
        app = RuntimeEnvironment.getApplication();
        main = Shell.launch();
        tab = Shell.webView(main.homeFragment);
        // one permission screen at a time: none is open from an earlier test
        ReflectionHelpers.setStaticField(PermissionActivity.class, "isChecking", false);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the launch's own starts
        }
    }

    @Test
    public void newWindowClosesAndTheOpenerRunsItsMethod() {
        Shell.js(tab, "openNewWin", "{\"url\":\"home/detail.htm\",\"title\":\"Detail\"}");
        MyH5Activity page = Shell.next(main, MyH5Activity.class);
        assertTrue(shadowOf(Shell.webView(page)).getLastLoadedUrl().contains("home/detail.htm?channel="));
        shadowOf(Shell.webView(page)).getWebViewClient().onReceivedError(Shell.webView(page), -2, "offline", "http://127.0.0.1:1/x.htm");
        assertEquals("http://127.0.0.1:1/x.htm", Shell.js(Shell.webView(page), "getFailingUrl"));
        Shell.js(Shell.webView(page), "closePage", "refreshList()");
        Shell.idle(10);
        assertTrue(page.isFinishing());
        assertEquals("refreshList()", Shell.lastJs(tab));
    }

    @Test
    public void pageDialogOpensAndBadJsonOpensNothing() {
        Shell.js(tab, "openNewWin", "{bad json");
        Shell.idle(10);
        assertNull(shadowOf(main).getNextStartedActivity());
        Shell.js(tab, "showPageDialog", "{\"url\":\"home/pop.htm\",\"loadingTips\":\"wait\"}");
        Shell.idle(10);
        Intent dialog = shadowOf(main).getNextStartedActivity();
        assertEquals(MyDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals("wait", dialog.getStringExtra("loadingTips"));
    }

    /** checkLocPermission without the permission: PermissionActivity (0x163) asks, then locates. */
    @Test
    public void locationPermissionThenTheUsersLocation() {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shell.js(tab, "checkLocPermission", "{}");
        Shell.idle(10);
        PermissionActivity ask = Shell.next(main, PermissionActivity.class);
        assertEquals(PermissionActivity.locationRequestCode, shadowOf(ask).getLastRequestedPermission().requestCode);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        ask.onRequestPermissionsResult(PermissionActivity.locationRequestCode, ask.needPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(ask.isFinishing());
        UserLocation location = ThirdSdkManager.getUserLocation();
        assertEquals(30.27, location.getLatitude(), 1e-9);
        assertEquals(120.15, location.getLongitude(), 1e-9);

        Shell.js(tab, "getUserLoc", 0);
        assertTrue(Shell.lastJs(tab).startsWith("syncPageContent('callback.getUserLoc',{"));

        Shell.js(tab, "poiSearch", "{\"keywords\":\"Central\",\"city\":\"Hangzhou\"}");
        Shell.waitFor(() -> Shell.lastJs(tab).startsWith("syncPageContent('callback.poiSearch'"));
        assertTrue(Shell.lastJs(tab).contains("Central Station"));
    }

    @Test
    public void locationServiceOffOpensItsSettings() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Shell.js(tab, "checkLocPermission", "{}");
        Shell.idle(10);
        PermissionActivity ask = Shell.next(main, PermissionActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btns_dialog).findViewWithTag("btn_right").performClick();
        Intent settings = shadowOf(ask).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        ask.finish();
    }

    /** checkVersion: the backend offers a newer version, the dialog starts the download service, the APK installs. */
    @Test
    public void versionCheckDownloadsAndInstallsTheApk() {
        Shell.js(tab, "checkVersion", "checking");
        Shell.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btns_dialog) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.btns_dialog).findViewWithTag("btn_right").performClick();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(TyeOutterService.class.getName(), download.getComponent().getClassName());
        assertTrue(download.getStringExtra("url").endsWith(".apk"));

        Robolectric.buildService(TyeOutterService.class, download).create().startCommand(0, 1);
        Shell.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.installRequestCode, install.getIntExtra("requestCode", 0));
        assertTrue(new File(install.getStringExtra("apkFilePath")).isFile());

        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // androidx' FileProvider keeps its roots statically: drop those of an earlier test's folders
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        Robolectric.buildActivity(PermissionActivity.class, install).setup();
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertNotNull(installer);
        assertEquals("application/vnd.android.package-archive", installer.getType());
    }
}
