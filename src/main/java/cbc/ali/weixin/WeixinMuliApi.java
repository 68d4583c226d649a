/*
 * Wraps the WeChat open SDK behind one lazily created singleton that can hold several registered
 * app ids at once. The request methods for login, payment, mini program launch and sharing follow
 * one path, directly or by delegating. They check that the WeChat app is installed, register the
 * app id if it is new, and look up its IWXAPI in the map. They then record the caller's receFlag
 * and send one SDK request. Sharing goes through MyShareTask, which downloads and scales images
 * off the main thread before sending. Each lookup also stores the looked-up id as the app's
 * current WeChat id, so the id of the latest request wins.
 */
package cbc.ali.weixin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import cbc.ali.entity.SdOrderInfo;
import cbc.ali.util.Constant;
import cbc.ali.util.HttpUtil;
import cbc.ali.util.MarketUtil;
import cbc.ali.util.QRCodeUtil;

import club.zaltenor.beemed.R;
import club.zaltenor.beemed.TycApplication;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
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
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zgzj.tykj.ui.BaseActivity;

/**
 * 支持多AppId 分享，认证，登录Api
 */
public class WeixinMuliApi {

	// 微信接口
	private static WeixinMuliApi wxApi;
	/**
	 * Set once by init() so later calls reuse the same instance; nothing here resets it.
	 */
	private static boolean isInit = false;

	// 微信appId注册的IWXAPI接口
	private HashMap<String, IWXAPI> iwxapiMap = new HashMap<String, IWXAPI>();
	/**
	 * Width and height in pixels of every thumbnail; images are scaled to a 150 x 150 square
	 * whatever their aspect ratio.
	 */
	private static final int THUMB_SIZE = 150;

	/**
	 * Caller tag from the most recent login, pay, mini program or share call. Each of those
	 * overwrites it once its app id checks pass, except share, which sets it before parsing its
	 * JSON.
	 */
	private String receFlag;

	public String getReceFlag() {
		return receFlag;
	}

	private WeixinMuliApi() {
	};

	/**
	 * 将图片转换成二进制数组供微信分享
	 */
	private byte[] bigbmpToByteArray(Bitmap bmp, boolean needRecycle) {
		// JPEG at quality 70 keeps the larger images small. If needRecycle is true the bitmap is
		// recycled after compression, so callers must not touch it afterwards.
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 70, output);
		if (needRecycle) {
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Lossless PNG encoding, where the quality argument is ignored, used for the 150-pixel
	 * thumbnails; needRecycle recycles the source just as in the JPEG variant.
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
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Appends the current time in milliseconds to the type, e.g. "img" at 12345 ms gives
	 * "img12345"; a null type yields just "12345".
	 */
	private String buildTransaction(String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * Lazily creates the singleton through init(null), which registers no app id; ids then come
	 * from init(appId) or from the request methods.
	 */
	public static final WeixinMuliApi getInstance() {
		if (wxApi == null) {
			init(null);
		}
		return wxApi;

	}

	/**
	 * 根据微信Id获取微信Api
	 * 
	 * @param appId
	 * @return
	 */
	private IWXAPI getWxapiByAppid(String appId) {
		if (TextUtils.isEmpty(appId)) {
			return null;
		}
		// Callers run registerApp first, so after that only an empty id can miss here.
		if (!iwxapiMap.containsKey(appId)) {
			return null;
		}

		Constant.setWxAppId(TycApplication.getInstance(), appId);

		return iwxapiMap.get(appId);
	}

	/**
	 * Synchronized so concurrent first calls create a single instance. A non-empty appId is
	 * registered and stored as the app's WeChat id (Constant.getWxAppId) each time init() is called.
	 */
	public static synchronized void init(String appId) {
		if (!isInit) {
			wxApi = new WeixinMuliApi();
			isInit = true;
		}
		if (!TextUtils.isEmpty(appId)) {
			wxApi.registerApp(appId);
			Constant.setWxAppId(TycApplication.getInstance(), appId);
		}
	}

	private void registerApp(String appId) {
		// An id already in the map is not registered again, so repeated calls for the same id
		// reuse one IWXAPI.
		if (!TextUtils.isEmpty(appId) && !iwxapiMap.containsKey(appId)) {
			IWXAPI iwxapi = WXAPIFactory.createWXAPI(
					TycApplication.getInstance(), appId);
			iwxapi.registerApp(appId);
			iwxapiMap.put(appId, iwxapi);
		}
	}

	/**
	 * Returns 0 when WeChat is not installed, 2 when the id is empty or the SDK refuses the
	 * request, and 1 once the auth request is sent; receFlag also travels as the request state.
	 */
	public int login(String appId, String receFlag) {
		if (!MarketUtil.isAppInstalled("com.tencent.mm")) {
			return 0;
		}
		registerApp(appId);
		IWXAPI iwxapi = getWxapiByAppid(appId);
		if (null == iwxapi) {
			return 2;
		}
		this.receFlag = receFlag;
		// ----------------准备参数--------------
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = receFlag;
		boolean isSuccess = iwxapi.sendReq(req);
		return isSuccess ? 1 : 2;
	}

	/**
	 * 微信支付
	 * 
	 * @param order
	 *            支付订单
	 * @return
	 */
	public boolean pay(WxPayOrder order, String receFlag) {
		if (!MarketUtil.isAppInstalled("com.tencent.mm")) {
			return false;
		}
		// A null order, e.g. what WxPayOrder.parseJson returns for a non-object, or an order
		// without a partner id, is rejected before any registration.
		if (order == null || TextUtils.isEmpty(order.getPartnerId())) {
			return false;
		}
		String appid = order.getAppId();
		registerApp(appid);
		IWXAPI iwxapi = getWxapiByAppid(appid);
		if (null == iwxapi) {
			return false;
		}
		this.receFlag = receFlag;
		// Every field is copied verbatim from the order; nothing here computes or checks the sign.
		PayReq request = new PayReq();
		request.appId = appid;
		request.partnerId = order.getPartnerId();
		request.prepayId = order.getPrepayId();
		request.packageValue = order.getPackageValue();
		request.nonceStr = order.getNonceStr();
		request.timeStamp = order.getTimeStamp();
		request.sign = order.getSign();
		return iwxapi.sendReq(request);
	}

	/**
	 * 程序内 微信支付接口
	 * 
	 * @param orderInfo
	 * @param receFlag
	 * @return
	 */
	public boolean sandWxpay(SdOrderInfo orderInfo, String receFlag) {
		if (!MarketUtil.isAppInstalled("com.tencent.mm")) {
			return false;
		}
		String appid = orderInfo.getWxAppId();
		registerApp(appid);
		IWXAPI iwxapi = getWxapiByAppid(appid);
		if (iwxapi == null) {
			return false;
		}
		this.receFlag = receFlag;

		// pathUrl is joined without a separator, so it must already end with one: "pages/pay?"
		// with token t1 and product p2 gives "pages/pay?token_id=t1&productCode=p2".
		String path = orderInfo.getPathUrl() + "token_id="
				+ orderInfo.getTokenId();
		path = path + "&productCode=" + orderInfo.getProductCode();
		WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
		req.userName = orderInfo.getGhOriId();
		req.path = path;
		// miniProgramType arrives as text; a non-numeric value makes parseInt throw
		// NumberFormatException, which is not caught here.
		int miniType = Integer.parseInt(orderInfo.getMiniProgramType());
		req.miniprogramType = miniType;

		boolean isSuccess = iwxapi.sendReq(req);
		return isSuccess;
	}

	/**
	 * Returns 0 when WeChat is missing, 2 when the JSON cannot be parsed or its appid yields no
	 * API, and 1 as soon as the background task starts, before anything is sent.
	 */
	public int share(BaseActivity baseActivity, String receFlag, String shareStr) {
		if (!MarketUtil.isAppInstalled("com.tencent.mm")) {
			return 0;
		}
		this.receFlag = receFlag;
		JSONObject obj;
		try {
			obj = new JSONObject(shareStr);
			String appid = obj.optString("appid");

			registerApp(appid);
			IWXAPI iwxapi = getWxapiByAppid(appid);
			if (null == iwxapi) {
				return 2;
			}
			// The soft reference keeps the task from holding the activity alive while images
			// download; the task checks for null before showing or closing the progress bar.
			SoftReference<BaseActivity> ac = new SoftReference<BaseActivity>(
					baseActivity);
			MyShareTask task = new MyShareTask(ac, obj, iwxapi);
			task.execute();
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 2;
	}

	/**
	 * Parses the string and delegates; empty or malformed JSON gives false.
	 */
	public boolean wxMiniPay(String params, String receFlag) {
		if (TextUtils.isEmpty(params)) {
			return false;
		}
		try {
			JSONObject context = new JSONObject(params);
			return wxMiniPay(context, receFlag);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean wxMiniPay(JSONObject context, String receFlag) {
		if (!MarketUtil.isAppInstalled("com.tencent.mm")) {
			return false;
		}

		// Reads the keys appid, userName, path and miniProgramType; a missing type becomes 0
		// through optInt.
		String appid = context.optString("appid");

		if (TextUtils.isEmpty(appid)) {
			return false;
		}
		registerApp(appid);
		IWXAPI iwxapi = getWxapiByAppid(appid);
		if (iwxapi == null) {
			return false;
		}

		this.receFlag = receFlag;

		WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
		req.userName = context.optString("userName");
		req.path = context.optString("path");

		int miniType = context.optInt("miniProgramType");
		req.miniprogramType = miniType;

		boolean isSuccess = iwxapi.sendReq(req);
		return isSuccess;
	}

	/**
	 * 微信支付
	 * 
	 * @param params
	 *            支付订单
	 */
	public boolean pay(String params, String receFlag) {
		if (TextUtils.isEmpty(params)) {
			return false;
		}
		try {
			JSONObject context = new JSONObject(params);
			return pay(context, receFlag);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * parseJson returns null for a null context, and pay(WxPayOrder) then returns false.
	 */
	public boolean pay(JSONObject context, String receFlag) {
		WxPayOrder order = WxPayOrder.parseJson(context);
		return pay(order, receFlag);
	}

	/**
	 * Runs one share in three steps. onPreExecute shows a progress bar, doInBackground fetches and
	 * scales images, and onPostExecute builds and sends the message. The images pass between them
	 * as a two-element array of thumbnail and big image, either of which may be null.
	 */
	class MyShareTask extends AsyncTask<Void, Void, Bitmap[]> {

		private SoftReference<BaseActivity> baseActivity;
		private JSONObject shareObj;
		private String localPath;
		private IWXAPI wxapi;

		public MyShareTask(SoftReference<BaseActivity> ac, JSONObject shareObj,
				IWXAPI wxapi) {
			super();
			this.baseActivity = ac;
			this.shareObj = shareObj;
			this.wxapi = wxapi;
		}

		@Override
		protected void onPreExecute() {
			BaseActivity ac = baseActivity.get();
			if (ac != null) {
				ac.showProgressBar(shareObj.optString("loading"), true);
			}
		}

		@Override
		protected Bitmap[] doInBackground(Void... arg0) {
			// Image sources are tried in order: bigImg, then img, then the launcher icon when
			// useIcon is true; only the first non-empty source is used.
			String img = shareObj.optString("img", "");
			String bigImg = shareObj.optString("bigImg", "");
			boolean useIcon = shareObj.optBoolean("useIcon");
			JSONArray modelParam = shareObj.optJSONArray("modelParam");

			Bitmap thumbBmp = null;
			Bitmap bigBmp = null;
			if (!TextUtils.isEmpty(bigImg)) {
				// 加载大图
				String imgFile = HttpUtil.download(bigImg);
				if (!TextUtils.isEmpty(imgFile)) {
					bigBmp = BitmapFactory.decodeFile(imgFile);
					// A thumbnail is cut from the big image only when modelParam is present;
					// without it bigBmp is kept and thumbBmp stays null.
					if (modelParam != null) {
						bigBmp = QRCodeUtil.getPicture(bigBmp, modelParam);
						if (null != bigBmp) {
							thumbBmp = Bitmap.createScaledBitmap(bigBmp,
									THUMB_SIZE, THUMB_SIZE, true);
						}
					}
				}
			} else if (!TextUtils.isEmpty(img)) {
				String imgFile = HttpUtil.download(img);
				if (!TextUtils.isEmpty(imgFile)) {
					localPath = imgFile;
					Bitmap bmp = BitmapFactory.decodeFile(localPath);
					if (bmp != null) {
						thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE,
								THUMB_SIZE, true);
						bmp.recycle();
					}
				}
			} else if (useIcon) {
				Bitmap bmp = BitmapFactory.decodeResource(TycApplication
						.getInstance().getResources(), R.drawable.ic_launcher);
				thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE,
						THUMB_SIZE, true);
				bmp.recycle();
			}

			return new Bitmap[] { thumbBmp, bigBmp };
		}

		@Override
		protected void onPostExecute(Bitmap[] bitmaps) {

			// The progress bar is closed before any early return below, so it does not stay up
			// when nothing is sent.
			BaseActivity ac = baseActivity.get();
			if (ac != null) {
				ac.closeProgressBar();
			}

			// 分享内容标签
			String shareTag = "";

			Bitmap thumbBmp = bitmaps[0];
			Bitmap bigBmp = bitmaps[1];
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			WXMediaMessage msg = new WXMediaMessage();

			// 解析参数
			int type = shareObj.optInt("type");
			int flag = shareObj.optInt("scene");
			String title = shareObj.optString("title", "");
			String description = shareObj.optString("description", "");
			String url = shareObj.optString("url", "");
			String userName = shareObj.optString("userName", "");
			String path = shareObj.optString("path", "");

			int scene = 0;

			// scene values 1, 2 and 3 map to chat, timeline and favorites; any other value leaves
			// scene at 0.
			switch (flag) {

			case 1:
				scene = SendMessageToWX.Req.WXSceneSession;
				break;

			case 2:
				scene = SendMessageToWX.Req.WXSceneTimeline;
				break;

			case 3:
				scene = SendMessageToWX.Req.WXSceneFavorite;
				break;
			}

			// 封装内容
			switch (type) {
			case 1:// 纯文本消息
				WXTextObject textObj = new WXTextObject();
				textObj.text = description;
				msg.mediaObject = textObj;
				msg.description = description;
				shareTag = "text";
				break;
			// Image shares need the big image; without it the method returns and nothing is sent.
			case 2:
				if (bigBmp != null) {
					WXImageObject imgObj = new WXImageObject(bigBmp);
					msg.mediaObject = imgObj;
					if (thumbBmp != null) {
						msg.thumbData = bigbmpToByteArray(thumbBmp, true);
					}
					shareTag = "img";
				} else {
					return;
				}
				break;
			case 3:
				WXMusicObject music = new WXMusicObject();
				music.musicUrl = url;
				msg.mediaObject = music;
				msg.title = title;
				msg.description = description;
				if (thumbBmp != null) {
					msg.thumbData = bmpToByteArray(thumbBmp, true);
				}
				shareTag = "music";
				break;
			case 4:
				WXVideoObject video = new WXVideoObject();
				video.videoUrl = url;
				msg.mediaObject = video;
				msg.title = title;
				msg.description = description;
				if (thumbBmp != null) {
					msg.thumbData = bmpToByteArray(thumbBmp, true);
				}
				shareTag = "video";
				break;
			case 5:
				WXWebpageObject webview = new WXWebpageObject();
				webview.webpageUrl = url;
				msg.mediaObject = webview;
				msg.title = title;
				msg.description = description;
				if (thumbBmp != null) {
					msg.thumbData = bmpToByteArray(thumbBmp, true);
				}
				shareTag = "webpage";
				break;
			case 6:// 小程序
				WXMiniProgramObject miniProgram = new WXMiniProgramObject();
				miniProgram.webpageUrl = url;
				miniProgram.userName = userName;
				miniProgram.path = path;
				msg.mediaObject = miniProgram;
				msg.title = title;
				msg.description = description;
				// Mini program cards prefer the big image as a JPEG thumbnail and fall back to the
				// PNG thumbnail.
				if (bigBmp != null) {
					msg.thumbData = bigbmpToByteArray(bigBmp, true);
				} else {
					if (thumbBmp != null) {
						msg.thumbData = bmpToByteArray(thumbBmp, true);
					}
				}
				// Mini program shares reuse the webpage tag, so their transaction ids also start
				// with "webpage".
				shareTag = "webpage";
				break;
			default:
				break;
			}

			// An unknown type leaves shareTag empty, so the request is dropped without being sent.
			if (TextUtils.isEmpty(shareTag)) {
				return;
			}

			req.transaction = buildTransaction(shareTag);
			req.message = msg;
			req.scene = scene;
			wxapi.sendReq(req);

		}
	}

}
