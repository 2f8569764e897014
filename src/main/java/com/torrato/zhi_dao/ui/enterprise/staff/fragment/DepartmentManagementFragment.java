/*
 * Shows the enterprise's departments as a paged list with pull-to-refresh and load-more, plus a
 * per-row menu to edit or delete a department. onActivityCreated registers for EventBus, reads the
 * arguments, wires the RecyclerView and its listeners, then loads page 1. initList fetches page
 * mPageNo through MemberModel.ent_department, and initListData replaces or appends rows depending
 * on that page number. A delete goes from the row menu through a confirmation dialog to
 * department_del and removes the row on success. A NotifyDepartmentEventBean on the bus reloads
 * from page 1, and onDestroy drops the subscription.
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
import com.torrato.zhi_dao.bean.NotifyDepartmentEventBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseDepartmentModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.ui.enterprise.member.dialog.CurrencyDialog;
import com.torrato.zhi_dao.ui.enterprise.staff.activity.ActivityEditDepartment;

import foundation.base.fragment.BaseFragment;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 部门管理
 */
public class DepartmentManagementFragment extends BaseFragment {

    /**
     * Both views are filled by DepartmentManagementFragment_ViewBinding when ButterKnife.bind runs
     * in onCreateView, and are set back to null by unbind in onDestroyView.
     */
    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    /**
     * Set in onCreateView and released in onDestroyView; calling unbind twice on the same binding
     * throws IllegalStateException.
     */
    Unbinder unbinder;

    private MyAdapter myAdapter;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;
    /**
     * Backing list for the adapter. A first page replaces this field with the list the server
     * returned, and later pages append to it, so after the first load it refers to that returned
     * list rather than this initial one.
     */
    private ArrayList<EnterpriseDepartmentModel> mCourseModels = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * Next page to request. initData and pull-to-refresh reset it to 1, and initListData
     * increments it only after a page is applied, so a failed request leaves it on the same page.
     */
    private int mPageNo;
    /**
     * Most recent row menu, kept so that a second tap while it is showing closes it instead of
     * opening another.
     */
    private BasePopupView speedPopupView;
    private int type = 0;

    /**
     * Stores courseType under COURSE_TYPE, which initView reads back through getArguments().
     */
    public static Fragment newInstance(int courseType) {
        DepartmentManagementFragment departmentManagementFragment = new DepartmentManagementFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("COURSE_TYPE", courseType);
        departmentManagementFragment.setArguments(bundle);
        return departmentManagementFragment;
    }

    @Override
    protected View onCreateContentView() {
        // QuitFragment inflates the same layout with the same list and refresh ids.
        return inflateContentView(R.layout.fragment_my_course);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The isRegistered check prevents a second registration of this instance, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initRecyclerView must create myAdapter before initData runs, because the first page's
        // callbacks use it.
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
        View layout_view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding uses the view returned by super.onCreateView, so the bound ids must exist in
        // that view.
        unbinder = ButterKnife.bind(this, layout_view);
        return layout_view;
    }

    private void initView() {
        type = getArguments().getInt("COURSE_TYPE");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields stay null until onCreateView binds again.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Connects the list to mCourseModels and sets up three user paths: pull-to-refresh reloads
     * page 1, scrolling to the end loads page mPageNo, and tapping a row's operation icon opens
     * that row's menu.
     */
    private void initRecyclerView() {
        myAdapter = new MyAdapter(R.layout.item_department_llist, mCourseModels);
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
                // Restarting at page 1 makes initListData replace the list instead of appending to
                // it.
                mPageNo = 1;
                initList();
            }
        });

        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getData() is the adapter's current list, so position indexes the tapped row.
                EnterpriseDepartmentModel bean = (EnterpriseDepartmentModel) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_operation: {//操作
                        // The clicked view is the icon itself, so findViewById returns it and the
                        // menu is anchored to the icon.
                        showDialog(view.findViewById(R.id.iv_operation), bean, position);
                    }
                    break;
                }
            }
        });

        // Load-more requests mPageNo, which initListData has already advanced past the last page
        // it applied.
        myAdapter.setEnableLoadMore(true);
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initList();
            }
        }, rvMyCourseList);
    }

    private void initData() {
        // Page 1 makes initListData replace whatever is currently shown.
        mPageNo = 1;
        initList();
    }

    /**
     * Opens a menu attached to view for one department; pos and employeeModel are carried into the
     * delete path.
     */
    private void showDialog(View view, EnterpriseDepartmentModel employeeModel, int pos) {
        // Tapping the icon again while the menu is up only closes the menu.
        if (speedPopupView != null && speedPopupView.isShow()) {
            speedPopupView.dismiss();
            return;
        }
        speedPopupView = new XPopup.Builder(getContext()).
                atView(view).asAttachList(new String[]{"编辑", "删除",},
                null,
                new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        switch (position) {
                            case 0: {          //编辑
                                // Editing does not touch this list; it reloads only when a
                                // NotifyDepartmentEventBean reaches refresh.
                                ActivityEditDepartment.start(mActivity, employeeModel);
                            }
                            break;
                            case 1: {          //删除
                                // The menu is closed before the confirmation dialog opens.
                                speedPopupView.dismiss();
                                showIfDelete(pos, employeeModel);
                            }
                            break;
                        }
                    }
                }).show();
    }

    private void showIfDelete(int pos, EnterpriseDepartmentModel employeeModel) {
        // Only the confirm callback is handled, and it sends the request after the dialog has been
        // dismissed.
        CurrencyDialog currencyDialog = new CurrencyDialog(mActivity, "确认要删除此部门吗？");
        currencyDialog.show();
        currencyDialog.setOnClickListener(new CurrencyDialog.ClickListener() {
            @Override
            public void Click() {
                currencyDialog.dismiss();
                departmentDel(pos, employeeModel);
            }
        });
    }

    /**
     * Sends the delete for employeeModel.id; StartOp shows the loading indicator and both outcomes
     * hide it.
     */
    private void departmentDel(int pos, EnterpriseDepartmentModel employeeModel) {
        MemberModel model = new MemberModel();
        model.department_del(employeeModel.id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object params) {
                hideLoading();
                ToastUtil.showShortToast("操作成功");
                // Removes the row at the position passed from the menu, then marks the rows from
                // pos to the end as changed so that they rebind.
                myAdapter.remove(pos);
                myAdapter.notifyItemRangeChanged(pos, myAdapter.getItemCount());
            }

            @Override
            public void failed(ResultsModel results) {
                hideLoading();
                ToastUtil.showShortToast(results.getErrorMsg());
            }
        });
    }

    /**
     * Requests page mPageNo; successful casts the result to an ArrayList of
     * EnterpriseDepartmentModel and hands it to initListData.
     */
    private void initList() {
        MemberModel model = new MemberModel();
        model.ent_department(mPageNo, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object params) {
                ArrayList<EnterpriseDepartmentModel> beans = (ArrayList<EnterpriseDepartmentModel>) params;
                initListData(beans);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel results) {
                // On any failure the empty view is set. On page 2 or later the load-more footer
                // also switches to its failed state, and in every case the refresh spinner is
                // stopped.
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
                if (mPageNo > 1) {
                    myAdapter.loadMoreFail();
                }
                hideLoading();
                srlMyCourseList.setRefreshing(false);
            }
        });
    }


    /**
     * Binds one department row showing its name, parent department and headcount, and registers
     * iv_operation so that taps on it reach the item-child listener.
     */
    public class MyAdapter extends BaseQuickAdapter<EnterpriseDepartmentModel, BaseViewHolder> {

        MyAdapter(@LayoutRes int layoutResId, @Nullable List<EnterpriseDepartmentModel> data) {
            super(layoutResId, data);
        }


        @Override
        protected void convert(BaseViewHolder holder, EnterpriseDepartmentModel item) {
            TextView tv_name = holder.getView(R.id.tv_name);
            TextView tv_superior_department = holder.getView(R.id.tv_superior_department);
            TextView tv_num = holder.getView(R.id.tv_num);
            ImageView iv_operation = holder.getView(R.id.iv_operation);

            //点击事件监听
            holder.addOnClickListener(R.id.iv_operation);

            tv_name.setText(item.name);
            // Concatenating with an empty string turns the value into text; a null parent_name
            // shows as null.
            tv_superior_department.setText("" + item.parent_name);
            tv_num.setText("" + item.humans);

        }
    }

    /**
     * Applies one fetched page according to mPageNo. Example: with mPageNo 1, a page of 10
     * replaces the list and mPageNo becomes 2. A load-more returning 10 more rows appends them,
     * giving 20 rows and mPageNo 3. A load-more returning 0 rows calls loadMoreEnd and leaves
     * mPageNo at 3.
     */
    private void initListData(ArrayList<EnterpriseDepartmentModel> beans) {
        // Stops the spinner whichever page arrived.
        if (srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        if (mPageNo == 1) {
            // Empties the list object that is being replaced before the field is pointed at the
            // new page.
            mCourseModels.clear();
            mCourseModels = beans;
            myAdapter.setNewData(mCourseModels);
            myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
            mPageNo++;
        } else {
            // A null page after the first one changes nothing.
            if (beans == null) {

            } else {
                if (beans.size() > 0) {
                    mCourseModels.addAll(beans);
                    myAdapter.setNewData(mCourseModels);
                    myAdapter.loadMoreComplete();
                    mPageNo++;
                } else {
                    // The argument true asks the adapter to hide the no-more-data footer.
                    myAdapter.loadMoreEnd(true);
                }
            }
        }
    }

    // 接收 EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(NotifyDepartmentEventBean todoNotifyOutboundEventBean) {
        // On the main thread, each NotifyDepartmentEventBean restarts loading at page 1.
        initData();
    }


    private void initSwipeRefresh() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated; after this no further events reach
        // refresh.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
