/*
 * Shows a paged list of tasks filtered by type and state. onActivityCreated registers with
 * EventBus, reads both values from the arguments, builds the adapter with pull-to-refresh and
 * load-more, and then requests page 1. initList fetches page mPageNo. initListData replaces the
 * list for page 1 or appends a later page, and advances mPageNo after each page it applies. The
 * row menu offers edit and delete when type is 1, or delete alone otherwise. Delete asks for
 * confirmation, calls task_delete and removes the row. Edit fetches the cheating switch settings
 * and opens ActivityTrainingSettings. A ChangeTrainingSettingEventBean reloads the list from page
 * 1.
 */
package com.torrato.zhi_dao.ui.enterprise.task.fragment;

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
import com.torrato.zhi_dao.bean.eventbean.ChangeTrainingSettingEventBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.CheatingSwitchModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseModel;
import com.torrato.zhi_dao.model.zhidao.task.TaskModel;
import com.torrato.zhi_dao.ui.enterprise.member.dialog.CurrencyDialog;
import com.torrato.zhi_dao.ui.enterprise.task.TaskHelper;
import com.torrato.zhi_dao.ui.enterprise.task.activity.ActivityTrainingSettings;
import com.torrato.zhi_dao.ui.enterprise.task.activity.EnterpriseTaskDetailActivity;

import foundation.base.fragment.BaseFragment;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnterpriseTaskFragment extends BaseFragment {
    @BindView(R.id.rv_enterprise_task)
    RecyclerView rvEnterpriseTask;
    @BindView(R.id.srl_enterprise_task)
    SwipeRefreshLayout srlEnterpriseTask;

    Unbinder unbinder;
    /**
     * On page 1 this is replaced by the list the server returned, and the adapter receives it
     * through setNewData.
     */
    private ArrayList<TaskModel> mTaskModels = new ArrayList<>();
    /**
     * A value of 1 adds the edit entry to the row menu. The value is also passed to task_list and
     * to the detail activity.
     */
    private int type = 0;
    private int state;
    /**
     * The next page to request. It is reset to 1 by the initial load, a refresh or the settings
     * event, and it rises only after initListData applies a page.
     */
    private int mPageNo;
    private MyAdapter myAdapter;
    /**
     * Kept so that a second tap on the icon while the popup is showing dismisses it instead of
     * opening another.
     */
    private BasePopupView speedPopupView;

    public EnterpriseTaskFragment() {
    }

    public static Fragment newInstance(int type, int state) {
        EnterpriseTaskFragment fragment = new EnterpriseTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("task_type", type);
        bundle.putInt("task_state", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_enterprise_task);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Unregistering happens in onDestroy, so the registration can outlive a recreated view.
        // EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters: initView sets type and state for the request, and initRecyclerView
        // creates myAdapter before initData's callbacks use it.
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
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        type = getArguments().getInt("task_type");
        state = getArguments().getInt("task_state");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initRecyclerView() {
        mTaskModels = new ArrayList<>();
        mPageNo = 1;
        myAdapter = new MyAdapter(R.layout.item_enterprise_task, mTaskModels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvEnterpriseTask.setAdapter(myAdapter);
        rvEnterpriseTask.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) rvEnterpriseTask.getItemAnimator()).setSupportsChangeAnimations(false);
        srlEnterpriseTask.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.primary_color));
        srlEnterpriseTask.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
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
                EnterpriseTaskDetailActivity.start(getActivity(), type, mTaskModels.get(position).id);
            }
        });

        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TaskModel taskModel = (TaskModel) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_operation:
                        String[] strings;
                        // With type 1, index 0 is "编辑" and index 1 is "删除". Otherwise index 0 is
                        // "删除". onSelect relies on this mapping.
                        if (type == 1) {
                            strings = new String[]{"编辑", "删除"};
                        } else {
                            strings = new String[]{"删除"};
                        }
                        // findViewById on the clicked icon returns the icon itself, so the popup
                        // is anchored to it.
                        showDialog(view.findViewById(R.id.iv_operation), taskModel, position, strings);
                        break;
                }
            }
        });

        myAdapter.setEnableLoadMore(true);
        // Asks for mPageNo, which initListData has already moved past the last page it applied.
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initList();
            }
        }, rvEnterpriseTask);
    }

    private void showDialog(View view, TaskModel taskModel, int pos, String[] strings) {
        // A tap while the popup is showing only closes it.
        if (null != speedPopupView && speedPopupView.isShow()) {
            speedPopupView.dismiss();
            return;
        }
        speedPopupView = new XPopup.Builder(mActivity)
                .atView(view)
                .asAttachList(strings, null, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // For type 1, index 0 goes to cheatingSwitch and index 1 goes to the
                        // delete prompt. For other types, only index 0 exists, and it goes to the
                        // delete prompt.
                        switch (position) {
                            case 0:
                                if (type == 1) {
                                    speedPopupView.dismiss();
                                    cheatingSwitch(taskModel);
                                } else {
                                    speedPopupView.dismiss();
                                    showIfDelete(pos, taskModel);
                                }
                                break;
                            case 1:
                                speedPopupView.dismiss();
                                showIfDelete(pos, taskModel);
                                break;
                        }
                    }
                })
                .show();
    }

    private void showIfDelete(int pos, TaskModel model) {
        // The delete request is sent only when the dialog's click listener fires.
        CurrencyDialog dialog = new CurrencyDialog(mActivity, "确认要删除此任务吗？");
        dialog.show();
        dialog.setOnClickListener(new CurrencyDialog.ClickListener() {
            @Override
            public void Click() {
                dialog.dismiss();
                departmentDel(pos, model);
            }
        });
    }

    /**
     * pos is the row position captured when the menu was opened. On success that row is removed
     * from the adapter data and animated out. On failure the server's error message is shown.
     */
    private void departmentDel(final int pos, final TaskModel taskModel) {
        new EnterpriseModel().task_delete(taskModel.id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object successModel) {
                hideLoading();
                ToastUtil.showShortToast("操作成功");
                myAdapter.getData().remove(pos);
                myAdapter.notifyItemRemoved(pos);
            }

            @Override
            public void failed(ResultsModel failedModel) {
                hideLoading();
                ToastUtil.showShortToast(failedModel.getErrorMsg());
            }
        });
    }

    /**
     * The settings are fetched fresh each time edit is chosen, then handed with the task to the
     * settings screen.
     */
    private void cheatingSwitch(TaskModel taskModel) {
        new EnterpriseModel().cheating_switch(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object successModel) {
                CheatingSwitchModel model = (CheatingSwitchModel) successModel;
                ActivityTrainingSettings.start(mActivity, model, taskModel);
            }

            @Override
            public void failed(ResultsModel failedModel) {
                ToastUtil.showShortToast(failedModel.getErrorMsg());
            }
        });
    }

    private void initData() {
        mPageNo = 1;
        initList();
    }

    private void initList() {
        // Captures the page number at the time of the request. For example, if page 2 is in flight
        // and a refresh sets mPageNo to 1, the page-2 response has pageNo 2, which is not 1, so it
        // is dropped.
        final int pageNo = mPageNo;
        new TaskModel().task_list(type, state, pageNo, new BaseModel.BaseModelIB() {

            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object successModel) {
                ArrayList<TaskModel> taskModels = (ArrayList<TaskModel>) successModel;
                if (pageNo != mPageNo) {
                    hideLoading();
                    return;
                }
                initListData(taskModels);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel failedModel) {
                // The empty view is set on any failure. loadMoreFail is used only when a later
                // page that is still current failed. The refresh spinner is stopped either way.
                if (null != rvEnterpriseTask) {
                    myAdapter.setEmptyView(R.layout.empty_view, rvEnterpriseTask);
                }
                if (pageNo > 1 && pageNo == mPageNo) {
                    myAdapter.loadMoreFail();
                }
                hideLoading();
                if (null != srlEnterpriseTask && srlEnterpriseTask.isRefreshing()) {
                    srlEnterpriseTask.setRefreshing(false);
                }
            }
        });
    }

    private void initListData(ArrayList<TaskModel> taskModels) {
        if (null != srlEnterpriseTask && srlEnterpriseTask.isRefreshing()) {
            srlEnterpriseTask.setRefreshing(false);
        }
        // Page 1 replaces the list and sets mPageNo to 2.
        if (mPageNo == 1) {
            mTaskModels.clear();
            mTaskModels = taskModels;
            myAdapter.setNewData(mTaskModels);
            if (null != rvEnterpriseTask) {
                myAdapter.setEmptyView(R.layout.empty_view, rvEnterpriseTask);
            }
            mPageNo++;
        } else {
            // A later page with items is appended and advances mPageNo; for example, 10 items on
            // page 3 make it 4. An empty page calls loadMoreEnd and leaves mPageNo unchanged. A
            // null response changes nothing.
            if (taskModels != null) {
                if (taskModels.size() > 0) {
                    mTaskModels.addAll(taskModels);
                    myAdapter.setNewData(mTaskModels);
                    myAdapter.loadMoreComplete();
                    mPageNo++;
                } else {
                    myAdapter.loadMoreEnd(true);
                }
            }
        }
    }

    private void initSwipeRefresh() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onActivityCreated, so events still arrive until onDestroy,
        // not onDestroyView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread. It reloads from page 1 so the list reflects the changed
     * settings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTrainingSettingEventBean(ChangeTrainingSettingEventBean bean) {
        mPageNo = 1;
        initList();
    }
    
    /**
     * Binds each row: the task name, the count text from TaskHelper, and the end time followed by
     * "截止".
     */
    public class MyAdapter extends BaseQuickAdapter<TaskModel, BaseViewHolder> {

        MyAdapter(@LayoutRes int layoutResId, @Nullable List<TaskModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TaskModel item) {
            TextView tv_task_name = helper.getView(R.id.tv_task_name);
            TextView tv_task_num = helper.getView(R.id.tv_task_num);
            TextView tv_end_time = helper.getView(R.id.tv_end_time);
            ImageView iv_operation = helper.getView(R.id.iv_operation);
            // Registers the icon for clicks, without which onItemChildClick is never called for
            // it.
            helper.addOnClickListener(R.id.iv_operation);
            tv_task_name.setText(item.title);
            TaskHelper.setTaskNum(tv_task_num, item);
            tv_end_time.setText(item.end_time + "截止");
        }
    }
}
