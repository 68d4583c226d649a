/*
 * Counts down whole seconds on its own HandlerThread, reporting each remaining value to a listener
 * and then signalling completion. The constructor starts the thread and calls tick at once, so the
 * first update arrives synchronously on the caller's thread. Later ticks arrive via handleMessage
 * on the background looper every second. The volatile finished flag, and the listener being nulled
 * under the object lock, let cancel stop further callbacks from another thread.
 */
package com.veldavan.face.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class CountdownTimer implements Handler.Callback {

    public int remaining;
    public Handler handler;
    public HandlerThread thread;
    public CountdownCallback listener;
    public volatile boolean finished = false;

    public interface CountdownCallback {
        void onCountDownUpdate(int progress);

        void onCountdownCompleted();
    }

    public CountdownTimer(int remaining, CountdownCallback listener) {
        this.remaining = remaining;
        this.listener = listener;
        // 启动一个子线程
        thread = new HandlerThread("CountdownUpdater");
        thread.start();
        handler = new Handler(thread.getLooper(), this);

        // 立即执行
        tick();
    }

    public static CountdownTimer create(int remaining, CountdownCallback listener) {
        return new CountdownTimer(remaining, listener);
    }

    private void releaseThread() {
        if (null != thread) {
            thread.quit();
        }
        synchronized (this) {
            this.listener = null;
        }
    }

    public void cancel() {
        finished = true;
        handler.removeMessages(0);
        handler.removeCallbacks(null);
        releaseThread();
    }

    /**
     * Unlike cancel, this leaves the thread alive and finished false, so a later tick resumes from
     * the current remaining value.
     */
    public void stopUpdates() {
        handler.removeMessages(0);
        handler.removeCallbacks(null);
    }

    public void tick() {
        handleMessage(handler.obtainMessage());
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (finished) {
            return false;
        }
        CountdownCallback current = listener;
        if (null != current) {
            current.onCountDownUpdate(remaining);
        }
        // Decrementing after reporting means n+1 updates are sent: starting at 3, the listener
        // sees 3, 2, 1, 0, and then remaining becomes -1 and completion fires.
        remaining--;
        if (remaining >= 0) {
            // 每隔1秒，更新一下
            handler.sendEmptyMessageDelayed(0, 1000L);
        } else {
            finished = true;
            // The listener is reread under the lock because releaseThread may null it concurrently
            // from cancel.
            synchronized (this) {
                if (null != listener) {
                    listener.onCountdownCompleted();
                }
            }
            releaseThread();
        }
        return false;
    }
}
