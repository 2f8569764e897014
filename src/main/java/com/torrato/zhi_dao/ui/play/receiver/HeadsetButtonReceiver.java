/*
 * Turns media-button broadcasts into calls on a single listener. Presses of the headset hook key
 * are counted over one second by a daemon Timer task. One press means play/pause, two mean next,
 * and three or more mean previous. The dedicated next, previous, play and pause keys map directly.
 * Every action goes as a message code to the instance's Handler, which calls the listener and
 * drops a next or previous that repeats within 1.5 seconds. The click count, listener and debounce
 * times are static, so every instance shares them, including instances the system creates to
 * deliver broadcasts.
 */
package com.torrato.zhi_dao.ui.play.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 耳机按键操作广播
 */
public class HeadsetButtonReceiver extends BroadcastReceiver {


    /**
     * Hook-key releases counted in the current one-second window. It is read and written only
     * under the class lock, and the timer task resets it to 0.
     */
    private static int clickCount;
    /**
     * Static, so whichever listener was set last serves every instance. The context constructor
     * clears it to null until setOnHeadsetListener is called.
     */
    private static onHeadsetListener headsetListener;
    /**
     * Time of the last accepted next. 0 means none yet, and that lets the first next through
     * without a time check.
     */
    private static long startTime;
    /**
     * Same as startTime, but for previous, so next and previous are debounced separately.
     */
    private static long startTime2;
    /**
     * Set only by the one-argument constructor. Only instances made that way can call
     * registerHeadsetReceiver or unregisterHeadsetReceiver.
     */
    private Context context;
    //开启一个定时器，用来处理点击事件的时间间隔
    private static Timer timer = new Timer(true);

    public HeadsetButtonReceiver() {

    }

    /**
     * Registers this class as the media-button receiver as soon as it is built, and leaves the
     * listener empty for setOnHeadsetListener to fill.
     */
    public HeadsetButtonReceiver(Context context) {
        Log.d("xyn55557", "HeadsetButtonReceiver: ");
        this.context = context;
        headsetListener = null;
        registerHeadsetReceiver();
    }

    /**
     * Handler codes map as follows: 1 to playOrPauseHead, 2 to playNextHead, 3 to
     * playPreviousHead, 4 to pauseHead, 5 to playHead.
     */
    public interface onHeadsetListener {
        void playOrPauseHead();

        void playHead();

        void pauseHead();

        void playNextHead();

        void playPreviousHead();
    }


    /**
     * 接收耳机按键广播
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored.
        if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);


            Log.d("xynvvv", "onReceive: " + event.getKeyCode());
            //这里主要对蓝牙点击耳机线控的时候得到所点击的事件，才去做相应的处理
            if (event.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK && event.getAction() == KeyEvent.ACTION_UP) {
                // onReceive runs on the main thread and the timer task runs on the Timer's thread,
                // so both take the same class lock around clickCount.
                synchronized (HeadsetButtonReceiver.class) {
                    clickCount++;
                    Log.d("xynvvv", "onReceive111: " + clickCount);
                    //当次数为1的时候，再去判断时间间隔，要是时间小于某个阈值就算一次 task
                    if (clickCount == 1) {
                        HeadsetTimerTask timerTask = new HeadsetTimerTask();
                        //延迟1秒执行一次，统计这段时间内的点击次数
                        timer.schedule(timerTask, 1000);
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_NEXT) {  //下一曲
                // Next and previous keys go through the same Handler codes as double and triple
                // clicks, so the 1.5-second debounce covers both sources.
                handler.sendEmptyMessage(2);
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PREVIOUS) { //上一曲
                handler.sendEmptyMessage(3);
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY) {  //播放
                handler.sendEmptyMessage(5);
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PAUSE) {  //暂停
                Log.d("xynvvv", "onReceive:222 ");
                handler.sendEmptyMessage(4);
            }
        }
    }

    /**
     * 用来处理HeadsetButtonReceiver发来的事件
     */
    public void setOnHeadsetListener(onHeadsetListener headsetListener) {
        HeadsetButtonReceiver.headsetListener = headsetListener;
    }

    public void registerHeadsetReceiver() {
        // Names this class in the app's own package as the component that should receive
        // media-button intents.
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        am.registerMediaButtonEventReceiver(new ComponentName(context.getPackageName(), HeadsetButtonReceiver.class.getName()));
    }

    public void unregisterHeadsetReceiver() {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Must name the same component that registerHeadsetReceiver used.
        am.unregisterMediaButtonEventReceiver(new ComponentName(context.getPackageName(), HeadsetButtonReceiver.class.getName()));
    }


    /**
     * A Handler made with no Looper argument binds to the thread that constructs the instance. The
     * timer thread posts here, so listener calls run on that thread, not on the Timer's.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any exception thrown while dispatching is printed and dropped, so one failing call
            // does not stop later messages.
            try {
                if (msg.what == 1) { //播放暂停（单击）
                    headsetListener.playOrPauseHead();
                } else if (msg.what == 2) { //下一曲（两下）
                    // Example: a next accepted at t=10000 sets startTime. One at 11000 is dropped
                    // because 1000 is not over 1500. One at 11600 is accepted.
                    if (System.currentTimeMillis() - startTime > 1500 || startTime == 0) {
                        startTime = System.currentTimeMillis();
                        headsetListener.playNextHead();
                    }
                } else if (msg.what == 3) {//上一曲（三下）
                    if (System.currentTimeMillis() - startTime2 > 1500 || startTime2 == 0) {
                        startTime2 = System.currentTimeMillis();
                        headsetListener.playPreviousHead();
                    }
                } else if (msg.what == 4) {
                    Log.d("xynvvv", "onReceive:333 ");
                    headsetListener.pauseHead();
                } else if (msg.what == 5) {
                    headsetListener.playHead();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.handleMessage(msg);
        }
    };


    /**
     * 按键的定时任务
     */
    class HeadsetTimerTask extends TimerTask {

        /**
         * Runs once, one second after the first press of a window.
         */
        @Override
        public void run() {
            try {
                synchronized (HeadsetButtonReceiver.class) {
                    // A count of 1 posts code 1, 2 posts code 2, and 3 or more posts code 3. A
                    // count of 0 posts nothing.
                    if (clickCount == 1) {
                        handler.sendEmptyMessage(1);
                    } else if (clickCount == 2) {
                        handler.sendEmptyMessage(2);

                    } else if (clickCount >= 3) {
                        handler.sendEmptyMessage(3);
                    }
                    // Reset while still holding the lock, so the next press counts as 1 and
                    // schedules a fresh task.
                    clickCount = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
}
