/*
 * Entry screen for task management. On creation it shows a loading dialog, fetches per-category
 * task counts through TaskModel.task_info, and writes them into four count labels. Each of the
 * four category rows opens EnterpriseTaskListActivity with a category code from 1 to 4. The click
 * handler is wired by the generated binding rather than in this class.
 */
package com.torrato.zhi_dao.ui.enterprise.task.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.task.TaskModel;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

public class EnterpriseTaskManagerActivity extends BaseActivity {


    @BindView(R.id.tv_task_train_num)
    TextView tvTaskTrainNum;
    @BindView(R.id.ll_task_train)
    LinearLayout llTaskTrain;
    @BindView(R.id.tv_task_exam_num)
    TextView tvTaskExamNum;
    @BindView(R.id.ll_task_exam)
    LinearLayout llTaskExam;
    @BindView(R.id.tv_task_evaluate_num)
    TextView tvTaskEvaluateNum;
    @BindView(R.id.ll_task_evaluate)
    LinearLayout llTaskEvaluate;
    @BindView(R.id.tv_task_questionnaire_num)
    TextView tvTaskQuestionnaireNum;
    @BindView(R.id.ll_task_questionnaire)
    LinearLayout llTaskQuestionnaire;

    public static void start(Context context) {
        Intent intent = new Intent(context, EnterpriseTaskManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_task_enterprice_manager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        registerBack();
        setTitle(getString(R.string.task_manage));
        getNumData();
    }

    /**
     * StartOp shows the loading dialog, and both successful and failed hide it, so any completed
     * request closes it.
     */
    private void getNumData() {
        TaskModel taskModel = new TaskModel();
        taskModel.task_info(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                // The reply is a TaskModel separate from the one that sent the request. Its four
                // count fields fill the labels; for example, a train_count of 5 renders as 共5个.
                TaskModel taskModel = (TaskModel) object;
                tvTaskTrainNum.setText("共" + taskModel.train_count + "个");
                tvTaskExamNum.setText("共" + taskModel.exam_count + "个");
                tvTaskEvaluateNum.setText("共" + taskModel.assess_count + "个");
                tvTaskQuestionnaireNum.setText("共" + taskModel.question_count + "个");

            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                // On failure the labels keep whatever text the layout gave them, and only the
                // server's error message is shown.
                ToastUtil.showShortToast(resultsModel.getErrorMsg());
            }
        });
    }

    @OnClick({R.id.ll_task_train, R.id.ll_task_exam, R.id.ll_task_evaluate, R.id.ll_task_questionnaire})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_task_train:
                // The codes are literals here, but EnterpriseTaskListActivity compares them with
                // TaskHelper constants to pick its title, so both sides must use the same
                // numbering.
                EnterpriseTaskListActivity.start(this, 1);
                break;
            case R.id.ll_task_exam:
                EnterpriseTaskListActivity.start(this, 2);
                break;
            case R.id.ll_task_evaluate:
                EnterpriseTaskListActivity.start(this, 3);
                break;
            case R.id.ll_task_questionnaire:
                EnterpriseTaskListActivity.start(this, 4);
                break;
        }
    }
}
