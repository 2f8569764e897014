/*
 * Edits an existing group that arrives as an EnterpriseMyGroup extra under ENTERPRISE_GROUP. The
 * name, description and stored member count are filled in from the extra. MemberModel.group_member
 * then fetches the members, whose count and first avatars replace the stored count. Tapping tv_add
 * checks the name and sends group_edit with the group id, name and description; tapping the member
 * row opens ActivityEnterpriseGroupMembers for the group id. The screen is registered on the
 * default EventBus from onCreate to onDestroy; a NotifyGroupEditBean reloads the members, and a
 * successful edit posts NoteNotifyEventBean and closes.
 */
package com.torrato.zhi_dao.ui.enterprise.group.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.NotifyGroupEditBean;
import com.torrato.zhi_dao.bean.eventbean.NoteNotifyEventBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.EmployeeModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseMyGroup;
import com.torrato.zhi_dao.model.zhidao.MemberModel;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtils;
import foundation.toast.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityEditGroup extends BaseActivity {
    @BindView(R.id.tv_group_name)
    EditText tvGroupName;
    @BindView(R.id.tv_group_decs)
    EditText tvGroupDecs;
    @BindView(R.id.iv_avatar_1)
    ImageView ivAvatar1;
    @BindView(R.id.iv_avatar_2)
    ImageView ivAvatar2;
    @BindView(R.id.iv_avatar_3)
    ImageView ivAvatar3;
    @BindView(R.id.iv_avatar_4)
    ImageView ivAvatar4;
    @BindView(R.id.iv_avatar_5)
    ImageView ivAvatar5;
    @BindView(R.id.rl_free_avatar)
    RelativeLayout rlFreeAvatar;
    @BindView(R.id.tv_receiver_num)
    TextView tvReceiverNum;
    @BindView(R.id.ll_group_member)
    LinearLayout llGroupMember;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    private EnterpriseMyGroup enterpriseMyGroup;
    /**
     * Rebuilt on each initListData call from the five bound avatar views, in order.
     */
    private ImageView[] freeAvatarImageViews;


    /**
     * The group goes in under ENTERPRISE_GROUP and is read back in initView with
     * getSerializableExtra under the same key.
     */
    public static void start(Context mContext, EnterpriseMyGroup enterpriseMyGroup) {
        Intent intent = new Intent(mContext, ActivityEditGroup.class);
        intent.putExtra("ENTERPRISE_GROUP", enterpriseMyGroup);
        mContext.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_edit_group);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, so registration is guarded
        // by isRegistered; onDestroy undoes it the same way.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initView() {
        registerBack();
        // The group must be read here, before initData and initList use it. initData shows the
        // stored employee_count at once, and initList's reply later overwrites that count with the
        // fetched list size.
        enterpriseMyGroup = (EnterpriseMyGroup) getIntent().getSerializableExtra("ENTERPRISE_GROUP");
        setTitle(getString(R.string.edit_group));
        initData();
        initList();
    }

    private void initList() {
        new MemberModel().group_member(enterpriseMyGroup.id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object obj) {
                // The cast assumes group_member delivers an ArrayList of EmployeeModel.
                ArrayList<EmployeeModel> list = (ArrayList<EmployeeModel>) obj;
                initListData(list);
                hideLoading();
            }

            // On failure the screen keeps whatever initData or an earlier load displayed.
            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
            }
        });
    }

    /**
     * All five slots are hidden first. A non-empty list shows the row and its full size as the
     * count, then fills slots only for the first five members whose avatar URL is not empty. For 7
     * members the count reads 7 and images can appear only in slots 0 to 4. A null or empty list
     * hides the whole row but leaves the count text as it was.
     */
    private void initListData(ArrayList<EmployeeModel> list) {
        freeAvatarImageViews = new ImageView[]{ivAvatar1, ivAvatar2, ivAvatar3, ivAvatar4, ivAvatar5};
        for (ImageView imageView : freeAvatarImageViews) {
            imageView.setVisibility(View.GONE);
        }
        if (list != null && list.size() > 0) {
            rlFreeAvatar.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                tvReceiverNum.setText(list.size() + "人");
                if (i == 5) {
                    break;
                }
                if (!TextUtils.isEmpty(list.get(i).avatar)) {
                    freeAvatarImageViews[i].setVisibility(View.VISIBLE);
                    GlideUtils.loadCircleImageWithBoder(mContext, freeAvatarImageViews[i], list.get(i).avatar, R.mipmap.test_avatar);
                }
            }
        } else {
            rlFreeAvatar.setVisibility(View.GONE);
        }
    }

    /**
     * With no group in the intent, the fields keep the layout's defaults.
     */
    private void initData() {
        if (enterpriseMyGroup != null) {
            tvGroupName.setText(enterpriseMyGroup.title);
            tvGroupDecs.setText(enterpriseMyGroup.description);
            tvReceiverNum.setText(enterpriseMyGroup.employee_count + "人");
        }
    }

    /**
     * This screen has no onActivityResult; after the member screen is opened, new membership is
     * picked up through refreshGroup.
     */
    @OnClick({R.id.tv_add, R.id.ll_group_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                if (TextUtils.isEmpty(tvGroupName.getText())) {
                    ToastUtil.showShortToast("群组名称不能为空");
                    return;
                } else {
                    groupEdit();
                }
                break;
            case R.id.ll_group_member:
                ActivityEnterpriseGroupMembers.start(mContext, enterpriseMyGroup.id);
                break;
        }
    }

    /**
     * The name and description are sent as typed, with the group id read from the intent extra.
     * Success posts NoteNotifyEventBean and closes the screen; failure hides the loading view and
     * shows the server's message.
     */
    private void groupEdit() {
        new MemberModel().group_edit(enterpriseMyGroup.id, tvGroupName.getText().toString() , tvGroupDecs.getText().toString(), new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object obj) {
                EventBus.getDefault().post(new NoteNotifyEventBean());
                hideLoading();
                ToastUtil.showShortToast("操作成功");
                finish();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showShortToast(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Delivered on the main thread, so initList can show the loading view and update views
     * directly. Each NotifyGroupEditBean starts a fresh group_member request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGroup(NotifyGroupEditBean notifyGroupEditBean){
        initList();
    }
}
