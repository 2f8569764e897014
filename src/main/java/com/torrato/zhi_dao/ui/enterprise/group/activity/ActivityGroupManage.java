/*
 * Lists the enterprise's groups with per-group edit and delete, plus a floating icon that opens a
 * dialog for sending a group notice or adding a group. initList loads the groups through
 * MemberModel.group_manage and initListData installs them as the adapter's data. This runs at
 * creation, on pull-to-refresh, and whenever a NoteNotifyEventBean or NotifyGroupEditBean arrives
 * on EventBus. The activity registers with EventBus in onCreate and unregisters in onDestroy, so
 * those reloads happen only while it is alive. Deleting a group calls group_del and then removes
 * the row locally without reloading.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.NotifyGroupEditBean;
import com.torrato.zhi_dao.bean.eventbean.NoteNotifyEventBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseMyGroup;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.ui.enterprise.member.dialog.CurrencyDialog;
import com.torrato.zhi_dao.ui.enterprise.member.dialog.GroupDialog;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityGroupManage extends BaseActivity {
    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;
    @BindView(R.id.iv_dialog_eject)
    ImageView ivDialogEject;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Starts empty for the adapter; initListData replaces it with each list from the server, and
     * departmentDel removes rows from it by position.
     */
    private ArrayList<EnterpriseMyGroup> mGroupModels = new ArrayList<>();
    private MyAdapter myAdapter;
    private int mPageNo;
    private int type;
    /**
     * Edit/delete popup from showDialog, kept so that a tap while it is open closes it.
     */
    private BasePopupView speedPopupView;

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityGroupManage.class);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_my_group);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check avoids registering the same subscriber twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
    }

    private void initView() {
        ivDialogEject.setVisibility(View.VISIBLE);
        registerBack();
        setTitle(getString(R.string.group_manage));
        initRecyclerView();
    }

    /**
     * Creates the adapter over mGroupModels, wires pull-to-refresh to initList, opens the group
     * detail on a row tap and sends taps on a row's operation icon to showDialog.
     */
    private void initRecyclerView() {
        myAdapter = new MyAdapter(R.layout.item_group_manage_list, mGroupModels);
        linearLayoutManager = new LinearLayoutManager(this);
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);
        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary_color));
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initList();
            }
        });
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EnterpriseMyGroup enterpriseMyGroup = (EnterpriseMyGroup) adapter.getData().get(position);
                // The detail screen receives only the group's id.
                ActivityGroupManageDetail.start(mContext, enterpriseMyGroup.id);
            }
        });
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EnterpriseMyGroup enterpriseMyGroup = (EnterpriseMyGroup) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_operation:
                        showDialog(view.findViewById(R.id.iv_operation), enterpriseMyGroup, position);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Works as a toggle: an open popup is closed and nothing else happens. Entry 0 opens
     * ActivityEditGroup with the whole EnterpriseMyGroup; entry 1 dismisses the popup first and
     * then asks for delete confirmation.
     */
    private void showDialog(View view, EnterpriseMyGroup enterpriseMyGroup, int pos) {
        if (speedPopupView != null && speedPopupView.isShow()) {
            speedPopupView.dismiss();
            return;
        }
        speedPopupView = new XPopup.Builder(mContext)
                .atView(view)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                .asAttachList(new String[]{"编辑", "删除"},
                        null,
                        new OnSelectListener() {
                            public void onSelect(int position, String text) {
                                switch (position) {
                                    case 0:
                                        ActivityEditGroup.start(mContext, enterpriseMyGroup);
                                        break;
                                    case 1:
                                        speedPopupView.dismiss();
                                        showIfDelete(pos, enterpriseMyGroup);
                                        break;
                                }
                            }
                        })
                .show();
    }

    private void showIfDelete(int pos, EnterpriseMyGroup enterpriseMyGroup) {
        // The delete request is sent only after confirmation, and the dialog is closed first.
        CurrencyDialog currencyDialog = new CurrencyDialog(mContext, "确认要删除此群组吗？");
        currencyDialog.show();
        currencyDialog.setOnClickListener(new CurrencyDialog.ClickListener() {
            @Override
            public void Click() {
                currencyDialog.dismiss();
                departmentDel(pos, enterpriseMyGroup);
            }
        });
    }

    /**
     * Deletes the group by its id. On success the row at pos is removed from mGroupModels and the
     * adapter is told about that single removal; unlike the member screen, no event is posted. On
     * failure the server's message is shown and the list stays as it was.
     */
    private void departmentDel(int pos, EnterpriseMyGroup enterpriseMyGroup) {
        MemberModel memberModel = new MemberModel();
        memberModel.group_del(enterpriseMyGroup.id,new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                ToastUtil.showShortToast("操作成功");
                mGroupModels.remove(pos);
                myAdapter.notifyItemRemoved(pos);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showShortToast(resultsModel.getErrorMsg());
            }
        });
    }


    private void initData() {
        initList();
    }

    /**
     * Requests all groups at once with no paging, and each successful call replaces the whole
     * list.
     */
    private void initList() {
        MemberModel memberModel = new MemberModel();
        memberModel.group_manage( new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                ArrayList<EnterpriseMyGroup> mLists = (ArrayList) object;
                initListData(mLists);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // Stops the refresh spinner and sets the empty view, leaving any rows already
                // loaded in place.
                srlMyCourseList.setRefreshing(false);
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
                hideLoading();
            }
        });
    }


    /**
     * Hides the pull-to-refresh spinner when it is showing, because a refresh started by the swipe
     * gesture is stopped only here or in the failure callback. It then clears the old list and
     * adopts the new one as the adapter's data.
     */
    private void initListData(ArrayList<EnterpriseMyGroup> mGroupModels) {
        if (srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        this.mGroupModels.clear();
        this.mGroupModels = mGroupModels;
        myAdapter.setNewData(this.mGroupModels);
        myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
    }



    @OnClick(R.id.iv_dialog_eject)
    public void onViewClicked() {
        // The icon stays hidden while the dialog is open; each of the three dialog buttons, and
        // closing it by back or an outside tap, shows it again.
        ivDialogEject.setVisibility(View.GONE);
        GroupDialog groupDialog = new GroupDialog(mContext);
        groupDialog.setOnCancelListener(dialog -> ivDialogEject.setVisibility(View.VISIBLE));
        groupDialog.show();
        groupDialog.setOnClickListener(new GroupDialog.ClickListener() {
            @Override
            public void Click() {
                // Click starts the group notice screen and Click1 the add-group screen, while
                // Click2 only closes the dialog.
                SendEnterpriseGroupNoticeActivity.start(mContext);
                groupDialog.dismiss();
                ivDialogEject.setVisibility(View.VISIBLE);
            }

            @Override
            public void Click1() {
                ActivityAddGroup.start(mContext);
                groupDialog.dismiss();
                ivDialogEject.setVisibility(View.VISIBLE);
            }

            @Override
            public void Click2() {
                groupDialog.dismiss();
                ivDialogEject.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Delivered on the main thread whatever thread posted the event, so initList and the adapter
     * update run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(NoteNotifyEventBean bean) {
        initList();
    }

    @Override
    protected void onDestroy() {
        // Unregistering means EventBus no longer holds or calls this finished activity.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Shows each group's title, description and member count; employee_count 12, for example,
     * gives "成员：12人". The operation icon is registered as a child-click target for the listener in
     * initRecyclerView.
     */
    public class MyAdapter extends BaseQuickAdapter<EnterpriseMyGroup, BaseViewHolder> {
        MyAdapter(@LayoutRes int layoutResId, @Nullable List<EnterpriseMyGroup> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EnterpriseMyGroup newsModel) {
            TextView tv_title = helper.getView(R.id.tv_title);
            TextView tv_description = helper.getView(R.id.tv_description);
            TextView tv_employee_count = helper.getView(R.id.tv_employee_count);
            ImageView iv_operation = helper.getView(R.id.iv_operation);
            helper.addOnClickListener(R.id.iv_operation);
            tv_description.setText(newsModel.description);
            tv_title.setText(newsModel.title);
            tv_employee_count.setText("成员：" + newsModel.employee_count + "人");
        }
    }

    /**
     * The member screen posts this after a member is removed or added, so the member counts shown
     * here are reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGroup(NotifyGroupEditBean bean) {
        initList();
    }
}
