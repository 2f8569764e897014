/*
 * A process-wide single countdown driven by a Handler. startCount posts a runnable that reports
 * the remaining ticks to the one registered callback. The runnable reposts itself every COUNT_UNIT
 * ms until the tick count passes the target, then reports finish. removeCount stops the chain and
 * reports cancel.
 */
package com.torrato.zhi_dao.utils;

import android.os.Handler;

/**
 * 计时工具
 */

public class TimerCounter {
    private static volatile TimerCounter mCounter;

    private long COUNT_UNIT = 1000;
    private long mCountTime = 0;
    private long count = 0;
    private TimerCountCallback mCallback = null;

    // 具体执行计时的线程,在这里进行循环实现 倒计时
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Trace for startCount(3): the runs at count 0 to 3 report 3, 2, 1 and 0, one second
            // apart. The run at count 4 reports finish one second after 0.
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
     * new Handler() binds to the Looper of the thread that first calls getInstance, and that
     * thread must have one. Every run happens on that thread.
     */
    private Handler timer = new Handler();


    /**
     * 单例的计时器 只执行一个计时
     *
     * @return TimerCounter
     */
    public static TimerCounter getInstance() {
        if (mCounter == null) {
            synchronized (TimerCounter.class) {
                if (mCounter == null) {
                    mCounter = new TimerCounter();
                }
            }
        }
        return mCounter;
    }

    private TimerCounter() {
    }


    /**
     * Removing pending runs first means a restart never leaves two chains; the old count ends
     * without countCancel.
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
        // countCancel is reported even when no count is running.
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
        // Only one callback is held: a new one replaces the old, and null is ignored. Only
        // removeTimerCountCallback clears it.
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
