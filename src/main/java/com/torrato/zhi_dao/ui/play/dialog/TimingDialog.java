/*
 * Shows a bottom sheet that lists the countdown-timer choices and applies the one the user taps.
 * initListData builds one VideoControlModel per entry of PlayHelper.time_count, labels each from
 * PlayHelper.countDownTimes, and marks the entry at PlayHelper.limitTimePosition. A tap writes the
 * new position back to that static field, moves the selection mark, restarts or clears the
 * TimerCounterVideo singleton through timeCount, and closes the dialog. Because the selection
 * lives in PlayHelper, VideoPlayDialog shows the same choice and can change it.
 */
package com.torrato.zhi_dao.ui.play.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.zhidao.VideoControlModel;
import com.torrato.zhi_dao.ui.play.utils.PlayHelper;
import com.torrato.zhi_dao.utils.TimerCounterVideo;

import java.util.ArrayList;
import java.util.List;

public class TimingDialog extends Dialog {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_chancel)
    TextView tvChancel;

    private Activity mContext;
    /**
     * The same list instance is handed to the adapter and later to setNewData, so itemClick's
     * in-place flag changes show up after notifyDataSetChanged without rebuilding the list.
     */
    private List<VideoControlModel> mTiming = new ArrayList<>();
    private VideoControlAdapter mTimingAdapter;


    public TimingDialog(Activity context) {
        super(context, R.style.Tip_ActionSheet);
        mContext = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_speed);
        // Binding goes through TimingDialog_ViewBinding(target), which searches the window's decor
        // view, so it has to come after setContentView or rv and tvChancel will not be found.
        ButterKnife.bind(this);
        // Anchors the window to the bottom edge and makes it full width and only as tall as its
        // content.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // initListData runs only after this adapter exists, because it ends by calling setNewData
        // on it.
        mTimingAdapter = new VideoControlAdapter(R.layout.item_speed_control_list, mTiming);
        rv.setAdapter(mTimingAdapter);
        rv.setLayoutManager(manager);
        // The order matters: the shared position is stored first, then the flags are updated, then
        // the timer is applied, then the list is redrawn, and finally the sheet is closed.
        mTimingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PlayHelper.limitTimePosition = position;
                itemClick(mTiming,position);
                timeCount(position);
                mTimingAdapter.notifyDataSetChanged();
                dismiss();
            }
        });
        initListData();
    }
    /**
     * Keeps exactly one item selected, the one at position. For example, a list of 4 with position
     * 2 becomes false, false, true, false. If position is outside the list, every flag ends up
     * false.
     */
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
     * Gets the chosen minutes from PlayHelper.time_count and passes minutes times 60 to
     * startCount; for example, an entry of 30 gives 1800. The close choice only calls removeCount.
     * Any value other than the two constants calls removeCount and then starts a new count.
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

    /**
     * The list is rebuilt from PlayHelper on every onCreate, so it reflects a selection made
     * elsewhere. It loops over time_count but reads labels from countDownTimes, so countDownTimes
     * must be at least as long as time_count.
     */
    private void initListData() {
        mTiming.clear();
        for (int i = 0; i < PlayHelper.time_count.length; i++) {
            VideoControlModel model = new VideoControlModel();
            if (PlayHelper.limitTimePosition == i){
                model.if_choice = true;
            }else {
                model.if_choice = false;
            }
            model.name = PlayHelper.countDownTimes[i];
            mTiming.add(model);

        }
        mTimingAdapter.setNewData(mTiming);
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * Draws each entry's name and uses the highlight colour only for the item whose if_choice is
     * true, which itemClick and initListData keep to at most one.
     */
    public class VideoControlAdapter extends BaseQuickAdapter<VideoControlModel, BaseViewHolder> {

        VideoControlAdapter(@LayoutRes int layoutResId, @Nullable List<VideoControlModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoControlModel item) {
            TextView tv_speed = (TextView) helper.getView(R.id.tv_speed);
            tv_speed.setText(item.name);
            if (item.if_choice) {
                tv_speed.setTextColor(Color.parseColor("#FFC30D23"));
            } else {
                tv_speed.setTextColor(Color.parseColor("#FF333333"));
            }

        }
    }


    /**
     * Cancelling only closes the sheet. It leaves the timer and PlayHelper.limitTimePosition
     * unchanged.
     */
    @OnClick(R.id.tv_chancel)
    public void onViewClicked() {
        dismiss();
    }
}
