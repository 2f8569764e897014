/*
 * Bottom sheet that lists playback speeds from PlayHelper.playSpeeds, highlights the current one
 * and reports a tapped speed to a ClickListener set by the caller. The chosen index lives in the
 * static PlayHelper.speedPosition, so it outlives the dialog, and the next dialog's initListData
 * marks that row from it. onCreate binds the views, styles the window, builds a vertical adapter
 * and then fills the list. A tap saves the index, notifies the listener, moves the highlight and
 * closes the dialog.
 */
package com.torrato.zhi_dao.ui.play.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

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

import java.util.ArrayList;
import java.util.List;

public class SpeedDialog extends Dialog {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_chancel)
    TextView tvChancel;


    private List<VideoControlModel> mSpeeds = new ArrayList<>();
    private Activity mContext;

    public SpeedDialog(Activity context) {
        super(context, R.style.Tip_ActionSheet);

        mContext = context;
    }

    private VideoControlAdapter mSpeedAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_speed);
        ButterKnife.bind(this);

        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = win.getAttributes();
        attributes.width = MATCH_PARENT;
        attributes.height = WRAP_CONTENT;
        win.setAttributes(attributes);
        // The one-argument LinearLayoutManager lays items out vertically, unlike the horizontal
        // list in PlayControlDialog.
        LinearLayoutManager enroll = new LinearLayoutManager(getContext());
        mSpeedAdapter = new VideoControlAdapter(R.layout.item_speed_control_list, mSpeeds);
        rv.setAdapter(mSpeedAdapter);
        rv.setLayoutManager(enroll);
        mSpeedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Saved before the callback, so the listener can also read the new index from
                // PlayHelper.speedPosition.
                PlayHelper.speedPosition = position;
                // There is no null check here, so setOnClickListener must be called before the
                // user taps an item.
                onClickListener.ClickSpeed(position);
                // Updates the flags in place and then refreshes the adapter, so only the tapped
                // row shows the selected color.
                itemClick(mSpeeds, position);
                mSpeedAdapter.notifyDataSetChanged();
                dismiss();
            }
        });
        initListData();
    }

    /**
     * Sets if_choice on exactly the item at position and clears it on the rest. For four items and
     * position 2 the flags become false, false, true, false; a position outside the list clears
     * them all.
     */
    private void itemClick(List<VideoControlModel> list, int position) {
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                list.get(i).if_choice = true;
            } else {
                list.get(i).if_choice = false;

            }
        }
    }

    private void initListData() {
        mSpeeds.clear();
        for (int i = 0; i < PlayHelper.playSpeeds.length; i++) {
            VideoControlModel videoControlModel = new VideoControlModel();
            // A speedPosition outside 0 to playSpeeds.length minus one leaves no row highlighted.
            if (PlayHelper.speedPosition == i) {
                videoControlModel.if_choice = true;
            } else {
                videoControlModel.if_choice = false;
            }
            videoControlModel.name = PlayHelper.playSpeeds[i];
            mSpeeds.add(videoControlModel);
        }
        mSpeedAdapter.setNewData(mSpeeds);
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    @OnClick(R.id.tv_chancel)
    public void onViewClicked() {
        dismiss();
    }

    public class VideoControlAdapter extends BaseQuickAdapter<VideoControlModel, BaseViewHolder> {
        VideoControlAdapter(@LayoutRes int layoutResId, @Nullable List<VideoControlModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoControlModel item) {
            TextView tvSpeed = helper.getView(R.id.tv_speed);

            tvSpeed.setText(item.name);
            // The selected row gets the first color and every other row the second; the flags come
            // from initListData or itemClick.
            if (item.if_choice) {
                tvSpeed.setTextColor(Color.parseColor("#FFC30D23"));
            } else {
                tvSpeed.setTextColor(Color.parseColor("#FF333333"));

            }
        }
    }

    private ClickListener onClickListener;

    /**
     * Replaces any earlier listener, so only the last one set receives ClickSpeed.
     */
    public void setOnClickListener(ClickListener clickListener) {
        onClickListener = clickListener;
    }

    public interface ClickListener {
        /**
         * Receives the tapped row's index into PlayHelper.playSpeeds, not a speed value.
         */
        void ClickSpeed(int speedPosition);
    }
}
