/*
 * Shows one employee's profile and learning statistics. The static start method puts the user id
 * into the intent, and onCreate reads it back. initList then asks MemberModel for that user's
 * details, with a loading indicator shown from StartOp until either callback runs. On success the
 * result is cast to EmployeeModel, stored in employeeModel and written into the bound TextViews by
 * initData. On failure only a toast with the error message appears. The view fields must already
 * be bound when the success callback reaches initData, or the setText calls hit null.
 */
package com.torrato.zhi_dao.ui.enterprise.staff.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.EmployeeModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.ui.play.view.CircleImageView;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtils;
import foundation.toast.ToastUtil;

public class ActivityStaffDetails extends BaseActivity {

    /**
     * The extra key "USER_ID" must match the key read in onCreate, and the value is stored as an
     * int extra.
     */
    public static void start(Context context, int USER_ID) {
        Intent intent = new Intent(context, ActivityStaffDetails.class);
        intent.putExtra("USER_ID", USER_ID);
        context.startActivity(intent);
    }

    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_learned_course)
    TextView tvLearnedCourse;
    @BindView(R.id.tv_learned_end)
    TextView tvLearnedEnd;
    @BindView(R.id.tv_learn_total_duration)
    TextView tvLearnTotalDuration;
    @BindView(R.id.tv_finish_train_task)
    TextView tvFinishTrainTask;
    @BindView(R.id.tv_finish_exam_task)
    TextView tvFinishExamTask;
    @BindView(R.id.tv_finish_question)
    TextView tvFinishQuestion;
    @BindView(R.id.tv_finish_evaluating)
    TextView tvFinishEvaluating;

    private EmployeeModel employeeModel;
    private int mUser_id;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_staff_details);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields 0, and that 0 is passed unchanged as the id for the details
        // request.
        mUser_id = getIntent().getIntExtra("USER_ID", 0);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        registerBack();
        setTitle(getString(R.string.employee_details));
        initList();
    }

    private void initList() {
        MemberModel memberModel = new MemberModel();
        // The callback runs StartOp first, then either successful or failed. Both outcome paths
        // call hideLoading, so the indicator is cleared either way.
        memberModel.complete_detail(mUser_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object resultsModel) {
                hideLoading();
                // The cast assumes the model hands back an EmployeeModel; any other object type
                // throws ClassCastException here.
                employeeModel = (EmployeeModel) resultsModel;
                initData(employeeModel);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showShortToast(resultsModel.getErrorMsg());
            }
        });
    }

    private void initData(EmployeeModel employeeModel) {
        // A null result leaves every view with whatever its layout supplies.
        if (employeeModel != null) {
            // The test_avatar mipmap is passed as the fallback image for the circular avatar load.
            GlideUtils.loadCircleImage(mContext, ivAvatar, employeeModel.user_avatar, R.mipmap.test_avatar);
            tvName.setText(employeeModel.user_name);
            // Only user_sex equal to 1 shows 男; every other value, including 0, shows 女.
            tvSex.setText(employeeModel.user_sex == 1 ? "男" : "女");
            tvDepartment.setText(employeeModel.department_name);
            // Concatenating with "" makes the argument a String, so setText(CharSequence) is
            // chosen. For a numeric field, the int overload would instead be read as a string
            // resource id.
            tvMobile.setText(employeeModel.user_mobile + "");
            // The seven counters are filled only when detail is present. Without it, the profile
            // fields above are still set and the counters keep their layout text.
            if (employeeModel.detail != null) {
                tvFinishEvaluating.setText(employeeModel.detail.assess_task + "");
                tvLearnedCourse.setText(employeeModel.detail.album_total + "");
                tvLearnedEnd.setText(employeeModel.detail.album_complete + "");
                tvLearnTotalDuration.setText(employeeModel.detail.learn_duration + "");
                tvFinishTrainTask.setText(employeeModel.detail.train_task + "");
                tvFinishExamTask.setText(employeeModel.detail.exam_task + "");
                tvFinishQuestion.setText(employeeModel.detail.question_task + "");

            }

        }
    }
}
