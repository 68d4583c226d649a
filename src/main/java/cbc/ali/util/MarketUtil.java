package cbc.ali.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import cbc.ali.tip.QgCheckVersionDialog;

import club.zaltenor.beemed.TycApplication;

import java.io.File;

import org.json.JSONObject;

import zgzj.tykj.service.TyeOutterService;

public class MarketUtil {

	private static boolean isCheckVersion = false;							 //版本检测
	private static JSONObject versionObj  = null;
    
    private static Handler mHandler = new Handler(Looper.getMainLooper()) {
    	public void handleMessage(Message msg) {
    		
    		if (msg.what == 0) {
				if (null != versionObj) {
					
					int     newVCode   = versionObj.optInt("vncode");
					int     isForce    = versionObj.optInt("updatetype", 0);
					String  clickUrl   = versionObj.optString("click_url");
					String  titleStr   = versionObj.optString("title");
					String  contentStr = versionObj.optString("content");
					String	leftBtnStr = versionObj.optString("leftBtn");
					String  rightBtnStr= versionObj.optString("rightBtn");
					
					Activity activity = ExitAppUtils.getInstance().getCurrentActivity();
					if (activity != null && !activity.isFinishing()) {
						new QgCheckVersionDialog(activity).show(isForce, titleStr, contentStr, leftBtnStr, rightBtnStr, clickUrl, newVCode);
					}
				}
    		} else if (msg.what == 1) {
    			if (null != versionObj) {
					
					int     newVCode   = versionObj.optInt("vncode");
					String  clickUrl   = versionObj.optString("click_url");
					
					Intent intent = new Intent(TycApplication.getInstance(), TyeOutterService.class);
					intent.putExtra("url", clickUrl);
					intent.putExtra("name", TycApplication.appName);
					intent.putExtra("isSlient", true);
					intent.putExtra("packageName", TycApplication.packageName);
					intent.putExtra("vncode", newVCode);
		            TycApplication.getInstance().startService(intent);
				}
    		}
    	}
    };
    
    public static interface OnCallbackListener {
    	public void onCallback(boolean isSuccess, int result); //返回是否成功请求 <= 0不需要升级
    }
    
    public static void checkVersion(boolean isUserCheck, boolean isSlient, final OnCallbackListener listener) {
    	if (isCheckVersion) {
    		return;
    	}
    	isCheckVersion = true;
    	
    	new Thread(new Runnable() {
			
			@Override
			public void run() {
				StringBuffer sb = new StringBuffer();
				sb.append(ServerResoure.getBaseUrl() + "iploc/getNewVersion")
				  .append("?vncode=").append(TycApplication.versionCode)
				  .append("&channel=").append(TycApplication.channelId)
				  .append("&pkg=").append(TycApplication.packageName);
				
				sb.append(UserTagUtil.getDeviceParams());
				
				sb.append("&sdkint=").append(Build.VERSION.SDK_INT);
				
			    String response = SocketHttpRequester.get(sb.toString());
			    
			    boolean isSuccess = false;
			    int          result = 0; //默认不需要升级
			    if (!TextUtils.isEmpty(response)) {
			    	isSuccess = true; //成功请求
			    	
			    	try {
			    		JSONObject jObj = new JSONObject(response);
			    		
		    			final int newVCode   = jObj.optInt("vncode");
		    			int       isForce    = jObj.optInt("updatetype", 0); //更新类型
		    			int       is_update  = jObj.optInt("is_update", 1);

		    			final String  apkUrl     = jObj.optString("click_url");
		    			final int     diff_days  = jObj.optInt("diff_days");
		    			
		    			//用户主动检测时不受提示间隔限制
		    			if (newVCode > TycApplication.versionCode && !TextUtils.isEmpty(apkUrl)
		    					&& (isUserCheck || UserUtil.isUpdateNewVersion(TycApplication.getInstance(), newVCode, diff_days))) {
		    				versionObj = jObj;
		    				if (!isSlient) {
		    					mHandler.sendEmptyMessage(0);
		    				}
		    				result = 1; //可以更新
		    			}
			    	} catch(Exception e) {
			    		e.printStackTrace();
			    		result = -1; //请求报错了，(标记有问题)
			    	}
			    }
			    
			    //回调监听
			    if (listener != null) {
			    	listener.onCallback(isSuccess, result);
			    }
			    
			    isCheckVersion = false;
			}
    	}).start();
    }
    
    //获取app安装版本
    public static int getAppInstalledVersion(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return -999;
        }

        PackageInfo packageInfo;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        
        if (null == packageInfo) {
            return -999;
        } else {
            return packageInfo.versionCode;
        }
    }
    
    
    public static String getTydApkName(String url) {
    	String name = "";
    	if (!TextUtils.isEmpty(url)) {
    		name = MD5.getMD5(url);
    	}
    	return name;
    }
    
	//安装应用
    public static void installApk(File file) {
        if (null == file || !file.exists()) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Context mContext = TycApplication.getInstance();
        
        Uri uri = null;
        try {
            //Android 7.0以上通过FileProvider获取Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(mContext, TycApplication.packageName + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        if (null == uri) {
            return;
        }

        intent.setDataAndType(uri, "application/vnd.android.package-archive");            
        mContext.startActivity(intent);
    }

    //是否安装某App
    public static boolean isAppInstalled(String packageName) {
    	boolean isInstall = false;
    	
    	if (!TextUtils.isEmpty(packageName)) {
    		try {
    			PackageInfo pInfo = TycApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
    			if (pInfo != null) {
    				isInstall = true;
    			}
    		} catch(Exception e) {}
    	}
    	
        return isInstall;
    }

    private void getAppList() {}
 }
