/*
 * Reads a notice id from the launching intent, loads that notice through
 * EnterpriseModel.message_info, and fills the header text. It then shows receivers in a
 * five-column grid. When receiver_count is above five, the grid shows the first four users and a
 * placeholder entry of type 1. Tapping the placeholder opens EnterpriseNoticeReceiverListActivity
 * for the same id.
 */
package com.torrato.zhi_dao.ui.enterprise.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseEmployeeModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseNoticeModel;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtils;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseNoticeDetialActivity extends BaseActivity {


    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_send_name)
    TextView tvSendName;
    @BindView(R.id.tv_receiver_num)
    TextView tvReceiverNum;
    @BindView(R.id.rv_receive)
    RecyclerView rvReceive;
    /**
     * Id of the notice being shown. The value -1 means the intent carried no id.
     */
    private int mNoticeId;
    private EnterpriseNoticeModel mEnterpriseNoticeModel;
    private MyAdapter myAdapter;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_enterprice_notice_detial);
    }

    public static void start(Context context, int noticeId) {
        Intent intent = new Intent(context, EnterpriseNoticeDetialActivity.class);
        // This extra key must match the one onCreate reads back.
        intent.putExtra("Enterprise_notice_ID", noticeId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle("通知详情");
        // -1 is the default returned when the extra is missing, which is the case the check below
        // handles.
        mNoticeId = getIntent().getIntExtra("Enterprise_notice_ID", -1);
        if (mNoticeId == -1) {
            ToastUtil.showShortToast("数据错误，请重试");
            finish();
        }

        initData();
    }

    private void initData() {
        EnterpriseModel model = new EnterpriseModel();
        model.message_info(mNoticeId, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                // The cast assumes that message_info delivers a single EnterpriseNoticeModel.
                mEnterpriseNoticeModel = (EnterpriseNoticeModel) object;
                setNoticeData();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showShortToast(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Needs mEnterpriseNoticeModel to be set, which happens only in the successful callback. The
     * grid is therefore built only after data arrives.
     */
    private void setNoticeData() {
        tvTitle.setText(mEnterpriseNoticeModel.title);
        tvSendTime.setText(mEnterpriseNoticeModel.time);
        tvContent.setText(mEnterpriseNoticeModel.content);
        tvSendName.setText(mEnterpriseNoticeModel.sender_name);
        tvReceiverNum.setText("共" + mEnterpriseNoticeModel.receiver_count + "人");
        initRecyclerview();
    }


    private void initRecyclerview() {
        // Capacity 5 fits four receivers plus the placeholder.
        ArrayList<EnterpriseEmployeeModel> enterpriseEmployeeModels = new ArrayList<>(5);
        if (mEnterpriseNoticeModel.user_list != null) {
            // The branch is chosen by receiver_count, not by the size of user_list. With a count
            // of 12, the loop takes user_list items 0 to 3, and the placeholder becomes the fifth
            // cell.
            if (mEnterpriseNoticeModel.receiver_count <= 5) {
                // Replaces the preallocated list with user_list itself, so the adapter gets
                // user_list directly.
                enterpriseEmployeeModels = mEnterpriseNoticeModel.user_list;
            } else {
                for (int i = 0; i < 4; i++) {
                    enterpriseEmployeeModels.add(mEnterpriseNoticeModel.user_list.get(i));
                }

                // placeholder entry (type 1) that opens the full receiver list
                EnterpriseEmployeeModel more = new EnterpriseEmployeeModel();
                more.nickname = "更多";
                // type 1 marks this entry as the placeholder. Both convert and the click listener
                // check this value.
                more.type=1;
                enterpriseEmployeeModels.add(more);
            }
        }

        myAdapter = new MyAdapter(R.layout.item_enterprise_notice_receiver, enterpriseEmployeeModels);
        // Five spans per row, so four receivers and the placeholder fill exactly one row.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        rvReceive.setAdapter(myAdapter);
        rvReceive.setLayoutManager(manager);
        ((SimpleItemAnimator) rvReceive.getItemAnimator()).setSupportsChangeAnimations(false);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EnterpriseEmployeeModel item= (EnterpriseEmployeeModel) adapter.getData().get(position);
                // Only the placeholder reacts to a tap, and a tap on an ordinary receiver does
                // nothing.
                if (item.type==1){
                    EnterpriseNoticeReceiverListActivity.start(EnterpriseNoticeDetialActivity.this,mNoticeId);

                }
            }
        });
    }

    public class MyAdapter extends BaseQuickAdapter<EnterpriseEmployeeModel, BaseViewHolder> {

        MyAdapter(@LayoutRes int layoutResId, @Nullable List<EnterpriseEmployeeModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EnterpriseEmployeeModel item) {
            TextView tvNickName = helper.getView(R.id.tv_nick_name);
            ImageView ivAvatarReceiver = helper.getView(R.id.iv_avatar_receiver);
            tvNickName.setText(item.nickname);
            // type 0 loads the receiver's avatar as a circle. Any other type gets the fixed
            // icon_more_point image.
            if (item.type==0){
                GlideUtils.loadCircleImage(mContext, ivAvatarReceiver, item.avatar, R.mipmap.test_avatar);
            }
            else {
                ivAvatarReceiver.setImageResource(R.mipmap.icon_more_point);
            }


        }

    }
}
