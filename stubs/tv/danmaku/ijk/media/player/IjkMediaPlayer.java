// Stand-in for ijkplayer's IjkMediaPlayer over android.media.MediaPlayer: source with headers, prepare, play, pause, seek, speed and listeners.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {

    private final MediaPlayer mPlayer = new MediaPlayer();
    private boolean mPrepared;
    private float mSpeed = 1f;
    private float mLeftVolume = 1f, mRightVolume = 1f;
    private OnPreparedListener mOnPrepared;
    private OnCompletionListener mOnCompletion;
    private OnErrorListener mOnError;
    private OnBufferingUpdateListener mOnBuffering;

    public IjkMediaPlayer() {
        // The listeners are read when the event comes, so they may be set after prepareAsync.
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                mPlayer.setVolume(mLeftVolume, mRightVolume);
                if (mOnPrepared != null) mOnPrepared.onPrepared(IjkMediaPlayer.this);
            }
        });
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mOnCompletion != null) mOnCompletion.onCompletion(IjkMediaPlayer.this);
            }
        });
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mPrepared = false;
                return mOnError != null && mOnError.onError(IjkMediaPlayer.this, what, extra);
            }
        });
        mPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (mOnBuffering != null) mOnBuffering.onBufferingUpdate(IjkMediaPlayer.this, percent);
            }
        });
    }

    /** Sends the headers with the request when an application Context can be found. */
    public void setDataSource(String path, Map<String, String> headers) throws IOException {
        Context app = currentApplication();
        if (app != null && headers != null) {
            mPlayer.setDataSource(app, Uri.parse(path), headers);
        } else {
            mPlayer.setDataSource(path);
        }
    }

    /** ijkplayer's native options have no MediaPlayer counterpart. */
    public void setOption(int category, String name, long value) {
    }

    public void prepareAsync() {
        mPrepared = false;
        mPlayer.prepareAsync();
    }

    public void start() {
        mPlayer.start();
        applySpeed();
    }

    public void pause() {
        mPlayer.pause();
    }

    public void reset() {
        mPrepared = false;
        mPlayer.reset();
    }

    public void release() {
        mPrepared = false;
        mPlayer.release();
    }

    public boolean isPlaying() {
        return mPrepared && mPlayer.isPlaying();
    }

    public long getCurrentPosition() {
        return mPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return mPrepared ? mPlayer.getDuration() : 0;
    }

    public void seekTo(long msec) {
        if (mPrepared) mPlayer.seekTo((int) msec);
    }

    public void setVolume(float left, float right) {
        mLeftVolume = left;
        mRightVolume = right;
        if (mPrepared) mPlayer.setVolume(left, right);
    }

    /** Applied now while playing, else at the next start, since a new speed would also start a paused player. */
    public void setSpeed(float speed) {
        mSpeed = speed;
        if (isPlaying()) applySpeed();
    }

    public void setDisplay(SurfaceHolder holder) {
        mPlayer.setDisplay(holder);
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        mOnPrepared = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        mOnCompletion = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        mOnError = l;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        mOnBuffering = l;
    }

    private void applySpeed() {
        // Below API 23 the speed is ignored here, because MediaPlayer only gained PlaybackParams
        // in API 23; ijkplayer sets the speed natively on any Android version.
        if (Build.VERSION.SDK_INT < 23) return;
        try {
            mPlayer.setPlaybackParams(new PlaybackParams().setSpeed(mSpeed));
        } catch (IllegalArgumentException | IllegalStateException e) {
            Log.w("IjkMediaPlayer", "speed " + mSpeed + " not applied", e);
        }
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
