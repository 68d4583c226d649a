/*
 * Hosts a one-to-one chat inside a web-page activity. The peer id comes from the "imUserId" query
 * value of the "url" extra, and a MyC2CChatFragment built for that id serves the page's requests
 * to load history, send, delete and play messages. A touch listener on the voice button drives
 * recording through AudioPlayer, and mChatInputHandler turns each record status into a change of
 * the recording overlay, while results go back to the page through callPageFunc. Voice playback
 * walks a queue of RecordFile items: checkPlayRecordPool takes the head, the fragment loads it,
 * recordLoaderListener starts playback, and a completion sound leads to the next item. exitChat
 * stops recording, clears that queue and hides the button whenever the chat is left or switched.
 */
package zgzj.tykj.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cbc.ali.entity.RecordFile;
import cbc.ali.record.RecordLoaderListener;
import cbc.ali.tencent.MyC2CChatFragment;

import club.zaltenor.beemed.R;
import club.zaltenor.beemed.TycApplication;

import cn.elveza.tuichat.component.AudioPlayer;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.timcommon.util.ThreadUtils;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.DraftInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyC2CChatActivity extends MyH5Activity{

    private static final String TAG =  MyC2CChatActivity.class.getSimpleName();

    private AnimationDrawable mVolumeAnim;
    private ImageView mRecordingIcon;
    private TextView mRecordingTips;
    /**
     * True when the current recording should be discarded. It is set on press, re-evaluated on
     * move and release, and read by recordComplete.
     */
    private boolean mAudioCancel;
    /**
     * Y of the press that started recording, in view coordinates; move and release offsets are
     * measured from it.
     */
    private float mStartRecordY;
    private View mSendAudioButton;
    private View mRecordingGroup;

    private MyC2CChatFragment chatFragment;

    /**
     * The item currently loading or playing. recordLoaderListener ignores responses for any other
     * file, so a load that was replaced or cleared cannot start playback.
     */
    private RecordFile mCurrPlayRecordFile;
    /**
     * Items still to play, consumed from the front. playRecordFunc stores the parsed list itself
     * here.
     */
    private List<RecordFile> mCurrPlayRecordPool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String pageQueryValue = intent.getStringExtra("url");
        isChatRoom = true;
        chatId = parseQueryVal(pageQueryValue, "imUserId");
        if(TextUtils.isEmpty(chatId)){
            finish();
        }else{
            chat(chatId);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String pageQueryValue = "";
        String pageName = "";
        if(intent != null) {
            pageQueryValue = intent.getStringExtra("url");
            pageName = intent.getStringExtra("title");
        }
        String newChatId = parseQueryVal(pageQueryValue, "imUserId");
        if(!TextUtils.isEmpty(newChatId) && newChatId.equals(chatId)){
            callPageFunc("onNewIntent", null, true);
        }else {
            exitChat();
            chatId = newChatId;
            if(TextUtils.isEmpty(chatId)){
                finish();
            }else {
                chat(chatId);
                openLocalPageFunc(pageQueryValue, pageName, true, false);
                isChatRoom = true;
            }
        }
    }

    /**
     * Requires a logged-in TUI user and a usable ChatInfo; if either check fails the activity is
     * closed rather than left without a fragment.
     */
    private void chat(String id){
        if(!TUILogin.isUserLogined()){
            finish();
        }else {
            ChatInfo chatInfo = getChatInfo(id);
            if (chatInfo != null) {
                initChat(chatInfo);
            } else {
                finish();
            }
        }
    }

    /**
     * Destroys any previous fragment before creating the new one, so only one chat fragment is
     * live, and hands it to the web view when that view exists.
     */
    private void initChat(ChatInfo chatInfo){
        if(chatFragment != null){
            chatFragment.destroy();
        }
        chatFragment = new MyC2CChatFragment(this, chatInfo);
        if(mH5View != null){
            mH5View.setChatFragment(chatFragment);
        }
    }

    /**
     * Builds a one-to-one ChatInfo with an empty draft; returns null when the id read back is
     * empty.
     */
    private ChatInfo getChatInfo(String id){
        ChatInfo chatInfo = new ChatInfo();
        // 1 = one-to-one chat
        int type = 1;
        chatInfo.setType(type);
        chatInfo.setId(id);
        chatInfo.setDraft(new DraftInfo());
        if(TextUtils.isEmpty(chatInfo.getId())){
            return null;
        }
        return chatInfo;
    }

    @Override
    public void finish() {
        super.finish();
        exitChat();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Integer scaling of screenWidth by 44/375. For example, 1080 * 44 / 375 = 126. The left
        // margin equals the height and the right margin is twice the height.
        int timDefaultInputMenuHeight = TycApplication.screenWidth * 44 / 375;
        // Overlay views are bound here for later use by mChatInputHandler and
        // didRecordTimeChanged.
        mRecordingGroup = findViewById(R.id.voice_recording_view);
        mRecordingIcon = findViewById(R.id.recording_icon);
        mRecordingTips = findViewById(R.id.recording_tips);
        mSendAudioButton = findViewById(R.id.chat_voice_input);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSendAudioButton.getLayoutParams();
        params.height = timDefaultInputMenuHeight;
        params.leftMargin = timDefaultInputMenuHeight;
        params.rightMargin = timDefaultInputMenuHeight * 2;
        mSendAudioButton.setLayoutParams(params);
        // The listener always returns false, so the button's own touch handling still receives the
        // event.
        mSendAudioButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch that arrives while a permission check is in progress is dropped without
                // starting or stopping anything.
                if(isCheckingPermission){
                    return false;
                }
                // The gesture is handled only once permission 359 is confirmed; on failure nothing
                // happens.
                checkPermissionGranted(359, new PermissionListener() {
                    @Override
                    public void onSucceed() {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // Starts as cancelled, so the first move inside the allowed range
                                // flips it to false and re-sends RECORD_START; a release without
                                // any move decides from its own offset.
                                mAudioCancel = true;
                                mStartRecordY = event.getY();
                                if(mChatInputHandler != null){
                                    mChatInputHandler.onRecordStatusChanged(ChatInputHandler.RECORD_START);
                                }
                                // Completion goes to recordComplete, volume level to didVoiceDb
                                // and elapsed time to didRecordTimeChanged.
                                AudioPlayer.getInstance().startRecord(new AudioPlayer.Callback() {
                                    @Override
                                    public void onCompletion(Boolean success) {
                                        recordComplete(success);
                                    }

                                    @Override
                                    public void onVoiceDb(double db) {
                                        didVoiceDb(db);
                                    }

                                    @Override
                                    public void onRecordTimeChanged(long recordTime) {
                                        didRecordTimeChanged(recordTime);
                                    }
                                });
                                callPageFunc("onStartRecord", "", false);
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                // releasing more than 100px above the start point cancels the recording
                                mAudioCancel = event.getY() - mStartRecordY < -100;
                                // RECORD_STOP hides the overlay after 500 ms; recordComplete then
                                // reports the final outcome from the recorder's completion
                                // callback.
                                if(mChatInputHandler != null){
                                    mChatInputHandler.onRecordStatusChanged(ChatInputHandler.RECORD_STOP);
                                }
                                AudioPlayer.getInstance().stopRecord();
                                break;
                            case MotionEvent.ACTION_MOVE:
                                // Example: a press at y=400 dragged to y=290 gives -110, past the
                                // -100 threshold, so the overlay switches to the cancel hint;
                                // dragging back to y=350 gives -50 and restores the recording
                                // view.
                                if (event.getY() - mStartRecordY < -100) {
                                    mAudioCancel = true;
                                    if(mChatInputHandler != null){
                                        mChatInputHandler.onRecordStatusChanged(ChatInputHandler.RECORD_CANCEL);
                                    }
                                } else {
                                    // RECORD_START is re-sent only when leaving the cancel zone,
                                    // not on every move inside the range.
                                    if (mAudioCancel) {
                                        if(mChatInputHandler != null){
                                            mChatInputHandler.onRecordStatusChanged(ChatInputHandler.RECORD_START);
                                        }
                                    }
                                    mAudioCancel = false;
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onFiled() {

                    }
                });
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(chatFragment != null){
            chatFragment.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops and the queue empties whenever the activity leaves the foreground;
        // recording is not stopped here.
        clearPlayRecordPool();
        if(chatFragment != null){
            chatFragment.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(chatFragment != null){
            chatFragment.destroy();
            chatFragment = null;
        }
    }

    @Override
    protected void getHistoryMessages(JSONObject jsonObject) {
        if(jsonObject != null && chatFragment != null){
            int messageDirection = jsonObject.optInt("type");
            messageDirection = messageDirection == 1 ? 0 : 1;
            chatFragment.loadMessages(messageDirection);
        }else {
            dealCallbackFunc("callback.notifyImDataChanged", null);
        }
    }

    @Override
    public void sendTimMessageFunc(String allParameterVal) {
        super.sendTimMessageFunc(allParameterVal);
        // When parseJsonObject yields null, or no fragment exists, nothing is sent.
        JSONObject paramObject = parseJsonObject(allParameterVal);
        if(paramObject != null){
            if(chatFragment != null) {
                chatFragment.sendMessage(paramObject);
            }
        }
    }

    @Override
    protected void showRecordViewFunc(String paramVal) {
        int height = TycApplication.screenWidth * 48 / 375;
        int left = height;
        int right = height * 2;
        if(!TextUtils.isEmpty(paramVal)){
            try {
                JSONObject paramObject = new JSONObject(paramVal);
                height = dip2px(paramObject.optInt("height"));
                left = dip2px(paramObject.optInt("left"));
                right = dip2px(paramObject.optInt("right"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSendAudioButton.getLayoutParams();
        params.height = height;
        params.leftMargin = left;
        params.rightMargin = right;
        mSendAudioButton.setLayoutParams(params);
        mSendAudioButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void hideRecordViewFunc() {
        // Views are missing when onCreate finished the activity before initViews.
        if (mSendAudioButton != null) mSendAudioButton.setVisibility(View.GONE);
    }

    @Override
    protected void showImageVideoScanFunc(String paramVal) {
        super.showImageVideoScanFunc(paramVal);
        if(chatFragment != null) {
            chatFragment.showImageVideoScan(paramVal);
        }
    }

    @Override
    protected void deleteImMessageFunc(String paramVal) {
        if(chatFragment != null) {
            JSONObject paramObject = parseJsonObject(paramVal);
            if(paramObject != null) {
                chatFragment.deleteImMessage(paramObject);
            }
        }
    }

    @Override
    protected void playRecordFunc(String paramVal) {
        clearPlayRecordPool();
        if(chatFragment != null){
            JSONObject paramObject = parseJsonObject(paramVal);
            if(paramObject != null){
                JSONArray recordArr = paramObject.optJSONArray("items");
                List<RecordFile> recordFiles = RecordFile.parseJsonArr(recordArr);
                if(recordFiles != null && !recordFiles.isEmpty()){
                    mCurrPlayRecordPool = recordFiles;
                    checkPlayRecordPool();
                }
            }
        }
    }

    @Override
    protected void stopPlayRecordFunc() {
        clearPlayRecordPool();
    }

    /**
     * Accepts a response only for the file currently expected and only while the activity is not
     * finished. Off the main looper, the work is reposted to the UI thread.
     */
    private RecordLoaderListener recordLoaderListener = new RecordLoaderListener() {
        @Override
        public void onResponse(boolean success, RecordFile recordFile) {
            if(recordFile == mCurrPlayRecordFile && !isFinished) {
                if (isMainLooper()) {
                    onRecordLoadResponse(success, recordFile);
                } else {
                    runOnUiThread(()->
                            onRecordLoadResponse(success, recordFile)
                    );
                }
            }
        }
    };

    /**
     * On success, plays the loaded file. On failure, tells the page that playback stopped for that
     * message id and drops the rest of the queue.
     */
    private void onRecordLoadResponse(boolean success, RecordFile recordFile){
        if(success) {
            AudioPlayer.getInstance().startPlay(recordFile.getRecordPath(), new AudioPlayer.Callback() {
                @Override
                public void onCompletion(Boolean success) {
                    // Playback completion may arrive off the UI thread, so the finish handling is
                    // posted to it, and it is skipped once the activity is finished.
                    if(!isFinished) {
                        ThreadUtils.runOnUiThread(()->
                                onPlayRecordFinished(success, recordFile)
                        );
                    }
                }

                @Override
                public void onVoiceDb(double db) {

                }

                @Override
                public void onRecordTimeChanged(long recordTime) {

                }
            });
        }else {
            callPageFunc("onStopPlay", recordFile.getMindMsgId(), false);
            clearPlayRecordPool();
        }
    }

    /**
     * Reports the stop for the message. On success, a short completion sound plays, and that
     * sound's own completion advances the queue. A failed playback ends the whole queue.
     */
    private void onPlayRecordFinished(boolean success, RecordFile recordFile){
        callPageFunc("onStopPlay", recordFile.getMindMsgId(), false);
        if(success) {
            AudioPlayer.getInstance().playMusic(R.raw.my_im_play_completed, new AudioPlayer.Callback() {
                @Override
                public void onCompletion(Boolean success) {
                    checkPlayRecordPool();
                }

                @Override
                public void onVoiceDb(double db) {

                }

                @Override
                public void onRecordTimeChanged(long recordTime) {

                }
            });
        }else {
            clearPlayRecordPool();
        }
    }

    /**
     * Nulling mCurrPlayRecordFile makes recordLoaderListener ignore any load still in flight.
     */
    private void clearPlayRecordPool(){
        AudioPlayer.getInstance().stopPlay();
        mCurrPlayRecordFile = null;
        if (mCurrPlayRecordPool != null && !mCurrPlayRecordPool.isEmpty()) {
            mCurrPlayRecordPool.clear();
        }
    }

    /**
     * Example: with items A and B queued, A is removed and becomes current, the page gets
     * onStartPlay with A's id and the fragment loads A; B waits until A's completion sound ends.
     * An empty queue ends the chain.
     */
    private void checkPlayRecordPool() {
        if(!isFinished && mCurrPlayRecordPool != null && !mCurrPlayRecordPool.isEmpty()){
            RecordFile recordFile = mCurrPlayRecordPool.remove(0);
            mCurrPlayRecordFile = recordFile;
            // A null entry ends the chain here without advancing to later items.
            if(mCurrPlayRecordFile != null) {
                callPageFunc("onStartPlay", recordFile.getMindMsgId(), false);
                chatFragment.loadRecord(recordFile, recordLoaderListener);
            }
        }
    }

    /**
     * Checks run in order: failure, then cancel, then a length under 1000 ms. Each of these
     * reports its status and returns, so only a recording that passes all three is sent to the
     * page.
     */
    private void recordComplete(boolean success){
        callPageFunc("onStopRecord", "", false);
        // The duration is in milliseconds, as both the 1 * 1000 comparison and the division in
        // sendAudioMsg treat it.
        int duration = AudioPlayer.getInstance().getDuration();
        if(mChatInputHandler != null){
            if(!success){
                mChatInputHandler.onRecordStatusChanged(ChatInputHandler.RECORD_FAILED);
                return;
            }else {
                if (mAudioCancel) {
                    mChatInputHandler.onRecordStatusChanged(ChatInputHandler.RECORD_CANCEL);
                    return;
                } else if (duration < 1 * 1000) {
                    mChatInputHandler.onRecordStatusChanged(ChatInputHandler.RECORD_TOO_SHORT);
                    return;
                } else {
                    mChatInputHandler.onRecordStatusChanged(ChatInputHandler.RECORD_STOP);
                }
            }
        }
        if(success) {
            String recordPath = AudioPlayer.getInstance().getAudioRecordPath();
            sendAudioMsg(recordPath, duration);
        }
    }

    private void didRecordTimeChanged(long recordTime){
        // count down during the last seconds of the 60-second recording limit
        long remaining = 60 * 1000 - recordTime;
        // The countdown starts at 10.2 s remaining. For example, recordTime 50,500 leaves 9,500
        // ms, shown as 9 after integer division; recordTime 49,900 leaves 10,100, shown as 10.
        if(remaining > 0 && remaining <= 10200){
            final long second = remaining / 1000;
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The tip reads as the whole number of seconds left before recording stops.
                    String text = String.format("%d 秒后将停止录音", second);
                    mRecordingTips.setText(text);
                    mRecordingTips.setTextColor(Color.WHITE);
                }
            });
        }
    }

    private void didVoiceDb(double db){

    }

    /**
     * Rounds milliseconds to whole seconds, e.g. 1499 ms gives 1 and 1500 gives 2, and passes the
     * path and seconds as JSON to the page's callback.onRecordComplete. Nothing is sent for an
     * empty path or a non-positive duration.
     */
    private void sendAudioMsg(String recordPath, int duration){
        if(!TextUtils.isEmpty(recordPath) && duration > 0){
            int seconds = Math.round(duration * 1f / 1000f);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("recordPath", recordPath);
                jsonObject.put("duration", seconds);
                callPageFunc("callback.onRecordComplete", jsonObject.toString(), true);
            } catch (JSONException e) {

            }
        }
    }

    /**
     * Used both when switching peers and from finish; the voice button is hidden so the next chat
     * starts with it closed.
     */
    private void exitChat(){
        AudioPlayer.getInstance().stopRecord();
        clearPlayRecordPool();
        hideRecordViewFunc();
    }

    /**
     * A null data object becomes an empty-string payload; an empty method name does nothing.
     */
    private void dealCallbackFunc(String method, JSONObject dataObject) {
        if(!TextUtils.isEmpty(method)){
            callPageFunc(method, dataObject != null ? dataObject.toString(): "", true);
        }
    }

    /**
     * Status codes passed to onRecordStatusChanged; mChatInputHandler maps each one to a change of
     * the recording overlay.
     */
    public interface ChatInputHandler {

        int RECORD_START = 1;
        int RECORD_STOP = 2;
        int RECORD_CANCEL = 3;
        int RECORD_TOO_SHORT = 4;
        int RECORD_FAILED = 5;

        void onRecordStatusChanged(int status);
        void onInputAreaClick();
        void onUserTyping(boolean hasTyping, long duration);
    }

    /**
     * Every overlay change is posted through mRecordingGroup, so it runs on the UI thread in
     * posting order, even when a status comes from a recorder callback.
     */
    private ChatInputHandler mChatInputHandler = new ChatInputHandler() {

        // Stops any voice playback before showing the overlay, then starts the volume animation
        // taken from the recording_volume drawable.
        private void startRecording(){
            mRecordingGroup.post(()->{
                clearPlayRecordPool();
                mRecordingGroup.setVisibility(View.VISIBLE);
                mRecordingIcon.setImageResource(R.drawable.recording_volume);
                mVolumeAnim = (AnimationDrawable) mRecordingIcon.getDrawable();
                mVolumeAnim.start();
                mRecordingTips.setTextColor(Color.WHITE);
                mRecordingTips.setText(TycApplication.getInstance().getString(R.string.down_cancle_send));
            });
        }

        private void cancelRecording(){
            mRecordingGroup.post(()->{
                mRecordingIcon.setImageResource(R.drawable.ic_volume_dialog_cancel);
                mRecordingTips.setText(TycApplication.getInstance().getString(R.string.up_cancle_send));
            });
        }

        // The overlay's last state stays visible for 500 ms before the animation stops and the
        // overlay hides.
        private void stopRecording(){
            mRecordingGroup.postDelayed(()->{
                if (mVolumeAnim != null) {
                    mVolumeAnim.stop();
                }
                mRecordingGroup.setVisibility(View.GONE);
            }, 500);
        }

        // Both statuses show the short-length icon, with the text chosen by status, and the
        // overlay hides 1000 ms later.
        private void stopAbnormally(int status){
            mRecordingGroup.post(()->{
                mVolumeAnim.stop();
                mRecordingIcon.setImageResource(R.drawable.ic_volume_dialog_length_short);
                mRecordingTips.setTextColor(Color.WHITE);
                if(status == RECORD_TOO_SHORT){
                    mRecordingTips.setText(TycApplication.getInstance().getString(R.string.say_time_short));
                }else {
                    mRecordingTips.setText(TycApplication.getInstance().getString(R.string.record_fail));
                }
            });
            mRecordingGroup.postDelayed(()->mRecordingGroup.setVisibility(View.GONE), 1000);
        }

        @Override
        public void onRecordStatusChanged(int status) {
            // Unknown status values are ignored.
            switch (status){
                case RECORD_START:
                    startRecording();
                    break;
                case RECORD_CANCEL:
                    cancelRecording();
                    break;
                case RECORD_STOP:
                    stopRecording();
                    break;
                case RECORD_TOO_SHORT:
                case RECORD_FAILED:
                    stopAbnormally(status);
                    break;
            }
        }

        @Override
        public void onInputAreaClick() {

        }

        @Override
        public void onUserTyping(boolean hasTyping, long duration) {

        }
    };

}
