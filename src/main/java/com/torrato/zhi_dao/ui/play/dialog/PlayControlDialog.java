/*
 * Bottom sheet that lists playback control options horizontally, each with a label and an image,
 * and applies the tapped option to a VideoPlayer. The constructor only stores the activity and the
 * player. onCreate, which runs when the dialog is first shown, binds the views, styles the window,
 * builds the adapter and then fills the list from PlayHelper's arrays. A tap passes its position
 * to PlayHelper.setPlayControlDlg and closes the dialog; the cancel text only closes it.
 */
package com.torrato.zhi_dao.ui.play.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.zhidao.VideoControlModel;
import com.torrato.zhi_dao.ui.play.player.VideoPlayer;
import com.torrato.zhi_dao.ui.play.utils.PlayHelper;

import foundation.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PlayControlDialog extends Dialog {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_chancel)
    TextView tvChancel;


    /**
     * Backing list shared with the adapter; initListData refills this same instance rather than
     * replacing it.
     */
    private List<VideoControlModel> mSpeeds = new ArrayList<>();
    private VideoPlayer videoPlayer;
    private BaseActivity mContext;

    public PlayControlDialog(BaseActivity context, VideoPlayer videoPlayer0) {
        super(context, R.style.Tip_ActionSheet);

        mContext = context;
        videoPlayer = videoPlayer0;
    }

    private VideoControlAdapter mSpeedAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_speed);
        ButterKnife.bind(this);

        Window win = getWindow();
        // Anchored to the bottom at full width and content height, so the dialog appears as a
        // strip along the bottom edge.
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = win.getAttributes();
        attributes.width = MATCH_PARENT;
        attributes.height = WRAP_CONTENT;
        win.setAttributes(attributes);
        LinearLayoutManager enroll = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mSpeedAdapter = new VideoControlAdapter(R.layout.item_play_control_dialog_list, mSpeeds);
        rv.setAdapter(mSpeedAdapter);
        rv.setLayoutManager(enroll);
        mSpeedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                /**
                 * 设置播放数据
                 */
                PlayHelper.setPlayControlDlg(mContext, position, videoPlayer);

                dismiss();
            }
        });
        // This must run after mSpeedAdapter is assigned, since initListData calls setNewData on
        // it.
        initListData();
    }

    private void initListData() {
        mSpeeds.clear();
        // Reads playControl and playControlImg at the same index, so playControlImg needs at least
        // as many entries as playControl. For three names, items 0 to 2 each pair name i with
        // image i.
        for (int i = 0; i < PlayHelper.playControl.length; i++) {
            VideoControlModel videoControlModel = new VideoControlModel();
            videoControlModel.name = PlayHelper.playControl[i];
            videoControlModel.img = PlayHelper.playControlImg[i];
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
            TextView tvName = helper.getView(R.id.tv_name);
            ImageView ivImg = helper.getView(R.id.iv_img);

            tvName.setText(item.name);
            // The image is set as the background resource, so item.img must be a drawable resource
            // id.
            ivImg.setBackgroundResource(item.img);
        }
    }
}
