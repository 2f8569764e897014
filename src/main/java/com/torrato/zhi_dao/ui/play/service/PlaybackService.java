/*
 * Runs audio playback as a foreground service around the AudioPlayer and passes most IPlayback
 * calls straight to it. It registers itself as the player's callback, and each prepare, status
 * change or completion rebuilds the custom notification and calls startForeground with it. The
 * notification's buttons send action intents back to onStartCommand. That method posts
 * AudioPlayNotificationEvent codes on EventBus (1 toggle, 2 previous, 3 next) for subscribers to
 * act on, and re-requests transient audio focus. Headset next and previous use the same codes,
 * while headset play and pause act on the player directly. Clients in the same process bind
 * through LocalBinder to get the service instance.
 */
package com.torrato.zhi_dao.ui.play.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.eventbean.AudioPlayNotificationEvent;
import com.torrato.zhi_dao.model.zhidao.AlbumItemModel;
import com.torrato.zhi_dao.model.zhidao.play.PlayList;
import com.torrato.zhi_dao.model.zhidao.play.Song;
import com.torrato.zhi_dao.system.AppContext;
import com.torrato.zhi_dao.ui.play.player.AudioPlayer;
import com.torrato.zhi_dao.ui.play.player.HeadsetButtonReceiver;
import com.torrato.zhi_dao.ui.play.player.IPlayback;
import com.torrato.zhi_dao.ui.play.receiver.OpenPlayerReceiver;
import com.torrato.zhi_dao.ui.play.utils.PlayHelper;

import foundation.log.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 音频播放服务
 */

public class PlaybackService extends Service implements IPlayback, IPlayback.Callback, HeadsetButtonReceiver.onHeadsetListener {

    /**
     * Id for the foreground notification. Each showNotification call replaces the one shown under
     * this id; sendCustomViewNotification uses a separate id, 22.
     */
    private static final int NOTIFICATION_ID = 1;
    /**
     * Action strings carried by the notification buttons' PendingIntents and matched in
     * onStartCommand.
     */
    private static final String ACTION_PLAY_TOGGLE = "com.torrato.zhi_dao.music.ACTION.PLAY_TOGGLE";
    private static final String ACTION_PLAY_LAST = "com.torrato.zhi_dao.music.ACTION.PLAY_LAST";
    private static final String ACTION_PLAY_NEXT = "com.torrato.zhi_dao.music.ACTION.PLAY_NEXT";
    public static final String ACTION_STOP_SERVICE = "com.torrato.zhi_dao.music.ACTION.STOP_SERVICE";
    /**
     * Set in onCreate. onStartCommand checks it for null before asking for focus again.
     */
    public static AudioManager mAudioManager1;
    /**
     * Any focus change, gain or loss alike, posts the boxed Integer 1 on EventBus, and Integer
     * subscribers decide what to do with it.
     */
    public static AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            EventBus.getDefault().post(1);
        }
    };
    private static boolean isPlayJn = false;
    /**
     * Handed out by onBind. LocalBinder returns this service instance itself, so it only works for
     * clients in the same process.
     */
    private final Binder mBinder = new LocalBinder();
    private AudioPlayer mPlayer;
    /**
     * Built once on first use and then updated in place on each showNotification, so the click
     * intents are attached only once.
     */
    private RemoteViews mContentViewBig, mContentViewSmall;
    // The poster of the current notification cover, and its bitmap once Glide has loaded it.
    private String mCoverUrl;
    /**
     * Stays null until the bitmap for mCoverUrl arrives. While it is null, the launcher icon is
     * shown.
     */
    private Bitmap mCover;
    private HeadsetButtonReceiver headsetButtonReceiver;

    private boolean if_show;

    /**
     * Toggles the player directly instead of posting the toggle event the notification button
     * uses.
     */
    @Override
    public void playOrPauseHead() {
        Log.d("xynvvv", "onReceive:444 " + mPlayer.isPlaying());
        if (!mPlayer.isPlaying()) {
            mPlayer.play();
        } else {
            mPlayer.pause();
        }
    }

    @Override
    public void playHead() {
        Log.d("xynvvv", "onReceive:55 " + mPlayer.isPlaying());
        if (!mPlayer.isPlaying()) {
            mPlayer.play();
        }
    }

    @Override
    public void pauseHead() {
        Log.d("xynvvv", "onReceive:6666 " + mPlayer.isPlaying());
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    /**
     * Next and previous go to the player screen the way the notification's buttons do, since the
     * lessons are its to load.
     */
    @Override
    public void playNextHead() {

        Log.d("xynvvv", "onReceive:77777 ");
        EventBus.getDefault().post(new AudioPlayNotificationEvent(3));
    }

    public class LocalBinder extends Binder {
        public PlaybackService getService() {
            return PlaybackService.this;
        }
    }

    /**
     * Code 2 is the same event ACTION_PLAY_LAST posts from the notification.
     */
    @Override
    public void playPreviousHead() {
        EventBus.getDefault().post(new AudioPlayNotificationEvent(2));
    }

    /**
     * 创建媒体播放器AudioPlayer等信息，加载配置
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mPlayer = AudioPlayer.getInstance(this);
        // With this service registered, onPrepare, onPlayStatusChanged and onComplete refresh the
        // notification.
        mPlayer.registerCallback(this);


        // From Android 8 a notification needs its channel, the "player" one showNotification uses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("player", "播放", NotificationManager.IMPORTANCE_LOW));
        }
        mAudioManager1 = (AudioManager) getApplicationContext()
                .getSystemService(AUDIO_SERVICE);
        // Transient focus is asked for once here and again on each notification action.
        mAudioManager1.requestAudioFocus(onAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

        headsetButtonReceiver = new HeadsetButtonReceiver(this);
        // The listener is attached before registering, so key presses have somewhere to go.
        headsetButtonReceiver.setOnHeadsetListener(this);
        headsetButtonReceiver.registerHeadsetReceiver();

    }

    /**
     * 通过接收intent来实现对应的操作
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_STICKY the system may restart the service with a null intent, and that case
        // does nothing.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_PLAY_TOGGLE.equals(action)) {
                // Each action only posts its event and asks for focus again; any change to the
                // lesson is made by whoever subscribes.
                EventBus.getDefault().post(new AudioPlayNotificationEvent(1));
                if (mAudioManager1 != null) {
                    mAudioManager1.requestAudioFocus(onAudioFocusChangeListener,
                            AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                }
            } else if (ACTION_PLAY_NEXT.equals(action)) {
                EventBus.getDefault().post(new AudioPlayNotificationEvent(3));
                if (mAudioManager1 != null) {
                    mAudioManager1.requestAudioFocus(onAudioFocusChangeListener,
                            AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                }
            } else if (ACTION_PLAY_LAST.equals(action)) {
                EventBus.getDefault().post(new AudioPlayNotificationEvent(2));
                if (mAudioManager1 != null) {
                    mAudioManager1.requestAudioFocus(onAudioFocusChangeListener,
                            AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                }

            } else if (ACTION_STOP_SERVICE.equals(action)) { // 关闭通知 取消播放服务
                // Close pauses and drops the foreground notification, but it does not stop the
                // service itself.
                if (isPlaying()) {
                    pause();
                }
                stopForeground(true);

                if (mAudioManager1 != null) {
                    mAudioManager1.requestAudioFocus(onAudioFocusChangeListener,
                            AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                }
            }
        }
        // Asks the system to recreate the service if its process is killed.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * 停止service
     */
    @Override
    public boolean stopService(Intent name) {
        // Runs when this service is used as a Context to stop a service. It removes the
        // notification and unhooks this callback before delegating.
        stopForeground(true);
        unregisterCallback(this);
        return super.stopService(name);
    }

    public void stopPlayer() {
        // Leads to onDestroy, which releases the player and unregisters the headset receiver.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        Log.d("xynvvv", "onDestroy: ");
        // The player is released before the headset receiver is unregistered.
        releasePlayer();
        super.onDestroy();
        if (headsetButtonReceiver != null) {
            headsetButtonReceiver.unregisterHeadsetReceiver();
        }
    }

    @Override
    public void setPlayList(PlayList list) {
        mPlayer.setPlayList(list);
    }

    @Override
    public void isSlowPlayer() {
        mPlayer.isSlowPlayer();
    }

    @Override
    public void isFastPlayer() {
        mPlayer.isFastPlayer();
    }

    @Override
    public boolean play() {
        return mPlayer.play();
    }

    @Override
    public boolean play(PlayList list) {
        return mPlayer.play(list);
    }

    @Override
    public boolean play(PlayList list, int startIndex) {
        return mPlayer.play(list, startIndex);
    }

    @Override
    public boolean play(Song song) {
        return mPlayer.play(song);
    }

    @Override
    public boolean playLast() {
        return mPlayer.playLast();
    }

    @Override
    public boolean playNext() {
        Log.d("xyn", "playNext: ");
        return mPlayer.playNext();
    }

    @Override
    public void playAtIndex(int index) {
        mPlayer.playAtIndex(index);
    }

    @Override
    public boolean pause() {
        return mPlayer.pause();
    }

    @Override
    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    @Override
    public boolean isPause() {
        return mPlayer.isPause();
    }


    @Override
    public long getProgress() {
        return mPlayer.getProgress();
    }

    @Override
    public long getDuration() {
        return mPlayer.getDuration();
    }

    @Override
    public Song getPlayingSong() {
        return mPlayer.getPlayingSong();
    }

    @Override
    public boolean seekTo(long progress) {
        return mPlayer.seekTo(progress);
    }

    @Override
    public void registerCallback(Callback callback) {
        mPlayer.registerCallback(callback);
    }

    @Override
    public void unregisterCallback(Callback callback) {
        mPlayer.unregisterCallback(callback);
    }

    @Override
    public void removeCallbacks() {
        mPlayer.removeCallbacks();
    }

    @Override
    public void releasePlayer() {
        mPlayer.releasePlayer();
        super.onDestroy();
    }

    @Override
    public void setDisPlay(SurfaceHolder holder) {

    }

    @Override
    public void setSpeedPlay(float speed) {
        // Guards against calls that arrive before onCreate has set mPlayer.
        if (mPlayer != null) {
            mPlayer.setSpeedPlay(speed);
        }
    }

    @Override
    public void onSwitchLast(@Nullable Song last) {

    }

    @Override
    public void onSwitchNext(@Nullable Song next) {

    }

    @Override
    public void onComplete(@Nullable Song next) {
        LogUtils.a("xynonComplete");
        showNotification();
    }

    @Override
    public void onPlayStatusChanged(boolean isPlaying) {
        showNotification();
        LogUtils.a("xynonPlayStatusChanged");
    }

    @Override
    public void onPrepare(boolean isPrepared) {
        showNotification();
        LogUtils.a("xynonPrepare");
    }


    /**
     * Tapping the body of the notification broadcasts to OpenPlayerReceiver. The buttons instead
     * go to this service through getPendingIntent. Any exception while building is swallowed, so a
     * player callback never fails because of the notification.
     */
    private void showNotification() {
        Intent intent1 = new Intent(this, OpenPlayerReceiver.class);
        intent1.setAction("com.torrato.zhi_dao.openplayer");
        PendingIntent intent = PendingIntent.getBroadcast(this, 0, intent1, 0);
        try {
            Notification n = new NotificationCompat.Builder(this, "player")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(intent)
                    .setCustomContentView(getSmallContentView())
                    .setCustomBigContentView(getBigContentView())
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setOngoing(true)
                    .build();
            if (n != null) {
                // Calling startForeground again with the same id updates the visible notification
                // and keeps the service in the foreground.
                startForeground(NOTIFICATION_ID, n);
            }
        } catch (Exception e) {
        }
    }


    public void sendCustomViewNotification() {
        // Posts through NotificationManager under id 22 without making the service foreground, and
        // it uses the builder with no channel id.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker("开始播放啦~~")
                .setOngoing(true)
                .setContent(getSmallContentView())
                .setCustomBigContentView(getBigContentView())
                .setPriority(NotificationCompat.PRIORITY_MAX);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mNotificationManager.notify(22, mBuilder.build());
    }

    private RemoteViews getSmallContentView() {
        // Created and wired once. updateRemoteViews still runs on every call so the text, toggle
        // icon and cover stay current.
        if (mContentViewSmall == null) {
            mContentViewSmall = new RemoteViews(getPackageName(), R.layout.radio_notification_white);
            setUpRemoteView(mContentViewSmall);
        }
        updateRemoteViews(mContentViewSmall);
        return mContentViewSmall;
    }

    private RemoteViews getBigContentView() {
        if (mContentViewBig == null) {
            mContentViewBig = new RemoteViews(getPackageName(), R.layout.radio_notification_expanded_white);
            setUpRemoteView(mContentViewBig);
        }

        updateRemoteViews(mContentViewBig);
        return mContentViewBig;
    }

    private void setUpRemoteView(RemoteViews remoteView) {
        // Starting icons only. updateRemoteViews swaps the toggle between play and pause on every
        // refresh.
        remoteView.setImageViewResource(R.id.playNotificationToggle, R.drawable.note_btn_play_white);
        remoteView.setImageViewResource(R.id.playNotificationTrash, R.drawable.note_btn_pre_white);
        remoteView.setImageViewResource(R.id.playNotificationNext, R.drawable.note_btn_next_white);

        remoteView.setOnClickPendingIntent(R.id.closeNotification, getPendingIntent(ACTION_STOP_SERVICE));
        // The view id playNotificationTrash carries the previous icon and sends ACTION_PLAY_LAST.
        remoteView.setOnClickPendingIntent(R.id.playNotificationTrash, getPendingIntent(ACTION_PLAY_LAST));
        remoteView.setOnClickPendingIntent(R.id.playNotificationNext, getPendingIntent(ACTION_PLAY_NEXT));
        remoteView.setOnClickPendingIntent(R.id.playNotificationToggle, getPendingIntent(ACTION_PLAY_TOGGLE));
    }

    private void updateRemoteViews(RemoteViews remoteView) {
        // Title and description come from PlayHelper.mCurrentAlbumItemModel. When it is null, the
        // views keep whatever text they had before.
        AlbumItemModel m = PlayHelper.mCurrentAlbumItemModel;
        if (m != null) {
            remoteView.setTextViewText(R.id.notifyTitle, m.title);
            remoteView.setTextViewText(R.id.notifyText, m.desc);
        }

        // Shows the pause icon while playing and the play icon otherwise, so the button always
        // offers the opposite action.
        remoteView.setImageViewResource(R.id.playNotificationToggle, isPlaying() ? R.drawable.note_btn_pause_white : R.drawable.note_btn_play_white);

        try {
            // An exception anywhere in the cover step is printed, and the views keep the text and
            // toggle already set above.
            final String imgUrl = m.poster_course;
            // The player's callbacks run on the main thread, where Glide may not block: each new
            // poster's 190×240 bitmap loads in the background, and the notification is shown
            // again once it has arrived.
            if (!imgUrl.equals(mCoverUrl)) {
                mCoverUrl = imgUrl;
                // The old bitmap is dropped at once, so the launcher icon shows until the new
                // poster arrives instead of the previous course's cover.
                mCover = null;
                Glide.with(AppContext.getInstance()).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>(190, 240) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Drops a late result. If poster A was requested and then B, and A arrives
                        // after that, mCoverUrl is B and A is ignored.
                        if (!imgUrl.equals(mCoverUrl)) return;
                        mCover = resource;
                        // Rebuilds the whole notification. updateRemoteViews then sees the same
                        // URL and uses mCover without starting another load.
                        showNotification();
                    }
                });
            }
            Bitmap bmp = mCover;
            if (bmp == null) {
                remoteView.setImageViewResource(R.id.notifyAlbumCover, R.mipmap.ic_launcher);
            } else {
                remoteView.setImageViewBitmap(R.id.notifyAlbumCover, bmp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PendingIntent getPendingIntent(String action) {
        // Every button uses request code 0, but the intents differ in action, so
        // Intent.filterEquals tells them apart and each button gets its own PendingIntent.
        return PendingIntent.getService(this, 0, new Intent(this, PlaybackService.class).setAction(action), 0);
    }

    private static void audioPlayPause() {
        AudioPlayer mAudioPlayer = AudioPlayer.getInstance(AppContext.getInstance());
        if (mAudioPlayer != null && mAudioPlayer.isPlaying()) {
            mAudioPlayer.pause();

            isPlayJn = true;
        } else {
            isPlayJn = false;
        }
    }

    private static void audioPlayContinue() {
        AudioPlayer mAudioPlayer = AudioPlayer.getInstance(AppContext.getInstance());
        if (mAudioPlayer != null && mAudioPlayer.isPause()) {
            if (isPlayJn) {
                mAudioPlayer.play();
                isPlayJn = false;
            } else {
                mAudioPlayer.pause();
            }
        }
    }
}
