/*
 * Shows staff who have left as a paged list with pull-to-refresh and load-more, and lets a row's
 * record be deleted after confirmation. onActivityCreated registers for EventBus, reads the
 * arguments, builds the list and loads page 1. initList asks MemberModel.ent_employee for page
 * mPageNo with the first argument fixed at 2, and initListData replaces or appends rows depending
 * on mPageNo. The network callbacks and the event handler treat a null srlMyCourseList as a sign
 * that the view has been unbound. A NotifyQuitEventBean reloads page 1, and onDestroy drops the
 * subscription.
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
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.EmployeeModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.ui.enterprise.member.dialog.CurrencyDialog;

import foundation.base.fragment.BaseFragment;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 离职管理
 */
public class QuitFragment extends BaseFragment {

    /**
     * QuitFragment_ViewBinding fills this field in onCreateView and unbind nulls it in
     * onDestroyView; the null checks on srlMyCourseList below rely on that.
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
     * Backing list for the adapter. A first page replaces this field with the server's list, or
     * with a new empty list when none came back; later pages append to it.
     */
    private ArrayList<EmployeeModel> mCourseModels = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * Next page to request. initData, pull-to-refresh and the event handler reset it to 1, and it
     * is incremented only when a page is applied, so a failed request leaves it unchanged.
     */
    private int mPageNo;
    /**
     * Most recent row menu, kept so that a second tap while it is up closes it.
     */
    private BasePopupView speedPopupView;
    private int type = 0;

    /**
     * Stores courseType under COURSE_TYPE for initView, which reads it back through
     * getArguments().
     */
    public static Fragment newInstance(int courseType) {
        QuitFragment quitFragment = new QuitFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("COURSE_TYPE", courseType);
        quitFragment.setArguments(bundle);
        return quitFragment;
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_my_course);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The isRegistered check prevents a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initRecyclerView creates myAdapter before initData, whose callbacks use it.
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
        // Binds after super.onCreateView has produced the view, so the bound ids must exist in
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
        // After this the bound fields stay null until the next onCreateView, which is what the
        // null checks in the callbacks detect.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Connects the list to mCourseModels: pull-to-refresh reloads page 1, scrolling to the end
     * loads page mPageNo, and tapping a row's operation icon opens that row's menu.
     */
    private void initRecyclerView() {
        myAdapter = new MyAdapter(R.layout.item_quit_llist, mCourseModels);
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
                // Page 1 makes initListData replace the list rather than append to it.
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
                // The row's model is passed on so the delete removes this exact row.
                EmployeeModel bean = (EmployeeModel) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_operation: {//操作
                        // The clicked view is the icon itself, so the lookup returns it and the
                        // menu is anchored there.
                        showDialog(view.findViewById(R.id.iv_operation), bean, position);
                    }
                    break;
                }
            }
        });

        // Load-more requests mPageNo, which already points past the last page applied.
        myAdapter.setEnableLoadMore(true);
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initList();
            }
        }, rvMyCourseList);
    }

    private void showDialog(View view, EmployeeModel employeeModel, int pos) {
        // A tap while the menu is showing only closes it.
        if (speedPopupView != null && speedPopupView.isShow()) {
            speedPopupView.dismiss();
            return;
        }
        speedPopupView = new XPopup.Builder(getContext()).
                atView(view).
                asAttachList(new String[]{"删除",},
                        null,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                switch (position) {
                                    case 0: {          //删除
                                        // Delete is the only menu entry, so index 0 leads to the
                                        // confirmation dialog.
                                        showIfDelete(pos, employeeModel);
                                    }
                                    break;
                                }
                            }
                        }).show();
    }

    private void showIfDelete(int pos, EmployeeModel employeeModel) {
        // The request is sent only from the confirm callback, after the dialog has been dismissed.
        CurrencyDialog currencyDialog = new CurrencyDialog(mActivity, "确认要删除此记录吗？");
        currencyDialog.show();
        currencyDialog.setOnClickListener(new CurrencyDialog.ClickListener() {
            @Override
            public void Click() {
                currencyDialog.dismiss();
                employeeLeaveRemove(pos, employeeModel);
            }
        });
    }

    /**
     * Sends the removal for employeeModel.id; StartOp shows the loading indicator and both
     * outcomes hide it.
     */
    private void employeeLeaveRemove(int pos, EmployeeModel employeeModel) {
        MemberModel model = new MemberModel();
        model.employee_leave_remove(employeeModel.id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object params) {
                // The row is looked up again by its model, as the list may have changed since the
                // menu opened. remove notifies the adapter itself.
                int index = myAdapter.getData().indexOf(employeeModel);
                // indexOf returns -1 when the model is no longer in the list, and then nothing is
                // removed.
                if (index >= 0) {
                    myAdapter.remove(index);
                }
                hideLoading();
                ToastUtil.showShortToast("操作成功");
            }

            @Override
            public void failed(ResultsModel results) {
                hideLoading();
                ToastUtil.showShortToast(results.getErrorMsg());
            }
        });
    }

    private void initData() {
        mPageNo = 1;
        initList();
    }

    /**
     * Fetches page mPageNo; successful casts the result to an ArrayList of EmployeeModel and hands
     * it to initListData.
     */
    private void initList() {
        MemberModel model = new MemberModel();
        model.ent_employee(2, mPageNo, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object params) {
                // A null bound field means onDestroyView has run, so the response is dropped and
                // only the loading indicator is hidden.
                if (srlMyCourseList == null) {
                    hideLoading();
                    return;
                }
                ArrayList<EmployeeModel> bean = (ArrayList<EmployeeModel>) params;
                initListData(bean);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel results) {
                if (srlMyCourseList == null) {
                    hideLoading();
                    return;
                }
                // On page 2 or later the load-more footer shows its failed state; mPageNo is
                // unchanged, so a retry asks for the same page.
                if (mPageNo > 1) {
                    myAdapter.loadMoreFail();
                }
                // On any failure the empty view is set and the refresh spinner is stopped.
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
                hideLoading();
                srlMyCourseList.setRefreshing(false);
            }
        });
    }


    /**
     * Binds one former employee's row and registers iv_operation so that its taps reach the
     * item-child listener.
     */
    public class MyAdapter extends BaseQuickAdapter<EmployeeModel, BaseViewHolder> {

        MyAdapter(@LayoutRes int layoutResId, @Nullable List<EmployeeModel> data) {
            super(layoutResId, data);
        }


        @Override
        protected void convert(BaseViewHolder holder, EmployeeModel item) {
            TextView tv_name = holder.getView(R.id.tv_name);
            TextView tv_sex = holder.getView(R.id.tv_sex);
            TextView tv_mobile = holder.getView(R.id.tv_mobile);
            TextView tv_remarks = holder.getView(R.id.tv_remarks);
            TextView tv_time = holder.getView(R.id.tv_time);
            ImageView iv_operation = holder.getView(R.id.iv_operation);

            //点击事件监听
            holder.addOnClickListener(R.id.iv_operation);

            tv_name.setText(item.user_name);
            // A user_sex of 1 shows 男; any other value, 0 included, shows 女.
            if (item.user_sex == 1) {
                tv_sex.setText("男");
            } else {
                tv_sex.setText("女");
            }
            // Concatenating with an empty string turns each value into text; a null value shows as
            // the text null.
            tv_mobile.setText("" + item.user_mobile);
            tv_remarks.setText("" + item.remark);
            tv_time.setText("" + item.dimission_time);

        }
    }

    /**
     * Applies one fetched page according to mPageNo. Example: with mPageNo 1, a page of 8 replaces
     * the list and mPageNo becomes 2. A load-more returning 8 more rows appends them, giving 16
     * rows and mPageNo 3. An empty later page calls loadMoreEnd and leaves mPageNo at 3.
     */
    private void initListData(ArrayList<EmployeeModel> beans) {
        if (srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        if (mPageNo == 1) {
            mCourseModels.clear();
            // A null first page becomes an empty list, so the adapter still receives a list and
            // shows the empty view.
            mCourseModels = beans != null ? beans : new ArrayList<>();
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
                    // An empty later page ends paging; the argument true asks the adapter to hide
                    // the no-more-data footer.
                    myAdapter.loadMoreEnd(true);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            // Pairs with the registration in onActivityCreated.
            EventBus.getDefault().unregister(this);
        }
    }

    // 接收 EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NoteNotifyEventBean(NotifyQuitEventBean quitEventBean) {
        // Delivered on the main thread. While the view exists, each NotifyQuitEventBean reloads
        // from page 1; a rebuilt view reloads in initData.
        if (srlMyCourseList == null) {
            return;
        }
        // Same reset as pull-to-refresh, so the reloaded page replaces the list.
        mPageNo = 1;
        initList();
    }


    private void initSwipeRefresh() {
    }
}
