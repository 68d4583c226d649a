package cn.elveza.tuichat.component;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import club.zaltenor.beemed.TycApplication;

import java.io.File;

/**
 * Voice records for the chat: one recording (MediaRecorder, AAC in MPEG-4, stopped at 60 s) and
 * one playback (MediaPlayer) at a time. Record callbacks report the level and the elapsed time
 * every 100 ms, and completion when the recording stops.
 */
public class AudioPlayer {
    private static final int MAX_RECORD_MS = 60 * 1000;
    private static final int TICK_MS = 100;
    private static final AudioPlayer instance = new AudioPlayer();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private MediaPlayer player;
    private Callback recordCallback;
    private Callback playCallback;
    private String audioRecordPath;
    private long recordStart;
    private int duration;

    private final Runnable recordTick = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) return;
            long elapsed = System.currentTimeMillis() - recordStart;
            if (elapsed >= MAX_RECORD_MS) {
                stopRecord();
                return;
            }
            int amplitude = recorder.getMaxAmplitude();
            if (recordCallback != null) {
                recordCallback.onVoiceDb(amplitude > 1 ? 20 * Math.log10(amplitude) : 0);
                recordCallback.onRecordTimeChanged(elapsed);
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    public interface Callback {
        void onCompletion(Boolean success);

        void onVoiceDb(double db);

        void onRecordTimeChanged(long recordTime);
    }

    public static AudioPlayer getInstance() {
        return instance;
    }

    /** Stops any playback, then records into a new file of the record folder. */
    public void startRecord(Callback callback) {
        stopPlay();
        stopRecord();
        recordCallback = callback;
        File dir = new File(TycApplication.getInstance().getFilesDir(), "record");
        dir.mkdirs();
        audioRecordPath = new File(dir, "record_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();
        duration = 0;
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(audioRecordPath);
            recorder.prepare();
            recorder.start();
            recordStart = System.currentTimeMillis();
            handler.postDelayed(recordTick, TICK_MS);
        } catch (Exception e) {
            releaseRecorder();
            finishRecord(false);
        }
    }

    /** Ends a recording in progress and reports whether it was saved; does nothing when none is. */
    public void stopRecord() {
        if (recorder == null) return;
        handler.removeCallbacks(recordTick);
        boolean success = true;
        try {
            recorder.stop();
            duration = (int) (System.currentTimeMillis() - recordStart);
        } catch (Exception e) {
            success = false;
        }
        releaseRecorder();
        finishRecord(success);
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    private void finishRecord(boolean success) {
        Callback callback = recordCallback;
        recordCallback = null;
        if (callback != null) callback.onCompletion(success);
    }

    public void startPlay(String filePath, Callback callback) {
        stopPlay();
        playCallback = callback;
        try {
            player = new MediaPlayer();
            player.setDataSource(filePath);
            play();
        } catch (Exception e) {
            finishPlay(false);
        }
    }

    public void playMusic(int resId) {
        playMusic(resId, null);
    }

    /** Plays a raw resource; the callback hears of its end, or of its failure. */
    public void playMusic(int resId, Callback callback) {
        stopPlay();
        playCallback = callback;
        try {
            player = MediaPlayer.create(TycApplication.getInstance(), resId);
            if (player == null) throw new IllegalStateException("cannot play " + resId);
            player.setOnCompletionListener(mp -> finishPlay(true));
            player.setOnErrorListener((mp, what, extra) -> {
                finishPlay(false);
                return true;
            });
            player.start();
        } catch (Exception e) {
            finishPlay(false);
        }
    }

    private void play() throws Exception {
        player.setOnCompletionListener(mp -> finishPlay(true));
        player.setOnErrorListener((mp, what, extra) -> {
            finishPlay(false);
            return true;
        });
        player.prepare();
        player.start();
    }

    /** Ends a playback in progress without a callback. */
    public void stopPlay() {
        playCallback = null;
        releasePlayer();
    }

    private void releasePlayer() {
        if (player != null) {
            try {
                player.stop();
            } catch (Exception e) {
                // not started
            }
            player.release();
            player = null;
        }
    }

    private void finishPlay(boolean success) {
        Callback callback = playCallback;
        playCallback = null;
        releasePlayer();
        if (callback != null) callback.onCompletion(success);
    }

    /** The length of the last recording in milliseconds. */
    public int getDuration() {
        return duration;
    }

    public String getAudioRecordPath() {
        return audioRecordPath;
    }
}
