/*
 * Shows one enterprise task: header stats, up to five assignee avatars, and a ViewPager whose tabs
 * depend on the task type. start passes the type and id. onCreate picks the title and tab labels
 * from the type, then initData fetches the task detail. Only a non-null result reaches initView,
 * which builds the fragments from response fields, wires the indicator to the pager and fills the
 * header. The tab label arrays and the fragment lists in initFragment are matched by type, so they
 * must keep the same length and order.
 */
package com.torrato.zhi_dao.ui.enterprise.task.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseTaskModel;
import com.torrato.zhi_dao.ui.enterprise.task.TaskHelper;
import com.torrato.zhi_dao.ui.enterprise.task.fragment.EnterpriseExamInfoFragment;
import com.torrato.zhi_dao.ui.enterprise.task.fragment.EnterpriseTaskDetailFragment;
import com.torrato.zhi_dao.ui.enterprise.task.fragment.TrainingCourseFragment;
import com.torrato.zhi_dao.utils.IndicatorHelper;
import com.torrato.zhi_dao.utils.tablayoutview.MagicIndicator;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtils;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EnterpriseTaskDetailActivity extends BaseActivity {
    /**
     * Tab labels per type. Each array lines up with the fragments initFragment adds for that type;
     * for example, the exam type has three labels and three fragments.
     */
    private static final String[] CHANNELS_TRAIN = new String[]{"培训课程", "任务数据"};
    private static final String[] CHANNELS_EXAM = new String[]{"考试信息", "任务数据", "题目统计"};
    private static final String[] CHANNELS_EVALUATE= new String[]{"任务数据"};
    private static final String[] CHANNELS_QUESTION = new String[]{"任务数据", "题目统计"};
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private List<String> mDataList;
    /**
     * Task type code from the intent, shared by the title choice, the tabs, the count label and
     * the person screen.
     */
    private int type;
    private int mTaskId;
    @BindView(R.id.magic_indicator_task)
    MagicIndicator magicIndicatorTask;
    @BindView(R.id.view_pager_task)
    ViewPager viewPagerTask;
    private ArrayList<Fragment> mFragments;
    private EnterpriseTaskModel mEnterpriseTaskModel;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_done_num)
    TextView tvDoneNum;
    @BindView(R.id.tv_question_num)
    TextView tvQuestionNum;
    @BindView(R.id.tv_deadline)
    TextView tvDeadline;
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
    @BindView(R.id.line)
    View line;
    /**
     * Avatar slots indexed by the position in task_user; built in setData after views are bound.
     */
    private ImageView[] freeAvatarImageViews;
    @BindView(R.id.tv_send_num)
    TextView tvSendNum;
    @BindView(R.id.tv_over_num)
    TextView tvOverNum;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_enterprice_task_detial);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras default to 1 when absent, so a missing type behaves as a training task.
        type = getIntent().getIntExtra("task_type", 1);
        mTaskId = getIntent().getIntExtra("task_id", 1);
        registerBack();
        String title = "";
        // A type outside 1 to 4 leaves the title empty and mDataList null, and initFragment adds
        // no fragments.
        switch (type) {
            case TaskHelper.TASK_TRAIN:
                title = getString(R.string.task_train_detail);
                mDataList = Arrays.asList(CHANNELS_TRAIN);
                break;
            case TaskHelper.TASK_EXAM:
                title = getString(R.string.task_exam_detail);
                mDataList = Arrays.asList(CHANNELS_EXAM);
                break;
            case TaskHelper.TASK_EVALUATE:
                title = getString(R.string.task_evaluate_detail);
                mDataList = Arrays.asList(CHANNELS_EVALUATE);
                break;
            case TaskHelper.TASK_QUESTIONNAIRE:
                title = getString(R.string.task_questionnaire_detail);
                mDataList = Arrays.asList(CHANNELS_QUESTION);
                break;
        }
        setTitle(title);
        initData();
    }

    private void initData() {
        // Loading is shown in StartOp and hidden in both callbacks. On failure only a toast
        // appears and the screen stays without tabs or header data.
        new EnterpriseModel().task_detail(mTaskId, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                mEnterpriseTaskModel = (EnterpriseTaskModel) object;
                // A null result cannot fill the screen, so the activity closes instead of building
                // views from it.
                if (mEnterpriseTaskModel == null) {
                    ToastUtil.showShortToast("数据有误请重试");
                    finish();
                    return;
                }
                initView();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showShortToast(resultsModel.getErrorMsg());
            }
        });
    }

    private void initView() {
        // Fragments must exist before IndicatorHelper receives mFragments. The list is built only
        // after the response, because its entries need enterprise_id and URLs from it.
        initFragment();
        IndicatorHelper.initVPAdjustMode(this, magicIndicatorTask, mDataList, viewPagerTask, mFragments);
        // With at most three tabs, a limit of 2 keeps every page alive from any position, so
        // switching tabs does not recreate fragments.
        viewPagerTask.setOffscreenPageLimit(2);
        setData();
    }

    private void setData() {
        tvTitle.setText(mEnterpriseTaskModel.title);
        tvContent.setText(mEnterpriseTaskModel.desc);
        // Example: employee_pass 3 and employee_count 10 show "3/10已完成".
        tvDoneNum.setText(mEnterpriseTaskModel.employee_pass + "/" + mEnterpriseTaskModel.employee_count + "已完成");

        // Training counts courses and every other type counts questions.
        if (type == TaskHelper.TASK_TRAIN) {
            tvQuestionNum.setText("共" + mEnterpriseTaskModel.total_count + "个课程");
        } else {
            tvQuestionNum.setText("共" + mEnterpriseTaskModel.total_count + "个题目");
        }
        tvDeadline.setText(mEnterpriseTaskModel.end_time + "截止");
        tvSendNum.setText(mEnterpriseTaskModel.employee_count + "人已指派");
        tvOverNum.setText(mEnterpriseTaskModel.employee_pass + "人已完成");

        freeAvatarImageViews = new ImageView[]{
                ivAvatar1, ivAvatar2, ivAvatar3, ivAvatar4, ivAvatar5
        };
        if (mEnterpriseTaskModel.task_user != null && mEnterpriseTaskModel.task_user.size() > 0) {
            // i != 5 stops at the five slots. Example: eight users show the first five. An empty
            // URL skips its slot, leaving that view as the layout set it, while later users keep
            // their own index.
            for (int i = 0; i < mEnterpriseTaskModel.task_user.size() && i != 5; i++) {
                if (!TextUtils.isEmpty(mEnterpriseTaskModel.task_user.get(i))) {
                    freeAvatarImageViews[i].setVisibility(View.VISIBLE);
                    GlideUtils.loadCircleImageWithBoder(mContext, freeAvatarImageViews[i], mEnterpriseTaskModel.task_user.get(i), R.mipmap.test_avatar);
                }
            }
        }
    }

    private void initFragment() {
        // A fresh list on each call, so fragments never accumulate.
        mFragments = new ArrayList<>();
        mFragments.clear();
        switch (type) {
            case TaskHelper.TASK_TRAIN:
                // The course tab needs the task id and the enterprise id from the response.
                mFragments.add(TrainingCourseFragment.newInstance(mTaskId, mEnterpriseTaskModel.enterprise_id));
                mFragments.add(EnterpriseTaskDetailFragment.newInstance(type, mEnterpriseTaskModel.task_data_url));
                break;
            case TaskHelper.TASK_EXAM:
                mFragments.add(EnterpriseExamInfoFragment.newInstance(mTaskId));
                mFragments.add(EnterpriseTaskDetailFragment.newInstance(type, mEnterpriseTaskModel.task_data_url));
                // The third exam tab shows the question statistics page from exam_total_url.
                mFragments.add(EnterpriseTaskDetailFragment.newInstance(type, mEnterpriseTaskModel.exam_total_url));
                break;
            case TaskHelper.TASK_EVALUATE:
                mFragments.add(EnterpriseTaskDetailFragment.newInstance(type, mEnterpriseTaskModel.task_data_url));
                break;
            case TaskHelper.TASK_QUESTIONNAIRE:
                mFragments.add(EnterpriseTaskDetailFragment.newInstance(type, mEnterpriseTaskModel.task_data_url));
                mFragments.add(EnterpriseTaskDetailFragment.newInstance(type, mEnterpriseTaskModel.exam_total_url));
                break;
        }
    }

    public static void start(Context context, int type, int mTaskId) {
        Intent intent = new Intent(context, EnterpriseTaskDetailActivity.class);
        intent.putExtra("task_type", type);
        intent.putExtra("task_id", mTaskId);
        context.startActivity(intent);
    }

    @OnClick({R.id.tv_send_num, R.id.tv_over_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_num:
                break;
            case R.id.tv_over_num:
                // Opens the list of people for this task, passing the id and type.
                EnterpriseTaskPersonActivity.start(this, mTaskId, type);
                break;
        }
    }
}
