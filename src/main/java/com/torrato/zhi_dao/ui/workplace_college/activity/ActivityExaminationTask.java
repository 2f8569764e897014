/*
 * Shows one examination task's detail and lets the user pull to refresh it. start() passes the id
 * as "task_id", and initView reads it back and builds the list. initList fetches the detail
 * through MemberModel.exam_task, both on create and on every pull. A successful response fills the
 * header and score views, shows or hides the related-training section, and gives its relation list
 * to MyAdapter, whose rows open ActivityTrainingDetails. Either outcome hides the loading view and
 * stops the refresh spinner, and a failure also shows the error message as a toast. The response
 * is kept in mExamModel so the start button can open exam_url under the title "考试详情".
 */
package com.torrato.zhi_dao.ui.workplace_college.activity;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseTaskExamModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.model.zhidao.RelationModel;
import com.torrato.zhi_dao.ui.mine.web.TbsWebViewActivity;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.util.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * des:考试详情页面
 */
public class ActivityExaminationTask extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_progress)
    TextView ivProgress;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_course_count)
    TextView tvCourseCount;
    @BindView(R.id.tv_exam_time)
    TextView tvExamTime;
    @BindView(R.id.tv_total_score)
    TextView tvTotalScore;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_pass_score)
    TextView tvPassScore;
    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;
    @BindView(R.id.ll_related_training)
    LinearLayout llRelatedTraining;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_exam_title)
    TextView tvExamTitle;
    @BindView(R.id.tv_score)
    TextView tvScore;
    private MyAdapter myAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Replaced by each response's relation list, which may be null; initListData checks for that
     * before clearing it.
     */
    private List<RelationModel> mCourseModels = new ArrayList<>();
    /**
     * Null until a request succeeds. When a later refresh fails, it keeps the model from the last
     * success.
     */
    private EnterpriseTaskExamModel mExamModel;
    //试卷id
  private   int  mTask_id;

    public static void start(Context context, int task_id) {
        Intent intent = new Intent(context, ActivityExaminationTask.class);
        // The id is stored under "task_id", the key initView reads back, with 0 as the default
        // when it is missing.
        intent.putExtra("task_id", task_id);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_examination_details);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData because it sets mTask_id and creates myAdapter for the
        // request.
        initView();
        initData();
    }

    private void initView() {
        registerBack();
        setTitle(getString(R.string.examination_details));
        //获取试卷id
        mTask_id = getIntent().getIntExtra("task_id",0);
        initRecyclerView();
    }

    private void initRecyclerView() {
        myAdapter = new MyAdapter(R.layout.item_related_training_list, mCourseModels);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(manager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);
        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary_color));
        // Each pull reruns the whole request with the same mTask_id, so a success rewrites every
        // header view and replaces the list.
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initList();
            }
        });
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the relation list from the last successful response; that
                // row's id selects the training page.
                RelationModel model = (RelationModel) adapter.getData().get(position);
                ActivityTrainingDetails.start(mContext,model.id);
            }
        });
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RelationModel model = (RelationModel) adapter.getData().get(position);

            }
        });

    }

    private void initData() {
        initList();
    }

    private void initList() {
        // The same callback serves the first load and every refresh, so StartOp shows the loading
        // view on a refresh as well.
        new MemberModel().exam_task(mTask_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                EnterpriseTaskExamModel model = (EnterpriseTaskExamModel) object;
                initListData(model);
                hideLoading();
                // The spinner is stopped in both outcomes; otherwise a pull would leave it
                // spinning.
                srlMyCourseList.setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
               // A failure leaves the previous header and list in place and sets no empty view.
               hideLoading();
                srlMyCourseList.setRefreshing(false);
                ToastUtil.showShortToast(resultsModel.getErrorMsg());
            }
        });
    }

    private void initListData(EnterpriseTaskExamModel model) {
        mExamModel = model;
        ivProgress.setText(model.task_status);
        tvCourseCount.setText("共"+model.total_count+"道题");
        tvDesc.setText(model.desc);
        tvExamTime.setText(model.end_time + "截止");
        tvTitle.setText(model.title);
        // The numbers are prefixed with "" so that setText receives a String; an int argument
        // would be taken as a string resource id.
        tvTotalScore.setText(""+model.total_scores);
        // duration is treated as milliseconds and truncated to whole minutes: 5400000 / 1000 / 60
        // gives 90, and 119999 gives 1.
        tvTime.setText(""+model.duration/1000/60);
        tvPassScore.setText(""+model.pass_scores);
        // The related-training section is hidden when either check reports an empty relation
        // list.
        if (ArrayUtils.isEmpty(model.relation) || model.relation.size() ==0) {
            llRelatedTraining.setVisibility(View.GONE);
        }else {
            llRelatedTraining.setVisibility(View.VISIBLE);
        }
        // The null check covers a previous response whose relation was null.
        if (mCourseModels != null) mCourseModels.clear();
        mCourseModels = model.relation;
        myAdapter.setNewData(mCourseModels);
        // The empty view is set after the new data, so it appears when the relation list has no
        // items.
        myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
    }

    public class MyAdapter extends BaseQuickAdapter<RelationModel, BaseViewHolder> {



        MyAdapter(@LayoutRes int layoutResId, @Nullable List<RelationModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RelationModel item) {

            // Each row shows only the relation's title, in the item layout's tv_title.
            TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
            tvTitle.setText(item.title);
        }
    }

    /**
     * Bound to tv_start through ActivityExaminationTask_ViewBinding, which debounces the clicks.
     * Once the detail has loaded, it opens the task's own page the way the task lists do.
     */
    @OnClick(R.id.tv_start)
    public void onViewClicked(View view) {
        if (mExamModel != null) TbsWebViewActivity.loadUrl(mContext, mExamModel.exam_url, "考试详情");
    }
}
