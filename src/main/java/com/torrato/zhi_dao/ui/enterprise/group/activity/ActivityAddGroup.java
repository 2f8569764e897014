/*
 * Creates a group from a typed name, an optional description and a chosen set of employees.
 * Tapping ll_group_member opens EnterpriseDepartmentUserListActivity with the current selection. A
 * list that comes back in onActivityResult replaces employeeModelList and is drawn by initAvatars.
 * Tapping tv_add first checks the name, then groupAdd checks the selection, joins the user ids
 * with commas and sends them through MemberModel.group_add. On success a NoteNotifyEventBean is
 * posted on the default EventBus and the screen closes; on failure the server's error message is
 * shown and the form stays filled.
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
import com.torrato.zhi_dao.bean.eventbean.NoteNotifyEventBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.EmployeeModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.ui.enterprise.EnterpriseDepartmentUserListActivity;
import com.umeng.socialize.UMShareAPI;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtils;
import foundation.toast.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ActivityAddGroup extends BaseActivity {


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
    private String ids = "";
    /**
     * Selected employees. It is null until the first accepted result, each result replaces it
     * whole rather than merging, and it is handed to the picker on every tap of the member row.
     */
    ArrayList<EmployeeModel> employeeModelList;


    /**
     * Starts the screen with no extras and no result request; a created group is announced only
     * through the EventBus post in groupAdd.
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, ActivityAddGroup.class);
        mContext.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_add_group);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        registerBack();
        setTitle(getString(R.string.add_group));
        // The avatar row is hidden on entry; initAvatars shows it once employees are picked.
        rlFreeAvatar.setVisibility(View.GONE);
    }

    /**
     * Handles both bound views, told apart by id. The name check is TextUtils.isEmpty on the raw
     * text, so a name made only of spaces passes. The selection is checked later in groupAdd, so a
     * missing name is reported before a missing selection.
     */
    @OnClick({R.id.tv_add, R.id.ll_group_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                if (TextUtils.isEmpty(tvGroupName.getText())) {
                    ToastUtil.showShortToast("群组名称不能为空");
                    return;
                } else {
                    groupAdd();
                }
                break;
            case R.id.ll_group_member:
                EnterpriseDepartmentUserListActivity.start(this, employeeModelList);
                break;
        }
    }

    /**
     * Both a null and an empty selection stop here with a toast, before any request. Each id is
     * appended with a trailing comma, which is then cut off: for user_id values 7 and 12 the loop
     * builds "7,12," and the substring leaves "7,12".
     */
    private void groupAdd() {
        if (employeeModelList == null || employeeModelList.size() == 0) {
            ToastUtil.showToast("请选择发送对象");
            return;
        }
        String idsGroup = "";
        for (EmployeeModel employeeModel : employeeModelList) {
            idsGroup = idsGroup + employeeModel.user_id + ",";
        }
        if (idsGroup.length() > 0 && idsGroup.endsWith(",")) {
            idsGroup = idsGroup.substring(0, idsGroup.length() - 1);
        }

        // StartOp shows the loading view and both outcomes hide it. The description is sent as
        // typed, so it may be an empty string.
        new MemberModel().group_add(tvGroupName.getText().toString(), idsGroup, tvGroupDecs.getText().toString(), new BaseModel.BaseModelIB() {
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
     * Every result is forwarded to UMShareAPI first. Only request code 880 together with result
     * code 881 updates the selection, so any other pair leaves the previous selection and avatars
     * as they were. The cast assumes the EMPLOYEE_SELECT_LIST extra holds an ArrayList of
     * EmployeeModel.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 880:
                if (resultCode == 881) {
                    employeeModelList = (ArrayList<EmployeeModel>) data.getSerializableExtra("EMPLOYEE_SELECT_LIST");
                    initAvatars();
                }
                break;
        }
    }

    /**
     * All five slots and the row are reset to GONE first, so a smaller new selection leaves no
     * stale images. For a non-empty list the row shows the full count: 8 employees read as 8, but
     * the break at i == 5 gives avatars to only the first five, which keeps the index inside the
     * array. An employee with an empty avatar URL leaves its slot hidden, so the visible images
     * may have gaps.
     */
    private void initAvatars() {
        ImageView[] freeAvatarImageViews = new ImageView[]{ivAvatar1, ivAvatar2, ivAvatar3, ivAvatar4, ivAvatar5};
        for (int i = 0; i < freeAvatarImageViews.length; i++) {
            freeAvatarImageViews[i].setVisibility(View.GONE);
        }
        rlFreeAvatar.setVisibility(View.GONE);
        if (employeeModelList != null && employeeModelList.size() > 0) {
            rlFreeAvatar.setVisibility(View.VISIBLE);
            tvReceiverNum.setText(employeeModelList.size() + "人");
            for (int i = 0; i < employeeModelList.size(); i++) {
                if (i == 5) {
                    break;
                }
                if (!TextUtils.isEmpty(employeeModelList.get(i).avatar)) {
                    freeAvatarImageViews[i].setVisibility(View.VISIBLE);
                    GlideUtils.loadCircleImageWithBoder(ActivityAddGroup.this, freeAvatarImageViews[i], employeeModelList.get(i).avatar, R.mipmap.test_avatar);
                }
            }
        }
    }
}
