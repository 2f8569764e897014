// Stand-in for GSYVideoPlayer's GSYVideoPlayer: a player view with its controls built in code, swipe seeking, a fullscreen lock and fullscreen by moving the view into the window.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.Locale;

public class GSYVideoPlayer extends GSYVideoView {

    protected FrameLayout mThumbImageViewLayout;
    protected LinearLayout mTopContainer, mBottomContainer;
    protected ImageView mBackButton, mStartButton, mFullscreenButton, mLockScreen;
    protected TextView mTitleTextView, mCurrentTimeTextView, mTotalTimeTextView;
    protected SeekBar mProgressBar;
    protected LockClickListener mLockClickListener;
    protected boolean mNeedLockFull, mIsTouchWiget = true, mLockCurScreen;

    private ViewGroup mSmallParent;
    private ViewGroup.LayoutParams mSmallParams;
    private int mSmallIndex, mSmallBackVisibility, mSmallTitleVisibility;
    private boolean mTrackingSeekBar, mSeeking;
    private float mDownX;
    private long mDownPosition, mSeekTarget;

    private final Runnable mHideControls = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING) showControls(false);
        }
    };

    public GSYVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mTopContainer = bar(Gravity.TOP);
        mBackButton = button(android.R.drawable.ic_menu_revert);
        mTopContainer.addView(mBackButton);
        mTitleTextView = text();
        mTopContainer.addView(mTitleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mBottomContainer = bar(Gravity.BOTTOM);
        mCurrentTimeTextView = text();
        mBottomContainer.addView(mCurrentTimeTextView);
        mProgressBar = new SeekBar(context);
        mProgressBar.setMax(100);
        mBottomContainer.addView(mProgressBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mTotalTimeTextView = text();
        mBottomContainer.addView(mTotalTimeTextView);
        mFullscreenButton = button(android.R.drawable.ic_menu_zoom);
        mBottomContainer.addView(mFullscreenButton);

        mStartButton = button(android.R.drawable.ic_media_play);
        addView(mStartButton, new LayoutParams(dp(56), dp(56), Gravity.CENTER));
        mLockScreen = button(android.R.drawable.ic_lock_idle_lock);
        mLockScreen.setVisibility(GONE);
        addView(mLockScreen, new LayoutParams(dp(48), dp(48), Gravity.CENTER_VERTICAL | Gravity.START));

        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStart();
            }
        });
        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = findActivity(getContext());
                if (mIfCurrentIsFullscreen) {
                    if (activity != null) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    backFromFull();
                } else if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        mFullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIfCurrentIsFullscreen) backFromFull();
                else startWindowFullscreen(getContext(), true, true);
            }
        });
        mLockScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mLockCurScreen = !mLockCurScreen;
                mLockScreen.setImageResource(mLockCurScreen ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_lock_idle_lock);
                showControls(!mLockCurScreen);
                if (mLockClickListener != null) mLockClickListener.onClick(v, mLockCurScreen);
            }
        });
        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) mCurrentTimeTextView.setText(time(progress * getGSYVideoManager().getDuration() / 100));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mTrackingSeekBar = true;
                mHandler.removeCallbacks(mHideControls);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mTrackingSeekBar = false;
                getGSYVideoManager().seekTo(seekBar.getProgress() * getGSYVideoManager().getDuration() / 100);
                scheduleHide();
            }
        });
    }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        if (view != null) mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setUp(String url, boolean cacheWithPlay, String title) {
        super.setUp(url, cacheWithPlay, title);
        mTitleTextView.setText(title);
    }

    public void setLockClickListener(LockClickListener listener) {
        mLockClickListener = listener;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    /** This view plays in both modes, so it is the current player. */
    public GSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    /** This view while it fills the window, else null. */
    public GSYVideoPlayer getFullWindowPlayer() {
        return mIfCurrentIsFullscreen ? this : null;
    }

    public void hideAllWidget() {
        showControls(false);
        mStartButton.setVisibility(GONE);
    }

    /** Moves this view over the activity's content; the flags hide the action bar and the status bar. */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Unlike the library, which builds a second player of the same class in the window and
        // returns that one, this moves the very same view and returns this, so inline and
        // fullscreen share one set of controls and one state.
        Activity activity = findActivity(context);
        if (mIfCurrentIsFullscreen || activity == null || !(getParent() instanceof ViewGroup)) return this;
        mSmallParent = (ViewGroup) getParent();
        mSmallParams = getLayoutParams();
        mSmallIndex = mSmallParent.indexOfChild(this);
        mSmallBackVisibility = mBackButton.getVisibility();
        mSmallTitleVisibility = mTitleTextView.getVisibility();
        mSmallParent.removeView(this);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (statusBar) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActionBar bar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
        if (actionBar && bar != null) bar.hide();
        mIfCurrentIsFullscreen = true;
        mBackButton.setVisibility(VISIBLE);
        mTitleTextView.setVisibility(VISIBLE);
        showControls(true);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, this);
        return this;
    }

    /** Puts the view back where it was before startWindowFullscreen. */
    public void backFromFull() {
        if (!mIfCurrentIsFullscreen) return;
        Activity activity = findActivity(getContext());
        ((ViewGroup) getParent()).removeView(this);
        mSmallParent.addView(this, Math.min(mSmallIndex, mSmallParent.getChildCount()), mSmallParams);
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ActionBar bar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
            if (bar != null) bar.show();
        }
        mIfCurrentIsFullscreen = false;
        mLockCurScreen = false;
        mLockScreen.setImageResource(android.R.drawable.ic_lock_idle_lock);
        mBackButton.setVisibility(mSmallBackVisibility);
        mTitleTextView.setVisibility(mSmallTitleVisibility);
        showControls(true);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
    }

    /** Landscape enters fullscreen, portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen) startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (mIfCurrentIsFullscreen) {
            backFromFull();
        }
    }

    @Override
    protected void onStateChanged(int state) {
        mStartButton.setImageResource(state == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        boolean showThumb = state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_PREPAREING
                || state == CURRENT_STATE_AUTO_COMPLETE || state == CURRENT_STATE_ERROR;
        mThumbImageViewLayout.setVisibility(showThumb ? VISIBLE : GONE);
        if (!mLockCurScreen) showControls(true);
    }

    @Override
    protected void onProgressTick(int percent, int bufferPercent, int position, int duration) {
        if (mTrackingSeekBar || mSeeking) return;
        mProgressBar.setProgress(percent);
        mProgressBar.setSecondaryProgress(bufferPercent);
        mCurrentTimeTextView.setText(time(position));
        mTotalTimeTextView.setText(time(duration));
    }

    /** A tap shows or hides the controls; a sideways swipe seeks, and the callback hears of it on release. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        long duration = getGSYVideoManager().getDuration();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownPosition = getGSYVideoManager().getCurrentPosition();
                mSeeking = false;
                return true;
            // Only sideways movement is handled here; the library also turns vertical swipes into
            // brightness changes on the left half and volume changes on the right half.
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mDownX;
                if (!mSeeking && mIsTouchWiget && !mLockCurScreen && duration > 0
                        && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mSeeking = true;
                }
                if (mSeeking) {
                    mSeekTarget = Math.max(0, Math.min(duration, mDownPosition + (long) (dx / Math.max(1, getWidth()) * duration)));
                    mCurrentTimeTextView.setText(time(mSeekTarget));
                    mProgressBar.setProgress((int) (mSeekTarget * 100 / duration));
                    showControls(true);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mSeeking) {
                    mSeeking = false;
                    getGSYVideoManager().seekTo(mSeekTarget);
                    if (mVideoAllCallBack != null) mVideoAllCallBack.onTouchScreenSeekPosition(mUrl, mTitle, this);
                } else if (mLockCurScreen) {
                    mLockScreen.setVisibility(mLockScreen.getVisibility() == VISIBLE ? GONE : VISIBLE);
                } else {
                    showControls(mBottomContainer.getVisibility() != VISIBLE);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mSeeking = false;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void clickStart() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            getGSYVideoManager().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) mVideoAllCallBack.onClickStopFullscreen(mUrl, mTitle, this);
                else mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
            // Only a fullscreen resume is reported here; the library also reports a resume while
            // inline, through onClickResume.
            if (mVideoAllCallBack != null && mIfCurrentIsFullscreen) {
                mVideoAllCallBack.onClickResumeFullscreen(mUrl, mTitle, this);
            }
        } else if (mCurrentState != CURRENT_STATE_PREPAREING) {
            startPlayLogic();
        }
    }

    private void showControls(boolean show) {
        int visibility = show ? VISIBLE : GONE;
        mTopContainer.setVisibility(visibility);
        mBottomContainer.setVisibility(visibility);
        mStartButton.setVisibility(visibility);
        mLockScreen.setVisibility(mIfCurrentIsFullscreen && mNeedLockFull && (show || mLockCurScreen) ? VISIBLE : GONE);
        if (show) scheduleHide();
    }

    private void scheduleHide() {
        mHandler.removeCallbacks(mHideControls);
        mHandler.postDelayed(mHideControls, 3000);
    }

    private LinearLayout bar(int gravity) {
        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x80000000);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return bar;
    }

    private ImageView button(int drawable) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(drawable);
        view.setPadding(dp(8), dp(8), dp(8), dp(8));
        return view;
    }

    private TextView text() {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setSingleLine();
        view.setPadding(dp(6), 0, dp(6), 0);
        return view;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private static String time(long ms) {
        long s = ms / 1000;
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
