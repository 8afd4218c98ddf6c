package com.ralsania.LadiesWatchFaces.framework.tools;

import android.os.Handler;
import android.os.Looper;

/**
 * A one-shot timer on the main looper: calls its listener once, the given time after it was started.
 */
public class callLater {

    public interface onCallLater {
        void callBack();
    }

    /**
     * The main looper runs the callback on the UI thread, whatever thread starts the timer.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private int mDelay;
    private onCallLater mListener;
    private Runnable mTask = new Runnable() {
        @Override
        public void run() {
            if (mListener != null)
                mListener.callBack();
        }
    };

    public callLater(int delay) {
        mDelay = delay;
    }

    /**
     * Sets the listener and starts the timer.
     */
    public callLater setOnCallLstener(onCallLater listener) {
        mListener = listener;
        restart(mDelay);
        return this;
    }

    /**
     * Drops the pending call, if any, and calls again after the given time.
     */
    public void restart(int delay) {
        mDelay = delay;
        // Removing first keeps at most one call pending.
        mHandler.removeCallbacks(mTask);
        mHandler.postDelayed(mTask, delay);
    }

    public void cancel() {
        mHandler.removeCallbacks(mTask);
    }
}
