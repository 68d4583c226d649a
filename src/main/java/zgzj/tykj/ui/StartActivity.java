/*
 * Entry activity. It saves any push payload in TycApplication and relays deep-link payment and
 * certification results. It then either closes, when the app is already started, or records screen
 * metrics, starts services and opens MainActivity. The started flag it sets is what MyLockActivity
 * checks before it runs.
 */
package zgzj.tykj.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import cbc.ali.util.Constant;
import cbc.ali.util.ExitAppUtils;
import cbc.ali.util.NetworkUtils;

import club.zaltenor.beemed.TycApplication;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Class:StartActivity
 * 加载窗口
 */
public class StartActivity extends Activity{
	private boolean hasInit;

	/**
	 * 全屏
	 * @param isFull
	 */
	private void fullScreenMyPageFunc(boolean isFull) {
		// isFull adds LAYOUT_STABLE; otherwise the status bar icons are made dark. The flags are
		// applied only when they differ from the current ones.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			//透明状态栏
			View decorView = getWindow().getDecorView();
			int sysUiVisibility;
			if(isFull) {
				sysUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			} else {
				sysUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			}
			int mSys=decorView.getSystemUiVisibility();
			if(sysUiVisibility!=mSys) {
				decorView.setSystemUiVisibility(sysUiVisibility);
			}
			if(!hasInit) {
				hasInit=false;
				getWindow().setStatusBarColor(Color.TRANSPARENT);
			}
		}
	}

	private void redirect() {
		//获取网络类型
		TycApplication.currentNetWorkType =NetworkUtils.getNetWorkType(this);
		TycApplication.started=true;
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Intent intent=getIntent();
		
		// A non-empty payload is kept in the application, with hasPendingPush set, for later
		// handling.
		String pushData="";
		if(intent!=null){
			pushData = intent.getStringExtra("pushData");
			if(!TextUtils.isEmpty(pushData)){
				TycApplication.hasPendingPush =true;
				TycApplication.pendingPushData =pushData;
			}
		}
		
		// Deep links are told apart by path. For "/sdalipayresult", payCode "2" broadcasts result
		// 0 and any other value broadcasts -1, both with payType "sand". For "/alipaycertify",
		// "certifyResult" is pushed to the open pages.
		if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			Uri uri = intent.getData();
			if (uri != null) {
				String scheme = uri.getScheme();
				String host = uri.getHost();
				String path = uri.getPath();
				if("/sdalipayresult".equals(path)){
					String payCode = uri.getQueryParameter("payCode");
					int result =0 ;
					if("2".equals(payCode)){
						result = 0;
					}else{
						result = -1;
					}
					Intent mIntent=new Intent(Constant.ACTION_THIRD_PAY_RESULT);
					mIntent.putExtra("result", result);
					mIntent.putExtra("payType", "sand");
					LocalBroadcastManager.getInstance(TycApplication.getInstance()).sendBroadcast(mIntent);
				} else if("/alipaycertify".equals(path)){
					ExitAppUtils.getInstance().callPageFunc("certifyResult", "", false);
				}
			}
		}
		
		// When the app is already running, this instance only delivers the intent data and closes,
		// so no second MainActivity is opened.
		if(TycApplication.started){
			finish();
		} else {
			fullScreenMyPageFunc(true);
			TycApplication.started=true;
			//获取屏幕大小
			Display display = this.getWindowManager().getDefaultDisplay();  
			DisplayMetrics dm = new DisplayMetrics();
			// Real metrics include the system bar areas in the stored screen size.
			display.getRealMetrics(dm);
			TycApplication.screenWidth =dm.widthPixels;
			TycApplication.screenHeight =dm.heightPixels;
			TycApplication.densityDpi =dm.densityDpi;
			TycApplication.density =dm.density;
			TycApplication.getInstance().startServices();
			redirect();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the user cannot leave during startup.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
}
