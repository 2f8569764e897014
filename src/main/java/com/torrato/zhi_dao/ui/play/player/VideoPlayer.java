package com.torrato.zhi_dao.ui.play.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.torrato.zhi_dao.model.zhidao.AlbumItemModel;
import com.torrato.zhi_dao.model.zhidao.play.SwitchVideoModel;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.ui.play.dialog.VideoPlayDialog;
import com.torrato.zhi_dao.ui.play.utils.PlayHelper;
import com.torrato.zhi_dao.ui.play.utils.SwitchVideoTypeDialog;
import com.torrato.zhi_dao.utils.TimeUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's video player view. Over the GSY player it adds the cover shown while only the sound
 * plays, the picture quality switch (标清 play_link, 高清 play_link_hd, 超清 play_link_sd), the
 * fullscreen side panel (VideoPlayDialog) and the seek limit of PlayHelper.canProgressBarTouchScroll.
 * The last three act only while the player plays PlayHelper.mCurrentAlbumItemModel.
 */
public class VideoPlayer extends GSYVideoPlayer {

    /**
     * The player view that started playing last. Held weakly so a closed screen is not kept alive
     * by it.
     */
    private static WeakReference<VideoPlayer> sInstance;

    private ImageView mMoreButton;
    private TextView mSwitchSize;
    private String mOriginUrl;
    private List<SwitchVideoModel> mUrlList = new ArrayList<>();
    private boolean mShowCover;
    private boolean mTouchWiget = true;
    /**
     * Where to go on once the newly chosen quality is prepared; 0 starts from the beginning.
     */
    private long mSwitchPosition;

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMoreButton = new ImageView(context);
        mMoreButton.setImageResource(android.R.drawable.ic_menu_more);
        mMoreButton.setVisibility(GONE);
        mMoreButton.setOnClickListener(v -> showVideoPlayDialog());
        mTopContainer.addView(mMoreButton);

        mSwitchSize = new TextView(context);
        mSwitchSize.setTextColor(Color.WHITE);
        mSwitchSize.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        mSwitchSize.setPadding(padding, 0, padding, 0);
        mSwitchSize.setVisibility(GONE);
        mSwitchSize.setOnClickListener(v -> {
            SwitchVideoTypeDialog dialog = new SwitchVideoTypeDialog(getContext());
            dialog.initList(mUrlList, this::switchUrl);
            dialog.show();
        });
        // Just before the fullscreen button, the last view of the bottom bar.
        mBottomContainer.addView(mSwitchSize, mBottomContainer.getChildCount() - 1);

        // Replaces the base bar's listener so that a drag is held to the seek limit. While the
        // finger is down the handler's ticks and the hiding of the controls wait.
        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    mCurrentTimeTextView.setText(TimeUtils.formatDuration((long) progress * getGSYVideoManager().getDuration() / 100));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                long target = seekBar.getProgress() * getGSYVideoManager().getDuration() / 100;
                long limit = getSeekLimit();
                getGSYVideoManager().seekTo(limit >= 0 && target > limit ? limit : target);
                // Starts the ticks and the hiding again.
                setStateAndUi(mCurrentState);
            }
        });
    }

    /**
     * The player view that started playing last, or null when there is none.
     */
    public static VideoPlayer getInstance(Context context) {
        return sInstance == null ? null : sInstance.get();
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setTitle(String title) {
        mTitle = title;
        mTitleTextView.setText(title);
    }

    /**
     * The address the item was opened with. It is the first quality; the item's other links
     * follow when it is the current album item.
     */
    public void setOriginUrl(String originUrl) {
        mOriginUrl = originUrl;
        mSwitchPosition = 0;
        mUrlList.clear();
        mUrlList.add(new SwitchVideoModel(PlayHelper.PLAY_STATUS[0], originUrl));
        if (isCurrentItem()) {
            addQuality(PlayHelper.PLAY_STATUS[1], PlayHelper.mCurrentAlbumItemModel.play_link_hd);
            addQuality(PlayHelper.PLAY_STATUS[2], PlayHelper.mCurrentAlbumItemModel.play_link_sd);
        }
        mSwitchSize.setText(mUrlList.get(0).name);
        mSwitchSize.setVisibility(mUrlList.size() > 1 ? VISIBLE : GONE);
    }

    /**
     * true keeps the thumb (the poster) over the picture while playing, as when only the sound is
     * wanted; false shows the picture again.
     */
    public void loadCoverImage(boolean show) {
        mShowCover = show;
        if (show) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        } else if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            mThumbImageViewLayout.setVisibility(GONE);
        }
    }

    public void dismissVideoPlayDialog(VideoPlayDialog videoPlayDialog) {
        if (videoPlayDialog != null && videoPlayDialog.isShowing()) {
            videoPlayDialog.dismiss();
        }
    }

    @Override
    public void setIsTouchWiget(boolean isTouchWiget) {
        mTouchWiget = isTouchWiget;
        super.setIsTouchWiget(isTouchWiget);
    }

    /**
     * A sideways swipe can't be held to the seek limit, so it is off while the limit applies.
     */
    @Override
    public void startPlayLogic() {
        sInstance = new WeakReference<>(this);
        super.setIsTouchWiget(mTouchWiget && getSeekLimit() < 0);
        super.startPlayLogic();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        if (mSwitchPosition > 0) {
            getGSYVideoManager().seekTo(mSwitchPosition);
            mSwitchPosition = 0;
        }
    }

    @Override
    protected void onStateChanged(int state) {
        super.onStateChanged(state);
        if (mShowCover) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYVideoPlayer player = super.startWindowFullscreen(context, actionBar, statusBar);
        // The side panel works on the current course, so it is offered only for its item.
        if (player instanceof VideoPlayer) {
            VideoPlayer full = (VideoPlayer) player;
            full.mMoreButton.setVisibility(full.mIfCurrentIsFullscreen && isCurrentItem() && PlayHelper.mCurrentCourseModel != null ? VISIBLE : GONE);
        }
        return player;
    }

    @Override
    public void backFromFull() {
        super.backFromFull();
        mMoreButton.setVisibility(GONE);
    }

    private void showVideoPlayDialog() {
        PlayHelper.videoPlayDialog = new VideoPlayDialog(getContext());
        PlayHelper.videoPlayDialog.setOnClickListener(new VideoPlayDialog.ClickListener() {
            @Override
            public void ClickSwitch() {
                loadCoverImage(PlayHelper.playCoverState == 1);
            }

            @Override
            public void ClickSpeed(int position) {
                setSpeed(PlayHelper.floatPlaySpeeds[position]);
            }
        });
        PlayHelper.videoPlayDialog.show();
    }

    /**
     * Plays the chosen quality from where the current one is.
     */
    private void switchUrl(int position) {
        if (position == PlayHelper.playLinkStatePosition) return;
        mSwitchPosition = getGSYVideoManager().getCurrentPosition();
        PlayHelper.playLinkStatePosition = position;
        mUrl = mUrlList.get(position).url;
        mSwitchSize.setText(mUrlList.get(position).name);
        startPlayLogic();
    }

    private void addQuality(String name, String url) {
        if (url != null && !url.isEmpty()) {
            mUrlList.add(new SwitchVideoModel(name, url));
        }
    }

    private boolean isCurrentItem() {
        AlbumItemModel item = PlayHelper.mCurrentAlbumItemModel;
        return item != null && mOriginUrl != null && mOriginUrl.equals(item.play_link);
    }

    /**
     * The furthest point saved for the current item (ms) while scrubbing is limited to it, else -1.
     */
    private long getSeekLimit() {
        if (PlayHelper.canProgressBarTouchScroll != 1 || !isCurrentItem()) return -1;
        return DatasStore.getAlbumMaxProgress(PlayHelper.getSaveProgressKey(PlayHelper.mCurrentAlbumItemModel, PlayHelper.mEnterpriseId));
    }
}
