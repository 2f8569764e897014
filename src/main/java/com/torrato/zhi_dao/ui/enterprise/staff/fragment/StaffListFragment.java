/*
 * Shows a paged, pull-to-refresh list of employees and lets the user open an employee's details,
 * move them to another department, or mark them as having left. initData resets to page 1 and
 * calls initList, which asks MemberModel for one page and passes the result to initListData; that
 * method either replaces the list (page 1) or appends to it, and advances mPageNo. Swipe refresh,
 * the adapter's load-more callback and a NotifyStaffEventBean event all go through this same path.
 * Marking someone as left goes from a popup menu to a confirmation dialog, then to a server call
 * that removes the row and posts NotifyQuitEventBean.
 */
package com.torrato.zhi_dao.ui.enterprise.staff.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.NotifyQuitEventBean;
import com.torrato.zhi_dao.bean.NotifyStaffEventBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.EmployeeModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.ui.enterprise.member.dialog.CurrencyDialog;
import com.torrato.zhi_dao.ui.enterprise.staff.activity.ActivityAdjustmentDepartment;
import com.torrato.zhi_dao.ui.enterprise.staff.activity.ActivityStaffDetails;

import foundation.base.fragment.BaseFragment;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 员工
 */
public class StaffListFragment extends BaseFragment {

    /**
     * Set in onCreateView and released in onDestroyView; unbinding nulls the two bound view
     * fields, which the network callbacks below check for.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_my_course_list)
    RecyclerView                                      rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout                                srlMyCourseList;
    private       LinearLayoutManager                 linearLayoutManager;
    private       MyAdapter                           myAdapter;
    /**
     * Backing list for the adapter; on the first page it is replaced by the list the server
     * returns, and later pages are appended to it.
     */
    private       ArrayList<EmployeeModel> mCourseModels = new ArrayList<>();
    /**
     * Read from the arguments in initView; no other code in this class reads it.
     */
    private       int                                 type = 0;
    /**
     * Number of the next page to request: 1 after a reset, and incremented only after a page loads
     * with data.
     */
    private int mPageNo;
    /**
     * Kept so a second tap on the operation icon can close the open menu, and so the menu can
     * dismiss itself when an option is picked.
     */
    private BasePopupView speedPopupView;

    public static Fragment newInstance() {
        StaffListFragment fragment = new StaffListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_my_course);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The check prevents a duplicate registration if onActivityCreated runs again for the same
        // instance; unregistration happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initRecyclerView();
        initSwipeRefresh();
        initData();
    }

    @Override
    protected void goNext() {
        super.goNext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen here, after the base class has inflated the view, so that
        // rvMyCourseList and srlMyCourseList exist before initRecyclerView uses them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        // newInstance puts nothing into the arguments, so getInt falls back to 0 here.
        type = getArguments().getInt("COURSE_TYPE");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call both bound view fields are null, so a request that finishes later takes
        // the early-return branches in initList.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initRecyclerView() {
        myAdapter = new MyAdapter(R.layout.item_staff_llist, mCourseModels);
        linearLayoutManager = new LinearLayoutManager(getContext());
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);
        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.primary_color));
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh always restarts from the first page, so initListData replaces
                // the list instead of appending.
                mPageNo = 1;
                initList();
            }
        });

        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EmployeeModel employeeModel = (EmployeeModel) adapter.getData().get(position);
                ActivityStaffDetails.start(mActivity,employeeModel.user_id);
            }
        });
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EmployeeModel employeeModel = (EmployeeModel) adapter.getData().get(position);
                // Only the operation icon is registered as a clickable child (see convert), so
                // other child views never reach this branch.
                if (view.getId() == R.id.iv_operation){
                    showDialog(view.findViewById(R.id.iv_operation),employeeModel,position);
                }
            }
        });
        myAdapter.setEnableLoadMore(true);
        // Passing the RecyclerView lets the adapter call this when the user scrolls to the end;
        // each call requests page mPageNo, which was already advanced by the last successful load.
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initList();
            }
        }, rvMyCourseList);
    }

    private void showDialog(View view, EmployeeModel employeeModel,int pos) {
        // Acts as a toggle: if the menu is already open, this tap just closes it and no new menu
        // is built.
        if (speedPopupView != null && speedPopupView.isShow()) {
            speedPopupView.dismiss();
            return;
        }
        speedPopupView = new XPopup.Builder(getContext())
                .atView(view)
                .asAttachList(new String[]{"调整部门", "离职"},
                        null,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // Position 0 opens the department-adjustment screen for this
                                // employee; position 1 closes the menu and asks for confirmation
                                // before the employee is marked as left.
                                switch (position){
                                    case 0:
                                        ActivityAdjustmentDepartment.start(mActivity,employeeModel);
                                        break;
                                    case 1:
                                        speedPopupView.dismiss();
                                        showIfDelete(pos,employeeModel);
                                        break;
                                        default:
                                            break;
                                }
                            }
                        })
                .show();
    }

    private void showIfDelete(int pos,EmployeeModel employeeModel) {
        CurrencyDialog dialog = new CurrencyDialog(mActivity, "确认要调整为离职状态吗？");
        dialog.show();
        // The listener is set after show(); the request is sent only when the dialog's confirm
        // callback fires, and the dialog is closed first.
        dialog.setOnClickListener(new CurrencyDialog.ClickListener() {
            @Override
            public void Click() {
                dialog.dismiss();
                employeeLeave(pos,employeeModel);
            }
        });
    }

    private void employeeLeave(int pos,EmployeeModel employeeModel) {
        // pos is the adapter position captured when the menu was opened, and on success that row
        // is removed.
        new MemberModel().employee_leave(employeeModel.user_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                // Posted so that other subscribers can react to the departure; this fragment does
                // not subscribe to NotifyQuitEventBean itself.
                EventBus.getDefault().post(new NotifyQuitEventBean());
                ToastUtil.showShortToast("操作成功");
                myAdapter.remove(pos);
                // Rebinds from the removed position to the end so later rows show correct data for
                // their new positions.
                myAdapter.notifyItemRangeChanged(pos, myAdapter.getItemCount());
            }

            @Override
            public void failed(ResultsModel error) {
                hideLoading();
                ToastUtil.showShortToast(error.getErrorMsg());
            }
        });
    }

    private void initSwipeRefresh() {
    }

    private void initData() {
        mPageNo = 1;
        initList();
    }

    /**
     * Shared by first load, refresh and load-more; which of these it was is told only by mPageNo
     * when the result arrives.
     */
    private void initList() {
        MemberModel model = new MemberModel();
        model.ent_employee(1, mPageNo, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                ArrayList<EmployeeModel> studyCourseModels = (ArrayList<EmployeeModel>) data;
                // A null view field means onDestroyView has already run, so the data is dropped
                // and only the loading indicator is cleared.
                if (srlMyCourseList == null) {
                    hideLoading();
                    return;
                }
                initListData(studyCourseModels);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel error) {
                hideLoading();
                if (rvMyCourseList == null || srlMyCourseList == null) {
                    return;
                }
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
                // Since mPageNo is advanced only after a successful load, a value above 1 means
                // the failed request was a load-more, so the adapter shows its retry state; a
                // failed first load only shows the empty view.
                if (mPageNo > 1) {
                    myAdapter.loadMoreFail();
                }
                srlMyCourseList.setRefreshing(false);
            }
        });


    }

    /**
     * Example: after a reset mPageNo is 1, the first reply replaces the list and sets it to 2;
     * scrolling down requests page 2, and if it has rows they are appended and mPageNo becomes 3;
     * if it is empty, loading more is ended and mPageNo stays 3.
     */
    private void initListData(ArrayList<EmployeeModel> studyCourseModels) {
        if (srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        if (mPageNo == 1) {
            mCourseModels.clear();
            // The adapter is then given this new list, so mCourseModels and the adapter's data
            // stay the same object for later appends.
            mCourseModels = studyCourseModels;
            myAdapter.setNewData(mCourseModels);
            myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
            mPageNo++;
        } else {
            // A null later page changes nothing: no rows are added, the page counter is not
            // advanced, and the load-more state is not updated.
            if (studyCourseModels != null) {
                if (studyCourseModels.size() > 0) {
                    mCourseModels.addAll(studyCourseModels);
                    myAdapter.setNewData(mCourseModels);
                    myAdapter.loadMoreComplete();
                    mPageNo++;
                } else {
                    // An empty page means there is no more data; passing true hides the load-more
                    // footer instead of showing an end-of-list message.
                    myAdapter.loadMoreEnd(true);
                }
            }
        }
    }

    public class MyAdapter extends BaseQuickAdapter<EmployeeModel, BaseViewHolder> {
        MyAdapter(@LayoutRes int layoutResId, @Nullable List<EmployeeModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EmployeeModel model) {
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvSex = helper.getView(R.id.tv_sex);
            TextView tvDepartment = helper.getView(R.id.tv_department);
            TextView tvMobile = helper.getView(R.id.tv_mobile);
            TextView tvRemarks = helper.getView(R.id.tv_remarks);
            ImageView ivOperation = helper.getView(R.id.iv_operation);
            // Registers the icon so its taps go to the fragment's OnItemChildClickListener instead
            // of the row's item click.
            helper.addOnClickListener(R.id.iv_operation);
            tvName.setText(model.user_name);
            // Only the value 1 shows the first label; every other value, including 0 or an unset
            // field, shows the second.
            if (model.user_sex == 1){
                tvSex.setText("男");
            }else {
                tvSex.setText("女");
            }
            tvDepartment.setText(model.department_name);
            tvMobile.setText(model.user_mobile);
            tvRemarks.setText(model.remark);
        }
    }
    /**
     * Runs on the main thread and reloads from page 1, replacing the current list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(NotifyStaffEventBean notifyStaffEventBean){
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from being called when registration never
        // happened, for example if the fragment is destroyed before onActivityCreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }
}
