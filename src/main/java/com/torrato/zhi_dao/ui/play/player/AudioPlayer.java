/*
 * Wraps one IjkMediaPlayer as a process-wide audio playback singleton that tracks a PlayList, a
 * paused flag and a list of Callback listeners. play(String) resets the player, sets the URL with
 * a referer and prepares it asynchronously; once prepared it starts at the speed chosen in
 * PlayHelper and notifies listeners. The playlist methods pick a song in the playlist and then
 * call play(), which resumes instead when the player is paused. releasePlayer drops the player,
 * the playlist and the singleton together, so the next getInstance builds a new player. Buffering
 * progress goes to a single AudioPlayerCallBack and also sets a flag that getBufferingUpdate
 * reads.
 */
package com.torrato.zhi_dao.ui.play.player;

import android.content.Context;
import android.media.AudioManager;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.SurfaceHolder;

import com.torrato.zhi_dao.model.zhidao.play.PlayList;
import com.torrato.zhi_dao.model.zhidao.play.Song;
import com.torrato.zhi_dao.ui.play.utils.PlayHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class AudioPlayer implements IPlayback, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener {

    private static final String TAG = "Player";
    /**
     * Skip distance in milliseconds, the same units as getCurrentPosition and seekTo, which is 15
     * seconds in each direction.
     */
    private static final int GO_TIME = 15 * 1000;
    private static final int BACK_TIME = 15 * 1000;
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile AudioPlayer sInstance;
    private IjkMediaPlayer mPlayer;
    private PlayList mPlayList;
    /**
     * Listeners that the notify helpers call in the order they were registered.
     */
    private List<Callback> mCallbacks = new ArrayList<>(2);
    /**
     * Set only when pause actually paused a playing stream; play() and rePlay() check it to resume
     * instead of loading, and the playlist methods clear it.
     */
    private boolean isPaused;
    private AudioPlayerCallBack mApc;
    /**
     * Written by onBufferingUpdate: true once the reported percent reaches 100.
     */
    private boolean isBufferingUpdated = false;
    /**
     * Every getInstance call overwrites this, even when the instance already exists.
     */
    private static Context mcontext;

    /**
     * Maps audio focus changes to playback: gaining focus calls play(), which resumes if paused,
     * and each kind of loss pauses, including the one that allows ducking.
     */
    private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener
            = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    Log.d("xyn55", "onAudioFocusChange: AUDIOFOCUS_GAIN");
                    play();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    Log.d("xyn55", "onAudioFocusChange: AUDIOFOCUS_LOSS");
                    pause();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    try {
                        Log.d("xyn55", "onAudioFocusChange: AUDIOFOCUS_LOSS_TRANSIENT");
                        pause();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    Log.d("xyn55", "onAudioFocusChange: AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    pause();
                    break;
                case AudioManager.AUDIOFOCUS_NONE:
                    break;
                default:
                    break;
            }
        }
    };

    private long startTime = 0;

    /**
     * The completion and error listeners are attached once here, while the buffering and prepared
     * listeners are attached on each play(String).
     */
    private AudioPlayer(Context context) {
        mPlayer = new IjkMediaPlayer();
        mPlayList = new PlayList();
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnErrorListener(this);
    }

    /**
     * In this double-checked locking, the first check skips the lock once the instance exists, and
     * the second check inside the lock stops two threads from each building one.
     */
    public static AudioPlayer getInstance(Context context) {
        mcontext = context;
        if (sInstance == null) {
            synchronized (AudioPlayer.class) {
                if (sInstance == null) {
                    sInstance = new AudioPlayer(context);
                }
            }
        }
        return sInstance;
    }

    @Override
    public void setPlayList(PlayList pl) {
        // A null argument is replaced by an empty PlayList.
        mPlayList = pl != null ? pl : new PlayList();
    }

    @Override
    public void setDisPlay(SurfaceHolder surfaceHolder) {
        if (surfaceHolder != null) {
            mPlayer.setDisplay(surfaceHolder);
        }
    }

    @Override
    public void isSlowPlayer() {
        if (mPlayer != null && mPlayer != null) {
            // Rewinds only when more than 15 seconds have played; at 10 000 ms nothing happens,
            // and at 40 000 ms it seeks to 25 000 ms.
            if (mPlayer.getCurrentPosition() > BACK_TIME) {
                mPlayer.seekTo(mPlayer.getCurrentPosition() - BACK_TIME);
            }
        }
    }

    @Override
    public void isFastPlayer() {
        if (mPlayer != null) {
            // Skips ahead only if the new position stays before the end; on a 60 000 ms track, 40
            // 000 ms seeks to 55 000 ms, while at 50 000 ms nothing happens because 65 000 is not
            // below 60 000.
            if ((mPlayer.getCurrentPosition() + GO_TIME) < mPlayer.getDuration()) {
                mPlayer.seekTo(mPlayer.getCurrentPosition() + GO_TIME);
            }
        }
    }

    /**
     * Returns true once preparation has started, not when sound begins; if the data source cannot
     * be set, it reports stopped, releases the player and returns false.
     */
    public boolean play(String url) {
        boolean play = false;
        try {
            if (mPlayer == null) {
                return false;
            }
            // reset puts the player back in the idle state so a new data source can be set even
            // while another stream is loaded.
            mPlayer.reset();
            try {
                mPlayer.setDataSource(url, PlayHelper.getUrlReferer());
            } catch (IOException e) {
                notifyPlayStatusChanged(false);
                releasePlayer();
                return false;
            }
            setBufferingListener();
            // Listeners first get onPrepare(false) while loading, then onPrepare(true) and a
            // playing status from the prepared listener.
            notifyPrepare(false);
            mPlayer.setOption(4, "soundtouch", 0);
            mPlayer.setOption(1, "dns_cache_clear", 1);
            mPlayer.setOption(1, "reconnect", 1);
            mPlayer.prepareAsync();
            mPlayer.setVolume(1.0f, 1.0f);
            // Playback starts here, after preparation, using PlayHelper.floatPlaySpeeds at the
            // saved speedPosition, so a new stream keeps the chosen speed.
            mPlayer.setOnPreparedListener(mp -> {
                mPlayer.start();
                speedPlayer(PlayHelper.floatPlaySpeeds[PlayHelper.speedPosition]);
                notifyPrepare(true);
                notifyPlayStatusChanged(true);
            });
            play = true;
        } catch (Exception e) {
            // Any other failure releases the player, which also clears the singleton, and the
            // method returns false.
            releasePlayer();
        }
        return play;
    }

    /**
     * Unlike play(), this returns false and notifies no one when the player is not paused; when
     * paused it resumes and reports playing.
     */
    public boolean rePlay() {
        boolean play = false;
        if (isPaused) {
            try {
                mPlayer.start();
                isPaused = false;
                notifyPlayStatusChanged(true);
                play = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return play;
    }

    @Override
    public boolean play() {
        Song song = null;
        boolean play = false;
        // When paused, it resumes and reports playing; the notification and the true result come
        // whether or not start threw.
        if (isPaused) {
            try {
                mPlayer.start();
                isPaused = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
            notifyPlayStatusChanged(true);
            play = true;
            return play;
        }
        // When not paused, the result is true if the playlist's current song can be read; if
        // reading it throws, the player is released and false is returned.
        try {
            song = mPlayList.getCurrentSong();
            play = true;
        } catch (Exception e) {
            releasePlayer();
            return false;
        }
        return play;

    }

    @Override
    public boolean play(PlayList playList) {
        boolean play = false;
        if (playList == null) return play;
        isPaused = false;
        setPlayList(playList);
        play = play();
        return play;
    }

    public PlayList getPlayList() {
        return mPlayList;
    }

    @Override
    public boolean play(PlayList playList, int index) {
        boolean play = false;
        // The index must be in the range 0 to getNumOfSongs() - 1; with 3 songs, index 3 returns
        // false and changes nothing.
        if (playList != null && index >= 0 && index < playList.getNumOfSongs()) {
            isPaused = false;
            playList.setPlayingIndex(index);
            setPlayList(playList);
            Log.d("xyn11111", "play: " + playList);
            play = play();
        }
        return play;
    }

    @Override
    public boolean play(Song song) {
        boolean play = false;
        if (song == null) return play;
        isPaused = false;
        // Replaces the contents of the current playlist with just this song instead of installing
        // a new playlist.
        mPlayList.getSongs().clear();
        mPlayList.getSongs().add(song);
        play = play();
        return play;
    }

    @Override
    public boolean playLast() {
        boolean play = false;
        isPaused = false;
        Song song = null;
        // Listeners get onSwitchLast with the song that last() moved to, after play() has run.
        if (mPlayList.hasLast()) {
            song = mPlayList.last();
            play();
            notifyPlayLast(song);
            play = true;
        }
        return play;
    }

    @Override
    public boolean playNext() {
        boolean play = false;
        isPaused = false;
        Song song = null;
        if (mPlayList != null) {
            boolean hasnext = mPlayList.hasNext(false);
            Log.d("xynvvv", "onReceive:99999");
            Log.d("xyn333", "playNext: " + hasnext);
            // Only when the playlist has a next song does it move forward and send onSwitchNext;
            // otherwise nothing changes and false is returned.
            if (hasnext) {
                Log.d("xyn333", "playNext:1111 ");
                song = mPlayList.next();
                play();
                notifyPlayNext(song);
                play = true;
            }
        }

        return play;
    }

    @Override
    public void playAtIndex(int index) {
        isPaused = false;
        PlayList pl = mPlayList;
        // Keeps the current playlist and only moves its playing index before calling play().
        pl.setPlayingIndex(index);
        play();
    }

    @Override
    public boolean pause() {
        Log.d("xynvvv", "pause:99999");
        boolean pause = false;
        try {
            // isPaused is set only when something was playing, but listeners are told playback
            // stopped, and true is returned, either way.
            if (mPlayer.isPlaying()) {
                Log.d("xyn44", "pause: ");
                mPlayer.pause();
                isPaused = true;
            }
            notifyPlayStatusChanged(false);
            pause = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pause;

    }

    @Override
    public boolean isPlaying() {
        boolean ispla = false;
        try {
            ispla = mPlayer.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ispla;
    }


    @Override
    public boolean isPause() {
        return isPaused;
    }

    @Override
    public long getProgress() {

        long CurrentPosition = 0;
        try {
            CurrentPosition = mPlayer.getCurrentPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return CurrentPosition;
    }

    @Override
    public long getDuration() {

        long duration = 0;
        try {
            duration = mPlayer.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration;
    }

    @Nullable
    @Override
    public Song getPlayingSong() {
        return mPlayList.getCurrentSong();
    }

    @Override
    public boolean seekTo(long msec) {
        boolean seekTo = false;
        try {
            mPlayer.seekTo(msec);
            seekTo = true;
        } catch (Exception e) {
            Log.d("xyn55", "seekTo:555 " + e.toString());
            e.printStackTrace();
        }
        return seekTo;
    }

    @Override
    public void releasePlayer() {
        Log.d("xynvvv", "releasePlayer: ");
        // After this the instance holds no player and no playlist, and the next getInstance builds
        // a new one.
        mPlayList = null;
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = null;
        sInstance = null;
    }

    @Override
    public void setSpeedPlay(float speed) {
        speedPlayer(speed);
    }


    @Override
    public void registerCallback(Callback callback) {
        // The screen registers on every lesson and every resume; each listener is told once.
        if (!mCallbacks.contains(callback)) mCallbacks.add(callback);
    }

    @Override
    public void unregisterCallback(Callback callback) {
        mCallbacks.remove(callback);
    }

    @Override
    public void removeCallbacks() {
        mCallbacks.clear();
    }

    /**
     * The resume, pause, load and error paths all report the playing flag through this one loop.
     */
    private void notifyPlayStatusChanged(boolean isPlaying) {
        Log.d("xyn", "notifyPlayStatusChanged: ");
        for (Callback callback : mCallbacks) {
            callback.onPlayStatusChanged(isPlaying);
        }
    }

    private void notifyPlayLast(Song last) {
        for (Callback callback : mCallbacks) {
            callback.onSwitchLast(last);
        }
    }

    private void notifyPlayNext(Song next) {
        for (Callback callback : mCallbacks) {
            callback.onSwitchNext(next);
        }
    }

    /**
     * onCompletion is the only caller and passes null, so onComplete always receives null from
     * this class.
     */
    private void notifyComplete(Song complete) {
        for (Callback callback : mCallbacks) {
            callback.onComplete(complete);
        }
    }

    private void notifyPrepare(boolean prepare) {
        Log.e("Callback", "notifyPrepare prepare" + prepare);
        for (Callback callback : mCallbacks) {
            callback.onPrepare(prepare);
        }
    }

    /**
     * Only one buffering listener is kept; a null argument leaves the current one in place, and
     * unRegisterAudioPlayerCallback clears it.
     */
    public void registerAudioPlayerCallback(AudioPlayerCallBack apc) {

        if (apc == null) {
            return;
        }
        mApc = apc;

    }

    public void unRegisterAudioPlayerCallback() {
        mApc = null;

    }

    /**
     * 判断缓冲条是否更新满了
     */
    public boolean getBufferingUpdate() {


        return isBufferingUpdated;
    }

    /**
     * play(String) attaches this again before every prepare.
     */
    public void setBufferingListener() {
        if (mPlayer != null) {
            mPlayer.setOnBufferingUpdateListener(this);
        }
    }

    /**
     * 倍速播放
     */
    public void speedPlayer(float speed) {
        if (mPlayer != null) {
            mPlayer.setSpeed(speed);
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        if (mApc != null) {
            mApc.onBufferingUpdate(percent);
        }
        // A percent of 99 keeps the flag false and 100 sets it true; a later update below 100,
        // such as one for a new stream, sets it back to false.
        if (percent < 100) {
            isBufferingUpdated = false;
        } else {
            isBufferingUpdated = true;
        }

    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        notifyComplete(null);
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        // Returning true marks the error handled, so IjkMediaPlayer does not also fire the
        // completion listener. Callbacks are told that playback stopped.
        notifyPlayStatusChanged(false);
        return true;
    }


}
