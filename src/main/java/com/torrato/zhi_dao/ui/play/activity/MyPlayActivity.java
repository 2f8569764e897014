/*
 * Drives a course playback screen that plays video lessons through the GSY player view or audio
 * lessons through the shared AudioPlayer, with catalogue, introduction, experience and note tabs
 * below. A launch intent carries the course, task id and enterprise id. getIntentData picks the
 * starting item, initView builds the tabs, and play asks the server for the item's details.
 * doRealPlay then routes the item to the video player, the audio player or
 * PlayHelper.showCourseAlert. Progress from either player flows through onProgressChange, and much
 * state is shared through PlayHelper's static fields and EventBus events, registered in onCreate
 * and removed in onDestroy.
 */
package com.torrato.zhi_dao.ui.play.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lxj.xpopup.XPopup;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.eventbean.AudioPlayNotificationEvent;
import com.torrato.zhi_dao.bean.eventbean.MainPlayButtonNotifyEventBean;
import com.torrato.zhi_dao.bean.eventbean.PlayIndexItemVideoBean;
import com.torrato.zhi_dao.bean.eventbean.PlayIndexVideoBean;
import com.torrato.zhi_dao.bean.eventbean.PlayStateChangeEventBean;
import com.torrato.zhi_dao.bean.eventbean.Playfinish;
import com.torrato.zhi_dao.bean.eventbean.ShowExperienceBean;
import com.torrato.zhi_dao.bean.eventbean.VideoCollectionBean;
import com.torrato.zhi_dao.bean.eventbean.VideoManuscriptsBean;
import com.torrato.zhi_dao.helper.SharedPreferencesHelper;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.AlbumItemModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.model.zhidao.play.CourseModel;
import com.torrato.zhi_dao.model.zhidao.play.Song;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.ui.mine.activity.ActivityOpenVip;
import com.torrato.zhi_dao.ui.mine.web.TbsWebViewActivity;
import com.torrato.zhi_dao.ui.play.dialog.DefaultDialog;
import com.torrato.zhi_dao.ui.play.dialog.PlayControlDialog;
import com.torrato.zhi_dao.ui.play.dialog.SpeedDialog;
import com.torrato.zhi_dao.ui.play.dialog.TimingDialog;
import com.torrato.zhi_dao.ui.play.fragment.CourseCatalogueFragment;
import com.torrato.zhi_dao.ui.play.fragment.CourseExperienceFragment;
import com.torrato.zhi_dao.ui.play.fragment.CourseIntroductionFragment;
import com.torrato.zhi_dao.ui.play.fragment.CourseNoteFragment;
import com.torrato.zhi_dao.ui.play.player.AudioPlayer;
import com.torrato.zhi_dao.ui.play.player.IPlayback;
import com.torrato.zhi_dao.ui.play.player.VideoPlayer;
import com.torrato.zhi_dao.ui.play.service.PlaybackService;
import com.torrato.zhi_dao.ui.play.utils.PlayHelper;
import com.torrato.zhi_dao.ui.workplace_college.activity.ActivityMyNotesFinish;
import com.torrato.zhi_dao.ui.workplace_college.view.AudioTrySeePopupView;
import com.torrato.zhi_dao.utils.IndicatorHelper;
import com.torrato.zhi_dao.utils.RunnableUtils;
import com.torrato.zhi_dao.utils.TimeUtils;
import com.torrato.zhi_dao.utils.TimerCounterVideo;
import com.torrato.zhi_dao.utils.UmengShareUtils;
import com.torrato.zhi_dao.utils.tablayoutview.MagicIndicator;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtils;
import foundation.log.LogUtils;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IPlayback.Callback so the shared AudioPlayer reports prepare, play-state and
 * completion back here. The same screen also hosts the video view; which layout is visible follows
 * the course type set in getIntentData.
 */
public class MyPlayActivity extends BaseActivity implements IPlayback.Callback {
    @BindView(R.id.detail_player)
    VideoPlayer detailPlayer;
    @BindView(R.id.activity_detail_player)
    RelativeLayout activityDetailPlayer;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_more)
    ImageView tvMore;
    @BindView(R.id.tv_share)
    ImageView tvShare;
    @BindView(R.id.audio_layout)
    LinearLayout audioLayout;
    @BindView(R.id.video_title)
    TextView videoTitle;
    @BindView(R.id.video_author)
    TextView videoAuthor;
    @BindView(R.id.video_learn_num)
    TextView videoLearnNum;
    @BindView(R.id.home_view_pager)
    ViewPager homeViewPager;
    @BindView(R.id.play_magic_indicator)
    MagicIndicator playMagicIndicator;
    @BindView(R.id.tv_go_buy)
    Button tvGoBuy;
    @BindView(R.id.tv_learn_num)
    TextView tvLearnNum;
    @BindView(R.id.book_cover)
    ImageView bookCover;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.ll_write_note)
    LinearLayout llWriteNote;
    @BindView(R.id.ll_write_experience)
    LinearLayout llWriteExperience;
    @BindView(R.id.ll_speed)
    LinearLayout llSpeed;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.iv_play_left)
    ImageView ivPlayLeft;
    @BindView(R.id.iv_play_audio)
    ImageView ivPlayAudio;
    @BindView(R.id.iv_play_right)
    ImageView ivPlayRight;
    @BindView(R.id.tv_audio_position)
    TextView tvAudioPosition;
    @BindView(R.id.tv_audio_duration)
    TextView tvAudioDuration;
    @BindView(R.id.audio_control)
    LinearLayout audioControl;
    @BindView(R.id.video_layout)
    LinearLayout videoLayout;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.tv_try_see)
    TextView tvTrySee;
    @BindView(R.id.ll_try_see)
    LinearLayout llTrySee;
    @BindView(R.id.count_down_timer)
    TextView countDownTimer;
    @BindView(R.id.speed_text)
    TextView speedText;
    @BindView(R.id.ll_download)
    LinearLayout llDownload;
    /**
     * Delay in milliseconds between audio progress ticks posted by mProgressCallback, so the seek
     * bar, time labels and progress checks run about once a second while audio plays.
     */
    private static final long UPDATE_PROGRESS_INTERVAL = 1000;
    @BindView(R.id.web_top_layout)
    NestedScrollView webTopLayout;
    private DefaultDialog defaultDialog;
    private OrientationUtils orientationUtils;
    private GSYVideoOptionBuilder gsyVideoOption; //播放的参数
    /**
     * Set when a video item is loaded or prepared; onConfigurationChanged forwards rotation to the
     * video view only when this is true and the course is a video course.
     */
    private boolean isPlay; //是否正在播放
    private boolean isPause; //是否暂停
    /**
     * Tab titles for the four pages; their order matches the fragments added in initFragment, and
     * both lists are handed together to IndicatorHelper.initVP.
     */
    private static final String[] CHANNELS = new String[]{"目录", "简介", "心得", "笔记"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private ArrayList<Fragment> mFragments;
    /**
     * Shared AudioPlayer obtained in initAudio; it stays null until the first audio item plays.
     */
    private AudioPlayer mPlayer;
    /**
     * Debounce flag for doOnceUpdateProgress: true for about one second after an upload window
     * fires, so further ticks in that second do not upload again; cleared whenever a new item is
     * prepared.
     */
    private boolean canUpdateProgress;
    /**
     * Main-thread handler that runs mProgressCallback; the no-argument constructor binds it to the
     * looper of the thread that builds the activity.
     */
    private Handler mHandler = new Handler();
    /**
     * Index into mCurrentPlayCourseModel.showCourseItem of the item being played, or -1 when no
     * playable item was found; play(-1) does nothing.
     */
    private int mPlayingPosition = -1;
    /**
     * The course currently loaded; replaced only when getIntentData sees a different course, item,
     * enterprise or task, and mirrored into PlayHelper.mCurrentCourseModel.
     */
    private CourseModel mCurrentPlayCourseModel;
    private PlayControlDialog playControlDialog;
    private SpeedDialog speedDlg;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_detail_player_all);
    }

    /**
     * Launches this screen with a slide-up transition; overridePendingTransition is called after
     * startActivity so it applies to this launch.
     */
    public static void start(Activity context, CourseModel courseModel, int task_id, int enterpriseId) {
        startWithoutTransition(context, courseModel, task_id, enterpriseId);
        context.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_top_out);
    }

    /**
     * Packs the serialized course, task id and enterprise id under the keys getIntentData reads
     * back; a missing int reads back as 0.
     */
    public static void startWithoutTransition(Activity context, CourseModel courseModel, int task_id, int enterpriseId) {
        Intent intent = new Intent(context, MyPlayActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("COURSE_MODEL", courseModel);
        b.putInt("task_id", task_id);
        b.putInt("ENTERPRISE_ID", enterpriseId);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    /**
     * Order matters here: window flags and the portrait lock go before super.onCreate, the views
     * are bound before getIntentData toggles the video and audio layouts, and play runs last
     * because it needs the position getIntentData chose.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window draws its own system bar backgrounds from the start; initStatusBar later
        // makes the status bar transparent.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Portrait is locked here; landscape only comes through OrientationUtils when a video
        // enters fullscreen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        // The audio service holds the audio focus and the notification that audio lessons use.
        startService(new Intent(this, PlaybackService.class));
        initStatusBar();
        ButterKnife.bind(this);
        // Guards against a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The return value is ignored here: on a fresh start mCurrentPlayCourseModel is null, so
        // the same-session branch cannot be taken.
        getIntentData(getIntent());
        initView();
        //播放第一条
        play(mPlayingPosition);
    }

    /**
     * Clears the translucent bar flags and lets content lay out beneath the status bar, then has
     * the window draw the bar background in a transparent colour.
     */
    private void initStatusBar() {
        Window window = getWindow();
        //取消透明状态栏和透明导航栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        //内容延伸到状态栏下方，达到沉浸的效果
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        //由窗口绘制系统栏背景，状态栏设为透明
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Task and enterprise ids from the intent; together with the course id and its
     * lately_album_item_id they decide whether a new intent continues the same session.
     */
    private int mTask_id = 0;
    private int mEnterpriseId = 0;
    /**
     * Server details of the item being played, set in getCurrentItemUrl's success callback; null
     * until the first response arrives, so the share actions check it.
     */
    private AlbumItemModel mAlbumItemModel;
    /**
     * Key under which DatasStore keeps the furthest position reached for the current item, built
     * by PlayHelper.getSaveProgressKey from the item and the enterprise id.
     */
    private String mAlbumItemMaxProgressKey;

    /**
     * Sets the shared PlayHelper.canProgressBarTouchScroll to 1 only when the course play_sort is
     * 2 or 3 and the item is incomplete; the audio seek bar then clamps seeks to the stored
     * maximum. The first check reads mAlbumItemModel and the rest read the parameter; doRealPlay
     * passes the same object.
     */
    private void setEnterpriseTaskMode(AlbumItemModel albumItemModel) {
        PlayHelper.canProgressBarTouchScroll = (mCurrentPlayCourseModel.play_sort == 2 || mCurrentPlayCourseModel.play_sort == 3) && mAlbumItemModel.is_complete == 0 ? 1 : 0;
        // Alert times are fetched only for incomplete anti-cheating items with cheating_type 1;
        // progressCheckPauseDialog later walks the item's cheating_times list.
        if (albumItemModel.anti_cheating == 1 && albumItemModel.is_complete == 0) {
            if (albumItemModel.cheating_type == 1) {
                PlayHelper.getAlertTime(albumItemModel);
            }
        }
    }

    /**
     * Reuses this instance for a new launch. Portrait is forced and the trial overlay hidden. If
     * getIntentData reports the same session, it has already resumed playback and nothing more
     * happens; otherwise the tabs are rebuilt and the chosen item is played.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        llTrySee.setVisibility(View.GONE);
        if (getIntentData(intent)) return;
        initView();
        play(mPlayingPosition);
    }

    /**
     * Returns true when the intent names the session already loaded (same course id,
     * lately_album_item_id, enterprise and task), after resuming any paused video or audio.
     * Otherwise it adopts the new course, shows the video or audio layout by course type, and
     * returns false after choosing the start position.
     */
    private boolean getIntentData(Intent intent) {
        CourseModel courseModel = (CourseModel) intent.getSerializableExtra("COURSE_MODEL");
        int task_id = intent.getIntExtra("task_id", 0);
        int enterpriseId = intent.getIntExtra("ENTERPRISE_ID", 0);
        LogUtils.log("lixiangyi", "传入courseModel.id =  " + courseModel.id);
        if (mCurrentPlayCourseModel != null && courseModel != null && mCurrentPlayCourseModel.id == courseModel.id
                && mCurrentPlayCourseModel.lately_album_item_id == courseModel.lately_album_item_id
                && mEnterpriseId == enterpriseId && mTask_id == task_id) {
            // Starts the underlying media player directly, then moves the view to the playing
            // state; an IllegalStateException from the player is caught so the resume attempt
            // cannot crash the screen.
            if (detailPlayer != null && detailPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE) {
                try {
                    PlayHelper.getCurPlay(detailPlayer).getGSYVideoManager().getPlayer().start();
                    detailPlayer.setStateAndUi(GSYVideoView.CURRENT_STATE_PLAYING);
                } catch (IllegalStateException e) {
                }
            }
            //如果音频播放是暂停状态，则继续播放
            if (mPlayer != null && mPlayer.isPause()) {
                mPlayer.rePlay();
            }
            return true;
        } else {
            // The ids are copied onto the course object itself, which PlayHelper also receives
            // through mCurrentCourseModel.
            courseModel.task_id = task_id;
            courseModel.enterprise_id = enterpriseId;
            mCurrentPlayCourseModel = courseModel;
            mEnterpriseId = enterpriseId;
            mTask_id = task_id;
            PlayHelper.mCurrentCourseModel = mCurrentPlayCourseModel;
            if (mCurrentPlayCourseModel.type == 1) {
                videoLayout.setVisibility(View.VISIBLE);
                audioLayout.setVisibility(View.GONE);
            } else {
                videoLayout.setVisibility(View.GONE);
                audioLayout.setVisibility(View.VISIBLE);
                // For audio courses, an orientation helper left over from an earlier video is
                // returned to portrait and disabled so turning the device no longer switches a
                // video to fullscreen.
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                    orientationUtils.setEnable(false);
                }
            }
        }
        // Start position: first the play item whose album item id equals lately_album_item_id,
        // else the first play item, else -1. Example: if only indices 1 and 2 are play items, with
        // ids 7 and 9, then lately_album_item_id 9 gives 2 and 12 gives 1.
        mPlayingPosition = -1;
        if (mCurrentPlayCourseModel == null || mCurrentPlayCourseModel.showCourseItem == null) {
            return false;
        }
        //上次没有播完
        for (int i = 0; i < mCurrentPlayCourseModel.showCourseItem.size(); i++) {
            if (PlayHelper.isPlayItem(mCurrentPlayCourseModel.showCourseItem.get(i))) {
                if (mCurrentPlayCourseModel.lately_album_item_id == PlayHelper.change2AlbumItem(mCurrentPlayCourseModel.showCourseItem.get(i)).id) {
                    mPlayingPosition = i;
                    break;
                }
            }
        }
        if (mPlayingPosition == -1) {
            for (int i = 0; i < mCurrentPlayCourseModel.showCourseItem.size(); i++) {
                if (PlayHelper.isPlayItem(mCurrentPlayCourseModel.showCourseItem.get(i))) {
                    mPlayingPosition = i;
                    break;
                }
            }
        }

        return false;
    }

    /**
     * Refreshes the header texts, stores the course as JSON under "courseModel", and rebuilds the
     * tab pages; an offscreen limit of 3 keeps all four pages alive once created.
     */
    private void initView() {
        setCourseData();
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(mContext);
        sharedPreferencesHelper.put("courseModel", PlayHelper.beanToJson(mCurrentPlayCourseModel));
        initFragment();
        //初始化 tab and view pager
        IndicatorHelper.initVP(this, playMagicIndicator, mDataList, homeViewPager, mFragments);
        homeViewPager.setOffscreenPageLimit(3);
    }

    /**
     * Fills the video or audio header by course type and sets the collection icon and download
     * entry from is_collection and is_download; does nothing when no course is loaded.
     */
    private void setCourseData() {
        if (mCurrentPlayCourseModel != null) {
            if (mCurrentPlayCourseModel.type == 1) {
                videoTitle.setText(mCurrentPlayCourseModel.title);
                videoAuthor.setText("讲师" + "·" + mCurrentPlayCourseModel.lecturer_info.name);
                videoLearnNum.setText(mCurrentPlayCourseModel.play_count + "人学习");
                // The player's own title and back button are hidden; the title is shown in
                // videoTitle above instead.
                detailPlayer.getTitleTextView().setVisibility(View.GONE);
                detailPlayer.getBackButton().setVisibility(View.GONE);
            } else {
                setAudioInfo();
            }
            //是否收藏
            if (mCurrentPlayCourseModel.is_collection == 1) {
                ivCollection.setBackgroundResource(R.mipmap.icon_collection_selected);
            } else {
                ivCollection.setBackgroundResource(R.mipmap.icon_collection_default);
            }
            if (mCurrentPlayCourseModel.is_download == 1) {
                llDownload.setVisibility(View.VISIBLE);
            } else {
                llDownload.setVisibility(View.GONE);
            }
        }
    }

    private void getCurrentItemUrl(int type, CourseModel courseModel, int playingPosition, int enterpriseId) {
        // Requests the details of the item at playingPosition; the last flag is 1 only for
        // album_type 31. On success the response becomes the current item, PlayHelper's state is
        // reset, and playback starts through setLastPosition and then doRealPlay. A null response
        // shows a toast and plays nothing.
        new MemberModel().album_item(type, courseModel.id, PlayHelper.change2AlbumItem(courseModel.showCourseItem.get(playingPosition)).id, enterpriseId, mCurrentPlayCourseModel.album_type == 31 ? 1 : 0, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                mAlbumItemModel = (AlbumItemModel) data;
                if (mAlbumItemModel == null) {
                    ToastUtil.showShortToast("课程有误");
                    return;
                }
                PlayHelper.mCurrentAlbumItemModel = mAlbumItemModel;
                PlayHelper.mEnterpriseId = mEnterpriseId;
                // The progress key is computed before playback starts, since both prepare
                // callbacks read it to resume from the stored position.
                mAlbumItemMaxProgressKey = PlayHelper.getSaveProgressKey(mAlbumItemModel, mEnterpriseId);
                PlayHelper.initVideoPlayState();
                updateAudioPlayControl();
                showCourseImg(PlayHelper.change2AlbumItem(mCurrentPlayCourseModel.showCourseItem.get(playingPosition)).type);
                // setLastPosition runs before doRealPlay, so the tab fragments learn the new
                // position and the course's lately_album_item_id is saved before either player
                // starts.
                setLastPosition(playingPosition);
                doRealPlay(playingPosition);
            }

            @Override
            public void failed(ResultsModel error) {
                hideLoading();
                ToastUtil.showShortToast(error.getErrorMsg());
            }
        });

    }

    /**
     * Cancels any running TimerCounterVideo count when a new item loads and redisplays the current
     * speed label.
     */
    private void updateAudioPlayControl() {
        TimerCounterVideo.getInstance().removeCount();
        initTimerCountAndSpeed();
    }

    /**
     * Routes a loaded item. Types other than 1 and 2 release both players and go to
     * PlayHelper.showCourseAlert. Otherwise, for a video course the audio player is released and
     * the video view is set up, while for an audio item in another course the video player is
     * released and audio starts. The video branch is chosen by course type and the audio branch by
     * item type.
     */
    private void doRealPlay(int playingPosition) {
        EventBus.getDefault().post(new MainPlayButtonNotifyEventBean());
        //type为1是视频，2是音频，其余类型（考试、问卷、扩展阅读等）不在此播放
        if (mAlbumItemModel.type != 1 && mAlbumItemModel.type != 2) {
            playRelease();
            PlayHelper.showCourseAlert(mAlbumItemModel, playingPosition, this);
        } else {
            setEnterpriseTaskMode(mAlbumItemModel);
            if (mCurrentPlayCourseModel.type == 1) {
                if (mPlayer != null) mPlayer.releasePlayer();
                detailPlayer.setEnabled(true);
                // canUpdateProgress is cleared so the first upload window of the new video is not
                // skipped.
                isPlay = true;//是否可以播放
                canUpdateProgress = false;
                initVideoPlayer(mAlbumItemModel);
            } else if (mAlbumItemModel.type == 2) {
                if (detailPlayer != null)
                    detailPlayer.getGSYVideoManager().releaseMediaPlayer();
                mAlbumItemModel.poster_course = mCurrentPlayCourseModel.poster;
                // The lesson name shown above the audio controls follows the lesson played.
                setAudioInfo();
                initAudio();
            }
        }
    }

    /**
     * Takes the shared AudioPlayer, starts the item's play_link and registers this activity for
     * its callbacks. It then wires the seek bar and asks for transient audio focus through the
     * listener kept by PlaybackService.
     */
    private void initAudio() {
        mPlayer = AudioPlayer.getInstance(this);
        mPlayer.play(mAlbumItemModel.play_link);
        mPlayer.registerCallback(this);
        initSeekBar();
        PlaybackService.mAudioManager1.requestAudioFocus(PlaybackService.onAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    /**
     * Seeking is applied only when the finger is lifted, not on each progress change, so one drag
     * causes one seek.
     */
    private void initSeekBar() {
        if (seekBar != null && mPlayer != null) {
            seekBar.setEnabled(true);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Maps the bar to milliseconds. With a 200000 ms track and a bar max of 1000,
                    // releasing at 250 gives 200000 × 0.25 = 50000 ms. When clamping is on and the
                    // stored maximum is, say, 30000, the seek goes to 30000 instead.
                    int maxProgress = DatasStore.getAlbumMaxProgress(mAlbumItemMaxProgressKey);
                    int moveProgress = (int) (mPlayer.getDuration() * ((float) MyPlayActivity.this.seekBar.getProgress() / MyPlayActivity.this.seekBar.getMax()));
                    Log.d("lixiangyi", "audio:maxProgress " + maxProgress);
                    Log.d("lixiangyi", "audio:moveProgress " + moveProgress);
                    //不允许拖动超过已学习的最大进度
                    if (maxProgress <= moveProgress && PlayHelper.canProgressBarTouchScroll == 1) {
                        mPlayer.seekTo(maxProgress);
                    } else {
                        mPlayer.seekTo(moveProgress);
                    }
                    // The loop is restarted only while playing, since mProgressCallback stops
                    // itself when paused; removing the pending run first keeps a single loop.
                    if (mPlayer.isPlaying()) {
                        mHandler.removeCallbacks(mProgressCallback);
                        mHandler.post(mProgressCallback);
                    }
                    // Labels update at once, so a paused player still shows the new position.
                    updateAudioProgressTextWithProgress(mPlayer.getProgress());
                }
            });
        }
    }

    /**
     * Marks position as current, hides the trial overlay, and posts the position and item id to
     * the tab fragments. It records the item as lately_album_item_id and saves the course JSON.
     * position must be valid for showCourseItem whenever that list is non-empty.
     */
    private void setLastPosition(int position) {
        llTrySee.setVisibility(View.GONE);
        mPlayingPosition = position;
        EventBus.getDefault().post(new PlayIndexItemVideoBean(position));
        if (mCurrentPlayCourseModel.showCourseItem != null && mCurrentPlayCourseModel.showCourseItem.size() > 0) {
            mCurrentPlayCourseModel.lately_album_item_id = PlayHelper.change2AlbumItem(mCurrentPlayCourseModel.showCourseItem.get(position)).id;
            EventBus.getDefault().post(new ShowExperienceBean(true, mCurrentPlayCourseModel.lately_album_item_id));
        }
        SharedPreferencesHelper.put("courseModel", PlayHelper.beanToJson(mCurrentPlayCourseModel));
    }

    /**
     * 视频和音频公用
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playIndexVideo(PlayIndexVideoBean playIndexVideoBean) {
        // Jump to another item: progress of the item being left is uploaded first, while
        // mPlayingPosition still names it, and only then is the new position loaded.
        if (playIndexVideoBean != null) {
            //上次播到的地方 保存学习进度
            updateProgress(false);
            play(playIndexVideoBean.pos);
        }
    }

    /**
     * Uploads progress for the current item through PlayHelper, passing both players and the task
     * id; doAutoComplete and the near-end windows pass true, other callers pass false.
     */
    private void updateProgress(boolean b) {
        PlayHelper.updateProgress(b, mCurrentPlayCourseModel, mPlayingPosition, detailPlayer, mPlayer, mTask_id);
    }

    /**
     * Events use the same type codes as the on-screen audio buttons: 1 toggles play, 2 goes to the
     * previous item, 3 to the next.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playAudio(AudioPlayNotificationEvent audioPlayNotificationEvent) {
        if (audioPlayNotificationEvent != null) {
            playAudioWithType(audioPlayNotificationEvent.type);
        }
    }

    /**
     * Dispatches requests by mType: 1 opens manuscripts, 2 shares and 3 downloads, each after
     * leaving fullscreen; 4 reloads the cover for the current item's type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPlayState(PlayStateChangeEventBean playStateChangeEventBean) {
        if (playStateChangeEventBean != null) {
            switch (playStateChangeEventBean.mType) {
                case 1:
                    backFullscreenManuscripts();
                    break;
                case 2:
                    backFullscreenShare();
                    break;
                case 3:
                    backFullscreenDownload();
                    break;
                case 4:
                    showCourseImg(PlayHelper.change2AlbumItem(PlayHelper.change2AlbumItem(mCurrentPlayCourseModel.showCourseItem.get(mPlayingPosition))).type);
                    break;
            }
        }
    }

    /**
     * 视频播放从第一条开始播放
     * 音频播放上次没有播完的
     */
    private void play(int position) {
        // Starts loading the item at position asynchronously. Nothing happens for a missing or
        // empty item list or for -1, the value used when no playable item exists; the actual
        // playing happens in the server callback.
        if (mCurrentPlayCourseModel.showCourseItem != null && mCurrentPlayCourseModel.showCourseItem.size() > 0) {
            if (position == -1) {
                return;
            }
            //异步请求
            getCurrentItemUrl(PlayHelper.change2AlbumItem(PlayHelper.change2AlbumItem(mCurrentPlayCourseModel.showCourseItem.get(position))).type, mCurrentPlayCourseModel, position, mEnterpriseId);
        }
    }

    /**
     * Opens non-media items in the web activity by type. Exam (3) and questionnaire (4) pages
     * receive mPlayingPosition. Extended reading (5) is marked complete as soon as it opens. Type
     * 6 opens exam_url without a bar, and other types do nothing.
     */
    public void playOther(AlbumItemModel model, int position) {
        switch (model.type) {
            case 3:
                TbsWebViewActivity.loadUrl(this, model.exam_url, "考试", mPlayingPosition);
                break;
            case 4:
                TbsWebViewActivity.loadUrl(this, model.exam_url, "问卷", mPlayingPosition);
                break;
            case 5:
                TbsWebViewActivity.loadUrl(this, model.extend_url, "扩展阅读");
                //改变扩展课程进度
                PlayHelper.changeCourseItemStatus2Complete(mCurrentPlayCourseModel, position);
                break;
            case 6:
                TbsWebViewActivity.loadUrlWithOutBar(this, model.exam_url, mPlayingPosition);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(Playfinish playfinish) {
        if (playfinish != null) {
            if (detailPlayer != null && detailPlayer.getGSYVideoManager().isPlaying())
                detailPlayer.getGSYVideoManager().releaseMediaPlayer();
            if (mPlayer != null && mPlayer.isPlaying()) mPlayer.releasePlayer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collection(VideoCollectionBean videoCollectionBean) {
        // Sets the icon from the event: pos 1 shows collected, any other value not collected; the
        // course's is_collection field is left unchanged here.
        if (videoCollectionBean.pos == 1) {
            ivCollection.setBackgroundResource(R.mipmap.icon_collection_selected);
        } else {
            ivCollection.setBackgroundResource(R.mipmap.icon_collection_default);
        }
    }

    /**
     * 视频播放时的背景图不同
     */
    private void showCourseImg(int type) {
        // Type 1 items show the cover only when PlayHelper.playCoverState is 1; every other type
        // always shows it.
        switch (type) {
            case 1:
                detailPlayer.loadCoverImage(PlayHelper.playCoverState == 1);
                break;
            default:
                detailPlayer.loadCoverImage(true);
                break;
        }
    }

    /**
     * Resets the playing flags, then builds the four pages in tab order: catalogue, introduction,
     * experiences and notes.
     */
    private void initFragment() {
        // Runs first so the catalogue fragment is created with only the current item flagged as
        // playing.
        setDefaultPlayPosition();
        mFragments = new ArrayList<>();
        mFragments.clear();
        mFragments.add(CourseCatalogueFragment.newInstance(mCurrentPlayCourseModel, 2));
        mFragments.add(CourseIntroductionFragment.newInstance(mCurrentPlayCourseModel != null ? mCurrentPlayCourseModel.description_url : "", mCurrentPlayCourseModel != null ? mCurrentPlayCourseModel.supplier : null, mEnterpriseId));
        mFragments.add(CourseExperienceFragment.newInstance(mCurrentPlayCourseModel.id));
        mFragments.add(CourseNoteFragment.newInstance(mCurrentPlayCourseModel.id, mEnterpriseId));

    }

    /**
     * Clears isPlaying on every play item and sets it on the item at mPlayingPosition, so at most
     * one item is flagged; with -1 none is.
     */
    private void setDefaultPlayPosition() {
        if (mCurrentPlayCourseModel != null && mCurrentPlayCourseModel.showCourseItem != null) {
            for (MultiItemEntity multiItemEntity : mCurrentPlayCourseModel.showCourseItem) {
                if (PlayHelper.isPlayItem(multiItemEntity)) {
                    PlayHelper.change2AlbumItem(multiItemEntity).isPlaying = false;
                }
            }
            if (mCurrentPlayCourseModel.showCourseItem.size() > 0 && mPlayingPosition >= 0)
                PlayHelper.change2AlbumItem(mCurrentPlayCourseModel.showCourseItem.get(mPlayingPosition)).isPlaying = true;
        }
    }

    /**
     * Pauses without releasing. The video player is paused and its view set to the paused state so
     * it can be started again, and the audio player is paused if playing. Used when note or
     * experience entry opens.
     */
    private void playStop() {
        if (detailPlayer != null && detailPlayer.getGSYVideoManager().isPlaying()) {

            detailPlayer.getGSYVideoManager().getPlayer().pause();
            detailPlayer.setStateAndUi(GSYVideoView.CURRENT_STATE_PAUSE);
        }
        if (mPlayer != null && mPlayer.isPlaying())
            mPlayer.pause();
    }

    /**
     * Tears down both players. The video view is disabled, its media player and all GSY videos
     * released, the current player view released and its widgets hidden; then the audio player is
     * released. Used for non-media items, the sleep timer and onDestroy.
     */
    private void playRelease() {
        if (detailPlayer != null && detailPlayer.getGSYVideoManager() != null) {
            detailPlayer.setEnabled(false);
            detailPlayer.getGSYVideoManager().releaseMediaPlayer();
            GSYVideoManager.releaseAllVideos();
            detailPlayer.getCurrentPlayer().release();
            detailPlayer.hideAllWidget();
        }
        if (mPlayer != null) {
            mPlayer.releasePlayer();
        }
    }

    /**
     * Builds a fresh GSY option set for the item, applies it to the current player view and starts
     * playing. A new OrientationUtils replaces the old one after its listener is released, and
     * stays disabled until the video is prepared.
     */
    private void initVideoPlayer(AlbumItemModel albumItemModel) {
        LogUtils.log("lixiangyi", "AlbumItemModel id: ");
        // Cover shown before playback, loaded from the item's poster with a grey placeholder.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadImage(this, imageView, albumItemModel.poster, R.color.grey);

        if (orientationUtils != null)
            orientationUtils.releaseListener();
        orientationUtils = new OrientationUtils(this, detailPlayer);
        orientationUtils.setEnable(false);//是否开启重力感应
        gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setShowPauseCover(true)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)//禁止native的重力感应
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)//全屏动画
                .setNeedLockFull(true)
                .setSetUpLazy(false)
                .setMapHeadData(PlayHelper.getUrlReferer())
                .setUrl(albumItemModel.play_link)
                .setPlayTag(albumItemModel.play_link)
                .setCacheWithPlay(false)
                .setVideoTitle(albumItemModel.title)
                .setThumbImageView(imageView)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    // Rotation is enabled only once the item is prepared and is type 1 or 2.
                    // Playback then resumes 3 seconds before the stored maximum, or from 0 when
                    // that is 3000 ms or less; a stored 65000 seeks to 62000.
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //只有视频、音频类型才开启重力感应
                        if (PlayHelper.change2AlbumItem(mCurrentPlayCourseModel.showCourseItem.get(mPlayingPosition)).type == 1
                                ||
                                PlayHelper.change2AlbumItem(mCurrentPlayCourseModel.showCourseItem.get(mPlayingPosition)).type == 2) {
                            orientationUtils.setEnable(true);
                        }
                        //准备好开始播放
                        isPlay = true;
                        canUpdateProgress = false;
                        //上次没有播完从上次的位置开始继续播放
                        int maxProgress = DatasStore.getAlbumMaxProgress(mAlbumItemMaxProgressKey);
                        if (maxProgress > 3000) {
                            maxProgress -= 3000;
                        } else maxProgress = 0;
                        detailPlayer.getGSYVideoManager().seekTo(maxProgress);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        showCourseImg(PlayHelper.change2AlbumItem(mCurrentPlayCourseModel.showCourseItem.get(mPlayingPosition)).type);
                    }

                    // Returns to portrait before the completion logic moves the screen back or
                    // loads the next item.
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                        doAutoComplete();
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                        showCourseImg(PlayHelper.change2AlbumItem(mCurrentPlayCourseModel.showCourseItem.get(mPlayingPosition)).type);
                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                    }

                    // The stop, fullscreen-stop and touch-seek callbacks each upload progress with
                    // false, so a manual pause or seek is recorded.
                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                        updateProgress(false);
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        super.onClickResumeFullscreen(url, objects);
                        updateProgress(false);
                    }

                    @Override
                    public void onTouchScreenSeekPosition(String url, Object... objects) {
                        super.onTouchScreenSeekPosition(url, objects);
                        updateProgress(false);
                    }

                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    // Rotation follows the lock state: locked disables it and unlocked enables it,
                    // so a locked player does not switch layout when the device turns.
                    @Override
                    public void onClick(View view, boolean lock) {
                        if (orientationUtils != null) {
                            //配合下方的onConfigurationChanged
                            orientationUtils.setEnable(!lock);
                        }
                    }
                }).setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                LogUtils.d("xyn", " progress " + progress + " secProgress " + secProgress + " mPlayingPosition " + currentPosition + " duration " + duration);
                onProgressChange((int) currentPosition, albumItemModel);

            }
        }).build(detailPlayer.getCurrentPlayer());

        // The fullscreen button is replaced so only type 1 and 2 items go fullscreen;
        // resolveByClick turns the screen before the player enters window fullscreen.
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PlayHelper.change2AlbumItem(mCurrentPlayCourseModel.showCourseItem.get(mPlayingPosition)).type == 1
                        ||
                        PlayHelper.change2AlbumItem(mCurrentPlayCourseModel.showCourseItem.get(mPlayingPosition)).type == 2) {
                    //直接横屏
                    orientationUtils.resolveByClick();

                    //第一个参数是否需要隐藏actionbar，第二个参数是否需要隐藏statusbar
                    detailPlayer.startWindowFullscreen(MyPlayActivity.this, false, true);
                }
            }
        });

        // URL and title are also set on the view directly, and startPlayLogic starts playback
        // without waiting for a tap.
        detailPlayer.setUrl(albumItemModel.play_link);
        detailPlayer.setOriginUrl(albumItemModel.play_link);
        detailPlayer.setTitle(albumItemModel.title);
        //直接自动开始播放
        detailPlayer.getCurrentPlayer().startPlayLogic();
    }

    /**
     * Runs when an item finishes in either player. The stored maximum resets to 0 so a replay
     * starts at the beginning. If the selected timer entry equals PlayHelper.TIME_COUNT_ONE, the
     * selection resets to index 0, both players are released and the screen moves back. Otherwise
     * progress is uploaded with true and the next item loads.
     */
    private void doAutoComplete() {
        DatasStore.saveAlbumMaxProgress(mAlbumItemMaxProgressKey, 0);
        if (PlayHelper.time_count[PlayHelper.limitTimePosition] == PlayHelper.TIME_COUNT_ONE) {
            ToastUtil.showShortToast("定时时间到");
            //时间到了，停止播放
            PlayHelper.limitTimePosition = 0;
            playRelease();
            moveActivityToBack();
            return;
        }
        //保存学习记录
        updateProgress(true);
        //自动完成,播放下一首
        play(PlayHelper.getNextPlayingPosition(mCurrentPlayCourseModel, mPlayingPosition));
    }

    /**
     * Per-tick pipeline shared by video (progress listener) and audio (mProgressCallback): save
     * the local maximum, notify the play button, upload in fixed windows, pause at anti-cheating
     * points and end trial viewing.
     */
    private void onProgressChange(int currentPosition, AlbumItemModel albumItemModel) {
        progressCheckSaveLocalProgress(currentPosition, albumItemModel);
        EventBus.getDefault().post(new MainPlayButtonNotifyEventBean());
        progressCheckUploadProgress(currentPosition);
        progressCheckPauseDialog(currentPosition, albumItemModel);
        progressCheckTrySee(currentPosition);
    }

    /**
     * For play_sort 2 or 3 on an incomplete item the stored value only grows, marking the furthest
     * point reached and capping seeks; otherwise it follows the current position, down as well
     * after a backward seek.
     */
    private void progressCheckSaveLocalProgress(int currentPosition, AlbumItemModel albumItemModel) {
        int maxProgress = DatasStore.getAlbumMaxProgress(mAlbumItemMaxProgressKey);
        if ((mCurrentPlayCourseModel.play_sort == 2 && albumItemModel.is_complete == 0) ||
                (mCurrentPlayCourseModel.play_sort == 3 && albumItemModel.is_complete == 0)) {
            if (currentPosition > maxProgress) {
                DatasStore.saveAlbumMaxProgress(mAlbumItemMaxProgressKey, currentPosition);
            }
        } else {
            DatasStore.saveAlbumMaxProgress(mAlbumItemMaxProgressKey, currentPosition);
        }
    }

    /**
     * Uploads when playback crosses 1–2 s and in three windows 9–8 s, 5–4 s and 3–2 s before the
     * end. For a 600000 ms item those end windows are 591000–592000, 595000–597000 and
     * 597000–598000, all passing true; a zero duration puts them at negative positions that never
     * match.
     */
    private void progressCheckUploadProgress(int currentPosition) {

        doOnceUpdateProgress(1000, 2000, currentPosition, false);

        long durationTime = 0;
        if (mCurrentPlayCourseModel.type == 1) {
            if (detailPlayer == null) return;
            durationTime = detailPlayer.getGSYVideoManager().getDuration();
        } else {
            if (mPlayer == null) return;
            durationTime = mPlayer.getDuration();
        }
        doOnceUpdateProgress(durationTime - 9000, durationTime - 8000, currentPosition, true);
        doOnceUpdateProgress(durationTime - 5000, durationTime - 4000, currentPosition, true);
        doOnceUpdateProgress(durationTime - 3000, durationTime - 2000, currentPosition, true);
    }

    /**
     * When an incomplete anti-cheating item reaches a second listed in cheating_times, that entry
     * is removed so it fires once. The active player is paused and PlayHelper shows the stop
     * dialog. Example: [30, 90] with position 30400 ms gives 30 and triggers the first entry.
     */
    private void progressCheckPauseDialog(int currentPosition, AlbumItemModel albumItemModel) {
        //防作弊
        if (albumItemModel.anti_cheating == 1 && albumItemModel.is_complete == 0) {

            for (int i = 0; i < albumItemModel.cheating_times.size(); i++) {
                if (currentPosition / 1000 == albumItemModel.cheating_times.get(i)) {
                    albumItemModel.cheating_times.remove(i);
                    if (mCurrentPlayCourseModel.type == 1) {
                        detailPlayer.getGSYVideoManager().pause();
                    } else {
                        mPlayer.pause();
                    }
                    PlayHelper.showStopAlterDialog(this, detailPlayer, mPlayer, currentPosition, mCurrentPlayCourseModel.type);
                }
            }
        }
    }

    /**
     * Trial viewing for items with try_see 1. A try_see_duration of 0 is first replaced with the
     * player's duration minus one second in whole seconds, so 125000 ms gives 124. Once the
     * position reaches that many seconds the player pauses, video returns to portrait, and
     * doTrySee shows the end prompt.
     */
    private void progressCheckTrySee(int currentPosition) {
        //设置试看时间
        if (mCurrentPlayCourseModel == null || mCurrentPlayCourseModel.showCourseItem == null || mCurrentPlayCourseModel.showCourseItem.size() == 0)
            return;

        if (PlayHelper.change2AlbumItem(mCurrentPlayCourseModel.showCourseItem.get(mPlayingPosition)).try_see == 1 && PlayHelper.change2AlbumItem(mCurrentPlayCourseModel.showCourseItem.get(mPlayingPosition)).try_see_duration == 0) {
            if (mCurrentPlayCourseModel.type == 1) {
                PlayHelper.change2AlbumItem(mCurrentPlayCourseModel.showCourseItem.get(mPlayingPosition)).try_see_duration = (int) ((detailPlayer.getGSYVideoManager().getDuration() - 1000) / 1000f);
            } else {
                PlayHelper.change2AlbumItem(mCurrentPlayCourseModel.showCourseItem.get(mPlayingPosition)).try_see_duration = (int) ((mPlayer.getDuration() - 1000) / 1000f);
            }
        }

        if (PlayHelper.change2AlbumItem(mCurrentPlayCourseModel.showCourseItem.get(mPlayingPosition)).try_see == 1 && PlayHelper.change2AlbumItem(mCurrentPlayCourseModel.showCourseItem.get(mPlayingPosition)).try_see_duration * 1000 <= currentPosition) {
            if (mCurrentPlayCourseModel.type == 1) {
                detailPlayer.getGSYVideoManager().pause();
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            } else {
                mPlayer.pause();
            }
            //显示试看结束提示
            doTrySee();
        }
    }

    /**
     * The first tick inside [start, end] uploads with status and sets canUpdateProgress, which a
     * fresh handler clears after 1000 ms; ticks landing in the window during that second are
     * skipped.
     */
    private void doOnceUpdateProgress(long startProgress, long endProgress, int currentPosition, boolean status) {
        if (startProgress <= currentPosition && endProgress >= currentPosition) {
            if (!canUpdateProgress) {
                updateProgress(status);
            }
            canUpdateProgress = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    canUpdateProgress = false;
                }
            }, 1000);
        }
    }

    /**
     * Video courses show the in-page trial overlay, with text and buy button chosen by
     * status_code; status codes not listed keep the earlier text. The empty click listener makes
     * the overlay clickable, so taps on it are consumed rather than reaching views beneath. Audio
     * courses show AudioTrySeePopupView instead.
     */
    private void doTrySee() {
        if (mCurrentPlayCourseModel != null && mCurrentPlayCourseModel.type == 1) {
            llTrySee.setVisibility(View.VISIBLE);
            llTrySee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            //试看结束
            switch (mCurrentPlayCourseModel.status_code) {
                // 1，免费，-1，vip，-2付费-3企业vip,-4企业未开通课程
                case -4:
                    tvTrySee.setText("请通知管理员购买课程");
                    tvGoBuy.setVisibility(View.GONE);
                    break;
                case -3:
                    tvTrySee.setText("请通知管理员开通企业VIP");
                    tvGoBuy.setVisibility(View.GONE);
                    break;
                case -2:
                    tvTrySee.setText("试看结束，购买后才可以查看完整课程哦!");
                    tvGoBuy.setText("立即购买");
                    break;
                case -1:
                    tvTrySee.setText("试看结束，开通vip后才可以查看完整课程哦!");
                    tvGoBuy.setText("立即开通");
                    break;
            }
        }else if(mCurrentPlayCourseModel != null && mCurrentPlayCourseModel.type == 2){
            new XPopup.Builder(this)
                    .asCustom(new AudioTrySeePopupView(this,mCurrentPlayCourseModel,mTask_id,mEnterpriseId))
                    .show();
        }
    }

    /**
     * Delegates to PlayHelper.moveActivityToBack with the current course; the back key, back
     * button and sleep timer all leave through here instead of finishing.
     */
    private void moveActivityToBack() {
        PlayHelper.moveActivityToBack(this, mCurrentPlayCourseModel);
    }

    /**
     * Returns to portrait, then waits 500 ms before posting the manuscript event for
     * mPlayingPosition; with no orientation helper yet, nothing happens. The share and download
     * variants below follow the same pattern.
     */
    public void backFullscreenManuscripts() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new VideoManuscriptsBean(mPlayingPosition));
                }
            }, 500);
        }
    }

    public void backFullscreenShare() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mAlbumItemModel != null) {
                        goShare();
                    }
                }
            }, 500);
        }
    }

    /**
     * Shares the course with the current item's share_url; both callers check mAlbumItemModel is
     * non-null first.
     */
    private void goShare() {
        new UmengShareUtils(this).shareUrlCourse(mCurrentPlayCourseModel, mAlbumItemModel.share_url);
    }

    public void backFullscreenDownload() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityDownloadCourse.start(MyPlayActivity.this, mCurrentPlayCourseModel, mEnterpriseId);
                }
            }, 500);
        }
    }

    /**
     * Returning to portrait dismisses the player dialog held in PlayHelper.videoPlayDialog.
     * Rotation reaches the video view only after a video item was loaded, letting it enter or
     * leave fullscreen with the device.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                LogUtils.i("lixiangyi", "竖屏");
                detailPlayer.dismissVideoPlayDialog(PlayHelper.videoPlayDialog);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                LogUtils.i("lixiangyi", "横屏");
                break;
            default:
                LogUtils.i("lixiangyi", newConfig.orientation);
        }
        //视频播放时跟随旋转切换全屏
        if (isPlay && mCurrentPlayCourseModel.type == 1) {
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The timer callback is attached on every resume so the countdown label updates while this
        // screen is shown.
        TimerCounterVideo.getInstance().addTimeerCountCallback(tCallback);
        //回到页面，则设置播放回调
        if (mPlayer != null) {
            // The AudioPlayer is a shared instance, so the callback is registered whenever this
            // screen returns; a listener already registered is not added twice.
            mPlayer.registerCallback(this);
        }
        isPause = false;
    }

    /**
     * Uploads progress each time the screen pauses, before super.onPause runs.
     */
    @Override
    protected void onPause() {
        //保存学习记录
        updateProgress(false);
        LogUtils.d("lixiangyi", "onPause");
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Removes the timer callback and the EventBus registration, releases both players, and
     * releases the orientation listener last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        TimerCounterVideo.getInstance().removeTimerCountCallback();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        playRelease();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    /**
     * One handler for all bound controls. The write-note entry opens the bottom input dialog and
     * the write-experience entry opens ActivityMyNotesFinish, each pausing playback. The buy
     * button routes by status_code, -1 to VIP and -2 to an order. The audio arrows and play button
     * go through playAudioWithType.
     */
    @OnClick({R.id.ll_collection, R.id.count_down_timer, R.id.iv_play_left, R.id.iv_play_audio, R.id.iv_play_right, R.id.ll_speed, R.id.ll_write_experience, R.id.ll_write_note, R.id.ll_download, R.id.tv_go_buy, R.id.tv_try_see, R.id.tv_back, R.id.tv_more, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                moveActivityToBack();
                break;
            case R.id.tv_more:
                // The control dialog is created once and reused on later taps.
                if (playControlDialog == null) {
                    playControlDialog = new PlayControlDialog(this, detailPlayer);
                }
                playControlDialog.show();
                break;
            case R.id.tv_share:
                if (mAlbumItemModel != null) {
                    goShare();
                }
                break;
            case R.id.tv_try_see:
                break;
            case R.id.tv_go_buy:
                switch (mCurrentPlayCourseModel.status_code) {
                    case -1:
                        //跳去开通vip
                        ActivityOpenVip.start(mContext);
                        // This is the no-argument Activity.finish, not the Playfinish event
                        // handler, so the screen closes.
                        finish();
                        break;
                    case -2:
                        ActivitySubmitOrder.start(mContext, mCurrentPlayCourseModel, mTask_id, mEnterpriseId);
                        finish();
                        break;
                }
                break;
            case R.id.ll_write_note:
                showWriteExeperience();
                playStop();
                break;
            case R.id.ll_write_experience:
                ActivityMyNotesFinish.start(this, mCurrentPlayCourseModel.id, PlayHelper.change2AlbumItem(mCurrentPlayCourseModel.showCourseItem.get(mPlayingPosition)).id, mEnterpriseId);
                playStop();
                break;
            case R.id.ll_collection:

                // The action is chosen from the course's current is_collection value; PlayHelper
                // receives the icon view along with the course.
                if (mCurrentPlayCourseModel.is_collection == 1) {
                    PlayHelper.cancelCollection(mCurrentPlayCourseModel, ivCollection, 2);
                } else {
                    PlayHelper.addCollection(mCurrentPlayCourseModel, mEnterpriseId, ivCollection, 2);
                }
                break;
            case R.id.iv_play_left:
                playAudioWithType(2);
                break;
            case R.id.iv_play_audio:
                playAudioWithType(1);
                break;
            case R.id.iv_play_right:
                playAudioWithType(3);
                break;
            case R.id.ll_download:
                ActivityDownloadCourse.start(this, mCurrentPlayCourseModel, mEnterpriseId);
                break;
            case R.id.count_down_timer:
                new TimingDialog(this).show();
                break;
            case R.id.ll_speed:
                // Opens the speed dialog through PlayHelper, passing the audio player and the
                // speed label.
                PlayHelper.setSpeedDlg(this, mPlayer, speedText);
                break;
        }
    }

    /**
     * Type 1 pauses when playing, and otherwise resumes only if the current item is audio. Types 2
     * and 3 load the previous or next position from PlayHelper; if that is -1, play does nothing.
     */
    private void playAudioWithType(int type) {
        switch (type) {
            case 1:
                //播放暂停
                if (mPlayer != null) {
                    if (mPlayer.isPlaying()) mPlayer.pause();
                    else {
                        if (PlayHelper.change2AlbumItem(mCurrentPlayCourseModel.showCourseItem.get(mPlayingPosition)).type == 2) {
                            mPlayer.rePlay();
                        }
                    }
                }
                break;
            case 2:
                //上一个
                play(PlayHelper.getLastPlayingPosition(mCurrentPlayCourseModel, mPlayingPosition));
                break;
            case 3:
                //下一个
                play(PlayHelper.getNextPlayingPosition(mCurrentPlayCourseModel, mPlayingPosition));
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen; only from portrait does it move the screen back, so the
        // activity is not finished by back. onKeyDown applies the same logic to the back key and
        // consumes it.
        if (detailPlayer != null && detailPlayer.isIfCurrentIsFullscreen() && orientationUtils != null) {
            orientationUtils.backToProtVideo();
            return;
        }
        moveActivityToBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
            if (detailPlayer != null && detailPlayer.isIfCurrentIsFullscreen() && orientationUtils != null) {
                orientationUtils.backToProtVideo();
                return true;
            }
            moveActivityToBack();
            return true;
        }
        if (KeyEvent.KEYCODE_HOME == keyCode) { //Home键为系统键，此处通常无法捕获
            LogUtils.d("lixiangyi", "keyCode：   home");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with result code 110 is handled; the returned PLAYING_POSITION
        // selects the item whose exam status is fetched.
        if (requestCode == 100 && resultCode == 110) {
            int playingPosition = data.getIntExtra("PLAYING_POSITION", -1);
            getExamStatus(playingPosition);
        }
    }

    /**
     * 1考试，2问卷
     */
    private void getExamStatus(final int playingPosition) {
        // Asks the server for the item's status with kind 1, per the comment above; a reply that
        // reads as 1 marks that item complete in the course. A ClassCastException is caught and
        // ignored.
        new MemberModel().exam_status(1, PlayHelper.change2AlbumItem(mCurrentPlayCourseModel.showCourseItem.get(playingPosition)).id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                try {
                    if (Integer.parseInt(data.toString()) == 1) {
                        //标记该节为已完成
                        PlayHelper.changeCourseItemStatus2Complete(mCurrentPlayCourseModel, playingPosition);
                    }
                } catch (ClassCastException cce) {

                }
            }

            @Override
            public void failed(ResultsModel error) {
                hideLoading();
                ToastUtil.showShortToast(error.getErrorMsg());
            }
        });
    }

    /**
     * 显示当前播放倍速
     */
    private void initTimerCountAndSpeed() {
        // Shows the label at PlayHelper.speedPosition; both the labels and the index live in
        // PlayHelper, so this reflects the speed chosen in the speed dialog.
        speedText.setText(PlayHelper.playSpeeds[PlayHelper.speedPosition]);
    }

    /**
     * Listener for the shared TimerCounterVideo sleep timer. Each tick shows the remaining time.
     * Finishing pauses the active player, resets the label and saved state for audio, and moves
     * the screen back. Cancelling resets the label and saves "cancel" under countdownTimerDlg.
     */
    private TimerCounterVideo.TimerCountCallback tCallback = new TimerCounterVideo.TimerCountCallback() {
        @Override
        public void counterProgress(long time) {
            if (countDownTimer != null) {
                countDownTimer.setText(TimeUtils.formatDuration2((int) time));
            }
        }

        @Override
        public void countFinish() {
            // Video is paused and returned to portrait; audio is paused only if playing, and its
            // label is restored.
            if (mCurrentPlayCourseModel.type == 1) {
                detailPlayer.getGSYVideoManager().pause();
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            } else {
                if (mPlayer != null && mPlayer.isPlaying()) mPlayer.pause();
                if (countDownTimer != null) {
                    countDownTimer.setText("定时");
                    SharedPreferencesHelper.put("countdownTimerDlg", "cancel");
                }
            }
            ToastUtil.showShortToast("定时时间到");
            moveActivityToBack();
        }

        @Override
        public void countCancel() {
            if (countDownTimer != null) {
                countDownTimer.setText("定时");
                SharedPreferencesHelper.put("countdownTimerDlg", "cancel");
            }
        }
    };

    /**
     * Shows the audio duration and the given position; needs mPlayer to be non-null.
     */
    private void updateAudioProgressTextWithProgress(long progress) {
        tvAudioDuration.setText(TimeUtils.formatDuration(mPlayer.getDuration()));
        tvAudioPosition.setText(TimeUtils.formatDuration(progress));
    }

    @Override
    public void onSwitchLast(@Nullable Song song) {

    }

    @Override
    public void onSwitchNext(@Nullable Song song) {

    }

    /**
     * Audio completion resets the button to its start icon, then follows the same path as a
     * finished video.
     */
    @Override
    public void onComplete(@Nullable Song song) {
        updatePlayToggle(false);
        doAutoComplete();
    }

    /**
     * Audio progress loop, posted by onPlayStatusChanged and after seeks. It stops by not
     * reposting once paused or when the bar value leaves 0..max. Example: 45000 of 180000 with max
     * 1000 gives 250. Each tick also runs onProgressChange, so audio gets the same saving, upload,
     * anti-cheating and trial checks as video.
     */
    private Runnable mProgressCallback = new Runnable() {
        @Override
        public void run() {
            if (mPlayer != null) {
                if (!mPlayer.isPlaying()) {
                    return;
                }
                long duration = mPlayer.getDuration();
                int progress = (int) (seekBar.getMax() * ((float) mPlayer.getProgress() / duration));
                updateAudioProgressTextWithProgress(mPlayer.getProgress());
                if (progress >= 0 && progress <= seekBar.getMax()) {
                    seekBar.setEnabled(true);
                    seekBar.setProgress(progress);
                    Log.d("lixiangyi", "audio:progress " + progress);

                    onProgressChange((int) mPlayer.getProgress(), mAlbumItemModel);

                    mHandler.postDelayed(this, UPDATE_PROGRESS_INTERVAL);
                }
            }
        }
    };

    /**
     * When the source can seek, audio resumes 3 seconds before the stored maximum, or from 0 when
     * that is 3000 ms or less, matching the video path; canUpdateProgress resets either way.
     */
    @Override
    public void onPrepare(boolean canSeek) {
        //上次没有播完从上次的位置开始继续播放
        if (canSeek) {
            int maxProgress = DatasStore.getAlbumMaxProgress(mAlbumItemMaxProgressKey);
            if (maxProgress > 3000) {
                maxProgress -= 3000;
            } else {
                maxProgress = 0;
            }
            mPlayer.seekTo(maxProgress);
        }
        canUpdateProgress = false;
    }

    /**
     * Keeps the play icon in step and, when playback starts, restarts the progress loop; removing
     * any pending run first keeps only one loop posting.
     */
    @Override
    public void onPlayStatusChanged(boolean isPlaying) {
        Log.d("xyn", "onPlayStatusChanged: " + isPlaying);
        updatePlayToggle(isPlaying);
        if (isPlaying) {
            EventBus.getDefault().post(new MainPlayButtonNotifyEventBean());
            mHandler.removeCallbacks(mProgressCallback);
            mHandler.post(mProgressCallback);
        }
    }

    public void updatePlayToggle(boolean isPlaying) {
        if (ivPlayAudio != null) {
            ivPlayAudio.setBackgroundResource(isPlaying ? R.mipmap.icon_play_stop : R.mipmap.icon_play_start);
        }
    }

    /**
     * Fills the audio header: course title, learner count, the current item's title when
     * mPlayingPosition is inside the list, lecturer, cover and speed label. Runs inside
     * RunnableUtils.runWithTryCatch.
     */
    private void setAudioInfo() {
        RunnableUtils.runWithTryCatch(() -> {
            if (mCurrentPlayCourseModel != null) {
                tvTitle.setText(mCurrentPlayCourseModel.title);
                tvLearnNum.setText(mCurrentPlayCourseModel.play_count + "人学习");
                if (mCurrentPlayCourseModel.showCourseItem != null && mCurrentPlayCourseModel.showCourseItem.size() > mPlayingPosition &&
                         PlayHelper.change2AlbumItem(mCurrentPlayCourseModel.showCourseItem.get(mPlayingPosition)) != null) {
                    tvName.setText(PlayHelper.change2AlbumItem(mCurrentPlayCourseModel.showCourseItem.get(mPlayingPosition)).title);
                }
                tvAuthor.setText("讲师" + "·" + mCurrentPlayCourseModel.lecturer_info.name);
                GlideUtils.loadImage(mContext, bookCover, mCurrentPlayCourseModel.poster_new, R.mipmap.default_image);
                initTimerCountAndSpeed();
            }
        });
    }

    /**
     * Bottom input dialog for writing an experience, built on first use and reused; editText and
     * send are found in its layout at that time.
     */
    private Dialog dialog;
    private View inflate;
    private EditText editText;
    private TextView send;

    /**
     * Shows the dialog full width at the bottom and requests focus and the keyboard after 100 ms.
     * The cancel and send listeners are set on every show; each call replaces the previous
     * listener, so they do not pile up.
     */
    public void showWriteExeperience() {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
            inflate = LayoutInflater.from(this).inflate(R.layout.dialog_write_experience, null);
            editText = (EditText) inflate.findViewById(R.id.edit_text);
            send = (TextView) inflate.findViewById(R.id.send);
            dialog.setContentView(inflate);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            Window window = this.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.y = 0;
            dialogWindow.setAttributes(lp);
        }
        dialog.show();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                hideShowKeyboard();
            }
        });
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null)
                    inputManager.showSoftInput(editText, 0);
            }
        }, 100);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    /**
     * Posts the text for the current course and item. Success clears the field; either outcome
     * closes the dialog, hides the keyboard and shows the server's reply or error as a toast.
     */
    private void send() {
        new MemberModel().experience_add(mCurrentPlayCourseModel.id, PlayHelper.change2AlbumItem(mCurrentPlayCourseModel.showCourseItem.get(mPlayingPosition)).id, editText.getText().toString(), new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object data) {
                ToastUtil.showToast(data.toString());
                editText.getText().clear();
                dialog.dismiss();
                hideShowKeyboard();
            }

            @Override
            public void failed(ResultsModel error) {
                ToastUtil.showShortToast(error.getErrorMsg());
                dialog.dismiss();
                hideShowKeyboard();
            }
        });
    }

    /**
     * toggleSoftInput flips the keyboard's state rather than only hiding it; callers reach this
     * just after the keyboard was shown for the dialog.
     */
    public void hideShowKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
