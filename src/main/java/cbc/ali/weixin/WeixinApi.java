/*
 * Wraps the WeChat open SDK client in a lazily created singleton that starts login, payment and
 * sharing in the WeChat app. Each entry point first checks that the package "com.tencent.mm" is
 * installed. It then stores the caller's receFlag for getReceFlag and sends a request through the
 * shared IWXAPI. Sharing runs in two steps: share parses the JSON and starts MyShareTask, which
 * downloads and decodes images on a worker thread, then builds and sends the message on the UI
 * thread. init must run before the other calls; getInstance falls back to init with a null app id.
 */
package cbc.ali.weixin;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import cbc.ali.util.Constant;
import cbc.ali.util.HttpUtil;
import cbc.ali.util.MarketUtil;

import club.zaltenor.beemed.R;
import club.zaltenor.beemed.TycApplication;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.lang.ref.SoftReference;

import org.json.JSONException;
import org.json.JSONObject;

import zgzj.tykj.ui.BaseActivity;

public class WeixinApi {
	/**
	 * Side length in pixels of the square thumbnail; every source image is scaled to 150x150
	 * whatever its aspect ratio.
	 */
	private static final int THUMB_SIZE = 150;
    /**
     * Singleton assigned only inside init; stays null until init has run.
     */
    private static WeixinApi wxApi;
    private IWXAPI msgApi;
    /**
     * Caller tag from the latest login, pay or share call; each call overwrites it, so only the
     * most recent one is kept.
     */
    private String receFlag;
    /**
     * Makes init one-shot: once true, later init calls return early, even with a different app id.
     */
    private static boolean isInit;
    private String appId;

    private WeixinApi() {
    }
    
    public String getReceFlag(){
    	return receFlag;
    }

    /**
     * JPEG at quality 70, used only for the large mini-program cover, which gives fewer bytes than
     * the lossless PNG path. When needRecycle is true the bitmap is recycled after compressing, so
     * the caller must not use it afterwards.
     */
    private byte[] bigbmpToByteArray(final Bitmap bmp,
            final boolean needRecycle) {
    	ByteArrayOutputStream output = new ByteArrayOutputStream();
			bmp.compress(Bitmap.CompressFormat.JPEG, 70, output);
		if( needRecycle ){
		      bmp.recycle();
		}		
		// The bytes are copied out before close; closing a ByteArrayOutputStream has no effect on
		// data already written.
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			 e.printStackTrace();
		}
        return result;
    }
    
    /**
     * PNG is lossless, so the quality argument of 100 is ignored; used for the 150x150 thumbnails.
     */
    private byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (final Exception e) {
            e.printStackTrace();
        }

        return result;
    }
    
    /**
     * Appends the current millis to the type, e.g. at 1234 ms "text" gives "text1234", and a null
     * type gives just "1234".
     */
    private String buildTransaction(final String type) {
        return (type == null == true) ? String.valueOf(System
                .currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Lazy path: initializes with the application context and a null app id, so no app is
     * registered until registerApp is called.
     */
    public final static WeixinApi getInstance() {
        if (wxApi == null) {
        	init(TycApplication.getInstance(),null);
        }
        return wxApi;
    }

    /**
     * synchronized so that concurrent first calls create a single instance. The client is created
     * even for an empty appid; registering and saving through Constant happen only for a non-empty
     * id.
     */
    public static synchronized void init(Context context,String appid) {
    	if (isInit) {
            return;
        }
        wxApi = new WeixinApi();
        wxApi.msgApi = WXAPIFactory.createWXAPI(context, appid);
        if(!TextUtils.isEmpty(appid)){
        	wxApi.msgApi.registerApp(appid);
        	wxApi.appId = appid;
        	Constant.setWxAppId(context, appid);
        }
        isInit = true;
    }
    
    /**
     * Returns 0 when WeChat is not installed, 1 when sendReq accepted the auth request, and 2 when
     * it returned false.
     */
    public int login(final String receFlag){
    	if(MarketUtil.isAppInstalled("com.tencent.mm")){
    		this.receFlag = receFlag;
    		final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The same tag is sent as the auth state, so the response can be matched to this
            // request.
            req.state = receFlag;
            if (msgApi.sendReq(req)) {
            	return 1;
            }else{
            	return 2;
            }
    	}
    	return 0;
    }
    
    /**
     * Returns false for empty or malformed JSON; a parse error is logged, not rethrown.
     */
    public boolean pay(String info,String receFlag){
    	if(!TextUtils.isEmpty(info)){
    		try {
				return pay(new JSONObject(info), receFlag);
			} catch (JSONException e) {
				e.printStackTrace();
			}
    	}
    	return false;
    }
    
    public boolean pay(JSONObject json,String receFlag){
    	// A null order from parsing is rejected by the WxPayOrder overload below.
    	WxPayOrder orderInfo = WxPayOrder.parseJson(json);
    	return pay(orderInfo, receFlag);
    }
    
    public boolean pay(WxPayOrder orderInfo,String receFlag){
    	if(MarketUtil.isAppInstalled("com.tencent.mm")){
    		// Requires a non-empty partner id; otherwise returns false before receFlag is changed.
    		if(orderInfo == null || TextUtils.isEmpty(orderInfo.getPartnerId())){
    			return false;
    		}
    		this.receFlag = receFlag;
    			
    		PayReq request = new PayReq();
    		final String appId = request.appId = orderInfo.getAppId();
		    request.partnerId = orderInfo.getPartnerId();
		    request.prepayId= orderInfo.getPrepayId();
		    request.packageValue = orderInfo.getPackageValue();
		    request.nonceStr= orderInfo.getNonceStr();
		    request.timeStamp= orderInfo.getTimeStamp();
		    request.sign= orderInfo.getSign();
    		// Registers the order's own app id before sending, so the payment goes out under that
    		// id; this does not update the appId field or Constant.
    		msgApi.registerApp(appId);
    		return msgApi.sendReq(request);
    	}
    	return false;
    }
    
    /**
     * Works on the singleton wxApi rather than this; empty ids are ignored.
     */
    public void registerApp(final String appId){
    	if(!TextUtils.isEmpty(appId)){
    		wxApi.msgApi.registerApp(appId);
    		wxApi.appId = appId;
    		Constant.setWxAppId(TycApplication.getInstance(), appId);
    	}
    }
    
    /**
     * Returns 0 when WeChat is not installed, 2 when the JSON is invalid or starting the task
     * throws, and 1 once the task has started. A 1 only means the background work began, not that
     * anything was sent.
     */
    public int share(final BaseActivity baseActivity,final String receFlag,final String shareInfoStr){
    	if(MarketUtil.isAppInstalled("com.tencent.mm")){
    		this.receFlag = receFlag;
    		
    		try {
    			final JSONObject shareObj = new JSONObject(shareInfoStr);
				// The SoftReference avoids keeping the activity strongly reachable; both callbacks
				// skip the progress UI once it has been cleared.
				new MyShareTask(new SoftReference<BaseActivity>(baseActivity), shareObj).execute();
			} catch (Exception e) {
				e.printStackTrace();
				return 2;
			}
    		return 1;
    	}else{
    		return 0;
    	}
    }
    
    class MyShareTask extends AsyncTask<Void, Void, Bitmap[]>{
    	private SoftReference<BaseActivity> baseActivity;
    	private JSONObject shareObj;
    	/**
    	 * Local file of the downloaded "img", read by the image share; stays null when nothing was
    	 * downloaded.
    	 */
    	private String localPath;
    	
		public MyShareTask(SoftReference<BaseActivity> baseActivity, JSONObject shareObj){
			this.baseActivity = baseActivity;
			this.shareObj = shareObj;
		}
    	
    	@Override
		protected void onPreExecute() {
    		BaseActivity activity = this.baseActivity.get();
    		if( activity != null ){
    			activity.showProgressBar(shareObj.optString("loading"),true);
    		}
		}
    	
    	@Override
    	protected Bitmap[] doInBackground(Void... params) {
    		Bitmap thumbBmp=null,bigbmp=null;
    		String img = shareObj.optString("img", "");
    		String bigImg = shareObj.optString("bigImg", "");
    		boolean useIcon = shareObj.optBoolean("useIcon");
			if(!TextUtils.isEmpty(img)){
				String path = HttpUtil.download(img);
				if(!TextUtils.isEmpty(path)){
					localPath = path;
					final Bitmap bmp = BitmapFactory.decodeFile(path);
					if(bmp != null){
						thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE,
								THUMB_SIZE, true);
						// The original is recycled because only the scaled copy is kept.
						bmp.recycle();
					}
				}
			}else if(useIcon){
				Resources res = TycApplication.getInstance().getResources();
				final Bitmap bmp = BitmapFactory.decodeResource(res,
		                    R.drawable.ic_launcher);
				thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE,
						THUMB_SIZE, true);
				bmp.recycle();
			}
			
			if(!TextUtils.isEmpty(bigImg)){
				String path = HttpUtil.download(bigImg);
				if(!TextUtils.isEmpty(path)){
					// Decoded at full size with no scaling; only the mini-program case reads it.
					bigbmp = BitmapFactory.decodeFile(path);
				}
			}
    		return new Bitmap[]{thumbBmp,bigbmp};
    	}
    	
    	@Override
    	protected void onPostExecute(Bitmap result[]) {
    		BaseActivity activity = this.baseActivity.get();
    		if( activity != null ){
    			activity.closeProgressBar();
    		}
    		Bitmap thumbBmp = result[0],bigbmp = result[1];
    		final SendMessageToWX.Req req = new SendMessageToWX.Req();
            final WXMediaMessage message = new WXMediaMessage();
            // A missing "type" gives 0, which matches no case, so method stays empty and nothing
            // is sent.
            final int type = shareObj.optInt("type");
            final int scene = shareObj.optInt("scene");
            String method = "";
            final String title = shareObj.optString("title","");
            final String description = shareObj.optString("description","");
            final String url = shareObj.optString("url","");
            String userName = shareObj.optString("userName","");
            String path = shareObj.optString("path","");
            // Defaults to a chat session: scene 2 selects the timeline, 3 favorites, and 1 or any
            // other value, e.g. 7, keeps the session.
            int sceneID = SendMessageToWX.Req.WXSceneSession;
            if(scene == 1){
            	sceneID = SendMessageToWX.Req.WXSceneSession;
            }else if(scene == 2){
            	sceneID = SendMessageToWX.Req.WXSceneTimeline;
            }else if(scene == 3){
            	sceneID = SendMessageToWX.Req.WXSceneFavorite;
            }
            switch(type){
            case 1://文字
            	WXTextObject wxTextObj = new WXTextObject();
            	wxTextObj.text = description;
                message.mediaObject = wxTextObj;
	            message.description = description;
            	method = "text";
            	break;
            case 2://图片
            	// An image share needs the thumbnail; if the img download or decode failed, method
            	// stays empty and the share is dropped without notice.
            	if(thumbBmp != null){
            		WXImageObject wxImageObj = new WXImageObject();
                	// The image is passed by its local download path, not as embedded bytes.
                	wxImageObj.setImagePath(localPath);
                    message.mediaObject = wxImageObj;
                    message.thumbData = bmpToByteArray( thumbBmp, true);// 设置缩略图
                    method = "img";
            	}
            	break;
            case 3://音乐
            	WXMusicObject wxMusicObj = new WXMusicObject();
            	wxMusicObj.musicUrl = url;
                message.mediaObject = wxMusicObj;
                message.title = title;
	            message.description = description;
	            if(thumbBmp != null){
	            	message.thumbData = bmpToByteArray( thumbBmp, true);// 设置缩略图
	            }
	            method = "music";
            	break;
            case 4://视频
            	WXVideoObject wxVideoObj = new WXVideoObject();
            	wxVideoObj.videoUrl = url;
                message.mediaObject = wxVideoObj;
                message.title = title;
	            message.description = description;
	            if(thumbBmp != null){
	            	message.thumbData = bmpToByteArray( thumbBmp, true);
	            }
	            method = "video";
            	break;
            case 5://网页
            	WXWebpageObject wxWebpageObj = new WXWebpageObject();
            	wxWebpageObj.webpageUrl = url;
                message.mediaObject = wxWebpageObj;
                message.title = title;
	            message.description = description;
	            if(thumbBmp != null){
	            	message.thumbData = bmpToByteArray( thumbBmp, true);
	            }
	            method = "webpage";
            	break;
            case 6://小程序
            	WXMiniProgramObject programObj = new WXMiniProgramObject();
                programObj. webpageUrl= url;
                programObj.userName= userName;     // 小程序原始ID
                programObj.path = path;            //小程序页面路径，传入参数
                message.mediaObject = programObj;
                message.title = title;
                message.description = description;
                // Prefers the big image as JPEG and falls back to the PNG thumbnail.
                if(bigbmp != null){
	            	message.thumbData = bigbmpToByteArray( bigbmp, true);
                }else{
                	if(thumbBmp != null){
		            	message.thumbData = bmpToByteArray( thumbBmp, true);
		            }
                }
                // The mini-program share reuses the "webpage" transaction prefix.
                method = "webpage";
                break;
            }
            // Only cases that set method are sent, which excludes unknown types and an image share
            // with no thumbnail.
            if(TextUtils.isEmpty(method))return;
            req.transaction = buildTransaction(method);
            req.message = message;
            req.scene = sceneID;
            // The sendReq result is not used; share has already returned 1.
            msgApi.sendReq(req);
        }
    }

}
