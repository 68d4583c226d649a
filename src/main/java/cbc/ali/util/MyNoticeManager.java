/*
 * Shows notifications for push payloads given as JSON. sendPushData hands each payload to a
 * handler on the manager's creating thread, and doMsgData picks a notification id from the
 * payload's "action". showNotification either shows the notification at once or first downloads an
 * image on a new thread and posts the result back to the same handler. show then builds a custom
 * RemoteViews layout, either a text row or a full image, and opens MyH5Activity with the payload
 * when tapped.
 */
package cbc.ali.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RemoteViews;

import club.zaltenor.beemed.R;
import club.zaltenor.beemed.TycApplication;

import java.util.Date;

import org.json.JSONObject;

import zgzj.tykj.ui.MyH5Activity;

public class MyNoticeManager {
	private Context mContext;
	private NotificationManager mNotifMan;

	/**
	 * Action codes read from the payload's "action" field; doMsgData acts only on push, reply,
	 * letter, fans, other and 100.
	 */
	private static final int ACTION_PUSH = 0x00001;
	private static final int ACTION_TAG = 0x00002;
	private static final int ACTION_SILENTTIME = 0x00003;
	private static final int ACTION_REPLY = 0x00004;
	private static final int ACTION_LETTER = 0x00005;
	private static final int ACTION_FANS = 0x00006;
	private static final int ACTION_ATME = 0x00007;
	private static final int ACTION_OTHER = 99;
	private static final int ACTION_QGVN_ID = 100;
	private static final int ACTION_SILENT_ID = 888;


	private static int NOTICE_TYD_ID = 10000;
	/**
	 * Push and action-100 notifications take this id and increment it, so each one stays on screen
	 * separately, starting at 1000.
	 */
	private static int NOTICE_PUSH_ID = 1000;
	/**
	 * Fixed ids per category, so a newer reply, letter, fans or other notification replaces the
	 * previous one of its kind.
	 */
	private static int NOTICE_REPLY_ID = 4;
	private static int NOTICE_LETTER_ID = 5;
	private static int NOTICE_FANS_ID = 6;
	private static int NOTICE_ATME_ID = 7;
	private static int NOTICE_OTHER_ID = 99;

	private Handler mHandler;

	public MyNoticeManager(Context context) {
		mContext = context;
		mNotifMan = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// Created without a looper argument, so it uses the looper of the thread running the
		// constructor; that thread must have one.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					if(msg.obj !=null){
						JSONObject pushData = (JSONObject) msg.obj;
						doMsgData(mContext,pushData);
					}
					break;
				}
			}
		};

	}

	/**
	 * Hands push data to the handler, which shows its notification on this manager's thread.
	 */
	public void sendPushData(JSONObject pushData) {
		mHandler.obtainMessage(0, pushData).sendToTarget();
	}

	/**
	 * A missing or non-numeric "action" reads as 0 and matches no case, so nothing is shown. Any
	 * exception thrown while showing is swallowed.
	 */
	private void doMsgData(Context context, JSONObject pushData) {
		if(pushData==null)return;
		try {
			pushData.has("uid");
			int action = pushData.optInt("action");
			switch (action) {
				case ACTION_PUSH:
					showNotification(context, pushData, NOTICE_PUSH_ID++);
					break;
				case ACTION_REPLY:
					showNotification(context, pushData, NOTICE_REPLY_ID);
					break;
				case ACTION_LETTER:
					showNotification(context, pushData, NOTICE_LETTER_ID);
					break;
				case ACTION_FANS:
					showNotification(context, pushData, NOTICE_FANS_ID);
					break;
				case ACTION_OTHER:
					showNotification(context, pushData, NOTICE_OTHER_ID);
					break;
				case ACTION_QGVN_ID:
					showNotification(context, pushData, NOTICE_PUSH_ID++);
					break;
				default:
					break;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Uses the full-image layout only when "tydType" is 1 and "tydImg" is set. That layout needs
	 * the downloaded bitmap, and without one nothing is shown. The text layout shows the bitmap or
	 * the launcher icon.
	 */
	@SuppressWarnings("deprecation")
	private void show(Context context,JSONObject pushData, int notifyId,Bitmap netBitmap) {
		String title = pushData.optString("title");
		int tydType = pushData.optInt("tydType");
		String tydImg = pushData.optString("tydImg");
		int layout = (tydType==1&&!TextUtils.isEmpty(tydImg))?R.layout.wm_tyd_show_1:R.layout.wm_msg;

		if(layout==R.layout.wm_tyd_show_1){
			if (netBitmap == null) {
				return;
			}
		}
	    if (netBitmap != null) {
        	if(layout==R.layout.wm_tyd_show_1){
	        	int byteCount = netBitmap.getByteCount();
				// Integer division runs before the cast, so the size is in whole kilobytes.
				double sizeKb =(double)((byteCount)/1024);
				if(sizeKb>32768){
					int drawableWidth  = netBitmap.getWidth();
					int drawableHeight  = netBitmap.getHeight();
					if (drawableWidth == 0 || drawableHeight == 0) {//Bitmap处理的时候容易宽高为零导致Bitmap变为空,在建立Drawable出错
						netBitmap.recycle();
						return;
					}
					// Each side is scaled by 32768/sizeKb. For example, 65536 KB gives a scale of
					// 0.5, so both sides halve and the pixel data drops to about a quarter, 16384
					// KB.
					double scale = 32768/sizeKb;
					Bitmap newBitmap = Bitmap.createScaledBitmap(netBitmap, (int)(drawableWidth*scale), (int)(drawableHeight*scale), false);

					// The original is recycled only when scaling produced a distinct bitmap; a
					// zero-sized source is recycled and nothing is shown.
					if (newBitmap != null && newBitmap != netBitmap) {//Bitmap处理的时候容易导致Bitmap变为空,在建立Drawable出错
						netBitmap.recycle();
						netBitmap = newBitmap;
					}
				}
        	}
	    }
	    // A tap opens MyH5Activity with the whole payload and its "url". The request code is the
	    // notification id, so FLAG_UPDATE_CURRENT refreshes only that id's intent.
	    Intent intent = new Intent(context, MyH5Activity.class);
        intent.putExtra("is_push", true);
        intent.putExtra("data", pushData.toString());
        intent.putExtra("url", pushData.optString("url"));

        PendingIntent pi = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		String msg = pushData.optString("msg");
		String tickerText = pushData.optString("ticker_text", "");
		// An empty "title" falls back to the application name.
		if (TextUtils.isEmpty(pushData.optString("title"))) {
			title = TycApplication.appName;
		}

		Notification.Builder builder = new Notification.Builder(context);
		Notification notification;
		RemoteViews contentView = new RemoteViews(TycApplication.packageName, layout);
		// 设置通知栏文字部分,标题
		if(layout==R.layout.wm_msg){
			// The text layout fills title, message, icon and the current time as HH:mm.
			contentView.setTextViewText(R.id.noti_title, title);
			contentView.setTextViewText(R.id.noti_text, msg);//内容
			if (netBitmap != null) {
				contentView.setImageViewBitmap(R.id.noti_large_icon, netBitmap);
			} else {
				contentView.setImageViewResource(R.id.noti_large_icon, R.drawable.ic_launcher);
			}
			contentView.setTextViewText(R.id.noti_time, StringUtil.formatDateTime("HH:mm", new Date()));
			builder.setAutoCancel(true).setContentIntent(pi).setDefaults(Notification.DEFAULT_ALL).setSmallIcon(R.drawable.ic_launcher).setTicker(tickerText);
			notification = builder.getNotification();
		}else{
			contentView.setImageViewBitmap(R.id.tyd_show_icon, netBitmap);
			builder.setAutoCancel(true).setContentIntent(pi).setDefaults(Notification.DEFAULT_ALL).setSmallIcon(R.drawable.ic_launcher).setTicker(tickerText);
			notification = builder.getNotification();
		}
		// The custom view replaces the builder's standard content.
		notification.contentView = contentView;
		mNotifMan.notify(notifyId, notification);
	}


	/**
	 * 发通知
	 * @param context
	 * @param pushData
	 */
	private void showNotification(Context context, JSONObject pushData, int notifyId) {
		// Without a full-image payload, the notification is shown synchronously with no bitmap.
		String tydImg = pushData.optString("tydImg");
		if (pushData.optInt("tydType") != 1 || TextUtils.isEmpty(tydImg)) {
			show(context, pushData, notifyId, null);
			return;
		}
		// The download runs on a new thread. A failure leaves the bitmap null, which makes show
		// return without a notification. show is posted back to the handler so it runs on the
		// manager's thread.
		new Thread(() -> {
			Bitmap bitmap = null;
			try (java.io.InputStream in = new java.net.URL(tydImg).openStream()) {
				bitmap = android.graphics.BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Bitmap netBitmap = bitmap;
			mHandler.post(() -> show(context, pushData, notifyId, netBitmap));
		}).start();
	}
}
