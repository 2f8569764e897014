/*
 * Builds a full-height panel on the right side of the screen with two horizontal lists, one for
 * countdown-timer choices and one for playback speeds, plus rows for download, collection,
 * video/audio switching, share and manuscripts. All setup happens in the constructor: it inflates
 * and binds the layout, wires the adapters, then reads shared PlayHelper state (current course,
 * album item, timer and speed positions, cover state) to fill the lists and labels. Taps write
 * positions and cover state back to PlayHelper. Row actions either call the ClickListener, post a
 * PlayStateChangeEventBean code on EventBus, or go through the PlayHelper collection helpers.
 * setOnClickListener must be called before a speed item or the switch row is tapped, because both
 * call onClickListener directly.
 */
package com.torrato.zhi_dao.ui.play.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.eventbean.PlayStateChangeEventBean;
import com.torrato.zhi_dao.model.zhidao.VideoControlModel;
import com.torrato.zhi_dao.model.zhidao.play.CourseModel;
import com.torrato.zhi_dao.ui.play.utils.PlayHelper;
import com.torrato.zhi_dao.utils.TimerCounterVideo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoPlayDialog extends Dialog {

    @BindView(R.id.ll_manuscripts)
    LinearLayout llManuscripts;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_download)
    LinearLayout llDownload;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_switch)
    LinearLayout llSwitch;
    @BindView(R.id.rv_timing)
    RecyclerView rvTiming;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.rv_speed)
    RecyclerView rvSpeed;
    TextView tvSpeedOnePointTwentyFive;

    /**
     * Taken from PlayHelper.mCurrentCourseModel in initListData; the collection branch in
     * onViewClicked reads is_collection from this reference.
     */
    private CourseModel courseModel;
    private List<VideoControlModel> timings = new ArrayList<>();
    private List<VideoControlModel> speeds = new ArrayList<>();


    private VideoControlAdapter myTimingAdapter;
    private VideoControlAdapter mySpeedAdapter;
    /**
     * Stays null until setOnClickListener is called.
     */
    private ClickListener onClickListener;

    /**
     * ClickSpeed receives the tapped index into PlayHelper.playSpeeds. ClickSwitch runs after
     * PlayHelper.playCoverState has already been flipped.
     */
    public interface ClickListener {
        void ClickSwitch();
        void ClickSpeed(int position);
    }

    public VideoPlayDialog(@NonNull Context context) {
        super(context, R.style.DialogRight);
        // Android requires window features to be requested before content is added, so this call
        // must come before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View contentView = View.inflate(context, R.layout.dialog_video_play, null);


        Window window = getWindow();
        // The content is set in the constructor rather than in onCreate, so views are bound and
        // lists filled as soon as the dialog is constructed; onCreate only sets the cancel
        // behaviour.
        window.setContentView(contentView);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Pins the panel to the right edge at full height, with its width set by the content.
        lp.gravity = Gravity.RIGHT;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // Binds against contentView directly, which uses VideoPlayDialog_ViewBinding's
        // two-argument constructor with that view as the search root.
        ButterKnife.bind(this, contentView);


        LinearLayoutManager timingManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        myTimingAdapter = new VideoControlAdapter(R.layout.item_video_control_list,timings);
        rvTiming.setAdapter(myTimingAdapter);
        rvTiming.setLayoutManager(timingManager);


        LinearLayoutManager speedManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mySpeedAdapter = new VideoControlAdapter(R.layout.item_video_control_list, speeds);
        rvSpeed.setAdapter(mySpeedAdapter);
        rvSpeed.setLayoutManager(speedManager);

        // Unlike TimingDialog, choosing a timer here keeps the panel open and only redraws the
        // list.
        myTimingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PlayHelper.limitTimePosition = position;
                itemClick(timings,position);
                timeCount(position);
                myTimingAdapter.notifyDataSetChanged();
            }
        });
        // The position is stored and reported to the listener before the selection mark is moved
        // and redrawn.
        mySpeedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PlayHelper.speedPosition = position;
                onClickListener.ClickSpeed(position);
                itemClick(speeds,position);
                mySpeedAdapter.notifyDataSetChanged();
            }
        });
        initListData();
        setCoverState();
    }

    private void itemClick(List<VideoControlModel> list,int position){
        for (int i = 0;i<list.size();i++){
            if (i == position){
                list.get(i).if_choice = true;
            }else {
                list.get(i).if_choice = false;
            }
        }
    }
    /**
     * Dereferences PlayHelper.mCurrentCourseModel, so a current course must be set before the
     * dialog is created. The download row is shown only when is_download is 1, and the collected
     * icon and 已收藏 label are used only when is_collection is 1. The timer list follows
     * countDownTimes.length while timeCount indexes time_count by the same position, so time_count
     * must be at least as long.
     */
    private void initListData() {
        courseModel = PlayHelper.mCurrentCourseModel;
        if (courseModel.is_download == 1){
            llDownload.setVisibility(View.VISIBLE);
        }else {
            llDownload.setVisibility(View.GONE);
        }
        if (courseModel.is_collection == 1){
            ivCollection.setBackgroundResource(R.mipmap.dialog_collectioned);
            tvCollection.setText("已收藏");
        }else {
            ivCollection.setBackgroundResource(R.mipmap.dialog_not_collection);
            tvCollection.setText("收藏");
        }

        timings.clear();
        for (int i = 0; i < PlayHelper.countDownTimes.length; i++) {
            VideoControlModel model = new VideoControlModel();
            if (PlayHelper.limitTimePosition == i){
                model.if_choice = true;
            }else {
                model.if_choice = false;
            }
            model.name = PlayHelper.countDownTimes[i];
            timings.add(model);

        }
        speeds.clear();
        for (int i = 0; i < PlayHelper.playSpeeds.length; i++) {
            VideoControlModel model = new VideoControlModel();
            if (PlayHelper.speedPosition == i){
                model.if_choice = true;
            }else {
                model.if_choice = false;
            }
            model.name = PlayHelper.playSpeeds[i];
            speeds.add(model);

        }
        myTimingAdapter.setNewData(timings);
        mySpeedAdapter.setNewData(speeds);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the back key and a tap outside the panel close it.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    /**
     * playCoverState 0 shows the video icon and 视频; any other value shows 仅音频. When the current
     * album item has type 2, the audio label wins and the switch row stops taking clicks. For
     * example, with state 0 and type 2, the row reads 仅音频 and cannot be tapped.
     */
    private void setCoverState(){
        if (PlayHelper.playCoverState == 0){
            ivType.setBackgroundResource(R.mipmap.video_play_video);
            tvType.setText("视频");
        }else {
            ivType.setBackgroundResource(R.mipmap.video_play_audio);
            tvType.setText("仅音频");
        }
        llSwitch.setClickable(true);
        if (PlayHelper.mCurrentAlbumItemModel !=null){
            if (PlayHelper.mCurrentAlbumItemModel.type == 2){
                ivType.setBackgroundResource(R.mipmap.video_play_audio);
                tvType.setText("仅音频");
                llSwitch.setClickable(false);
            }
        }
    }


    public class VideoControlAdapter extends BaseQuickAdapter<VideoControlModel,BaseViewHolder> {
        VideoControlAdapter(@LayoutRes int layoutResId, @Nullable List<VideoControlModel> data) {
            super(layoutResId, data);
        }

        /**
         * Writes each entry's name and uses the highlight colour only for the selected entry, with
         * a different unselected colour from TimingDialog's list.
         */
        @Override
        protected void convert(BaseViewHolder helper, VideoControlModel item) {
            TextView tv_name = (TextView) helper.getView(R.id.rv_timing);
            tv_name.setText(item.name);
            if (item.if_choice){
                tv_name.setTextColor(Color.parseColor("#FFC30D23"));
            }else {
                tv_name.setTextColor(Color.parseColor("#ffffffff"));
            }
        }
    }

    @OnClick({R.id.ll_collection, R.id.ll_download, R.id.ll_switch, R.id.ll_share, R.id.ll_manuscripts})
    public void onViewClicked(View view) {
        // The codes posted to EventBus come from this switch: 1 for manuscripts, 2 for share, 3
        // for download and 4 after a video/audio switch. Every branch except collection also
        // closes the panel.
        switch (view.getId()) {
            case R.id.ll_collection:
                // The branch is chosen from courseModel.is_collection, which this method does not
                // write itself. The icon and label change immediately after the PlayHelper call is
                // made.
                if (courseModel.is_collection == 1){
                    PlayHelper.cancelCollection(courseModel,ivCollection,1);
                    ivCollection.setBackgroundResource(R.mipmap.dialog_not_collection);
                    tvCollection.setText("收藏");
                }else {
                    PlayHelper.addCollection(courseModel,PlayHelper.mEnterpriseId,ivCollection,1);
                    ivCollection.setBackgroundResource(R.mipmap.dialog_collectioned);
                    tvCollection.setText("已收藏");
                }
                break;
            case R.id.ll_download:
                EventBus.getDefault().post(new PlayStateChangeEventBean(3));
                dismiss();
                break;
            case R.id.ll_switch:
                // Switching works only when the current album item has type 1. With no item or any
                // other type, nothing happens and the panel stays open. The state flips from 1 to
                // 0 and from anything else to 1, before ClickSwitch and the event are sent.
                if (PlayHelper.mCurrentAlbumItemModel !=null){
                    if (PlayHelper.mCurrentAlbumItemModel.type == 1){
                        if (PlayHelper.playCoverState == 1){
                            ivType.setBackgroundResource(R.mipmap.video_play_video);
                            tvType.setText("视频");
                            PlayHelper.playCoverState = 0;
                        }else {
                            ivType.setBackgroundResource(R.mipmap.video_play_audio);
                            tvType.setText("仅音频");
                            PlayHelper.playCoverState = 1;
                        }
                        onClickListener.ClickSwitch();
                        EventBus.getDefault().post(new PlayStateChangeEventBean(4));
                        dismiss();
                    }
                }
                break;
            case R.id.ll_share:
                EventBus.getDefault().post(new PlayStateChangeEventBean(2));
                dismiss();
                break;
            case R.id.ll_manuscripts:
                EventBus.getDefault().post(new PlayStateChangeEventBean(1));
                dismiss();
                break;
        }
    }
    /**
     * Works the same way as TimingDialog's version: the selected minute value times 60 goes to
     * startCount, so 15 gives 900. The close constant only calls removeCount, and any value other
     * than the two constants calls removeCount before startCount.
     */
    private void timeCount(int position){
        int time = PlayHelper.time_count[position];
        long currTime = time*60;
        if (time == PlayHelper.TIME_COUNT_CLOSE){
            TimerCounterVideo.getInstance().removeCount();
        }else if (time == PlayHelper.TIME_COUNT_ONE){

        }else {
            TimerCounterVideo.getInstance().removeCount();
            TimerCounterVideo.getInstance().startCount(currTime);
        }
    }
    public void setOnClickListener(ClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
