/*
 * Shows a local HTML unlock page in an H5View and keeps the user on it until a password or
 * identity check passes. Calls from the page arrive through H5Interface, which moves each one onto
 * the UI thread before unlocking, closing, starting a forgotten-password verification or handling
 * its result. Three paths lead to mySetResultFunc, which may broadcast a page-close result and
 * then finishes with RESULT_OK: a matching password, an empty stored password, or a successful
 * server certification. Data goes back to the page through syncPageContent calls. The back key is
 * swallowed, so the page cannot be dismissed that way.
 */
package zgzj.tykj.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;

import cbc.ali.util.Constant;
import cbc.ali.util.ExitAppUtils;
import cbc.ali.util.MD5;
import cbc.ali.util.ServerResoure;
import cbc.ali.util.SocketHttpRequester;
import cbc.ali.util.StringUtil;
import cbc.ali.util.UserTagUtil;
import cbc.ali.util.UserUtil;

import club.zaltenor.beemed.R;
import club.zaltenor.beemed.TycApplication;

import cn.elveza.view.H5View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class MyLockActivity extends BaseActivity {
	/**
	 * Set by the first doCallPageFunc call, so the H5View is made visible only once.
	 */
	private boolean isInit;//是否初始化
	private H5View mH5View;
	private String sourceReceFlag, method;
	/**
	 * Keeps a second getCertResultFunc request from starting while one is still in flight.
	 */
	private boolean isQuerying=false;

	/**
	 * Only status true together with code 1000 goes on to the server query; for example
	 * {"status":true,"code":1000,"certifyLogId":42} calls getCertResultFunc(42). Status false
	 * shows the server's msg if one is present. Any other result keeps the default failure text.
	 */
	private void dealVerifyResultFunc(String jsonStr){
		String errorMsg="认证失败";
		if(!TextUtils.isEmpty(jsonStr)){
			JSONObject object=JSON.parseObject(jsonStr);
			if(object!=null){
				if(object.getBooleanValue("status")){
					int code=object.getIntValue("code");
					if(code==1000){
						// 认证成功,获取结果
						getCertResultFunc(object.getIntValue("certifyLogId"));
						return;
					}
				} else {
					String emStr=object.getString("msg");
					if(!TextUtils.isEmpty(emStr)){
						errorMsg=emStr;
					}
				}
			}
		}
		showWarningInfo(errorMsg, 0);
	}

	/**
	 * With flag true, jsonStr is inserted as a raw JavaScript literal, or null when empty. With
	 * flag false it is wrapped in single quotes as a string. For example, ("pwdError", "", false)
	 * runs syncPageContent('pwdError',''). Nothing is sent when the view is missing or code is
	 * empty.
	 */
	private void doCallPageFunc(String code, String jsonStr, boolean flag){
		if(mH5View!=null&&!StringUtil.isEmpty(code)) {
			if(StringUtil.isEmpty(jsonStr))jsonStr="";
			if (flag) {
				if (TextUtils.isEmpty(jsonStr)) {
					mH5View.loadJavascript("syncPageContent('" + code + "',null)");
				} else {
					mH5View.loadJavascript("syncPageContent('" + code + "'," + jsonStr + ")");
				}
			} else {
				mH5View.loadJavascript("syncPageContent('" + code + "','" + jsonStr + "')");
			}
			if(!isInit){
				mH5View.setVisibility(View.VISIBLE);
				isInit=true;
			}
		}
	}

	private void forgetPwdFunc(){
		JSONObject object = new JSONObject();
		object.put("certType",1);
		startVerifyCert(object.toJSONString());
	}

	/**
	 * 获取认证结果
	 * @param certifyId certifyId的值
	 */
	private void getCertResultFunc(int certifyId){
		// The flag is checked and set on the UI thread but cleared on the worker thread.
		if(isQuerying)return;
		isQuerying=true;
		showProgressBar("", true);
		new Thread(()->{
			// 当前版本号、渠道
			String url =ServerResoure.getBaseUrl()+"userCertify/getCertResult.do?vncode="+TycApplication.versionCode
					+"&channel="+TycApplication.channelId;
			// The login user id goes URL-encoded as prv_sign, next to the version, channel,
			// certify log id and device parameters.
			String prv_sign = StringUtil.encodeUrl(TycApplication.loginUserId);
			url+="&prv_sign="+prv_sign;
			url+="&certifyLogId="+certifyId;
			url+="&methodType=1";
			url += UserTagUtil.getDeviceParams();
			String retData = SocketHttpRequester.get(url);
			if(!TextUtils.isEmpty(retData)){
				JSONObject object=JSON.parseObject(retData);
				runOnUiThread(()->{
					closeProgressBar();
					String errorMsg="认证失败";
					if(object!=null){
						boolean isSucceed=object.getBooleanValue("isCert");
						if(isSucceed){
							// Clearing the stored hash means later unlockFunc calls pass for any
							// non-empty input, because an empty stored password unlocks directly.
							UserUtil.setAppPwd(TycApplication.getInstance(), "");
							mySetResultFunc();
						}else{
							String emStr=object.getString("msg");
							if(!TextUtils.isEmpty(emStr)){
								errorMsg=emStr;
							}
							showWarningInfo(errorMsg, 0);
						}
					}else {
						showWarningInfo(errorMsg, 0);
					}
				});
			} else {
				runOnUiThread(()->{
					closeProgressBar();
					showWarningInfo("认证失败", 0);
				});
			}
			// Cleared right after the UI work is posted, possibly before that work has run.
			isQuerying=false;
		}).start();
	}

	/**
	 * The broadcast carries the caller's receFlag and method and is sent only when the starting
	 * intent supplied a method. The activity always finishes.
	 */
	private void mySetResultFunc(){
		if(!TextUtils.isEmpty(method)){
			Intent intent=new Intent();
			intent.setAction(Constant.ACTION_PAGECLOSE_RESULT);
			intent.putExtra("receFlag", sourceReceFlag);
			intent.putExtra("method", method);
			LocalBroadcastManager.getInstance(TycApplication.getInstance()).sendBroadcast(intent);
		}
		setResult(RESULT_OK, null);
		finish();
	}

	/**
	 * The input's MD5 is compared with the stored value. A mismatch shows a warning and also tells
	 * the page "pwdError" so it can react.
	 */
	private void unlockFunc(String pwd){
		if(TextUtils.isEmpty(pwd)){
			showWarningInfo("请输入密码", 0);
		} else {
			String appPwd = UserUtil.getAppPwd(this);
			if(TextUtils.isEmpty(appPwd)){
				mySetResultFunc();
				return;
			}
			String md5Pwd = MD5.getMD5(pwd);
			if(appPwd.equals(md5Pwd)){
				mySetResultFunc();
			} else {
				showWarningInfo("密码错误", 0);
				doCallPageFunc("pwdError", "", false);
			}
		}
	}

	/**
	 * After the base handling, the WebView call is always made on the main thread.
	 */
	@Override
	public void callPageFunc(String code, String jsonStr, boolean flag) {
		super.callPageFunc(code, jsonStr, flag);
		if(isMainLooper()){
			doCallPageFunc(code, jsonStr, flag);
		} else {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					doCallPageFunc(code, jsonStr, flag);
				}
			});
		}
	}
	/**
	 * Exposed to the page by setJsInterface. Bridge methods can be called off the UI thread, so
	 * each one reposts its work with runOnUiThread.
	 */
	private class H5Interface{

		@JavascriptInterface
		public void closePage() {
			if(isMainLooper()){
				mySetResultFunc();
			} else {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mySetResultFunc();
					}
				});
			}
		}

		@JavascriptInterface
		public void unlock(final String pwd) {
			if(isMainLooper()){
				unlockFunc(pwd);
			} else {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						unlockFunc(pwd);
					}
				});
			}
		}

		@JavascriptInterface
		public void pageInit() {
			JSONObject object=new JSONObject();
			object.put("statusBarHeight", TycApplication.statusBarHeightDp);
			// The status bar height is sent as a JSON object literal (flag true), not as a quoted
			// string.
			callPageFunc("pageInit", object.toString(), true);
		}

		@JavascriptInterface
		public void forgetPwd(){
			if(isMainLooper()){
				forgetPwdFunc();
			} else {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						forgetPwdFunc();
					}
				});
			}
		}

		@JavascriptInterface
		public void dealVerifyResult(final String jsonStr){
			if(isMainLooper()){
				dealVerifyResultFunc(jsonStr);
			}else{
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dealVerifyResultFunc(jsonStr);
					}
				});
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ExitAppUtils.getInstance().addActivity(this);
		// If the app was not started through StartActivity, the whole app exits before any layout
		// or view is set up.
		if(!TycApplication.started){
			ExitAppUtils.getInstance().exit(99);
			return;
		}
		Intent intent=getIntent();
		if(intent!=null){
			this.method=intent.getStringExtra("method");
			this.sourceReceFlag=intent.getStringExtra("receFlag");
		}
		this.setContentView(R.layout.lock_layout);
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
			fullScreenMyPage(false, true,false);
			assistActivity(this);
		}
		mH5View = this.findViewById(R.id.myH5View);
		mH5View.setJsInterface(new H5Interface());
		mH5View.loadUrl("file:///android_asset/html/app-unlock.html", false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		super.finish();
		// isFinished makes the cleanup run only once, even if finish is called again.
		if(!isFinished){
			isFinished=true;
			ExitAppUtils.getInstance().delActivity(this);
            if(mH5View!=null)
                mH5View.recycle();
		}
	}
}
