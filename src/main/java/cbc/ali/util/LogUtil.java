package cbc.ali.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cbc.ali.entity.UserLocation;

import club.zaltenor.beemed.TycApplication;

import java.util.HashMap;
import java.util.Map;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.json.JSONObject;

public class LogUtil {

	private static boolean isCheckIng   = false; //设备注册效验
	private static boolean isCheckTabbarDot = false; //获取红点

	private static boolean isSyncIng = false; //同步位置

	private static int tryCheckTimes = 0; //尝试设备注册次数(>=3不再重试)
	private static int tryBindTimes  = 0;
	
	public static void record() {}
	
	public static void checkDevice() {
		//设备已注册
		if (TycApplication.devUid > 0 && TycApplication.chlUid > 0) {
			return;
		}
		
		//正在注册中
		if (isCheckIng) {
			return;
		}
		
		//还没有初始化
		if (!TycApplication.initialized) {
			return;
		}

		isCheckIng = true;
		
		tryCheckTimes++; //尝试次数++
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				//搜集手机构造商信息
				String product  = Build.PRODUCT; 	 //手机产品名
				String model 	= Build.MODEL; 		 //手机型号
				String device	= Build.DEVICE;			 //手机驱动名

				String manufacturer = Build.MANUFACTURER; //手机制造商
				
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("devuid", TycApplication.devUid);
				params.put("chluid", TycApplication.chlUid);
				params.put("vnname", TycApplication.versionName);
				params.put("vncode", TycApplication.versionCode);
				params.put("channel", TycApplication.channelId);
				
				params.put("sdkint", Build.VERSION.SDK_INT); //手机系统sdk版本
				
				params.put("androidID", TycApplication.androidId);
				params.put("imei", TycApplication.pushToken);
				params.put("imsi", TycApplication.deviceToken);

				params.put("utdid", TycApplication.userCode);
				params.put("pkg", TycApplication.packageName);
				params.put("mxAppName", TycApplication.appName);
				params.put("mxAppid", TycApplication.mxAppId);
				if(!StringUtil.isEmpty(TycApplication.uploadPath)){
					params.put("effectId", TycApplication.uploadPath);
				}
				
				if (!StringUtil.isEmpty(product)) {
					params.put("product", product);
				}
				if (!StringUtil.isEmpty(model)) {
					params.put("model", model);
				}
				if (!StringUtil.isEmpty(device)) {
					params.put("device", device);
				}
				if (!StringUtil.isEmpty(manufacturer)) {
					params.put("manufacturer", manufacturer);
				}
				
				//附加位置信息
				UserLocation ul = ThirdSdkManager.getUserLocation();
				if (ul != null) {
					if (!StringUtil.isEmpty(ul.getProvince())) {
						params.put("province", ul.getProvince());
					}
					if (!StringUtil.isEmpty(ul.getCity())) {
						params.put("city", ul.getCity());
					}
					if (!StringUtil.isEmpty(ul.getDistrict())) {
						params.put("district", ul.getDistrict());
					}
				}
				
				String response = SocketHttpRequester.post(ServerResoure.getBaseUrl() + "pvuv/check_device.do", params);
				
				if (!TextUtils.isEmpty(response)) {
				    
					try {
						
						JSONObject jObj = new JSONObject(response);
						int deviceId 	  = jObj.optInt("id", 0);
						int deviceChluid  = jObj.optInt("chluid", 0);
						int serverChannel = jObj.optInt("channel", 0);
						
						UserUtil.setDeviceInfo(TycApplication.getInstance(), deviceId, deviceChluid);
						
						boolean isNewAct = jObj.optBoolean("isNewAct", true);
						
					    TycApplication.lockEnabled = isNewAct;
						
						//是否要修改渠道号
						if (isNewAct && serverChannel > 0 && !String.valueOf(serverChannel).equals(TycApplication.channelId)) {
							TycApplication.channelId = String.valueOf(serverChannel);
							//修改渠道号
							UserUtil.setPopChannel(TycApplication.getInstance(), serverChannel);
							params.put("channel", TycApplication.channelId);
						}
						
						params.put("devuid", TycApplication.devUid);
						params.put("chluid", TycApplication.chlUid);
						
						//同步到页面
						final JSONObject json = new JSONObject();
						for(Map.Entry<String, Object> entry : params.entrySet()){
							json.put(entry.getKey(), entry.getValue());
						}
						
						//切换到主线程调用页面
						new Handler(Looper.getMainLooper()).post(new Runnable() {

							@Override
							public void run() {
								ExitAppUtils.getInstance().callPageFunc("syncDeviceInfo", json.toString(), true);
							}						
						});
						
						if (isNewAct) {
							params.put("uid", TycApplication.loginToken); 
							params.put("url", "home/index");
							SocketHttpRequester.post(ServerResoure.getBaseUrl() + "pvuv/record.do", params);
						}
					} catch(Exception e) {}
					
					isCheckIng = false;
				} else {
					isCheckIng = false;
					
					//网络不可用或已达重试次数则不再尝试
					if (NetworkUtils.getNetWorkType(TycApplication.getInstance()) == 0 || tryCheckTimes >= 3) {
						tryCheckTimes = 0; //重置
					} else {
					    checkDevice();
					}
				}
			}
		}).start();
	}
	
	public static void login(JSONObject jObj) {
		String imId = jObj.optString("imUserId"); //im用户ID
		String imSig = jObj.optString("imUserSig"); //im用户签名
		
		//记录下用户信息
		UserUtil.setUser(TycApplication.getInstance(), jObj.optString("prvSign"), imId, imSig);
		
		ThirdSdkManager.loginIm(imId, imSig, jObj);
		
		String appPwd = jObj.optString("appPwd");
		//记录下用户应用密码
		UserUtil.setAppPwd(TycApplication.getInstance(), appPwd);
	}
	
	public static void logout() {
		String prevId = TycApplication.loginUserId;
		
		//密码清除
		UserUtil.setAppPwd(TycApplication.getInstance(), "");
		
		//账户清除
		logoutUnbind();
		
		ThirdSdkManager.logoutIm(prevId);
	}
	
	public static void logoutUnbind() {
		//登出清除用户信息
		UserUtil.clearUserInfo(TycApplication.getInstance());
		
		//登出清除所有通知
		NotificationManager nm = (NotificationManager)TycApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancelAll();
		
		//通知未读标志
		Intent intent = new Intent(Constant.ACTION_SYNC_TABBARDOT); //通知同步信息
		LocalBroadcastManager.getInstance(TycApplication.getInstance()).sendBroadcast(intent);
	}
	
	//主页消息红点
	public static void syncTabbarDot() {
		if (TextUtils.isEmpty(TycApplication.loginUserId)) {
			return;
		}
		
		if (isCheckTabbarDot) {
			return;
		}
		isCheckTabbarDot = true;
		
		new Thread(new Runnable() {
			public void run() {
				StringBuffer sb = new StringBuffer();
				sb.append(ServerResoure.getBaseUrl() + "userNotice/getTabBarDot.do")
				  .append("?vncode=").append(TycApplication.versionCode)
				  .append("&channel=").append(TycApplication.channelId)
				  .append("&sdkint=").append(Build.VERSION.SDK_INT)
				  .append("&prv_sign=").append(StringUtil.encodeUrl(TycApplication.loginUserId));
				
				sb.append(UserTagUtil.getDeviceParams());
				
				String response = SocketHttpRequester.get(sb.toString());
				
				if (!TextUtils.isEmpty(response)) {
					Intent intent = new Intent(Constant.ACTION_SYNC_TABBARDOT); //通知同步信息
					intent.putExtra("param", response);
			    	LocalBroadcastManager.getInstance(TycApplication.getInstance()).sendBroadcast(intent);
				}
				
				isCheckTabbarDot = false;
			}
		}).start();
	}
	
	//同步位置
	public static void syncUserLoc(final UserLocation ul) {
		if (ul != null) { //记录下位置信息
			UserUtil.setUserLocation(TycApplication.getInstance(), ul);
		}
		
		if (isSyncIng) {
			return;
		}
		
		if (TextUtils.isEmpty(TycApplication.loginUserId)) {
			return;
		}
		
		if (ul == null) {
			return;
		}
		
		isSyncIng = true;
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				StringBuffer sb = new StringBuffer();
				sb.append(ServerResoure.getBaseUrl() + "pvuv/syncUserLoc.do")
				  .append("?vncode=").append(TycApplication.versionCode)
				  .append("&channel=").append(TycApplication.channelId)
				  .append("&sdkint=").append(Build.VERSION.SDK_INT)
				  .append("&prv_sign=").append(StringUtil.encodeUrl(TycApplication.loginUserId));
				
				sb.append(UserTagUtil.getDeviceParams());
				
				sb.append(ul.getParamStr()); //用户位置信息
				
				SocketHttpRequester.get(sb.toString());
				
				isSyncIng = false;
			}
		}).start();
	}
}
