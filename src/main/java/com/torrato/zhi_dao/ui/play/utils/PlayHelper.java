/*
 * Static helpers and shared play state for the course player. They flatten a course's catalog into
 * the list the player shows and walk that list to find the next or previous playable lesson. They
 * also report playback progress and favorites through MemberModel. Progress results are written
 * back into the in-memory CourseModel, announced as EventBus events, and the whole course is
 * stored as JSON under the "courseModel" preference, which goPlayWithoutTransition later reads to
 * reopen the player. Methods that take a playing position expect getCourseShowPlayList to have
 * filled showCourseItem, and expect that position to hold an AlbumItemModel.
 */
package com.torrato.zhi_dao.ui.play.utils;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import app.AppManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.AlbumNotifyEventBean;
import com.torrato.zhi_dao.bean.eventbean.AlbumItemNotifyEventBean;
import com.torrato.zhi_dao.bean.eventbean.MainPlayButtonNotifyEventBean;
import com.torrato.zhi_dao.bean.eventbean.VideoCollectionBean;
import com.torrato.zhi_dao.helper.SharedPreferencesHelper;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.AlbumItemModel;
import com.torrato.zhi_dao.model.zhidao.CourseCategoryModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.model.zhidao.play.CourseModel;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.ui.MainActivity;
import com.torrato.zhi_dao.ui.play.activity.MyPlayActivity;
import com.torrato.zhi_dao.ui.play.dialog.DefaultDialog;
import com.torrato.zhi_dao.ui.play.dialog.SpeedDialog;
import com.torrato.zhi_dao.ui.play.dialog.TimingDialog;
import com.torrato.zhi_dao.ui.play.dialog.VideoPlayDialog;
import com.torrato.zhi_dao.ui.play.player.AudioPlayer;
import com.torrato.zhi_dao.ui.play.player.VideoPlayer;

import foundation.base.activity.BaseActivity;
import foundation.log.LogUtils;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * PlayHelper
 * 我的播放的一些帮助类
 */
public class PlayHelper {

    /**
     * Shared across screens through static access; initVideoPlayState reads
     * mCurrentAlbumItemModel, so it must be set before that call.
     */
    public static CourseModel mCurrentCourseModel = null;
    public static AlbumItemModel mCurrentAlbumItemModel = null;
    public static VideoPlayDialog videoPlayDialog = null;
    /**
     * Sent with every progress upload in updateProgress.
     */
    public static int mEnterpriseId = 0;
    public static int canProgressBarTouchScroll = 0;
    //不开启
    public static int TIME_COUNT_CLOSE = -1;
    //当前课时
    public static int TIME_COUNT_ONE = -2;
    //1分钟
    public static int TIME_COUNT_15MIN = 1;
    public static int TIME_COUNT_30MIN = 30;
    public static int TIME_COUNT_45MIN = 45;
    public static int TIME_COUNT_60MIN = 60;
    public static int playLinkStatePosition = 0;
    public static int playCoverState = 0;
    public static int limitTimePosition = 0;
    public static int speedPosition;
    /**
     * Parallel to countDownTimes: the same index gives the stored value and its label, with -1 and
     * -2 as the two special choices.
     */
    public static int[] time_count = new int[]{TIME_COUNT_CLOSE, TIME_COUNT_ONE, TIME_COUNT_15MIN, TIME_COUNT_30MIN, TIME_COUNT_45MIN, TIME_COUNT_60MIN};
    public static String[] countDownTimes = new String[]{"不开启", "当前课时", "1分钟", "30分钟", "45分钟", "60分钟"};
    /**
     * Parallel to floatPlaySpeeds, so an index picks a label and the rate passed to the player
     * together.
     */
    public static String[] playSpeeds = new String[]{"0.5x", "0.75x", "1x", "1.25x", "1.5x", "2.0x"};
    /**
     * Parallel to playControlImg, and its order matches the cases in setPlayControlDlg: 0 opens
     * speed, 1 opens the timer.
     */
    public static String[] playControl = new String[]{"播放速度", "定时关闭"};
    public static int[] playControlImg = new int[]{R.mipmap.icon_video_play_speed, R.mipmap.icon_video_play_timing};
    public static float[] floatPlaySpeeds = new float[]{0.5f, 0.75f, 1, 1.25f, 1.5f, 2.0f};
    public static String[] PLAY_STATUS = new String[]{"标清", "高清", "超清"};

    //没有保存的课程时不跳转
    public static boolean goPlayWithoutTransition(Activity activity) {
        // The course saved by updateProgress is read back here. If nothing parses into a
        // CourseModel, the method returns false and no screen is opened.
        String courseModel = (String) SharedPreferencesHelper.get("courseModel", "");
        Gson gson = new Gson();
        CourseModel courseModel1 = gson.fromJson(courseModel, CourseModel.class);
        if (courseModel1 == null) {
            return false;
        }
        // Rebuilds showCourseItem before launching, because the player indexes that flat list.
        getCourseShowPlayList(courseModel1);
        MyPlayActivity.startWithoutTransition(activity, courseModel1, courseModel1.task_id, courseModel1.enterprise_id);
        return true;
    }

    /**
     * 计算干扰提醒的时间点
     * duration 课程总时间
     * cheating_number 干扰提醒次数
     * 算法： 将课程分成 cheating_number+1 份，每个节点在前一节点基础上加一份时长和 0-2 的随机数
     */
    public static void getAlertTime(AlbumItemModel item) {
        // Worked example: duration 100 and cheating_number 3 give a share of 100 / 4 = 25 (integer
        // division). The points then fall in 25..27, 50..54 and 75..81, because each random 0..2
        // offset carries into the later ones. When cheating_number is 0, the list stays empty.
        ArrayList<Integer> cheating_times = new ArrayList<>();
        Integer alertTime = 0;
        for (int j = 0; j < item.cheating_number; j++) {
            alertTime += item.duration / (item.cheating_number + 1) + new Random().nextInt(3);
            LogUtils.d("AlbumItemModel.duration", alertTime);
            cheating_times.add(alertTime);

        }
        item.cheating_times = cheating_times;
    }

    /**
     * bean类转换成json类
     */
    public static String beanToJson(Object bean) {
        // Used to persist the course model. Besides returning the JSON, it also prints it to
        // standard output.
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        System.out.println(json);
        return json;
    }


    //非视频播放方法
    public static void showCourseAlert(AlbumItemModel item, int position, MyPlayActivity mContext) {

        // item.type picks the prompt text and confirm label. For types 3 and 6, is_complete
        // decides between taking the item and viewing its result. Confirming passes the item and
        // its list position to playOther; cancelling does nothing.
        String content = "";
        String sure = "";
        switch (item.type) {
            case 3:
                if (item.is_complete == 0) {
                    content = "本小节是考试，是否进行考试？";
                    sure = "去考试";
                } else {
                    content = "本节考试已完成，是否查看考试结果？";
                    sure = "查看";
                }
                break;
            case 4:
                content = "本小节是问卷，是否进行问卷？";
                sure = "去问卷";
                break;
            case 5:
                content = "本小节是扩展阅读，是否进行阅读？";
                sure = "去阅读";
                break;
            case 6:
                if (item.is_complete == 0) {
                    content = "本小节是测评，是否进行测评？";
                    sure = "去测评";
                } else {
                    content = "本测评已完成，是否查看测评报告？";
                    sure = "查看";
                }
                break;
        }

        new XPopup.Builder(mContext).asConfirm("提示", content, "取消", sure,
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        mContext.playOther(item, position);
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                    }
                }, false)
                .show();
    }


    /**
     * The current position comes from the video player when the course type is 1 and from the
     * audio player otherwise, and is converted from milliseconds to seconds. On success, the
     * lesson is marked complete only if isFinish is set. On success or failure, the local study
     * time is updated and the course is saved to preferences, so the resume data stays current
     * even when the upload fails.
     */
    public static void updateProgress(boolean isFinish, CourseModel mCourseModel, int mPlayingPosition, VideoPlayer
            detailPlayer, AudioPlayer mPlayer, int mTaskId) {
        int position = 0;
        if (mCourseModel.type == 1) {
            // getCurPlay is used so that the position is read from the full-screen player when it
            // is showing.
            position = (int) (getCurPlay(detailPlayer).getGSYVideoManager().getCurrentPosition() / 1000L);
        } else {
            position = (int) mPlayer.getProgress() / 1000;
        }
        final int finalPosition = position;
        new MemberModel().save_progress(mCourseModel.id, change2AlbumItem(mCourseModel.showCourseItem.get(mPlayingPosition)).id, mTaskId, position, mEnterpriseId, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object model) {
                EventBus.getDefault().post(new AlbumNotifyEventBean());
                if (isFinish) {
                    changeCourseItemStatus2Complete(mCourseModel, mPlayingPosition);
                }
                changeCourseItemStudytime(mCourseModel, mPlayingPosition, finalPosition);
                SharedPreferencesHelper.put("courseModel", beanToJson(mCourseModel));
                LogUtils.log("devtag", "mCourseModel.id 为：" + mCourseModel.id + " 上传了进度: " + finalPosition);
            }

            @Override
            public void failed(ResultsModel erroModel) {
                LogUtils.log("devtag", "上传了进度失败");
                changeCourseItemStudytime(mCourseModel, mPlayingPosition, finalPosition);
                SharedPreferencesHelper.put("courseModel", beanToJson(mCourseModel));
            }
        });
    }

    /**
     * Writes the seconds value into the lesson and posts an item event with kind 2 carrying that
     * value. The entry at mPlayingPosition must be an AlbumItemModel, or the cast throws.
     */
    public static void changeCourseItemStudytime(CourseModel mCourseModel, int mPlayingPosition, int studyDuration) {
        AlbumItemModel item = change2AlbumItem(mCourseModel.showCourseItem.get(mPlayingPosition));
        item.study_duration = studyDuration;
        EventBus.getDefault().post(new AlbumItemNotifyEventBean(mPlayingPosition, 2, studyDuration));
    }

    /**
     * Same lookup as above, but sets is_complete to 1 and posts an item event with kind 1 and no
     * duration.
     */
    public static void changeCourseItemStatus2Complete(CourseModel mCourseModel, int mPlayingPosition) {
        AlbumItemModel item = change2AlbumItem(mCourseModel.showCourseItem.get(mPlayingPosition));
        item.is_complete = 1;
        EventBus.getDefault().post(new AlbumItemNotifyEventBean(mPlayingPosition, 1, 0));
    }

    /**
     * The chosen index drives both the audio rate and the label. For example, 3 gives 1.25f and
     * "1.25x". speedPosition is not touched here.
     */
    public static void setSpeedDlg(BaseActivity activity, AudioPlayer mPlayer, TextView tv_speed) {
        SpeedDialog speedDialog = new SpeedDialog(activity);
        speedDialog.setOnClickListener(new SpeedDialog.ClickListener() {
            @Override
            public void ClickSpeed(int position) {
                mPlayer.setSpeedPlay(floatPlaySpeeds[position]);
                tv_speed.setText(playSpeeds[position]);
            }
        });
        speedDialog.show();
    }

    /**
     * position is an index into playControl. Only the speed choice changes the video player; the
     * timing dialog is opened without a listener from here.
     */
    public static void setPlayControlDlg(BaseActivity activity, int position, VideoPlayer detailPlayer) {
        switch (position) {
            case 0:
                SpeedDialog speedDialog = new SpeedDialog(activity);
                speedDialog.setOnClickListener(new SpeedDialog.ClickListener() {
                    @Override
                    public void ClickSpeed(int position) {
                        detailPlayer.setSpeed(floatPlaySpeeds[position]);
                    }
                });
                speedDialog.show();
                break;
            case 1:
                TimingDialog timingDialog = new TimingDialog(activity);
                timingDialog.show();
                break;
        }
    }

    /**
     * 收藏的api
     */
    public static void addCollection(final CourseModel mCourseModel, int course_id, ImageView collection, int position) {
        // When position is 2, the passed ImageView is switched to the selected icon directly;
        // otherwise VideoCollectionBean(1) is posted so another view can update. is_collection
        // becomes 1 only after the server reports success.
        new MemberModel().add_collection(mCourseModel.id, mCourseModel.type, course_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object model) {
                ToastUtil.showToast(model.toString());
                mCourseModel.is_collection = 1;
                if (position == 2) {
                    collection.setBackgroundResource(R.mipmap.icon_collection_selected);
                } else {
                    EventBus.getDefault().post(new VideoCollectionBean(1));
                }
            }

            @Override
            public void failed(ResultsModel erroModel) {
                //加入收藏失败
                ToastUtil.showShortToast(erroModel.getErrorMsg());
            }
        });

    }

    /**
     * 取消收藏
     */
    public static void cancelCollection(final CourseModel mCourseModel, ImageView collection, int position) {
        // Mirror of addCollection: sets is_collection to 0, and either resets the icon when
        // position is 2 or posts VideoCollectionBean(2).
        new MemberModel().cancel_collection(mCourseModel.id, mCourseModel.type, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object model) {
                mCourseModel.is_collection = 0;

                ToastUtil.showToast(model.toString());
                if (position == 2) {
                    collection.setBackgroundResource(R.mipmap.icon_collection_default);
                } else {
                    EventBus.getDefault().post(new VideoCollectionBean(2));
                }
                //取消收藏成功
            }

            @Override
            public void failed(ResultsModel erroModel) {
                ToastUtil.showShortToast(erroModel.getErrorMsg());
            }
        });
    }


    /**
     * The foreground activity from AppManager, when present, replaces the passed one as the dialog
     * host. The dialog therefore appears on whatever screen is in front.
     */
    public static void showStopAlterDialog(BaseActivity baseActivity, VideoPlayer detailPlayer, AudioPlayer audioPlayer, int has_study_duration, int state) {

        BaseActivity c = baseActivity;
        LogUtils.log("devtag", "DefaultDialog MainActivity context: " + (c instanceof MainActivity));
        LogUtils.log("devtag", "DefaultDialog MyPlayActivity context: " + (c instanceof MyPlayActivity));
        if(AppManager.getCurrentActivity() !=null){
            c = AppManager.getCurrentActivity();
        }
        EventBus.getDefault().post(new MainPlayButtonNotifyEventBean());
        // formatTime reads has_study_duration as milliseconds.
        DefaultDialog dialog = new DefaultDialog(c, "提示", "您已学习了" + formatTime(has_study_duration) + "，是否继续学习？", "继续");
        dialog.show();
        // Not cancelable, so "继续" is the only way out. state 1 resumes the video through its GSY
        // manager; any other value restarts the audio player.
        dialog.setCancelable(false);
        dialog.setOnClickListener(new DefaultDialog.ClickListener() {
            @Override
            public void Click() {
                if (state == 1) {
                    detailPlayer.getGSYVideoManager().start();
                } else {
                    audioPlayer.rePlay();
                }
                dialog.dismiss();
            }
        });
    }


    /**
     * The full-screen window is a separate player instance, so calls that need live playback state
     * go to it when it exists.
     */
    public static GSYVideoPlayer getCurPlay(VideoPlayer videoPlayer) {
        if (videoPlayer.getFullWindowPlayer() != null) {
            return videoPlayer.getFullWindowPlayer();
        }
        return videoPlayer;
    }


    /**
     * moveTaskToBack(true) sends the whole task to the background instead of finishing the
     * activity; the transition call sets the animation for that move.
     */
    public static void moveActivityToBack(BaseActivity mContext, CourseModel mCourseModel) {
        mContext.moveTaskToBack(true);
        //退到后台
        mContext.overridePendingTransition(R.anim.push_top_in, R.anim.push_bottom_out);
    }

    /**
     * The key combines the current member, task and lesson; for example member 7, task 12 and item
     * 300 give "7_12_300". A current member must exist.
     */
    public static String getSaveProgressKey(AlbumItemModel item, int taskId) {
        return DatasStore.getCurMember().id + "_" + taskId + "_" + item.id;
    }

    /**
     * Units are dropped once a larger unit is present. For example, 3,725,000 ms is 1 h 2 min 5 s
     * and yields "1小时2分钟". Zero, or anything under one second, yields "1秒".
     */
    public static String formatTime(long time) {
        /** 一天的毫秒数 */
        final long DAY_IN_MILLIS = 24 * 60 * 60 * 1000;
        /** 一小时的毫秒数 */
        final long HOUR_IN_MILLIS = 60 * 60 * 1000;
        /** 一分钟的毫秒数 */
        final long MINUTE_IN_MILLIS = 60 * 1000;
        final long SECOND_IN_MILLIS = 1000;

        long day = time / DAY_IN_MILLIS;
        time -= day * DAY_IN_MILLIS;

        long hour = time / HOUR_IN_MILLIS;
        time -= hour * HOUR_IN_MILLIS;

        long minute = time / MINUTE_IN_MILLIS;
        time -= minute * MINUTE_IN_MILLIS;

        long second = time / SECOND_IN_MILLIS;
        time -= second * SECOND_IN_MILLIS;
        if (day > 0) {
            return day + "天" + hour + "小时" + minute + "分钟";
        }

        if (hour > 0) {
            return hour + "小时" + minute + "分钟";
        }

        if (minute > 0) {
            return minute + "分钟" + second + "秒";
        }

        if (second > 0) {
            return second + "秒";
        }

        return "1秒";
    }

    /**
     * Resets the dialog selections for a new lesson. speedPosition 2 is "1x" in playSpeeds, and
     * playCoverState is 0 only when the current lesson's type is 1.
     */
    public static void initVideoPlayState() {
        limitTimePosition = 0;
        speedPosition = 2;
        playLinkStatePosition = 0;
        playCoverState = mCurrentAlbumItemModel.type == 1 ? 0 : 1;
    }

    /**
     * Header map for media requests, with a fixed Referer value.
     */
    public static Map getUrlReferer() {
        final Map<String, String> header = new HashMap<String, String>(); //这个map是放置请求标头的
        header.put("Referer", "https://app.course-site.example");
        return header;
    }

    /**
     * 按目录层级生成页面要显示的列表数据
     */
    public static void getCourseShowPlayList(CourseModel mCourseModel) {
        // The list is replaced first, so a missing source list or an unhandled catalog_level
        // leaves it empty rather than stale. For level 1 with two chapters holding 2 and 1
        // lessons, the result is [chapter, lesson, lesson, separator, chapter, lesson, separator],
        // with list_type 1, 3, 3, 4, 1, 3, 4. Level 2 inserts child sections (list_type 2) between
        // each chapter and its lessons.
        mCourseModel.showCourseItem = new ArrayList<>();
        switch (mCourseModel.catalog_level) {
            case 0:
                if(mCourseModel.all_item==null)return;
                for (AlbumItemModel albumItemModel : mCourseModel.all_item) {
                    albumItemModel.list_type = 3;
                    mCourseModel.showCourseItem.add(albumItemModel);
                }
                break;
            case 1:
                if(mCourseModel.item==null)return;
                for (CourseCategoryModel courseCategoryModel : mCourseModel.item) {
                    courseCategoryModel.list_type = 1;
                    mCourseModel.showCourseItem.add(courseCategoryModel);
                    if (courseCategoryModel.item_list != null) {
                        for (AlbumItemModel albumItemModel : courseCategoryModel.item_list) {
                            albumItemModel.list_type = 3;
                            mCourseModel.showCourseItem.add(albumItemModel);
                        }
                    }
                    //章节过渡
                    CourseCategoryModel t = new CourseCategoryModel();
                    t.list_type = 4;
                    mCourseModel.showCourseItem.add(t);
                }
                break;
            case 2:
                if(mCourseModel.item==null)return;
                for (CourseCategoryModel courseCategoryModel : mCourseModel.item) {
                    courseCategoryModel.list_type = 1;
                    mCourseModel.showCourseItem.add(courseCategoryModel);
                    if (courseCategoryModel.child != null) {
                        for (CourseCategoryModel courseCategoryModel1 : courseCategoryModel.child) {
                            courseCategoryModel1.list_type = 2;
                            mCourseModel.showCourseItem.add(courseCategoryModel1);
                            if (courseCategoryModel1.item_list != null) {
                                for (AlbumItemModel albumItemModel : courseCategoryModel1.item_list) {
                                    albumItemModel.list_type = 3;
                                    mCourseModel.showCourseItem.add(albumItemModel);
                                }
                            }
                        }
                    }
                    //章节过渡
                    CourseCategoryModel t = new CourseCategoryModel();
                    t.list_type = 4;
                    mCourseModel.showCourseItem.add(t);
                }
                break;
        }
    }

    /**
     * The value 3 matches the list_type that getCourseShowPlayList gives lesson entries.
     */
    public static boolean isPlayItem(MultiItemEntity s) {
        return s.getItemType() == 3;
    }

    /**
     * A plain cast: passing a chapter or separator entry throws ClassCastException.
     */
    public static AlbumItemModel change2AlbumItem(MultiItemEntity s) {
        return (AlbumItemModel) s;
    }

    /**
     * 在model中下一个可以播放的list孩子
     *
     * @param mCourseModel
     * @param pos
     * @return
     */
    public static int getNextPlayingPosition(CourseModel mCourseModel, int pos) {
        // The tag is set only after the entry at pos has been checked, so the result is the first
        // playable entry strictly after pos. With the list [C, L, L, S, C, L, S], pos 2 gives 5.
        // It returns -1 when no playable entry follows or pos is not a valid index.
        int tag = 0;
        for (int i = 0; i < mCourseModel.showCourseItem.size(); i++) {
            if (isPlayItem(mCourseModel.showCourseItem.get(i))) {
                if (tag == 1) {
                    return i;
                }
            }
            if (pos == i) {
                tag = 1;
            }
        }
        return -1;
    }

    /**
     * 在model中上一个可以播放的list孩子
     *
     * @param mCourseModel
     * @param pos
     * @return
     */
    public static int getLastPlayingPosition(CourseModel mCourseModel, int pos) {
        // Same scan run backwards, giving the nearest playable entry before pos. With the example
        // list above, pos 5 gives 2; pos 1 gives -1.
        int tag = 0;
        for (int i = mCourseModel.showCourseItem.size() - 1; i >= 0; i--) {
            if (isPlayItem(mCourseModel.showCourseItem.get(i))) {
                if (tag == 1) {
                    return i;
                }
            }
            if (pos == i) {
                tag = 1;
            }
        }
        return -1;
    }


}
