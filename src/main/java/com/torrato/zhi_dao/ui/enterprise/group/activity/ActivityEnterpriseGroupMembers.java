/*
 * Shows the members of one group, whose id arrives as the GROUP_ID extra, and lets the user remove
 * members or add new ones. onCreate reads the id, then initList asks MemberModel.group_member for
 * the members while initRecyclerView sets up the list. The success callback hands the result to
 * initListData, which makes it the adapter's data and also keeps it as groupMembers. The operation
 * icon on a row leads through a one-entry popup and a confirm dialog to remove_group, after which
 * the row is dropped locally. Selected employees come back through onActivityResult, are filtered
 * against groupMembers in groupMemberAdd and sent with group_member_add; the whole list is then
 * reloaded, and both edit paths post NotifyGroupEditBean on EventBus.
 */
package com.torrato.zhi_dao.ui.enterprise.group.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.NotifyGroupEditBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.EmployeeModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.ui.enterprise.EnterpriseDepartmentUserListActivity;
import com.torrato.zhi_dao.ui.enterprise.member.dialog.CurrencyDialog;
import com.torrato.zhi_dao.ui.play.view.CircleImageView;
import com.umeng.socialize.UMShareAPI;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtils;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActivityEnterpriseGroupMembers extends BaseActivity {
    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;
    /**
     * initListData replaces this list with the server list, so after the first load it is the same
     * object as groupMembers. Removing a row here also shrinks groupMembers.
     */
    private List<EmployeeModel> mEmployeeModels = new ArrayList<>();
    /**
     * Built in initRecyclerView over mEmployeeModels; initListData later swaps its data for the
     * server list with setNewData.
     */
    private MyAdapter myAdapter;
    private int mPageNo;
    /**
     * Group whose members are shown, 0 when the intent has no GROUP_ID extra. Loading and adding
     * use it, while removal takes the group id from the row's own EmployeeModel.
     */
    private int mGroup_id;
    /**
     * Last member list from group_member, null until the first load succeeds. goNext passes it on,
     * and groupMemberAdd uses it to skip employees who are already members.
     */
    private ArrayList<EmployeeModel> groupMembers;
    /**
     * Popup last shown by showDialog, kept so that a tap while it is open closes it instead of
     * opening another.
     */
    private BasePopupView speedPopupView;
    /**
     * Employees from the returned selection, read in onActivityResult and used right away by
     * groupMemberAdd.
     */
    private ArrayList<EmployeeModel> employeeModelList;

    /**
     * Starts the screen for the given group; the id travels as the int extra GROUP_ID that
     * onCreate reads back.
     */
    public static void start(Context context, int group_id) {
        Intent intent = new Intent(context, ActivityEnterpriseGroupMembers.class);
        intent.putExtra("GROUP_ID", group_id);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_my_course);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the extra is missing this is 0, and that 0 is what later requests send as the group
        // id.
        mGroup_id = getIntent().getIntExtra("GROUP_ID", 0);
        initView();
    }

    /**
     * Configures the title bar, including the right-hand text with its colour and size, then
     * starts the member request and sets up the list.
     */
    private void initView() {
        registerBack();
        setRightTitle("添加");
        _navBar.mTxtRelease.setTextColor(getResources().getColor(R.color.c30d23));
        _navBar.mTxtRelease.setTextSize(15);
        setTitle(getString(R.string.group_member));
        initList();
        initRecyclerView();
    }


    /**
     * Opens the department user list with the current groupMembers, which is still null if no load
     * has succeeded yet.
     */
    @Override
    protected void goNext() {
        super.goNext();
        EnterpriseDepartmentUserListActivity.start(this, groupMembers);
    }

    /**
     * Fetches the group's members; StartOp shows the loading indicator and both outcomes hide it.
     * It runs again after a successful add so the screen shows the new members.
     */
    private void initList() {
        MemberModel memberModel = new MemberModel();
        memberModel.group_member(mGroup_id,new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                // Stored as groupMembers and also passed to initListData, so both fields end up
                // pointing at this same list.
                groupMembers =  (ArrayList)object;
                initListData(groupMembers);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // On failure the current rows are left as they are; only the empty view is set and
                // any refresh spinner is stopped.
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
                hideLoading();
                srlMyCourseList.setRefreshing(false);
            }
        });
    }

    private void initRecyclerView() {
        myAdapter = new MyAdapter(R.layout.item_group_members_list, mEmployeeModels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);
        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary_color));
        // Row taps do nothing; only the operation icon, registered as a child click in
        // MyAdapter.convert, reacts.
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the adapter position at tap time, carried through the popup and the
                // confirm dialog to memberRemove.
                EmployeeModel groupMemberModel = (EmployeeModel) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_operation:
                        showDialog(view.findViewById(R.id.iv_operation), groupMemberModel, position);
                        break;
                    default:
                        break;
                }
            }
        });
    }
    /**
     * Works as a toggle: if the popup is already showing, this tap only closes it and returns.
     * Otherwise a list popup with a single delete entry is anchored to the tapped icon, and
     * choosing entry 0 leads to the confirm dialog.
     */
    private void showDialog(View view, EmployeeModel groupMemberModel, int pos) {
        if (speedPopupView != null && speedPopupView.isShow()) {
            speedPopupView.dismiss();
            return;
        }
        speedPopupView = new XPopup.Builder(mContext)
                .atView(view)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                .asAttachList(new String[]{"删除"},
                        null,
                        new OnSelectListener() {
                            public void onSelect(int position, String text) {
                                switch (position) {
                                    case 0:
                                        showIfDelete(pos, groupMemberModel);
                                        break;
                                }
                            }
                        })
                .show();
    }

    private void showIfDelete(int pos, EmployeeModel groupMemberModel) {
        // The removal request is sent only after the user confirms, and the dialog is closed
        // before it starts.
        CurrencyDialog currencyDialog = new CurrencyDialog(mContext, "确认要删除此成员吗？");
        currencyDialog.show();
        currencyDialog.setOnClickListener(new CurrencyDialog.ClickListener() {
            @Override
            public void Click() {
                currencyDialog.dismiss();
                memberRemove(pos, groupMemberModel);
            }
        });
    }

    /**
     * Asks the server to remove the member using the group_id and id from the row's own
     * EmployeeModel. On success it posts NotifyGroupEditBean, which ActivityGroupManage answers by
     * reloading its groups, then removes the row at pos and animates just that removal. On failure
     * only the server's error message is shown.
     */
    private void memberRemove(int pos, EmployeeModel groupMemberModel) {
        MemberModel memberModel = new MemberModel();
        memberModel.remove_group(groupMemberModel.group_id, groupMemberModel.id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                ToastUtil.showShortToast("操作成功");
                EventBus.getDefault().post(new NotifyGroupEditBean());
                // pos is the position captured when the icon was tapped; tapping the third row,
                // for example, removes index 2 from the list that groupMembers also points to.
                mEmployeeModels.remove(pos);
                myAdapter.notifyItemRemoved(pos);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showShortToast(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Stops the pull-to-refresh spinner if it is running, empties the previous list, then adopts
     * the given list as the adapter's data. The empty view is set each time, so an empty server
     * list shows the empty layout.
     */
    private void initListData(List<EmployeeModel> mEmployeeModels) {
        if (srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        this.mEmployeeModels.clear();
        this.mEmployeeModels = mEmployeeModels;
        myAdapter.setNewData(this.mEmployeeModels);
        myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 880 && resultCode == 881) {
            employeeModelList = (ArrayList<EmployeeModel>) data.getSerializableExtra("EMPLOYEE_SELECT_LIST");
            groupMemberAdd();
        }
    }
    // Adds only the selected employees that are not yet members of the group
    private void groupMemberAdd() {
        // Collects the new members' user ids as one string, with a comma after each id.
        String  checked_name = "";
        ArrayList<EmployeeModel> mList = new ArrayList<>();
        // Each selected employee is compared with every current member; while groupMembers is
        // still null it counts as having no members, so every selected employee is kept.
        for (int i = 0; i < employeeModelList.size(); i++) {
            boolean isHave = false;
            for (int j = 0; groupMembers != null && j < groupMembers.size(); j++) {
                // Membership is matched by user_id, so a selected employee already in groupMembers
                // is skipped.
                if (employeeModelList.get(i).user_id == groupMembers.get(j).user_id) {
                    isHave = true;
                }
            }
            if (!isHave) {
                mList.add(employeeModelList.get(i));
            }
        }
        // Example: selected user_ids 3, 5 and 7 with 5 already a member give mList [3, 7] and
        // checked_name "3,7,".
        for (EmployeeModel employeeModel : mList) {

            checked_name += employeeModel.user_id + ",";
        }
        // If every selected employee is already a member, no request is sent.
        if (TextUtils.isEmpty(checked_name)) {
            return;
        }
        String get_checked_name = checked_name;
        // Drops the final comma, so "3,7," becomes "3,7" before it goes to group_member_add.
        if (get_checked_name.length() > 0 && get_checked_name.endsWith(",")) {
            get_checked_name = get_checked_name.substring(0, get_checked_name.length() - 1);
        }

        MemberModel memberModel = new MemberModel();
        memberModel.group_member_add(mGroup_id, get_checked_name,new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                ToastUtil.showShortToast("操作成功");
                // Tells ActivityGroupManage to reload, so the member counts it shows take the new
                // members into account.
                EventBus.getDefault().post(new NotifyGroupEditBean());
                // Reloads from the server so that groupMembers and the rows include the new members.
                initList();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showShortToast(resultsModel.getErrorMsg());
            }
        });
    }
    /**
     * Binds one EmployeeModel per row: department, nickname and a circular avatar loaded through
     * GlideUtils, with a mipmap placeholder.
     */
    public class MyAdapter extends BaseQuickAdapter<EmployeeModel, BaseViewHolder> {
        MyAdapter(@LayoutRes int layoutResId, @Nullable List<EmployeeModel> data) {
            super(layoutResId, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, EmployeeModel employeeModel) {
            TextView tv_name = helper.getView(R.id.tv_name);
            CircleImageView circle_image = helper.getView(R.id.circle_image);
            TextView tv_department = helper.getView(R.id.tv_department);
            ImageView iv_operation = helper.getView(R.id.iv_operation);
            // The operation icon is made visible on every bind and registered as a child-click
            // target, which sends its taps to the listener set in initRecyclerView.
            iv_operation.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.iv_operation);
            tv_department.setText(employeeModel.department);
            tv_name.setText(employeeModel.nickname);
            GlideUtils.loadCircleImageWithBoder(mContext, circle_image, employeeModel.avatar, R.mipmap.test_avatar);
        }
    }
}
