package com.tencent.qcloud.tuikit.tuicallkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;

/**
 * Stand-in for Tencent's TUICallKit (a voice-call service with its own cloud and media engine, not
 * served by any registry). A call placed with voiceCall runs in process: it needs a logged-in
 * TUILogin user, starts at once as the caller (onStart), ticks onCalling every second on the main
 * looper and ends (onEnd) on hangupCall. No audio is carried and no remote side rings.
 */
public class TUICallKit {
    public interface OutFuncCallback {
        boolean isLock();
    }

    public interface OutVoiceCallback {
        void onStart(int roomId, TUICallDefine.Role role);

        void onEnd(int roomId);

        void onCalling(int roomId, int timeCount);
    }

    private static TUICallKit instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OutFuncCallback outFuncCallback;
    private OutVoiceCallback outVoiceCallback;
    private boolean calling;
    private boolean shown;
    private int roomId;
    private int timeCount;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!calling) return;
            timeCount++;
            if (outVoiceCallback != null) outVoiceCallback.onCalling(roomId, timeCount);
            handler.postDelayed(this, 1000);
        }
    };

    public static synchronized TUICallKit createInstance(Context context) {
        if (instance == null) instance = new TUICallKit();
        return instance;
    }

    public void setOutFuncCallback(OutFuncCallback callback) {
        outFuncCallback = callback;
    }

    public void setOutVoiceCallback(OutVoiceCallback callback) {
        outVoiceCallback = callback;
    }

    /** The caller is the logged-in TUILogin user; the id the app hands in is that same user. */
    public void setInviterUserId(String userId) {
    }

    /** The stand-in has no call window to float. */
    public void enableFloatWindow(boolean enable) {
    }

    /** The stand-in carries no audio to mute. */
    public void enableMuteMode(boolean enable) {
    }

    public boolean isCalling() {
        return calling;
    }

    /** Whether the call screen is showing; false while locked or after it went to the float window. */
    public boolean isShown() {
        return shown;
    }

    public void voiceCall(String userId, int roomId, int timeOut, String userData, TUICommonDefine.Callback callback) {
        String self = TUILogin.getLoginUser();
        if (calling || self == null || userId == null || userId.isEmpty() || userId.equals(self)) {
            if (callback != null) callback.onError(calling ? -1001 : -1002, calling ? "already in a call" : "invalid user");
            return;
        }
        handler.post(() -> {
            calling = true;
            this.roomId = roomId;
            timeCount = 0;
            shown = outFuncCallback == null || !outFuncCallback.isLock();
            if (callback != null) callback.onSuccess();
            if (outVoiceCallback != null) outVoiceCallback.onStart(roomId, TUICallDefine.Role.Caller);
            handler.postDelayed(tick, 1000);
        });
    }

    public void hangupCall(TUICommonDefine.Callback callback) {
        Runnable end = () -> {
            if (calling) {
                calling = false;
                shown = false;
                handler.removeCallbacks(tick);
                if (outVoiceCallback != null) outVoiceCallback.onEnd(roomId);
                roomId = 0;
            }
            if (callback != null) callback.onSuccess();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) end.run(); else handler.post(end);
    }

    public void redisplayCall(TUICommonDefine.Callback callback) {
        if (!calling) {
            if (callback != null) callback.onError(-1003, "no call");
            return;
        }
        shown = true;
        if (callback != null) callback.onSuccess();
    }
}
