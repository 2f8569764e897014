// Stand-in for GSYVideoPlayer's GSYVideoManager: the one media player (ijk stand-in over android.media.MediaPlayer) shared by the player views.
package com.shuyu.gsyvideoplayer;

import android.view.SurfaceHolder;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private IjkMediaPlayer mPlayer;
    /**
     * Only one view hears the player's events here, and it is held by a plain reference; the
     * library keeps the current and the previous listener as weak references.
     */
    private GSYVideoView mListener;
    private SurfaceHolder mHolder;
    private int mBufferPercent;
    private float mSpeed = 1f;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public static void releaseAllVideos() {
        INSTANCE.releaseMediaPlayer();
    }

    /** Opens the URL for the view, which then hears of prepared, completion and errors; false if it can't be opened. */
    public boolean prepare(GSYVideoView listener, String url, Map<String, String> headers) {
        releaseMediaPlayer();
        mListener = listener;
        mHolder = null;
        mBufferPercent = 0;
        final IjkMediaPlayer player = new IjkMediaPlayer();
        mPlayer = player;
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                player.start();
                player.setSpeed(mSpeed);
                if (mListener != null) mListener.onPrepared();
            }
        });
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                if (mListener != null) mListener.onAutoCompletion();
            }
        });
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                if (mListener != null) mListener.onError(what, extra);
                return true;
            }
        });
        player.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                mBufferPercent = percent;
            }
        });
        // Opening and preparing run on the calling thread here, and failure shows only as false;
        // the library does this work on its own handler thread.
        try {
            player.setDataSource(url, headers);
            player.prepareAsync();
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    public GSYVideoView getListener() {
        return mListener;
    }

    public void setDisplay(SurfaceHolder holder) {
        mHolder = holder;
        if (mPlayer != null) mPlayer.setDisplay(holder);
    }

    /** The raw player: start and pause here leave the view's state as it is. */
    public IjkMediaPlayer getPlayer() {
        return mPlayer;
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public void start() {
        if (mPlayer == null || getDuration() <= 0) return;
        mPlayer.start();
        if (mListener != null) mListener.setStateAndUi(GSYVideoView.CURRENT_STATE_PLAYING);
    }

    public void pause() {
        if (!isPlaying()) return;
        mPlayer.pause();
        if (mListener != null) mListener.setStateAndUi(GSYVideoView.CURRENT_STATE_PAUSE);
    }

    public long getCurrentPosition() {
        return mPlayer == null ? 0 : mPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return mPlayer == null ? 0 : mPlayer.getDuration();
    }

    public int getBufferedPercentage() {
        return mBufferPercent;
    }

    public void seekTo(long position) {
        if (mPlayer != null) mPlayer.seekTo(position);
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        if (mPlayer != null) mPlayer.setSpeed(speed);
    }

    public void releaseMediaPlayer() {
        // Release runs at once on the calling thread, where the library hands it to its handler
        // thread.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        GSYVideoView listener = mListener;
        mListener = null;
        if (listener != null) listener.setStateAndUi(GSYVideoView.CURRENT_STATE_NORMAL);
    }
}
