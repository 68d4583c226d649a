/*
 * Turns incoming IM messages into Android status-bar notifications. dealNewMessages appends each
 * message to a FIFO queue, and checkTimMessage drains that queue one message at a time under the
 * isDealing guard. dealUserProfile turns each parsed message into a WkLetter carrying title,
 * notice text, sender and receiver. Letters without an avatar URL, and auto replies, go straight
 * to the main-thread handler. Other letters first load the avatar on a worker thread and then post
 * back to the UI thread. Either way, pushNotify decides from the front activity whether showNotify
 * raises a notification and whether the letter's data is forwarded to the page.
 */
package cbc.ali.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cbc.ali.entity.WkLetter;

import club.zaltenor.beemed.R;
import club.zaltenor.beemed.TycApplication;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.timcommon.util.ThreadUtils;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

import zgzj.tykj.ui.BaseActivity;
import zgzj.tykj.ui.StartActivity;

public class MessageUtil {
    /**
     * Set while a message is being turned into a letter, so a re-entrant checkTimMessage call
     * returns at once instead of taking a second message from the queue.
     */
    private static boolean isDealing;
    /**
     * Next notification id to hand to a sender seen for the first time; it starts at 0 and only
     * grows.
     */
    private static int CURRENT_UID = 0;
    /**
     * Channel ids: auto-reply letters use channel "1" and ordinary chat letters use channel "2"
     * (see showNotify).
     */
    private static int NOTICE_SYSTEM_ID = 1;
    private static int NOTICE_LETTER_ID = 2;
    /**
     * Maps a sender id to its notification id, so repeat messages from one sender replace that
     * sender's notification. Entries are only ever added here.
     */
    private static Map<String, Integer> uidMap = new HashMap<>();

    /**
     * Bound to the main looper, so pushNotify runs on the UI thread even when dealUserProfile was
     * reached from another thread.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message code 0 carries a WkLetter in obj; a missing letter is dropped.
            if (msg.what == 0) {
                WkLetter wkLetter = null;
                if (msg.obj != null) {
                    wkLetter = (WkLetter) msg.obj;
                }
                if (wkLetter == null) {
                    return;
                }
                //推送消息
                pushNotify(wkLetter);
            }
        }
    };
    /**
     * Pending raw messages in arrival order; dealNewMessages appends to it and checkTimMessage
     * removes from it.
     */
    private static LinkedList<V2TIMMessage> timMessages = new LinkedList<>();

    /**
     * Takes the head of the queue while no message is being handled. The chain continues through
     * dealUserProfile, which clears isDealing and calls back here, so one call drains the whole
     * queue synchronously. The avatar download in dealWkLetter does not hold up the queue.
     */
    private static void checkTimMessage() {
        if (isDealing) {
            return;
        }
        isDealing = true;
        // Clearing isDealing on an empty queue lets the next dealNewMessages start a new drain.
        if (timMessages.size() > 0) {
            V2TIMMessage message = timMessages.removeFirst();
            if (message != null) {
                TUIMessageBean tuiMessageBean = ChatMessageParser.parseMessage(message);
                //通知显示
                dealUserProfile(tuiMessageBean);
            } else {
                // A null entry is skipped by clearing the guard and recursing to the next one.
                isDealing = false;
                checkTimMessage();
            }
        } else {
            isDealing = false;
        }
    }

    /**
     * 收到多个新消息时的处理
     * @param v2TimMessage
     */
    public static void dealNewMessages(V2TIMMessage v2TimMessage) {
        // Queue first, then try to drain; if a drain is already running, the new message is picked
        // up by its recursion.
        timMessages.add(v2TimMessage);
        checkTimMessage();
    }

    /**
     * 具体处理
     * @param tuiMessageBean
     */
    private static void dealUserProfile(TUIMessageBean tuiMessageBean) {
        // A null bean skips all processing and only falls through to clearing the guard at the
        // end.
        if (tuiMessageBean != null) {
            //是自己发的直接return
            if (tuiMessageBean.isSelf()) {
                // The user's own messages never notify, but the guard must still be released so
                // the rest of the queue is processed.
                isDealing = false;
                checkTimMessage();
                return;
            }
            WkLetter wkLetter = null;

            boolean isAutoMsg = false;
            //处理自动回复
            if (tuiMessageBean.getSender().startsWith("DateHelper")) {
                // Senders whose id starts with "DateHelper" count as auto replies: their
                // conversation is marked read, and pushNotify always shows them on the system
                // channel.
                isAutoMsg = true;
                //强制自动回复消息设为已读状态
                MessageUtil.makeAsRead(tuiMessageBean.getUserId());
            }
            String text = "";
            String title = "";

            // Type 2 is read as a custom element whose data is JSON. It becomes a letter only if
            // it holds both "content" and "type", and the whole JSON is kept as the letter's data.
            // Other types use the bean's own display string and carry no data.
            if (tuiMessageBean.getMsgType() == 2) {
                V2TIMCustomElem elem = tuiMessageBean.getV2TIMMessage().getCustomElem();
                if (elem.getData() != null) {
                    String dataStr = new String(elem.getData());
                    try {
                        JSONObject dataJson = new JSONObject(dataStr);
                        if (dataJson.has("content") && dataJson.has("type")) {
                            wkLetter = new WkLetter();
                            wkLetter.setData(dataJson);

                            // Fallbacks: the title defaults to the sender's display name, and the
                            // notice defaults to a label for the "type" field; for example, a
                            // "type" of 1 with no "notice" gives "[图片]".
                            String tmp = dataJson.optString("notice");
                            String tmp2 = dataJson.optString("title");
                            if (TextUtils.isEmpty(tmp2)) {
                                tmp2 = tuiMessageBean.getUserDisplayName();
                            }
                            if (TextUtils.isEmpty(tmp)) {
                                tmp = getNoticeByType(dataJson.optInt("type"));
                            }
                            text = tmp;
                            title = tmp2;

                            wkLetter.setTitle(title);
                            wkLetter.setNotice(text);
                        }
                    } catch (JSONException e) {
                    }
                }
            } else {
                text = tuiMessageBean.onGetDisplayString();
                title = tuiMessageBean.getUserDisplayName();
                wkLetter = new WkLetter();
                wkLetter.setTitle(title);
                wkLetter.setNotice(text);
            }
            // A custom message without the required keys, or with unparsable JSON, leaves the
            // letter null; the letter is dropped and the queue moves on.
            if (wkLetter == null) {
                isDealing = false;
                checkTimMessage();
                return;
            }
            wkLetter.setMsgType(tuiMessageBean.getMsgType());
            wkLetter.setSendUserId(tuiMessageBean.getSender());
            // The receiver is stamped with the currently logged-in IM user; pushNotify later
            // compares against the login at that time and drops the letter if the login has
            // changed.
            wkLetter.setReceUserId(ThirdSdkManager.getLoginImUserId());
            wkLetter.setFaceUrl(tuiMessageBean.getFaceUrl());
            wkLetter.setAuto(isAutoMsg ? 1 : 0);

            // Auto replies and letters without an avatar URL skip the image download and notify
            // without a large icon.
            if (TextUtils.isEmpty(wkLetter.getFaceUrl()) || isAutoMsg) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = wkLetter;
                mHandler.sendMessage(msg);
            } else {
                dealWkLetter(wkLetter);
            }
        }
        // Reached after a letter is handed off, or when the bean is null; the guard is released
        // and the next queued message is processed.
        isDealing = false;
        checkTimMessage();
    }

    private static void dealWkLetter(WkLetter wkLetter) {
        // Loads the sender's avatar at size 180 on a worker thread. A failed load leaves the
        // bitmap unset, so the notification is still posted, without the large icon. pushNotify is
        // then run on the UI thread.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    //网络图像
                    wkLetter.setFaceBitmap(GlideEngine.loadBitmap(wkLetter.getFaceUrl(), 180));
                } catch (InterruptedException | ExecutionException e) {

                }
                ThreadUtils.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //推送消息
                        pushNotify(wkLetter);
                    }
                });
            }
        });
    }

    /**
     * 转换Bitmap
     * @param resId
     * @return
     */
    private static Bitmap getViewBitmap(int resId) {
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        op.inSampleSize = 1;
        op.inPreferredConfig = Bitmap.Config.RGB_565;
        op.inJustDecodeBounds = false;
        op.inInputShareable = true;
        op.inPurgeable = true;
        return BitmapFactory.decodeResource(TycApplication.getInstance().getResources(), resId, op);
    }

    /**
     * 显示自动回复消息，标记为已读状态
     * @param userId
     */
    private static void makeAsRead(String userId) {
        // The IM conversation id for a one-to-one chat is "c2c_" plus the user id. The result
        // callbacks are empty, so failures go unnoticed.
        String conversationId = "c2c_" + userId;
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(conversationId, 0, 0, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * 推送通知
     * @param wkLetter
     */
    private static void pushNotify(WkLetter wkLetter) {
        // Outcomes, once the letter's receiver matches the logged-in IM user: an auto reply always
        // notifies and never touches the tab dot. Inside a chat room, a notification is shown only
        // for a sender other than the open chat, or while lockCheckPending is set, and only if not
        // muted; the page is not synced. Elsewhere, a notification is shown unless muted, and the
        // letter JSON is sent to the front page as "syncLetter".
        if (wkLetter == null) {
            return;
        }
        JSONObject data = wkLetter.getData();
        boolean isAuto = wkLetter.getAuto() == 1;
        boolean notDisturb = wkLetter.isNotDisturb();
        String user_imUserId = ThirdSdkManager.getLoginImUserId();

        boolean shouldAddDot = false;
        boolean shouldSendWK = false;

        // Drops letters meant for a different or logged-out account, for example one received
        // before a user switch.
        if ((TextUtils.isEmpty(user_imUserId)) || (!user_imUserId.equals(wkLetter.getReceUserId()))) {
            return;
        } else {
            BaseActivity currentFrontActivity = ExitAppUtils.getInstance().getCurrentActivity();
            if (isAuto) {
                shouldAddDot = true;
            } else if (currentFrontActivity != null && !currentFrontActivity.isFinishing() && currentFrontActivity.isChatRoom) {
                //判断正在前台
                String toMsg = wkLetter.getSendUserId();
                // The sender is compared with the open chat's id; while lockCheckPending is set,
                // even the open chat's messages notify.
                if (!toMsg.equals(currentFrontActivity.chatId) || TycApplication.lockCheckPending) {
                    shouldAddDot = !notDisturb;
                }
            } else {
                shouldAddDot = !notDisturb;
                shouldSendWK = true;
            }
            if (shouldAddDot) {
                showNotify(wkLetter, isAuto);
                // Only non-auto letters update the tab bar dot.
                if (!isAuto) {
                    LogUtil.syncTabbarDot();
                }
            }
            if (shouldSendWK) {
                // Syncing needs a live front activity and letter data, which only custom-type
                // letters carry.
                if (currentFrontActivity != null && !currentFrontActivity.isFinishing()) {
                    if (data != null) {
                        currentFrontActivity.callPageFunc("syncLetter", data.toString(), true);
                    }
                }
            }
        }
    }

    /**
     * 发通知
     *
     * @param wkLetter
     */
    private static void showNotify(WkLetter wkLetter, boolean isSystem) {
        // Title, sender and receiver are all required; if any is empty, nothing is shown.
        String msg = wkLetter.getNotice();
        String title = wkLetter.getTitle();
        String sendUserId = wkLetter.getSendUserId();
        String receUserId = wkLetter.getReceUserId();

        if (TextUtils.isEmpty(title)
        || TextUtils.isEmpty(sendUserId) || TextUtils.isEmpty(receUserId)) {
            return;
        }
        int notifyId = 0;

        // Example: senders A, B, A in turn get ids 0, 1, 0, so A's second message replaces A's
        // first notification while B's stays separate.
        if (uidMap.containsKey(sendUserId)) {
            notifyId = uidMap.get(sendUserId);
        } else {
            notifyId = CURRENT_UID++;//增加一个独立的通知
            uidMap.put(sendUserId, notifyId);
        }
        // An empty notice shows "[点击查看]" instead.
        if (TextUtils.isEmpty(msg)) {
            msg = "[点击查看]";
        }
        // Notice text is capped at 64 characters: a 70-character text becomes its first 61
        // characters plus "...", while exactly 64 characters are kept as is.
        if (msg.length() > 64) {
            msg = msg.substring(0, 61) + "...";
        }

        String urlstr = null;
        JSONObject data = wkLetter.getData();
        if (data != null) {
            // Custom letters open their "redirectUrl"; every other type is sent to the message
            // details page for the sender instead.
            urlstr = data.optString("redirectUrl");
        }
        Context mApp = TycApplication.getInstance();
        String uristr = "home/messageDetails?imUserId=" + sendUserId;

        if (wkLetter.getMsgType() != 2) {
            urlstr = uristr;
        }
        NotificationManager notifyManager = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = null;
        // From Android O, a notification needs a channel. Auto replies use the system channel and
        // others the chat channel, and each channel is created with high importance the first time
        // it is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channel_id = String.valueOf(isSystem ? NOTICE_SYSTEM_ID : NOTICE_LETTER_ID);
            String channel_name = isSystem ? "系统通知" : "聊天消息";
            builder = new Notification.Builder(mApp, channel_id);
            NotificationChannel notificationChannel = notifyManager.getNotificationChannel(channel_id);
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel(channel_id, channel_name, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(false);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.setShowBadge(true);
                notifyManager.createNotificationChannel(notificationChannel);
            }
        } else {
            builder = new Notification.Builder(mApp);
        }
        Intent intent = null;

        // Both branches start StartActivity. Only a non-empty target adds a "pushData" JSON extra
        // with the url, the sender as chatId and the receiver. If that JSON cannot be built, the
        // extra may carry fewer fields.
        if (TextUtils.isEmpty(urlstr)) {
            intent = new Intent(mApp, StartActivity.class);
        } else {
            intent = new Intent(mApp, StartActivity.class);
            JSONObject pushObj = new JSONObject();
            try {
                pushObj.put("url", urlstr);
                pushObj.put("chatId", sendUserId);
                pushObj.put("receUserId", receUserId);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            intent.putExtra("pushData", pushObj.toString());
        }
        // NEW_TASK is needed because the intent is started from the application context, not from
        // an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pi = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android matches PendingIntents without comparing extras, so the request code is the
            // notification's id: each sender's notification keeps its own pushData, and
            // FLAG_UPDATE_CURRENT gives it that sender's latest. FLAG_IMMUTABLE is required from API 31.
            pi = PendingIntent.getActivity(mApp, notifyId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pi = PendingIntent.getActivity(mApp, notifyId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // The defaults enable sound, vibration and lights; the high priority and public visibility
        // below apply only on platform levels that support them.
        builder.setContentTitle(title == null ? "" : title)
                .setContentText(msg)
                .setContentIntent(pi)
                .setNumber(1)
                .setTicker("收到一条新消息")
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_ALL) // requires VIBRATE permission
                .setSmallIcon(R.drawable.ic_launcher);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.setPriority(Notification.PRIORITY_HIGH);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);

        }
        // 网络图像
        if (wkLetter.getFaceBitmap() != null) {
            // Set only when dealWkLetter managed to load the avatar.
            builder.setLargeIcon(wkLetter.getFaceBitmap());
        }
        Notification notification = builder.build();
        notification.flags |= 0x00000010; //设置点击后，清除通知
        // Notifying with the sender's id replaces any notification already shown for that sender.
        notifyManager.notify(notifyId, notification);
    }

    /**
     * Maps the custom message "type" to a placeholder label; any type other than 1 to 4, including
     * 0 from a missing field, gives "[点击查看]".
     */
    private static String getNoticeByType(int type) {
        String tmp;
        if (type == 1) {
            tmp = "[图片]";
        } else if (type == 2) {
            tmp = "[语音]";
        } else if (type == 3) {
            tmp = "[位置]";
        } else if (type == 4) {
            tmp = "[语音通话]";
        } else {
            tmp = "[点击查看]";
        }
        return tmp;
    }

}
