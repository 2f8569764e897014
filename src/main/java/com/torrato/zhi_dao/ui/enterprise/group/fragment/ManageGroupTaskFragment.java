/*
 * Shows the task list of one group, fetched page by page from MemberModel.group_task, and lets the
 * user open or delete a task. onCreateView binds the views through ButterKnife. onActivityCreated
 * then reads the group id from the arguments, wires the RecyclerView, pull-to-refresh and
 * load-more listeners, and loads page 1. Refresh resets mPageNo to 1, while load-more requests the
 * current mPageNo. initListData advances mPageNo after each non-empty page it applies, so mPageNo
 * holds the next page to ask for. Tapping a row opens a screen chosen by the task type, and the
 * row's operation icon leads through a popup and a confirmation dialog to a server delete that
 * also removes the row locally.
 */
package com.torrato.zhi_dao.ui.enterprise.group.fragment;

import android.annotation.SuppressLint;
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
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.EnterpriseGroupTaskModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.ui.enterprise.member.dialog.CurrencyDialog;
import com.torrato.zhi_dao.ui.mine.web.TbsWebViewActivity;
import com.torrato.zhi_dao.ui.workplace_college.activity.ActivityTrainingDetails;
import com.torrato.zhi_dao.utils.TimeUtils;

import foundation.base.fragment.BaseFragment;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ManageGroupTaskFragment extends BaseFragment {
    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;
    Unbinder unbinder;

    //适配器
    private MyAdapter myAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Backing list given to myAdapter; initListData swaps in the response list on page 1 and
     * appends to this list on later pages.
     */
    private ArrayList<EnterpriseGroupTaskModel> mCourseModels = new ArrayList<>();
    private BasePopupView speedPopupView;
    /**
     * Group whose tasks are listed and deleted; 0 until initView copies it from the "GROUP_ID"
     * argument.
     */
    private int mGroup_id = 0;


    /**
     * Next page to request, starting at 1; it is reset by refresh and initData and raised only
     * after a page has been applied.
     */
    private int mPageNo = 1;

    /**
     * Stores the group id under "GROUP_ID", the key initView reads back, so the fragment must be
     * created through this factory.
     */
    public static Fragment newInstance(int mGroupId) {
        ManageGroupTaskFragment fragment = new ManageGroupTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("GROUP_ID", mGroupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_my_course);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The order matters: initView sets mGroup_id before initData sends the first request, and
        // initRecyclerView creates myAdapter before any response can reach initListData.
        super.onActivityCreated(savedInstanceState);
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
        // The bound fields stay valid until onDestroyView calls unbinder.unbind(), which sets them
        // back to null.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        mGroup_id = getArguments().getInt("GROUP_ID");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null, so network callbacks that arrive later see
        // srlMyCourseList == null and skip their UI work.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initSwipeRefresh() {

    }

    private void initRecyclerView() {
        myAdapter = new MyAdapter(R.layout.item_enterprise_group_task_list, mCourseModels);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(manager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);

        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(mActivity, R.color.primary_color));
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting again from page 1 makes initListData replace the list instead of
                // appending to it.
                mPageNo = 1;
                initList();
            }
        });

        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // item.type picks the destination: 1 opens training details by id, 2 and 4 load
                // exam_url in a titled web view, and 3 loads it without a bar. Any other value
                // does nothing.
                EnterpriseGroupTaskModel item = (EnterpriseGroupTaskModel) adapter.getData().get(position);
                switch (item.type) {
                    case 1:
                        // 课程
                        ActivityTrainingDetails.start(mActivity, item.id);
                        break;
                    case 2:
                        // 考试
                        TbsWebViewActivity.loadUrl(mActivity, item.exam_url, "考试详情");
                        break;
                    case 3:
                        // 测评
                        TbsWebViewActivity.loadUrlWithOutBar(mActivity, item.exam_url);
                        break;
                    case 4:
                        // 问卷
                        TbsWebViewActivity.loadUrl(mActivity, item.exam_url, "调查问卷");
                        break;
                }

            }
        });

        // 设置单个View的点击事件
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final EnterpriseGroupTaskModel model = (EnterpriseGroupTaskModel) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_operation:
                        // Only iv_operation is registered as a child target in convert, so view is
                        // already that icon, and findViewById on a view whose own id matches
                        // returns that same view.
                        showDialog(view.findViewById(R.id.iv_operation), model, position);
                        break;
                }

            }
        });

        myAdapter.setEnableLoadMore(true);
        // Load-more calls initList with the current mPageNo, which is at least 2 after a
        // successful first page, so initListData takes the append branch.
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initList();

            }
        }, rvMyCourseList);
    }

    //展示删除小窗
    private void showDialog(View view, EnterpriseGroupTaskModel employeeModel, int pos) {
        // A second tap while the popup is open only closes it. Otherwise a new attach list
        // anchored at the icon is built and kept in speedPopupView so the selection callback can
        // dismiss it.
        if (speedPopupView != null && speedPopupView.isShow()) {
            speedPopupView.dismiss();
            return;
        }
        speedPopupView = new XPopup.Builder(mActivity)
                .atView(view)
                .asAttachList(new String[]{"删除"}, null,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // The list has a single entry, so position 0 is the delete action,
                                // and it leads on to a confirmation step.
                                if (position == 0) {
                                    speedPopupView.dismiss();
                                    showIfDelete(pos, employeeModel);
                                }
                            }
                        })
                .show();
    }

    private void showIfDelete(int pos, EnterpriseGroupTaskModel employeeModel) {
        // Nothing is deleted unless the dialog's Click callback fires; pos and the model are the
        // ones captured at tap time.
        CurrencyDialog currencyDialog = new CurrencyDialog(mActivity, "确认要删除此任务吗？");
        currencyDialog.show();
        currencyDialog.setOnClickListener(new CurrencyDialog.ClickListener() {
            @Override
            public void Click() {
                currencyDialog.dismiss();
                departmentDel(pos, employeeModel);
            }
        });
    }

    //调用接口删除任务
    private void departmentDel(int pos, EnterpriseGroupTaskModel model) {
        // Sends the group id and task id to remove_task. Loading is shown by StartOp and hidden in
        // both outcomes.
        new MemberModel().remove_task(this.mGroup_id, model.id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                ToastUtil.showShortToast("操作成功");
                // Removes the row at pos, then rebinds the rows from pos to the end so the rows
                // below it show at their shifted positions.
                myAdapter.remove(pos);
                myAdapter.notifyItemRangeChanged(pos, myAdapter.getItemCount());
            }

            @Override
            public void failed(ResultsModel error) {
                hideLoading();
                ToastUtil.showShortToast(error.getErrorMsg());
            }
        });
    }

    private void initData() {
        mPageNo = 1;
        initList();
    }

    private void initList() {

        // Requests page mPageNo for this group; on success the result is cast to a list of tasks
        // and handed to initListData.
        new MemberModel().group_task(mGroup_id, mPageNo, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                ArrayList<EnterpriseGroupTaskModel> model = (ArrayList<EnterpriseGroupTaskModel>) object;
                initListData(model);
                hideLoading();

            }

            @Override
            public void failed(ResultsModel error) {
                // A null srlMyCourseList means the views were already unbound, so only the loading
                // indicator is hidden.
                if (srlMyCourseList == null) {
                    hideLoading();
                    return;
                }
                // Only a failed load-more page marks the footer as failed. In every case the empty
                // view is set and the refresh spinner stops.
                if (mPageNo > 1) {
                    myAdapter.loadMoreFail();
                }
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
                hideLoading();
                srlMyCourseList.setRefreshing(false);
            }
        });
    }

    /*设置数据*/
    private void initListData(ArrayList<EnterpriseGroupTaskModel> mCourseModels) {
        // Skips everything once onDestroyView has nulled the bound views.
        if (srlMyCourseList == null) {
            return;
        }
        if (srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        // Page 1 replaces the data. For example, a refresh with mPageNo at 3 resets it to 1, a
        // response of 10 tasks becomes the whole list, and mPageNo becomes 2. The empty view is
        // shown when the list has no rows.
        if (mPageNo == 1) {
            this.mCourseModels.clear();
            this.mCourseModels = mCourseModels;
            myAdapter.setNewData(this.mCourseModels);
            myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
            mPageNo++;
        } else {
            // For later pages, a non-empty page is appended and load-more completes. For example,
            // with mPageNo at 2, 5 tasks are added and mPageNo becomes 3. An empty page ends
            // load-more and leaves mPageNo unchanged, and a null page changes nothing.
            if (mCourseModels != null) {
                if (mCourseModels.size() > 0) {
                    this.mCourseModels.addAll(mCourseModels);
                    myAdapter.setNewData(this.mCourseModels);
                    myAdapter.loadMoreComplete();
                    mPageNo++;
                } else {
                    myAdapter.loadMoreEnd(true);
                }
            }

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Binds each task row: the title, the formatted end time followed by "截止", and a count text
     * and icon that depend on the type.
     */
    public class MyAdapter extends BaseQuickAdapter<EnterpriseGroupTaskModel, BaseViewHolder> {
        MyAdapter(@LayoutRes int layoutResId, @Nullable List<EnterpriseGroupTaskModel> data) {
            super(layoutResId, data);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        protected void convert(BaseViewHolder helper, EnterpriseGroupTaskModel item) {
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvCount = helper.getView(R.id.tv_count);
            ImageView ivOperation = helper.getView(R.id.iv_operation);
            TextView tvTime = helper.getView(R.id.tv_time);
            TextView tvIcon = helper.getView(R.id.tv_icon);

            tvTitle.setText(item.title);
            tvTime.setText(TimeUtils.formatLongToDate(item.end_time) + "截止");
            // Registers the icon as a child click target so its taps reach the fragment's
            // OnItemChildClickListener instead of the row click.
            helper.addOnClickListener(R.id.iv_operation);

            // Type 1 counts courses, while types 2 to 4 count questions and differ only in their
            // icon. Other values leave tvCount and tvIcon unchanged.
            switch (item.type) {
                case 1:
                    // 课程
                    tvCount.setText("共" + item.total_count + "个课程");
                    tvIcon.setBackgroundResource(R.drawable.item_task_train_icon);
                    break;
                case 2:
                    // 考试
                    tvCount.setText("共" + item.total_count + "道题");
                    tvIcon.setBackgroundResource(R.drawable.item_task_examination_icon);
                    break;
                case 3:
                    // 测评
                    tvCount.setText("共" + item.total_count + "道题");
                    tvIcon.setBackgroundResource(R.drawable.item_task_evaluation_icon);
                    break;
                case 4:
                    // 问卷
                    tvCount.setText("共" + item.total_count + "道题");
                    tvIcon.setBackgroundResource(R.drawable.item_task_questionnaire_icon);
                    break;
            }
        }
    }
}
