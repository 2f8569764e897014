/*
 * Shows a paged list of one group's tasks, fetched through MemberModel.group_task with the group
 * id that newInstance stores in the arguments. onCreateView binds the views, and then
 * onActivityCreated reads the id, wires the adapter, pull-to-refresh and load-more, and requests
 * page 1. Every request carries the page number it asked for. Refresh resets that number to 1, and
 * initListData either replaces the list on page 1 or appends to it on later pages, moving mPageNo
 * forward only after a page arrives. Tapping a row opens a screen chosen by the task's type.
 */
package com.torrato.zhi_dao.ui.workplace_college.fragment;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.EnterpriseGroupTaskModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.ui.mine.web.TbsWebViewActivity;
import com.torrato.zhi_dao.ui.workplace_college.activity.ActivityTrainingDetails;
import com.torrato.zhi_dao.utils.TimeUtils;

import foundation.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MyGroupTaskFragment extends BaseFragment {
    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;
    /**
     * Holds what ButterKnife.bind returns; onDestroyView unbinds through it, which nulls the view
     * fields that the request callbacks check before touching the list.
     */
    Unbinder unbinder;
    private MyAdapter myAdapter;
    private LinearLayoutManager linearLayoutManager;
    private ArrayList<EnterpriseGroupTaskModel> mCourseModels = new ArrayList<>();
    /**
     * Stays 0 until initView reads the argument, and is sent with every group_task request.
     */
    private int mGroup_id = 0;
    /**
     * Next page to request. It starts at 1 and only initListData advances it, so a failed
     * load-more asks for the same page again.
     */
    private int mPageNo = 1;


    /**
     * The id is stored under "GROUP_ID", the same key initView reads back.
     */
    public static Fragment newInstance(int group_id) {
        MyGroupTaskFragment newFragment = new MyGroupTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("GROUP_ID", group_id);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_my_course);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The order matters: the group id must be read before initData sends the first request,
        // and the adapter must exist before any result is handed to it.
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
        // Binding runs on the view returned by super, so the fields are set before
        // onActivityCreated uses them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        // Relies on arguments set by newInstance; getInt falls back to 0 if the key is missing.
        mGroup_id = getArguments().getInt("GROUP_ID");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls rvMyCourseList and srlMyCourseList, which makes any late
        // network callback take its early-return branch.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initRecyclerView() {
        // The adapter starts on the empty mCourseModels; on page 1, initListData swaps in the list
        // the server returned.
        myAdapter = new MyAdapter(R.layout.item_my_group_task_list, mCourseModels);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);

        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(mActivity, R.color.primary_color));
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 first makes the response take the replace branch in initListData
                // instead of appending.
                mPageNo = 1;
                initList();
            }
        });

        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EnterpriseGroupTaskModel model = (EnterpriseGroupTaskModel) adapter.getData().get(position);
                // Type 1 opens the training details by id. Types 2 and 4 load exam_url in the web
                // view with a fixed title, type 3 loads it without the title bar, and any other
                // type does nothing.
                switch (model.type) {
                    case 1: {
                        ActivityTrainingDetails.start(mActivity, model.id);
                    }
                    break;
                    case 2: {
                        TbsWebViewActivity.loadUrl(mActivity, model.exam_url, "考试详情");
                    }
                    break;
                    case 3: {
                        TbsWebViewActivity.loadUrlWithOutBar(mActivity, model.exam_url);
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
                EnterpriseGroupTaskModel entity = (EnterpriseGroupTaskModel) adapter.getData();
            }
        });

        // The adapter calls this listener when the list is scrolled to its end, and it requests
        // whatever page mPageNo holds at that moment.
        myAdapter.setEnableLoadMore(true);
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initList();
            }
        }, rvMyCourseList);
    }

    private void initData() {
        mPageNo = 1;
        initList();
    }

    private void initList() {
        // The page is captured here so the callbacks can tell whether mPageNo has moved on. For
        // example, a load-more sent for page 3 followed by a refresh that resets mPageNo to 1
        // makes the page 3 reply compare 3 with 1 and be dropped.
        final int pageNo = mPageNo;
        new MemberModel().group_task(mGroup_id, pageNo, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                // A null view field means the view has been destroyed and unbound, and a page
                // mismatch means the reply is stale. Either way only the loading indicator is
                // hidden.
                if (srlMyCourseList == null || pageNo != mPageNo) {
                    hideLoading();
                    return;
                }
                ArrayList<EnterpriseGroupTaskModel> models = (ArrayList<EnterpriseGroupTaskModel>) object;
                initListData(models);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                if (srlMyCourseList == null || pageNo != mPageNo) {
                    hideLoading();
                    return;
                }
                // A failure on page 1 has no pending load-more to mark as failed; later pages mark
                // it so that the adapter can offer a retry.
                if (pageNo > 1) {
                    myAdapter.loadMoreFail();
                }
                // On failure the empty-view layout is attached, and the refresh spinner is stopped
                // as well.
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
                hideLoading();
                srlMyCourseList.setRefreshing(false);
            }
        });
    }

    private void initListData(ArrayList<EnterpriseGroupTaskModel> models) {
        // The spinner is stopped here on success; the failure path stops it in its own callback.
        if (srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        // Page 1 replaces the whole list with the reply and sets mPageNo to 2, whether the reply
        // came from the first load or from a refresh.
        if (mPageNo == 1) {
            mCourseModels.clear();
            mCourseModels = models;
            myAdapter.setNewData(mCourseModels);
            myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
            mPageNo += 1;
        } else {
            // On later pages, a non-empty reply is appended and the page advances. For example,
            // page 2 with 10 rows makes mPageNo 3, while an empty page 3 leaves it at 3 and ends
            // load-more.
            if (models == null) return;
            if (models.size() > 0) {
                mCourseModels.addAll(models);
                myAdapter.setNewData(mCourseModels);
                myAdapter.loadMoreComplete();
                mPageNo += 1;
            } else {
                // Passing true hides the end-of-list marker instead of showing it.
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
     * Binds one EnterpriseGroupTaskModel to each item_my_group_task_list row.
     */
    public class MyAdapter extends BaseQuickAdapter<EnterpriseGroupTaskModel, BaseViewHolder> {
        MyAdapter(@LayoutRes int layoutResId,
                  @Nullable List<EnterpriseGroupTaskModel> data) {
            super(layoutResId, data);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        protected void convert(BaseViewHolder helper, EnterpriseGroupTaskModel model) {
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvCount = helper.getView(R.id.tv_count);
            TextView tvTime = helper.getView(R.id.tv_time);
            TextView tvIcon = helper.getView(R.id.tv_icon);

            tvTitle.setText(model.title);
            // end_time goes through TimeUtils.formatLongToDate, and a fixed suffix is added after
            // the date.
            tvTime.setText(TimeUtils.formatLongToDate(model.end_time) + "截止");

            // Type 1 counts courses, while types 2 to 4 count questions and differ only in their
            // icon. Any other type leaves the count text and the icon as they are.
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
