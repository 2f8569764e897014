/*
 * Shows the user's tasks, filtered by a type and a status that newInstance stores in the
 * arguments, as a paged list fetched through MemberModel.my_task_list. onCreateView binds the
 * views, and then onActivityCreated reads both values, wires the adapter, refresh, load-more and a
 * footer, and requests page 1. Refresh resets mPageNo to 1, and initListData replaces the list on
 * page 1 or appends later pages, advancing the page only when rows arrive. Each row shows its
 * status and type, and a tap opens a screen that depends on the type.
 */
package com.torrato.zhi_dao.ui.workplace_college.fragment;

import android.graphics.Color;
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
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseTaskModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.ui.mine.web.TbsWebViewActivity;
import com.torrato.zhi_dao.ui.workplace_college.activity.ActivityEvaluationTask;
import com.torrato.zhi_dao.ui.workplace_college.activity.ActivityExaminationTask;
import com.torrato.zhi_dao.ui.workplace_college.activity.ActivityTrainingDetails;

import foundation.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MyTaskFragment extends BaseFragment {
    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;
    /**
     * Holds what ButterKnife.bind returns; unbinding in onDestroyView nulls the view fields that
     * the request callbacks check.
     */
    Unbinder unbinder;
    private MyAdapter myAdapter;
    private LinearLayoutManager linearLayoutManager;
    private ArrayList<EnterpriseTaskModel> mCourseModels = new ArrayList<>();
    /**
     * type and mStatus stay 0 until initView reads them, and both are sent with every request.
     */
    private int type = 0;
    private int mStatus = 0;
    /**
     * Next page to request. It starts at 1, initListData advances it, and refresh resets it.
     */
    private int mPageNo = 1;


    /**
     * Status goes under "STATUS" and type under "task_type", the keys initView reads back; the
     * parameter order here is (type, status).
     */
    public static Fragment newInstance(int type, int status) {
        MyTaskFragment newFragment = new MyTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("STATUS", status);
        bundle.putInt("task_type", type);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_my_course);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are read before the first request and the adapter is built before results come
        // back, so this order must hold.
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
        // Binding uses the view from super, so the bound fields are set before onActivityCreated
        // runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        // Requires arguments from newInstance; a missing key reads as 0.
        type = getArguments().getInt("task_type");
        mStatus = getArguments().getInt("STATUS");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, rvMyCourseList and srlMyCourseList are null, and late callbacks return
        // early.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initRecyclerView() {
        // The adapter starts on the empty list; page 1 replies replace it in initListData.
        myAdapter = new MyAdapter(R.layout.item_my_task_list, mCourseModels);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);

        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(mActivity, R.color.primary_color));
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting 1 before the request sends the refresh down the replace branch.
                mPageNo = 1;
                initList();
            }
        });

        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EnterpriseTaskModel model = (EnterpriseTaskModel) adapter.getData().get(position);
                // The task type picks where a tap goes. Types 1 to 3 open the training, exam or
                // evaluation details by id, type 4 opens exam_url in the web view. Any other type
                // does nothing.
                switch (model.type) {
                    case 1: {
                        ActivityTrainingDetails.start(mActivity, model.id);
                    }
                    break;
                    case 2: {
                        ActivityExaminationTask.start(mActivity, model.id);
                    }
                    break;
                    case 3: {
                        ActivityEvaluationTask.start(mActivity, model.id);
                    }
                    break;
                    case 4: {
                        TbsWebViewActivity.loadUrl(mActivity, model.exam_url, "调查问卷");
                    }
                    break;
                    default:
                        break;
                }
            }
        });
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EnterpriseTaskModel entity = (EnterpriseTaskModel) adapter.getData();
            }
        });

        // When the list reaches its end, the adapter calls this listener, which requests the
        // current mPageNo.
        myAdapter.setEnableLoadMore(true);
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initList();
            }
        }, rvMyCourseList);

        // The footer is inflated with no parent and added once here, so it stays attached across
        // every page load and refresh.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.foot_bottom_without_text_layout, null);
        myAdapter.addFooterView(view);
    }

    private void initData() {
        mPageNo = 1;
        initList();
    }

    private void initList() {
        // mPageNo is read here to pick the page and read again in the callbacks when they run. A
        // refresh during a pending load-more therefore changes how that reply is handled.
        new MemberModel().my_task_list(type, mPageNo, mStatus, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                // A null field means the view was destroyed, so only the loading indicator is
                // hidden.
                if (srlMyCourseList == null) {
                    hideLoading();
                    return;
                }
                ArrayList<EnterpriseTaskModel> models = (ArrayList<EnterpriseTaskModel>) object;
                initListData(models);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                if (srlMyCourseList == null) {
                    hideLoading();
                    return;
                }
                // Only a later page has a load-more to mark as failed; mPageNo is left as it was,
                // so the next load-more asks for the same page.
                if (mPageNo > 1) {
                    myAdapter.loadMoreFail();
                }
                // Every failure attaches the empty-view layout and stops the refresh spinner.
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
                hideLoading();
                srlMyCourseList.setRefreshing(false);
            }
        });
    }

    private void initListData(ArrayList<EnterpriseTaskModel> models) {
        // The spinner is stopped on success here; the failure callback stops it itself.
        if (srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        // Page 1 replaces the whole list with the reply and moves mPageNo to 2.
        if (mPageNo == 1) {
            mCourseModels.clear();
            mCourseModels = models;
            myAdapter.setNewData(mCourseModels);
            myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
            mPageNo += 1;
        } else {
            if (models == null) return;
            // Later pages append when they contain rows. For example, 10 rows on page 2 make
            // mPageNo 3, and an empty page 3 leaves it at 3 and ends load-more.
            if (models.size() > 0) {
                mCourseModels.addAll(models);
                myAdapter.setNewData(mCourseModels);
                myAdapter.loadMoreComplete();
                mPageNo += 1;
            } else {
                // true hides the end-of-list marker.
                myAdapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initSwipeRefresh() {

    }

    /**
     * Binds one EnterpriseTaskModel to each item_my_task_list row.
     */
    public class MyAdapter extends BaseQuickAdapter<EnterpriseTaskModel, BaseViewHolder> {
        MyAdapter(@LayoutRes int layoutResId,
                  @Nullable List<EnterpriseTaskModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EnterpriseTaskModel model) {
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvCount = helper.getView(R.id.tv_count);
            TextView tvState = helper.getView(R.id.tv_state);
            TextView tvTime = helper.getView(R.id.tv_time);
            TextView tvIcon = helper.getView(R.id.tv_icon);

            tvTitle.setText(model.title);
            // task_status is shown as text; the numeric task_status_code below only picks its
            // color.
            tvState.setText(model.task_status + "");
            // end_time is shown as it comes from the model, with a fixed suffix.
            tvTime.setText(model.end_time + "截止");

            // Codes 0 and 1 share one color, and codes 2 and 3 share a grey. Any other code leaves
            // the color unchanged.
            switch (model.task_status_code) {
                case 0:
                case 1: {
                    tvState.setTextColor(Color.parseColor("#c30d23"));
                }
                break;
                case 2:
                case 3: {
                    tvState.setTextColor(Color.parseColor("#999999"));
                }
                break;
                default:
                    break;
            }

            // Type 1 counts courses, while types 2 to 4 count questions and differ only in their
            // icon. Other types leave the count and the icon untouched.
            switch (model.type) {
                case 1: {
                    tvCount.setText("共" + model.total_count + "个课程");
                    tvIcon.setBackgroundResource(R.drawable.item_task_train_icon);
                }
                break;
                case 2: {
                    tvCount.setText("共" + model.total_count + "道题");
                    tvIcon.setBackgroundResource(R.drawable.item_task_examination_icon);
                }
                break;
                case 3: {
                    tvCount.setText("共" + model.total_count + "道题");
                    tvIcon.setBackgroundResource(R.drawable.item_task_evaluation_icon);
                }
                break;
                case 4: {
                    tvCount.setText("共" + model.total_count + "道题");
                    tvIcon.setBackgroundResource(R.drawable.item_task_questionnaire_icon);
                }
                break;
                default:
                    break;
            }
        }
    }
}
