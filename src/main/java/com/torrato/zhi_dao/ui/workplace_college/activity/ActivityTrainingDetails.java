/*
 * Shows one training task's details. start() passes a task id, and initView reads it back and
 * builds the list adapter. initList then requests the task through MemberModel.train_task. On
 * success the returned TrainTaskModel is stored in trainTaskModel, and initListData fills the
 * header texts, up to five learner avatars and the adapter's rows; on failure the screen shows the
 * error and closes. Tapping a row opens a course detail or a web page according to the row's type,
 * tapping the finished-count text opens the member list, and pulling to refresh repeats the same
 * request.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.model.zhidao.StudyListModel;
import com.torrato.zhi_dao.model.zhidao.TaskTrainModel;
import com.torrato.zhi_dao.model.zhidao.TrainTaskModel;
import com.torrato.zhi_dao.ui.home.utils.AlbumUtil;
import com.torrato.zhi_dao.ui.mine.web.TbsWebViewActivity;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtils;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityTrainingDetails extends BaseActivity {

    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_progress)
    TextView ivProgress;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_course_count)
    TextView tvCourseCount;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_avatar_1)
    ImageView ivAvatar1;
    @BindView(R.id.iv_avatar_2)
    ImageView ivAvatar2;
    @BindView(R.id.iv_avatar_3)
    ImageView ivAvatar3;
    @BindView(R.id.iv_avatar_4)
    ImageView ivAvatar4;
    @BindView(R.id.iv_avatar_5)
    ImageView ivAvatar5;
    @BindView(R.id.rl_free_avatar)
    RelativeLayout rlFreeAvatar;
    @BindView(R.id.tv_learn_num)
    TextView tvLearnNum;
    @BindView(R.id.tv_finish_num)
    TextView tvFinishNum;

    /**
     * Last task loaded by initList. It stays null until the first successful response, which is
     * why onViewClicked checks it; the row click handler reads its enterprise_id.
     */
    private TrainTaskModel trainTaskModel;
    /**
     * Backing list given to the adapter when it is built; initListData replaces it with the
     * response's task_train list.
     */
    private List<TaskTrainModel> mCourseModels = new ArrayList<>();
    /**
     * Task id read from the "task_id" extra; it is 0 when the extra is missing.
     */
    private int mTask_id;
    private int mPageNo;
    private MyAdapter myAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The five header avatar views in slot order, so index i shows the i-th learner of
     * student_list.
     */
    private ImageView[] freeAvatarImageViews;


    /**
     * Puts the id under the same "task_id" key that initView reads back.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, ActivityTrainingDetails.class);
        intent.putExtra("task_id", id);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_training_details);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData: it sets mTask_id, which the request sends, and
        // creates myAdapter, which initListData fills.
        initView();
        initData();
    }


    private void initView() {
        registerBack();
        setTitle(getString(R.string.training_details));
        mTask_id = getIntent().getIntExtra("task_id", 0);
        initRecyclerView();
    }

    private void initRecyclerView() {
        myAdapter = new MyAdapter(R.layout.item_training_details_list, mCourseModels);
        linearLayoutManager = new LinearLayoutManager(this);
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);
        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary_color));
        // A pull re-requests the whole task and re-renders header and list from the response.
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                srlMyCourseList.setRefreshing(false);
            }
        });
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes adapter.getData(), which is the task_train list set in
                // initListData.
                TaskTrainModel item = (TaskTrainModel) adapter.getData().
                        get(position);
                // Type 1 opens the course detail with the target id, the task id and the loaded
                // task's enterprise id. Types 2 and 4 open exam_url in a web page titled for an
                // exam or a survey, type 3 opens exam_url without a title bar, and any other value
                // does nothing.
                switch (item.type) {
                    case 1://课程
                        AlbumUtil.goCourseDetail(ActivityTrainingDetails.this, item.target_id, item.task_id, trainTaskModel.enterprise_id);
                        break;
                    case 2://考试
                        TbsWebViewActivity.loadUrl(ActivityTrainingDetails.this, item.exam_url, "考试详情");

                        break;
                    case 3:
                        TbsWebViewActivity.loadUrlWithOutBar(ActivityTrainingDetails.this, item.exam_url);

                        break;
                    case 4://调查
                        TbsWebViewActivity.loadUrl(ActivityTrainingDetails.this, item.exam_url, "调查问卷");
                        break;
                    default:
                        break;


                }
            }
        });


        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TaskTrainModel item = (TaskTrainModel) adapter.getData().
                        get(position);
            }
        });
    }

    private void initData() {
        initList();
    }

    private void initList() {
        // StartOp shows the loading indicator. successful casts the data to TrainTaskModel and
        // renders it. failed hides the indicator, toasts the error message and closes the
        // activity.
        new MemberModel().train_task(mTask_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                // Stored before rendering so the row click handler and onViewClicked use the same
                // task that is on screen.
                trainTaskModel = (TrainTaskModel) data;
                initListData(trainTaskModel);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel model) {
                hideLoading();
                ToastUtil.showShortToast(model.getErrorMsg());
                finish();
            }
        });
    }

    private void initListData(TrainTaskModel trainTaskModel) {
        List<StudyListModel> student_list = trainTaskModel.student_list;

        // Slots from the list size up to the fifth are hidden. For example, 3 learners hides slots
        // 3 and 4, and slots 0 to 2 are shown and loaded with a placeholder only when that
        // learner's avatar string is non-empty. The loop stops at index 5 because only five views
        // exist.
        freeAvatarImageViews = new ImageView[]{ivAvatar1, ivAvatar2, ivAvatar3, ivAvatar4, ivAvatar5};
        int shownCount = student_list == null ? 0 : student_list.size();
        for (int i = shownCount; i < freeAvatarImageViews.length; i++) {
            freeAvatarImageViews[i].setVisibility(View.GONE);
        }
        if (student_list != null && student_list.size() > 0) {
            for (int i = 0; i < student_list.size(); i++) {
                if (i == 5) {
                    break;
                }
                if (!TextUtils.isEmpty(student_list.get(i).avatar)) {
                    freeAvatarImageViews[i].setVisibility(View.VISIBLE);
                    GlideUtils.loadCircleImageWithBoder(mContext, freeAvatarImageViews[i], student_list.get(i).avatar, R.mipmap.test_avatar);
                }

            }

        }

        // Header texts are built from the task fields; for example, task_progress 40 shows "40%"
        // and total_count 6 shows "共6个课程".
        ivProgress.setText(trainTaskModel.task_progress + "%");
        tvCourseCount.setText("共" + trainTaskModel.total_count + "个课程");
        tvDesc.setText(trainTaskModel.desc);
        tvFinishNum.setText(trainTaskModel.complete_count + "人已完成");
        tvLearnNum.setText(trainTaskModel.student_count + "人正在学习");
        tvTime.setText(trainTaskModel.end_time + "截止 ");
        tvTitle.setText(trainTaskModel.title);
        mCourseModels.clear();
        mCourseModels = trainTaskModel.task_train;
        // setNewData makes the response list the adapter's data, and the empty layout appears when
        // that list has no rows.
        myAdapter.setNewData(mCourseModels);
        myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);

    }

    /**
     * Binds one task row: cover, title and lecturer are set for every row, and the row's type
     * chooses which block and icon appear.
     */
    public class MyAdapter extends BaseQuickAdapter<TaskTrainModel, BaseViewHolder> {

        MyAdapter(@LayoutRes int layoutResId, @Nullable List<TaskTrainModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TaskTrainModel item) {

            ImageView ivCourseCover = helper.getView(R.id.course_cover);
            ImageView ivVip = helper.getView(R.id.iv_vip);
            ImageView ivCourseImg = helper.getView(R.id.iv_course_img);
            TextView tvCourseName = helper.getView(R.id.course_name);
            TextView tvNickName = helper.getView(R.id.course_lecturer);
            TextView tvProgress = helper.getView(R.id.tv_progress);
            TextView tvQuestionNum = helper.getView(R.id.tv_question_num);
            LinearLayout llCourse = helper.getView(R.id.ll_course);
            LinearLayout llExamination = helper.getView(R.id.ll_examination);
            ProgressBar courseProgressBar = helper.getView(R.id.course_progress_bar);

            GlideUtils.loadRoundImage(mContext, ivCourseCover, item.poster, R.mipmap.default_image, 20);
            tvCourseName.setText(item.target_title);
            tvNickName.setText(item.lecturer);

            ImageView ivKind = helper.getView(R.id.iv_vip);
            // album_ctype sets the badge on iv_vip through AlbumUtil; types 2 to 4 then replace
            // its background with their own icon.
            AlbumUtil.setAlbumRechargeType(ivKind, item.album_ctype);

            // Type 1 shows the course block with a progress bar and "已学N%". Types 2, 3 and 4 hide
            // the course image and course block and show the exam block with "共N道题"; they differ
            // only in the icon. For example, count 10 shows "共10道题".
            switch (item.type) {
                case 1://课程
                    ivCourseImg.setVisibility(View.VISIBLE);
                    AlbumUtil.setAlbumKindType(helper.getView(R.id.iv_course_img), item.type);
                    llCourse.setVisibility(View.VISIBLE);
                    llExamination.setVisibility(View.GONE);
                    courseProgressBar.setProgress(item.progress);
                    tvProgress.setText("已学" + item.progress + "%");

                    break;
                case 2://考试
                    ivVip.setVisibility(View.VISIBLE);
                    ivVip.setBackgroundResource(R.mipmap.icon_examination);
                    ivCourseImg.setVisibility(View.GONE);
                    llCourse.setVisibility(View.GONE);
                    llExamination.setVisibility(View.VISIBLE);
                    tvQuestionNum.setText("共" + item.count + "道题");
                    break;
                case 3:
                    ivVip.setVisibility(View.VISIBLE);
                    ivVip.setBackgroundResource(R.mipmap.icon_evaluation);
                    ivCourseImg.setVisibility(View.GONE);

                    llCourse.setVisibility(View.GONE);
                    llExamination.setVisibility(View.VISIBLE);
                    tvQuestionNum.setText("共" + item.count + "道题");

                    break;
                case 4://调查
                    ivVip.setVisibility(View.VISIBLE);
                    ivVip.setBackgroundResource(R.drawable.item_task_questionnaire_icon);
                    ivCourseImg.setVisibility(View.GONE);
                    llCourse.setVisibility(View.GONE);
                    llExamination.setVisibility(View.VISIBLE);
                    tvQuestionNum.setText("共" + item.count + "道题");
                    break;
                default:
                    break;


            }
        }
    }

    @OnClick(R.id.tv_finish_num)
    public void onViewClicked() {
        // Before the first load finishes there is no task, so there is no student list to pass on.
        if (trainTaskModel != null)
            ActivityTeamMembers.start(mContext, trainTaskModel.student_list);
    }
}
