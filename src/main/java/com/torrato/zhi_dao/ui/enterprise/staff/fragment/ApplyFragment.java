/*
 * Lists join applications page by page and lets the user agree to or refuse each one.
 * MemberModel.ent_apply fills the list, starting at page 1 on creation, on pull-to-refresh or on a
 * NotifyApplyEventBean, and fetching mPageNo on each load-more; initListData replaces or appends
 * and advances the page. A row's operation icon opens a two-entry popup: refusing goes straight to
 * a confirm dialog, while agreeing first opens the department picker and keeps the application in
 * mAgreeModel until onActivityResult brings the department. Both paths end in ApplyResult, whose
 * success posts NotifyApplyEventBean, which this fragment also receives, so the list reloads.
 */
package com.torrato.zhi_dao.ui.enterprise.staff.fragment;

import android.content.Intent;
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
import com.torrato.zhi_dao.bean.NotifyApplyEventBean;
import com.torrato.zhi_dao.bean.NotifyStaffEventBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.EmployeeApplyModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseDepartmentModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.ui.enterprise.EnterpriseDepartmentListActivity;
import com.torrato.zhi_dao.ui.enterprise.member.dialog.CurrencyDialog;

import foundation.base.fragment.BaseFragment;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 加入申请: applications to join the enterprise. An application is agreed into a department picked
 * from the department list, or refused.
 */
public class ApplyFragment extends BaseFragment {

    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound views.
     */
    Unbinder unbinder;

    private MyAdapter myAdapter;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;
    /**
     * Rows shown by the adapter. Page 1 replaces this reference with the fetched list; later pages
     * append to it.
     */
    private ArrayList<EmployeeApplyModel> mCourseModels = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * Next page to request. Example: initData sets 1, a page-1 result moves it to 2, a non-empty
     * page 2 moves it to 3, and an empty page leaves it as is.
     */
    private int mPageNo;
    /**
     * Kept so that tapping an operation icon while the popup is open closes it instead of opening
     * another.
     */
    private BasePopupView speedPopupView;
    /**
     * The application waiting for the department picker's answer.
     */
    private EmployeeApplyModel mAgreeModel;
    /**
     * COURSE_TYPE argument from newInstance, read in initView.
     */
    private int type = 0;

    /**
     * initView reads COURSE_TYPE from the arguments, so the fragment has to be created here;
     * without arguments getArguments() returns null there.
     */
    public static Fragment newInstance(int courseType) {
        ApplyFragment applyFragment = new ApplyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("COURSE_TYPE", courseType);
        applyFragment.setArguments(bundle);
        return applyFragment;
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_my_course);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The check keeps a repeated onActivityCreated from registering the fragment twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The adapter has to exist before initData starts the first request, because the result
        // goes straight into myAdapter.
        initView();
        initRecyclerView();
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout_view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here sets rvMyCourseList and srlMyCourseList before onActivityCreated uses them.
        unbinder = ButterKnife.bind(this, layout_view);
        return layout_view;
    }

    private void initView() {
        type = getArguments().getInt("COURSE_TYPE");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initRecyclerView() {
        myAdapter = new MyAdapter(R.layout.item_apply_llist, mCourseModels);
        linearLayoutManager = new LinearLayoutManager(getContext());
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);
        //设置下拉刷新的按钮的颜色
        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.primary_color));
        //刷新监听
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes initListData replace the rows instead of appending.
                mPageNo = 1;
                initList();
            }
        });
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EmployeeApplyModel bean = (EmployeeApplyModel) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_operation: {//操作
                        // findViewById returns the view itself when the id matches, so the popup
                        // anchors to the tapped icon.
                        showDialog(view.findViewById(R.id.iv_operation), bean);
                    }
                    break;
                }
            }
        });

        myAdapter.setEnableLoadMore(true);
        // Each load-more asks for mPageNo, which the previous successful page has already
        // advanced.
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initList();
            }
        }, rvMyCourseList);
    }

    private void showDialog(View view, EmployeeApplyModel applyModel) {
        // A tap while the popup shows only closes it; the next tap opens a fresh one.
        if (speedPopupView != null && speedPopupView.isShow()) {
            speedPopupView.dismiss();
            return;
        }
        speedPopupView = new XPopup.Builder(getContext()).
                atView(view).asAttachList(new String[]{"同意", "拒绝",},
                null,
                new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // The position follows the array order: 0 is 同意, 1 is 拒绝.
                        switch (position) {
                            case 0: {          //同意: pick the department first
                                // The popup's arguments are out of reach by the time the picker
                                // answers, so the application is held here for onActivityResult.
                                mAgreeModel = applyModel;
                                Intent intent = new Intent(mActivity, EnterpriseDepartmentListActivity.class);
                                intent.putExtra("ENTERPRISEID", "0");
                                // Started through the fragment so that the picker's result is
                                // delivered to this fragment's onActivityResult with request code
                                // 778.
                                startActivityForResult(intent, 778);
                            }
                            break;
                            case 1: {          //拒绝
                                speedPopupView.dismiss();
                                showIfRefuse(applyModel);
                            }
                            break;
                        }
                    }
                }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the department picker
        if (requestCode == 778 && resultCode == 770 && mAgreeModel != null) {
            EnterpriseDepartmentModel model = (EnterpriseDepartmentModel) data.getSerializableExtra("DEPARTMENT_MODEL");
            if (model != null) {
                // The picker's choice still has to be confirmed before any request is sent.
                showIfAgree(mAgreeModel, model);
            }
        }
    }

    private void showIfAgree(EmployeeApplyModel applyModel, EnterpriseDepartmentModel department) {
        CurrencyDialog currencyDialog = new CurrencyDialog(mActivity, "确认同意加入" + department.name + "吗？");
        currencyDialog.show();
        currencyDialog.setOnClickListener(new CurrencyDialog.ClickListener() {
            @Override
            public void Click() {
                currencyDialog.dismiss();
                // The request carries both the application id and the chosen department id.
                new MemberModel().apply_agree(applyModel.id, department.id, new ApplyResult(true));
            }
        });
    }

    private void showIfRefuse(EmployeeApplyModel applyModel) {
        CurrencyDialog currencyDialog = new CurrencyDialog(mActivity, "确认拒绝此申请吗？");
        currencyDialog.show();
        currencyDialog.setOnClickListener(new CurrencyDialog.ClickListener() {
            @Override
            public void Click() {
                currencyDialog.dismiss();
                // Refusing needs only the application id.
                new MemberModel().apply_refuse(applyModel.id, new ApplyResult(false));
            }
        });
    }

    /**
     * Result of agreeing or refusing: the apply list reloads, and after an agree the staff list
     * too.
     */
    private class ApplyResult implements BaseModel.BaseModelIB {
        /**
         * Decides whether a successful result also tells the staff list to reload.
         */
        private final boolean agreed;

        ApplyResult(boolean agreed) {
            this.agreed = agreed;
        }

        @Override
        public void StartOp() {
            showLoading();
        }

        @Override
        public void successful(Object params) {
            hideLoading();
            ToastUtil.showShortToast("操作成功");
            // This fragment subscribes to the same event, so its refresh reloads the list from
            // page 1.
            EventBus.getDefault().post(new NotifyApplyEventBean());
            if (agreed) {
                EventBus.getDefault().post(new NotifyStaffEventBean());
            }
        }

        @Override
        public void failed(ResultsModel results) {
            hideLoading();
            ToastUtil.showShortToast(results.getErrorMsg());
        }
    }

    private void initData() {
        mPageNo = 1;
        initList();
    }

    private void initList() {
        MemberModel model = new MemberModel();
        model.ent_apply(mPageNo, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object params) {
                // The cast expects ent_apply to deliver an ArrayList of EmployeeApplyModel;
                // hideLoading comes after initListData, so the spinner stays until the rows are
                // set.
                ArrayList<EmployeeApplyModel> bean = (ArrayList<EmployeeApplyModel>) params;
                initListData(bean);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel results) {
                // On a later page the footer is marked failed and mPageNo stays the same, so a
                // retry asks for the same page.
                if (mPageNo > 1) {
                    myAdapter.loadMoreFail();
                }
                // The adapter shows the empty view only when it holds no rows, so rows already on
                // screen remain visible.
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
                hideLoading();
                // The refresh spinner is stopped here because initListData, which stops it on
                // success, is not reached.
                srlMyCourseList.setRefreshing(false);
            }
        });
    }

    /**
     * Binds one application per row: name, sex, mobile, remark and application time.
     */
    public class MyAdapter extends BaseQuickAdapter<EmployeeApplyModel, BaseViewHolder> {

        MyAdapter(@LayoutRes int layoutResId, @Nullable List<EmployeeApplyModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, EmployeeApplyModel item) {
            TextView tv_name = holder.getView(R.id.tv_name);
            TextView tv_sex = holder.getView(R.id.tv_sex);
            TextView tv_mobile = holder.getView(R.id.tv_mobile);
            TextView tv_remarks = holder.getView(R.id.tv_remarks);
            TextView tv_time = holder.getView(R.id.tv_time);

            //点击事件监听
            holder.addOnClickListener(R.id.iv_operation);

            tv_name.setText(item.user_name);
            // Only 1 shows 男; every other value, including 0, shows 女.
            if (item.user_sex == 1) {
                tv_sex.setText("男");
            } else {
                tv_sex.setText("女");
            }
            // Concatenating with an empty string turns each value into text; a null field shows as
            // the word null.
            tv_mobile.setText("" + item.user_mobile);
            tv_remarks.setText("" + item.remarks);
            tv_time.setText("" + item.ctime);
        }
    }

    /**
     * Page 1 replaces the rows and sets the empty view; later pages append or end load-more.
     * Example: page 1 with 10 rows shows 10 and sets mPageNo to 2, page 2 with 4 rows shows 14 and
     * sets 3, and page 3 with 0 rows ends loading.
     */
    private void initListData(ArrayList<EmployeeApplyModel> beans) {
        if (srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        if (mPageNo == 1) {
            mCourseModels.clear();
            // A null page-1 result becomes an empty list, so the adapter shows the empty view.
            mCourseModels = beans != null ? beans : new ArrayList<>();
            myAdapter.setNewData(mCourseModels);
            myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
            mPageNo++;
        } else {
            // A null later page changes nothing, neither the rows nor the page number.
            if (beans != null) {
                if (beans.size() > 0) {
                    mCourseModels.addAll(beans);
                    myAdapter.setNewData(mCourseModels);
                    myAdapter.loadMoreComplete();
                    mPageNo++;
                } else {
                    // With true, the end-of-list footer is hidden rather than shown.
                    myAdapter.loadMoreEnd(true);
                }
            }
        }
    }

    // 接收 EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(NotifyApplyEventBean notifyApplyEventBean) {
        // Reloads from page 1, which replaces the rows.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy, matching the registration in onActivityCreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
