/*
 * Connects a web-style chat page to the chat presenter for a single conversation, using
 * MyC2CChatActivity.callPageFunc with JSON strings to report results back to the page. The
 * constructor wires a C2CChatPresenter to a MyMessageAdapter, and that adapter holds the loaded
 * messages. Later calls look messages up in the adapter by id to send, delete, resolve images or
 * voice records, and open the media viewer. Results come back as return values, through a
 * RecordLoaderListener, or as named page callbacks. onPause and onResume toggle isShow, which
 * gates progress callbacks and the send sound. destroy releases Glide targets and drops the
 * presenter.
 */
package cbc.ali.tencent;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cbc.ali.entity.RecordFile;
import cbc.ali.record.RecordLoaderListener;
import cbc.ali.util.PictureUtil;

import club.zaltenor.beemed.R;
import club.zaltenor.beemed.TycApplication;

import cn.elveza.tuichat.component.AudioPlayer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.timcommon.util.ImageUtil;
import com.tencent.qcloud.tuikit.timcommon.util.ThreadUtils;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.SoundMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.imagevideoscan.ImageVideoScanActivity;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zgzj.tykj.ui.MyC2CChatActivity;

/**
 * A plain object, not an Android Fragment subclass, created with the activity that receives its
 * page callbacks.
 */
public class MyC2CChatFragment {
    private MyMessageAdapter mAdapter;
    private C2CChatPresenter presenter;
    private ChatInfo chatInfo;
    private MyC2CChatActivity chatActivity;
    /**
     * Glide download targets; destroy clears each one and empties the list.
     */
    private List<FutureTarget<File>> glideTargets;
    /**
     * True from construction and after onResume, false after onPause; progress callbacks and the
     * send sound are skipped while false.
     */
    private boolean isShow;
    private final List<String> downloadEles = new ArrayList<>();

    /**
     * init runs immediately, so the presenter and adapter exist before any public method can be
     * called.
     */
    public MyC2CChatFragment(MyC2CChatActivity activity, ChatInfo info) {
        chatActivity = activity;
        chatInfo = info;
        isShow = true;
        init();
    }

    /**
     * Single exit point for loadRecord results; a null listener silently drops the result.
     */
    private void callbackLoadRecord(boolean success, RecordFile recordFile, RecordLoaderListener listener) {
        if (listener != null) {
            listener.onResponse(success, recordFile);
        }
    }

    /**
     * 创建对话UI及会话逻辑实例
     */
    private void init() {
        // The presenter gets the conversation before its listeners start, and the adapter gets the
        // activity before it is handed to the presenter.
        presenter = new C2CChatPresenter();
        presenter.setChatInfo(chatInfo);

        presenter.initListener();
        mAdapter = new MyMessageAdapter();
        mAdapter.setBaseActivity(chatActivity);
        presenter.setMessageListAdapter(mAdapter);

        glideTargets = new ArrayList<>();
    }

    /**
     * Resolves a displayable image for a message, preferring the original-image path over the data
     * path. When neither is set, it downloads one image and blocks the calling thread for up to 20
     * seconds. Returns null on download error, timeout or a null decode.
     */
    private MyImImage loadImage(ImageMessageBean msg, int width, int height) {
        List<ImageMessageBean.ImageBean> imageBeanList = msg.getImageBeanList();
        String dataPath = msg.getDataPath();
        String originImagePath = TUIChatUtils.getOriginImagePath(msg);
        if (!TextUtils.isEmpty(originImagePath)) {
            dataPath = originImagePath;
        }

        if (TextUtils.isEmpty(dataPath)) {
            final List<MyImImage> myImImages = new ArrayList<>();
            for (int i = 0; i < imageBeanList.size(); i++) {
                ImageMessageBean.ImageBean imageBean = imageBeanList.get(i);
                // Only beans of type 1 are tried, and the break after the first one means at most
                // one download per call.
                if (imageBean.getType() != 1) {
                    continue;
                }

                final String path = ImageUtil.generateImagePath(imageBean.getUUID(), 1);
                final CountDownLatch latch;
                // Both names refer to one latch with a count of 1. It is released on error, or on
                // success only after decoding finishes, so the waiting caller sees the decoded
                // image in the list.
                final CountDownLatch awaitLatch = latch = new CountDownLatch(1);
                imageBean.downloadImage(path, new ImageMessageBean.ImageBean.ImageDownloadCallback() {
                    @Override
                    public void onSuccess() {
                        // Storing the path on the message means a later call finds a non-empty
                        // data path and skips the download.
                        msg.setDataPath(path);
                        // Decoding is moved off the download callback onto a worker thread, and
                        // the latch is counted down only after the image is added.
                        ThreadUtils.execute(new Runnable() {
                            @Override
                            public void run() {
                                final MyImImage image = MyGlideEngine.loadImage(path, width, height);
                                if (image != null) {
                                    myImImages.add(image);
                                }
                                latch.countDown();
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String desc) {
                        latch.countDown();
                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                    }
                });

                // Wait up to 20 seconds for the download and decoding to finish
                try {
                    awaitLatch.await(20, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                }
                break;
            }

            // The await result and any interrupt are ignored, so a timeout falls through here with
            // an empty list and returns null. A late decode may still add to the list after the
            // method has returned.
            return !myImImages.isEmpty() ? myImImages.get(0) : null;
        }

        final MyImImage image = MyGlideEngine.loadImage(dataPath, width, height);
        return image;
    }

    private void loadMessage() {
        // Uses load type 2 anchored on the conversation's locate message when one exists,
        // otherwise type 0 with a null anchor.
        loadMessages(chatInfo.getLocateMessage(), chatInfo.getLocateMessage() == null ? 0 : 2);
    }

    /**
     * Does nothing once destroy has nulled the presenter.
     */
    private void loadMessages(TUIMessageBean message, int type) {
        if (presenter != null) {
            presenter.loadMessage(type, message);
        }
    }

    private void scrollToEnd() {
    }

    /**
     * Hands the message to the presenter. On success, a message of type 4 plays the send sound on
     * the UI thread, but only while the page is shown and no lock check is pending. Progress
     * reports are forwarded to the page keyed by this message's id.
     */
    private void sendMessageBean(TUIMessageBean messageInfo, boolean retry) {
        presenter.sendMessage(messageInfo, retry, new IUIKitCallback<TUIMessageBean>() {
            @Override
            public void onSuccess(TUIMessageBean tuiMessageBean) {
                if (messageInfo.getMsgType() == 4) {
                    if (isShow && !TycApplication.lockCheckPending) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AudioPlayer.getInstance().playMusic(R.raw.my_im_record_send);
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(String module, final int errCode, final String errMsg) {
                // The error text is built but not sent anywhere, so the page receives no error
                // callback from this method.
                final String text = errCode + ", " + errMsg;
            }

            @Override
            public void onProgress(Object data) {
                // Assumes the presenter reports progress as an Integer; any other type throws
                // ClassCastException here.
                int progress = (Integer) data;
                updateProgress(messageInfo.getId(), progress);
            }
        });
    }

    /**
     * Sends, for example, {"msgId":"m1","progress":40} to callback.onProgress. The call is skipped
     * entirely while hidden or while a lock check is pending.
     */
    private void updateProgress(String msgId, int progress) {
        if (isShow && !TycApplication.lockCheckPending) {
            try {
                JSONObject object = new JSONObject();
                object.put("msgId", msgId);
                object.put("progress", progress);
                chatActivity.callPageFunc("callback.onProgress", object.toString(), true);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Every failure path calls callback.deleteImMessage with null, and success echoes the
     * requested ids. For example, {"msgIds":["a","b"]} where only "a" is in the adapter deletes
     * just "a", but the success callback still echoes both ids.
     */
    public void deleteImMessage(JSONObject jsonObject) {
        if (jsonObject == null || !jsonObject.has("msgIds")) {
            chatActivity.callPageFunc("callback.deleteImMessage", null, true);
            return;
        }

        try {
            final JSONArray msgIds = jsonObject.getJSONArray("msgIds");
            if (msgIds == null || msgIds.length() <= 0) {
                chatActivity.callPageFunc("callback.deleteImMessage", null, true);
                return;
            }

            final int length = msgIds.length();
            final List<TUIMessageBean> datas = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                // Ids with no matching message in the adapter are skipped without notice.
                TUIMessageBean item = mAdapter.getItem(msgIds.optString(i));
                if (item != null) {
                    datas.add(item);
                }
            }

            if (datas.isEmpty()) {
                chatActivity.callPageFunc("callback.deleteImMessage", null, true);
                return;
            }

            presenter.deleteMessageInfos(datas, new IUIKitCallback<Void>() {
                @Override
                public void onSuccess(Void v) {
                    // Both presenter outcomes are posted to the UI thread before the page is
                    // called.
                    ThreadUtils.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject object = new JSONObject();
                            try {
                                object.put("msgIds", msgIds);
                                chatActivity.callPageFunc("callback.deleteImMessage", object.toString(), true);
                            } catch (JSONException e) {
                            }
                        }
                    });
                }

                @Override
                public void onError(String module, int code, String desc) {
                    ThreadUtils.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            chatActivity.callPageFunc("callback.deleteImMessage", null, true);
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Catches, for example, a JSONException when "msgIds" is present but is not an array,
            // and reports failure.
            chatActivity.callPageFunc("callback.deleteImMessage", null, true);
        }
    }

    /**
     * Cancels pending Glide loads through the application-scoped Glide instance, then drops the
     * presenter, so later loadMessages calls do nothing.
     */
    public void destroy() {
        if (!glideTargets.isEmpty()) {
            int size = glideTargets.size();
            for (int i = 0; i < size; i++) {
                FutureTarget<File> target = glideTargets.get(i);
                if (target != null) {
                    Glide.with(TycApplication.getInstance()).clear(target);
                }
            }
            glideTargets.clear();
        }

        presenter = null;
    }

    /**
     * Action 0 anchors on the first adapter item and action 1 on the last; an empty adapter
     * anchors on null. Any other action loads nothing.
     */
    public void loadMessages(int action) {
        if (action == 0) {
            loadMessages(mAdapter.getItemCount() > 0 ? mAdapter.getItem(0) : null, action);
        } else if (action == 1) {
            loadMessages(mAdapter.getItemCount() > 0 ? mAdapter.getItem(mAdapter.getItemCount() - 1) : null, action);
        }
    }

    /**
     * With a message id, the path is resolved in this order: the sound message's data path, then a
     * cached file named by its UUID in the record download directory, then a download. If the id
     * matches no sound message, the method returns without calling the listener. Without an id,
     * success depends only on recordPath being non-empty.
     */
    public void loadRecord(RecordFile recordFile, RecordLoaderListener listener) {
        if (recordFile == null) {
            callbackLoadRecord(false, recordFile, listener);
            return;
        }

        final String msgId = recordFile.getMsgId();
        final String recordPath = recordFile.getRecordPath();
        if (!TextUtils.isEmpty(msgId)) {
            TUIMessageBean item = mAdapter.getItem(msgId);
            if (item != null && item instanceof SoundMessageBean) {
                final SoundMessageBean soundBean = (SoundMessageBean) item;
                // Marks the sound message with custom int 1 whenever its record is requested,
                // before any path is resolved.
                if (soundBean.getCustomInt() != 1) {
                    soundBean.setCustomInt(1);
                }
                if (!TextUtils.isEmpty(soundBean.getDataPath())) {
                    recordFile.setRecordPath(soundBean.getDataPath());
                    callbackLoadRecord(true, recordFile, listener);
                    return;
                }

                // The cache file is the record download directory plus the UUID, so a second
                // request for the same message finds the file and skips the download.
                final String path = TUIConfig.getRecordDownloadDir() + soundBean.getUUID();
                if (new File(path).exists()) {
                    soundBean.setDataPath(path);
                    recordFile.setRecordPath(path);
                    callbackLoadRecord(true, recordFile, listener);
                    return;
                }

                soundBean.downloadSound(path, new SoundMessageBean.SoundDownloadCallback() {
                    @Override
                    public void onSuccess() {
                        // Saving the path on the message makes the next call return through the
                        // data-path branch.
                        soundBean.setDataPath(path);
                        recordFile.setRecordPath(path);
                        callbackLoadRecord(true, recordFile, listener);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callbackLoadRecord(false, recordFile, listener);
                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                    }
                });
            }
        } else {
            // The existence of the file at recordPath is not checked; a non-empty string counts as
            // success.
            if (!TextUtils.isEmpty(recordPath)) {
                callbackLoadRecord(true, recordFile, listener);
            } else {
                callbackLoadRecord(false, recordFile, listener);
            }
        }
    }

    public void onPause() {
        isShow = false;
        if (presenter != null) {
            presenter.setChatFragmentShow(false);
        }
    }

    public void onResume() {
        isShow = true;
        if (presenter != null) {
            presenter.setChatFragmentShow(true);
        }
    }

    /**
     * A non-empty msgId takes precedence and only resolves ImageMessageBean items, which may block
     * inside loadImage. Otherwise, localImgPath must name an existing regular file. In all other
     * cases the result is null.
     */
    public MyImImage performImage(String msgId, String localImgPath, int width, int height) {
        if (!TextUtils.isEmpty(msgId)) {
            TUIMessageBean item = mAdapter.getItem(msgId);
            if (item != null && item instanceof ImageMessageBean) {
                return loadImage((ImageMessageBean) item, width, height);
            }
        } else {
            if (!TextUtils.isEmpty(localImgPath)) {
                File file = new File(localImgPath);
                if (file.exists() && file.isFile()) {
                    return MyGlideEngine.loadImage(localImgPath, width, height);
                }
            }
        }

        return null;
    }

    public void sendMessage(JSONObject jsonObject) {
        // toImUserId only has to be non-empty, and its value is not used further. A missing
        // tempMsgId or customStr reads as "" through optString.
        String toImUserId = jsonObject.optString("toImUserId");
        int msgType = jsonObject.optInt("msgType", 2);
        String tempMsgId = jsonObject.optString("tempMsgId");
        String extString = jsonObject.optString("customStr");
        if (!TextUtils.isEmpty(toImUserId)) {
            TUIMessageBean tuiMessageBean = null;
            // Type 1 builds a text message from content, 3 an image from filePath, 4 an audio
            // message from recordPath, and 2 (the default) a custom message from customData. An
            // unknown type or missing input sends nothing and makes no callback.
            if (msgType == 1) {
                tuiMessageBean = ChatMessageBuilder.buildTextMessage(jsonObject.optString("content"));
            } else if (msgType == 3) {
                Uri uri = PictureUtil.getFileUriByPathOrMediaID(jsonObject.optString("filePath"));
                if (uri != null) {
                    tuiMessageBean = ChatMessageBuilder.buildImageMessage(uri);
                }
            } else if (msgType == 4) {
                String recordPath = jsonObject.optString("recordPath");
                int duration = jsonObject.optInt("duration");
                if (!TextUtils.isEmpty(recordPath) && duration > 0) {
                    // Duration arrives in seconds and is passed in milliseconds, so 5 becomes
                    // 5000.
                    tuiMessageBean = ChatMessageBuilder.buildAudioMessage(recordPath, duration * 1000);
                }
            } else if (msgType == 2) {
                JSONObject custom = jsonObject.optJSONObject("customData");
                if (custom != null) {
                    tuiMessageBean = ChatMessageBuilder.buildCustomMessage(custom.toString(), "", null);
                }
            }
            if (tuiMessageBean != null) {
                if (!TextUtils.isEmpty(extString)) {
                    // customStr travels as local custom data on the underlying SDK message.
                    tuiMessageBean.getV2TIMMessage().setLocalCustomData(extString);
                }
                tuiMessageBean.setTempMsgId(tempMsgId);
                sendMessageBean(tuiMessageBean, false);
            }
        }
    }

    /**
     * Opens the viewer only for adapter messages of type 3 or 5. FLAG_ACTIVITY_NEW_TASK is
     * required because the activity is started from the application context rather than from an
     * Activity.
     */
    public void showImageVideoScan(String msgId) {
        if (!TextUtils.isEmpty(msgId)) {
            TUIMessageBean item = mAdapter.getItem(msgId);
            if (item != null && (item.getMsgType() == 3 || item.getMsgType() == 5)) {
                Intent intent = new Intent(ServiceInitializer.getAppContext(), ImageVideoScanActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("open_message_scan", item);
                intent.putExtra("forward_mode", false);
                ServiceInitializer.getAppContext().startActivity(intent);
            }
        }
    }
}
