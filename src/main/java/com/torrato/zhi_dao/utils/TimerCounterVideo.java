/*
 * A second, independent countdown singleton with the same logic as TimerCounter. It has its own
 * instance, Handler, tick state and callback, so both counters can run at once without affecting
 * each other. Each tick reposts itself every COUNT_UNIT ms, reports the remaining ticks, and
 * reports finish once the tick count passes the target.
 */
package com.torrato.zhi_dao.utils;

import android.os.Handler;

/**
 * 计时工具
 */

public class TimerCounterVideo {
    private static volatile TimerCounterVideo mCounter;

    private long COUNT_UNIT = 1000;
    private long mCountTime = 0;
    private long count = 0;
    private TimerCountCallback mCallback = null;

    // 具体执行计时的线程,在这里进行循环实现 倒计时
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // With startCount(2), the runs at count 0, 1 and 2 report 2, 1 and 0; the run at count
            // 3 reports finish.
            if (count > mCountTime) {
                //时间到，结束计时
                timer.removeCallbacks(timerRunnable);
                if (mCallback != null) {
                    mCallback.countFinish();
                }
            } else {
                //计数没有到每隔1秒进行循环
                timer.postDelayed(timerRunnable, COUNT_UNIT);
                if (mCallback != null) {
                    mCallback.counterProgress(mCountTime - count);
                }
            }
            //自增
            count++;
        }
    };
    /**
     * The Handler uses the Looper of whichever thread first calls getInstance; that thread needs
     * one, and all ticks run there.
     */
    private Handler timer = new Handler();


    /**
     * 单例的计时器 只执行一个计时
     *
     * @return TimerCounterVideo
     */
    public static TimerCounterVideo getInstance() {
        // Double-checked locking, with mCounter volatile, so that only one instance is created
        // even under concurrent first calls.
        if (mCounter == null) {
            synchronized (TimerCounterVideo.class) {
                if (mCounter == null) {
                    mCounter = new TimerCounterVideo();
                }
            }
        }
        return mCounter;
    }

    private TimerCounterVideo() {
    }


    /**
     * Cancels any pending tick before posting, so a restart resets to zero without reporting
     * countCancel.
     */
    public void startCount(long timecount) {
        mCountTime = timecount;
        count = 0;
        timer.removeCallbacks(timerRunnable);
        timer.post(timerRunnable);
    }

    /**
     * 结束
     */
    public void removeCount() {
        // Reports countCancel even when no countdown is active.
        timer.removeCallbacks(timerRunnable);
        if (mCallback != null) {
            mCallback.countCancel();
        }
    }


    /**
     * 添加回调
     *
     * @param callback TimerCountCallback
     */
    public void addTimeerCountCallback(TimerCountCallback callback) {
        // A null callback is ignored; any other callback replaces the previous one.
        if (callback == null) {
            return;
        } else {
            mCallback = callback;
        }
    }

    /**
     * 移除
     */
    public void removeTimerCountCallback() {
        mCallback = null;
    }


    public interface TimerCountCallback {
        /**
         * 倒计时进度
         *
         * @param time 时间
         */
        void counterProgress(long time);

        /**
         * 时间到的时候
         */
        void countFinish();

        /**
         * 取消计时
         */
        void countCancel();
    }
}
