// Stand-in for GSYVideoPlayer's GSYVideoView: the playing state, the video surface and the progress ticks of a player view.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

import java.util.HashMap;
import java.util.Map;

public abstract class GSYVideoView extends FrameLayout implements SurfaceHolder.Callback {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final int TICK_MS = 500;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mTitle;
    protected Map<String, String> mMapHeadData = new HashMap<>();
    protected GSYSampleCallBack mVideoAllCallBack;
    protected GSYVideoProgressListener mGSYVideoProgressListener;
    protected boolean mIfCurrentIsFullscreen;
    protected SurfaceView mSurfaceView;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            GSYVideoManager manager = getGSYVideoManager();
            if (manager.getListener() == GSYVideoView.this && manager.isPlaying()) {
                int position = (int) manager.getCurrentPosition();
                int duration = (int) manager.getDuration();
                int percent = duration > 0 ? (int) (position * 100L / duration) : 0;
                onProgressTick(percent, manager.getBufferedPercentage(), position, duration);
                if (mGSYVideoProgressListener != null) {
                    mGSYVideoProgressListener.onProgress(percent, manager.getBufferedPercentage(), position, duration);
                }
            }
            if (mCurrentState == CURRENT_STATE_PLAYING) mHandler.postDelayed(this, TICK_MS);
        }
    };

    public GSYVideoView(Context context) {
        this(context, null);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(android.graphics.Color.BLACK);
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(this);
        addView(mSurfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
    }

    /**
     * cacheWithPlay is ignored in this stub, so the stream is only played and never cached, unlike
     * GSYVideoPlayer, where true turns on caching the video while it plays.
     */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
    }

    public void setMapHeadData(Map<String, String> headers) {
        mMapHeadData = headers != null ? headers : new HashMap<String, String>();
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public void startPlayLogic() {
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        boolean opened = getGSYVideoManager().prepare(this, mUrl, mMapHeadData);
        SurfaceHolder holder = mSurfaceView.getHolder();
        if (holder.getSurface() != null && holder.getSurface().isValid()) getGSYVideoManager().setDisplay(holder);
        setStateAndUi(opened ? CURRENT_STATE_PREPAREING : CURRENT_STATE_ERROR);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void setStateAndUi(int state) {
        mCurrentState = state;
        mHandler.removeCallbacks(mTick);
        if (state == CURRENT_STATE_PLAYING) mHandler.post(mTick);
        onStateChanged(state);
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setSpeed(float speed) {
        getGSYVideoManager().setSpeed(speed);
    }

    /** Releases the shared player if this view is the one it plays for. */
    public void release() {
        if (getGSYVideoManager().getListener() == this) getGSYVideoManager().releaseMediaPlayer();
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void onPrepared() {
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
    }

    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
    }

    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
    }

    /** Hook for the controls: the state has changed. */
    protected void onStateChanged(int state) {
    }

    /** Hook for the controls: about every half second while playing. */
    protected void onProgressTick(int percent, int bufferPercent, int position, int duration) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (getGSYVideoManager().getListener() == this) getGSYVideoManager().setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (getGSYVideoManager().getListener() == this) getGSYVideoManager().setDisplay(null);
    }
}
