/*
 * Form for adding an employee: name, gender, mobile number, department and remarks. Gender comes
 * from an action sheet that sets mSex_id. The department comes from the department list screen
 * through onActivityResult, which sets mDepartment_id. The add button checks the fields in a fixed
 * order and stops at the first missing one; only when all pass does editEmployee send
 * employee_add. Success posts NotifyStaffEventBean and closes the screen.
 */
package com.torrato.zhi_dao.ui.enterprise.staff.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.NotifyStaffEventBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseDepartmentModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.ui.enterprise.EnterpriseDepartmentListActivity;
import com.torrato.zhi_dao.ui.workplace_college.view.ActionSheet_Sex;
import com.umeng.socialize.UMShareAPI;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class ActivityAddEmployee extends BaseActivity {

    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_mobile)
    EditText tvMobile;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_remarks)
    EditText tvRemarks;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * -1 means no department has been chosen, and the add button will not submit while the id
     * holds that value.
     */
    private int mDepartment_id = -1;
    /**
     * 0 means no gender has been chosen. A nonzero id comes only from the action sheet callback.
     */
    private int mSex_id = 0;
    private ActionSheet_Sex mActionSheet_sex;

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityAddEmployee.class);
        context.startActivity(intent);
    }


    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_employee_add);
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
        setTitle(getString(R.string.add_employee));

    }




    private void editEmployee() {
        // Sends the department id, name, gender id, mobile number and remarks as typed. Remarks
        // may be empty because the add button never checks that field.
        new MemberModel().employee_add(mDepartment_id, tvName.getText().toString(),mSex_id,tvMobile.getText().toString(),tvRemarks.getText().toString(), new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object msg) {
                // Posted before the loader is hidden and the screen finishes, so subscribers can
                // reload staff data.
                EventBus.getDefault().post(new NotifyStaffEventBean());
                hideLoading();
                ToastUtil.showShortToast(msg.toString());

                finish();
            }

            @Override
            public void failed(ResultsModel results) {
                hideLoading();
                ToastUtil.showShortToast(results.getErrorMsg());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the Umeng share SDK before the department check runs.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // result of the department picker
        if (requestCode == 778 && resultCode == 770) {
            // Read only when request code 778 and result code 770 both match.
            EnterpriseDepartmentModel model = (EnterpriseDepartmentModel) data.getSerializableExtra("DEPARTMENT_MODEL");
            // A result without a department sets the id back to -1, which blocks submission again.
            // The label still shows the earlier name.
            if (model == null) {
                mDepartment_id = -1;
            } else {
                mDepartment_id = model.id;
                tvDepartment.setText(model.name);
            }
        }
    }

    @OnClick({R.id.tv_sex, R.id.tv_department, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_department:
                // Started from this activity so the picked department returns to onActivityResult.
                EnterpriseDepartmentListActivity.start((BaseActivity) mContext, "0");
                break;
            case R.id.tv_add:
                // The checks run in the order gender, name, mobile, department, and only the first
                // failing check shows its toast. For example, with gender set but both name and
                // department missing, only the name prompt appears.
                if (mSex_id == 0) {
                    ToastUtil.showShortToast("请选择性别");
                    return;
                }

                if (TextUtils.isEmpty(tvName.getText().toString())) {
                    ToastUtil.showShortToast("请输入姓名");
                    return;
                }

                if (TextUtils.isEmpty(tvMobile.getText().toString())) {
                    ToastUtil.showShortToast("请输入手机号");
                    return;
                }

                if (mDepartment_id == -1) {
                    ToastUtil.showShortToast("请选择部门");
                    return;
                }
                // Submits at once, with no confirmation step.
                editEmployee();
                break;
            case R.id.tv_sex:
                // The sheet is built on the first tap and reused afterwards. Its callback stores
                // the chosen id and shows the chosen label text.
                if (mActionSheet_sex == null) mActionSheet_sex = new ActionSheet_Sex(mContext, (Sex, id)
                        -> {
                    mSex_id = id;
                    tvSex.setText(Sex);
                });
                mActionSheet_sex.show();
                break;
        }
    }
}
