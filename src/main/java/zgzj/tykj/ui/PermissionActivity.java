/*
 * Runs one permission flow, chosen by the requestCode extra: either permission to install unknown
 * apps (then installs the APK at apkFilePath) or location permission followed by a GPS check.
 * onCreate calls checkPermissionGranted, which either succeeds at once or asks the system.
 * onRequestPermissionsResult and onActivityResult route each outcome to onSucceed or onFailed.
 * onFailed offers a settings screen under a matching "Set" request code; when that screen returns,
 * the permission is checked again. Location counts as successful only when the GPS provider is on.
 * Otherwise a second dialog leads to location settings under GPS_REQUEST_CODE. The static
 * isChecking flag lets only one flow run at a time.
 */
package zgzj.tykj.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import cbc.ali.entity.UsDialog;
import cbc.ali.tip.QgConfirmDialog;
import cbc.ali.util.ExitAppUtils;
import cbc.ali.util.MarketUtil;
import cbc.ali.util.ThirdSdkManager;

import club.zaltenor.beemed.TycApplication;

import java.io.File;

/**
 * Class - PermissionActivity
 * 申请权限
 */
public class PermissionActivity extends Activity {
    /**
     * The ...Set codes mark returns from a settings screen, so onActivityResult checks the
     * permission again instead of asking for it.
     */
    public static final int installRequestCode=0x161;

    public static final int installRequestCodeSet=0x162;
    public static final int locationRequestCode=0x163;

    public static final int locationRequestCodeSet=0x164;
    //系统定位
    public static final int GPS_REQUEST_CODE = 0x165;
    private String apkFilePath;
    /**
     * Returned for every request code except the install code, including 0.
     */
    protected String[] needPermissions={ Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Shared across instances: a second launch finishes at once while a flow is running.
     * isInCheckedStep marks the instance that set the flag, so only that instance clears it.
     */
    private static boolean isChecking;
    private boolean isInCheckedStep;
    private boolean hasLocation;
    //当前请求码
    private int sendRequestCode=0;

    @Override
    public void finish() {
        super.finish();
        if(isInCheckedStep){
            isChecking=false;
            TycApplication.isDebugBuild=false;
        }
        ExitAppUtils.getInstance().delActivity(this);

        // A location flow that ends without confirmed location, through cancel or failure, still
        // restarts location.
        if(sendRequestCode==locationRequestCode&&!hasLocation){
            //启动定位
            ThirdSdkManager.restartLocation(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return from install settings is judged and reported under installRequestCode. A return
        // from location settings passes the Set code on. onSucceed treats that code like
        // locationRequestCode, but onFailed finds no message for it and simply closes, so the user
        // is not prompted twice.
        if (requestCode == installRequestCodeSet) {
            if (isGranted(installRequestCode)) {
                onSucceed(installRequestCode);
            } else {
                onFailed(installRequestCode);
            }
        }  else if(requestCode==locationRequestCodeSet) {
            if (isGranted(locationRequestCode)) {
                onSucceed(requestCode);
            } else {
                onFailed(requestCode);
            }
        }else if (requestCode == GPS_REQUEST_CODE) {
            if (checkGpsOpen()) {
                onSucceed(requestCode);
            } else {
                onFailed(requestCode);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int requestCode=0;
        Intent intent=getIntent();
        if(intent!=null){
            apkFilePath=intent.getStringExtra("apkFilePath");
            requestCode=intent.getIntExtra("requestCode", 0);
        }
        sendRequestCode=requestCode;
        //设置状态栏颜色
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int sysUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                sysUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;//状态栏图标深色
            }
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            decorView.setSystemUiVisibility(sysUiVisibility);
            getWindow().setStatusBarColor(Color.TRANSPARENT);//状态栏
        }
        ExitAppUtils.getInstance().addActivity(this);
        // An install request without an APK path finishes without touching isChecking, because
        // isInCheckedStep stays false.
        if(requestCode==installRequestCode&&TextUtils.isEmpty(apkFilePath)){
            finish();
        } else {
            if (isChecking) {
                finish();
                return;
            }
            isChecking = true;
            isInCheckedStep=true;
            TycApplication.isDebugBuild=true;
            checkPermissionGranted(requestCode);
        }
    }

    /**
     * 检测 是否有权限
     */
    private void checkPermissionGranted(int requestCode) {
        // Only the first permission of the set is tested. Below Android M the install code yields
        // no permissions, so that case ends in onCanceled.
        String[] permissions= getPermissionsByRequestCode(requestCode);
        if(permissions==null||permissions.length<=0){
            onCanceled();
        } else if(isGranted(permissions[0])){
            onSucceed(requestCode);
        } else {
            requestPermissionFunc(permissions,requestCode);
        }
    }

    /**
     * An empty result array counts as a failure, as does any single denied entry.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        if(grantResults==null||grantResults.length==0)
            return false;
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * REQUEST_INSTALL_PACKAGES is not a runtime permission. From Android O it is checked through
     * canRequestPackageInstalls; below O it counts as granted. Below M every other permission
     * counts as granted.
     */
    private boolean isGranted(String permissionStr){
        if(permissionStr.equals(Manifest.permission.REQUEST_INSTALL_PACKAGES)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return this.getPackageManager().canRequestPackageInstalls();
            }
            return true;
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(permissionStr) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Maps a request code to its permission set, then checks the first permission in it.
     */
    private boolean isGranted(int permissionType){
        if(permissionType==installRequestCode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return this.getPackageManager().canRequestPackageInstalls();
            }
            return true;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        String[] permissions=getPermissionsByRequestCode(permissionType);
        if(permissions==null||permissions.length<=0){
            return false;
        }
        return isGranted(permissions[0]);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissionFunc(String[] permissions, int requestCode) {
        if(permissions != null && permissions.length > 0) {
            // The answer comes back in onRequestPermissionsResult under the same request code.
            requestPermissions(permissions, requestCode);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the install and location codes are acted on. A location answer is first recorded
        // with ThirdSdkManager under "locationRequest".
        if(requestCode==installRequestCode||requestCode==locationRequestCode) {
            if(requestCode==locationRequestCode) {
                ThirdSdkManager.modifyFirstReqPermission("locationRequest");
            }
            if (!hasAllPermissionsGranted(grantResults)) {
                onFailed(requestCode);
            } else {
                onSucceed(requestCode);
            }
        }
    }

    private String[] getPermissionsByRequestCode(int requestCode){
        if(requestCode==installRequestCode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES};
            }
            return null;
        }
        return needPermissions;
    }

    /**
     * An empty message tells onFailed to close without a dialog. This applies to the Set codes,
     * the GPS code and 0.
     */
    private String getMessageByRequestCode(int requestCode){
        if(requestCode==installRequestCode) {
            return "升级新版本安装应用需要打开“未知来源权限”，请去“设置”中开启权限";
        } else if(requestCode==locationRequestCode){
            return "需要获取您的位置才能更好的为您推荐附近的用户，请在系统设置中开启定位权限";
        } else {
            return "";
        }
    }

    private void onCanceled() {
        finish();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void onFailed(int requestCode) {
        final String messageStr=getMessageByRequestCode(requestCode);
        if(TextUtils.isEmpty(messageStr)){
            onCanceled();
            return;
        }
        UsDialog myDialog=new UsDialog();
        if(requestCode==locationRequestCode) {
            myDialog.setTitle("位置权限未授权");
            myDialog.setBtnLeft("取消");
            myDialog.setBtnRight("设置");
        } else {
            myDialog.setTitle("温馨提示");
            myDialog.setBtnLeft("取消");
            myDialog.setBtnRight("开启");
        }
        myDialog.setContent(messageStr);
        QgConfirmDialog.OnCompleteListener myListener=new QgConfirmDialog.OnCompleteListener() {
            @Override
            public void onComplete(String content, int buttonType) {
                if (buttonType == 1) {
                    int codeSet=0;
                    if(requestCode==installRequestCode){
                        codeSet=installRequestCodeSet;
                    } else {
                        codeSet=locationRequestCodeSet;
                    }
                    openSetting(codeSet);
                } else if (buttonType == 2) {
                    onCanceled();
                } else {
                    onCanceled();
                }
            }
        };
        QgConfirmDialog myDef = new QgConfirmDialog(this, myListener);
        myDef.show("", myDialog);
    }

    /**
     * 前往设置
     * @param requestCode
     */
    private void openSetting(int requestCode){
        try {
            Intent intent = new Intent();
            // Below Android O the install intent gets no action, only the package URI. Any
            // exception while launching finishes the activity.
            if(requestCode==installRequestCode||requestCode==installRequestCodeSet){
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    intent.setAction(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                }
            } else {
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            }
            intent.setData(Uri.parse("package:" + TycApplication.packageName));
            startActivityForResult(intent, requestCode);
        }catch (Exception e) {
            finish();
        }
    }

    private void onSucceed(int requestCode) {
        // An install failure is ignored; the activity finishes either way.
        if (requestCode == installRequestCode||requestCode==installRequestCodeSet) {
            if(!TextUtils.isEmpty(apkFilePath)) {
                try {
                    File officeFile = new File(apkFilePath);
                    MarketUtil.installApk(officeFile);
                } catch (Exception e){}
            }
            finish();
        } else if(requestCode==locationRequestCode||requestCode==locationRequestCodeSet){
            // With location permission but GPS off, a dialog is shown and the activity stays open.
            // hasLocation is set only once GPS is on, so finish does not restart location a second
            // time.
            if(!checkGpsOpen()){
                showGpsDialog();
                return;
            }
            hasLocation=true;
            //启动定位
            ThirdSdkManager.restartLocation(false);
            finish();
        }else if(requestCode==GPS_REQUEST_CODE){
            if(!checkGpsOpen()){
                showGpsDialog();
                return;
            }
            hasLocation=true;
            //启动定位
            ThirdSdkManager.restartLocation(false);
            finish();
        }else{
            finish();
        }
    }

    //弹出GPS提示
    private void showGpsDialog() {
        UsDialog myDialog=new UsDialog();
        myDialog.setTitle("系统定位未开启");
            myDialog.setContent("需要获取您的位置才能更好的为您推荐附近的用户，"+
                    "请在系统设置中开启定位服务");
            myDialog.setBtnLeft("取消");
            myDialog.setBtnRight("设置");
        QgConfirmDialog.OnCompleteListener myListener=new QgConfirmDialog.OnCompleteListener() {
            @Override
            public void onComplete(String content, int buttonType) {
                if (buttonType == 1) {
                    toGpsSetting();
                } else if (buttonType == 2) {
                    onCanceled();
                } else if (buttonType == -1) {
                    onCanceled();
                }  else {
                    onCanceled();
                }
            }
        };
        QgConfirmDialog myDef = new QgConfirmDialog(this, myListener);
        myDef.show("", myDialog);
    }

    private boolean checkGpsOpen(){
        //获取位置管理服务
        LocationManager locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
         // Only the GPS provider is checked, so network-based location alone does not count as on.
         return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 前往设置GPS
     */
    private void toGpsSetting() {
        try {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // The result returns to onActivityResult under GPS_REQUEST_CODE, which checks the GPS
            // provider again.
            startActivityForResult(intent, GPS_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

}
