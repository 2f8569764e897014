/*
 * Turns headset and media-button broadcasts into calls on one shared listener. onReceive counts
 * taps of the headset hook key and posts fixed message codes for the next, previous, play and
 * pause keys. A timer task turns a finished burst of taps into one code, and the handler maps each
 * code to a listener method. Click count, timer, listener and debounce times are static, so every
 * instance shares them. Construct with a context, which registers for media buttons, then set the
 * listener, since that constructor clears it.
 */
package com.torrato.zhi_dao.ui.play.player;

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

public class HeadsetButtonReceiver extends BroadcastReceiver {
    private Context context;
    /**
     * Taps in the current window; guarded by the class lock because onReceive and the timer thread
     * both change it.
     */
    private static int clickCount = 0;
    private static Timer timer = new Timer();
    private static onHeadsetListener headsetListener;
    /**
     * Time of the last accepted next request, zero meaning none yet; startTime2 does the same for
     * previous.
     */
    private static long startTime = 0;
    private static long startTime2 = 0;

    /**
     * Leaves context null, so register and unregister cannot be called on an instance built this
     * way.
     */
    public HeadsetButtonReceiver(){
        super();
    }

    public HeadsetButtonReceiver(Context context){
        Log.d("xyn55557", "HeadsetButtonReceiver: ");
        this.context = context;
        // Clears the listener shared by every instance, so setOnHeadsetListener has to come after
        // construction.
        headsetListener = null;
        registerHeadsetReceiver();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())){
            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            Log.d("xynvvv", "onReceive: "+event.getKeyCode());

            // Only key-up is counted, so one down/up pair is one tap; two taps within the second
            // leave clickCount at 2 when the task runs, which posts code 2.
            if(event.getKeyCode()==KeyEvent.KEYCODE_HEADSETHOOK&&event.getAction()==KeyEvent.ACTION_UP){
                synchronized (HeadsetButtonReceiver.class) {
                ++clickCount;
                Log.d("xynvvv", "onReceive111: "+clickCount);
                // the first click starts a one-second window in which further clicks are counted
                if(clickCount == 1){
                    HeadsetTimerTask timerTask = new HeadsetTimerTask();
                    timer.schedule(timerTask,1000);
                }
                }
            }else if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_NEXT){
                // No action check here, so the down and the up of one press both post a code; for
                // next and previous the 1.5-second window lets only the first through.
                handler.sendEmptyMessage(2);
            }else if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PREVIOUS){
                handler.sendEmptyMessage(3);
            }else if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY){
                handler.sendEmptyMessage(5);
            }else if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PAUSE){
                Log.d("xynvvv", "onReceive:222 ");
                handler.sendEmptyMessage(4);
            }
        }
    }

    // one click toggles play/pause, two clicks skip to next, three or more go to previous
    class HeadsetTimerTask extends TimerTask {

        @Override
        public void run() {
            try{
                synchronized (HeadsetButtonReceiver.class) {
                if (clickCount == 1){
                    handler.sendEmptyMessage(1);
                }else if (clickCount == 2){
                    handler.sendEmptyMessage(2);
                }else if (clickCount >= 3){
                    handler.sendEmptyMessage(3);
                }
                clickCount = 0;
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Codes: 1 play/pause, 2 next, 3 previous, 4 pause, 5 play. It runs on the looper of the
     * thread that built the instance, taking listener calls off the timer thread; an exception
     * from the listener, null included, is printed and dropped.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            try{
                if (msg.what == 1){
                    headsetListener.playOrPauseHead();
                }else if (msg.what == 2){
                    // ignore repeated next requests within 1.5 seconds
                    if ((System.currentTimeMillis()-startTime > 1500) || startTime == 0){
                        // Example: accepted at 10000 ms, a request at 11000 is dropped (1000 is
                        // not over 1500), one at 11600 passes and moves the mark.
                        startTime = System.currentTimeMillis();
                        headsetListener.playNextHead();
                    }
                }else if (msg.what == 3){
                    // ignore repeated previous requests within 1.5 seconds
                    if ((System.currentTimeMillis()-startTime2 > 1500) || startTime2 == 0){
                        startTime2 = System.currentTimeMillis();
                        headsetListener.playPreviousHead();
                    }
                }else if (msg.what == 4){
                    Log.d("xynvvv", "onReceive:333 ");
                    headsetListener.pauseHead();
                }else if (msg.what == 5){
                    headsetListener.playHead();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            super.handleMessage(msg);
        }
    };

    public interface onHeadsetListener {
        void playOrPauseHead();
        void playPreviousHead();
        void playNextHead();
        void playHead();
        void pauseHead();
    }

    /**
     * The listener is static, so the last one set serves all instances.
     */
    public void setOnHeadsetListener(onHeadsetListener listener){
        HeadsetButtonReceiver.headsetListener = listener;
    }

    public void registerHeadsetReceiver(){
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Registers this class by component name so media-button intents are sent to it.
        mAudioManager.registerMediaButtonEventReceiver(new ComponentName(context.getPackageName(),HeadsetButtonReceiver.class.getName()));
    }

    public void unregisterHeadsetReceiver(){
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.unregisterMediaButtonEventReceiver(new ComponentName(context.getPackageName(),HeadsetButtonReceiver.class.getName()));
    }

}
