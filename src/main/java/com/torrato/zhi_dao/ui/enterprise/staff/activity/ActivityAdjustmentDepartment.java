/*
 * Screen for moving an existing employee to another department. It receives the employee through
 * an intent extra, shows the employee's current department, and lets the user pick another one
 * from the department list screen. goNext will not go on while the chosen id equals the employee's
 * current department id. Otherwise, after a confirmation dialog, it sends employee_change with the
 * new department and the employee's user id, and success posts NotifyStaffEventBean and finishes.
 */
package com.torrato.zhi_dao.ui.enterprise.staff.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.NotifyStaffEventBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.EmployeeModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseDepartmentModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.ui.enterprise.EnterpriseDepartmentListActivity;
import com.torrato.zhi_dao.ui.enterprise.member.dialog.CurrencyDialog;
import com.umeng.socialize.UMShareAPI;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class ActivityAdjustmentDepartment extends BaseActivity {

    @BindView(R.id.tv_department)
    TextView tvDepartment;
    /**
     * Starts as the employee's current department id. goNext compares it with
     * employeeModel.department_id to tell whether a change was picked.
     */
    private int mDepartment_id;
    private EmployeeModel employeeModel;


    /**
     * Callers must pass a non-null model, because onCreate reads its fields directly under the
     * same extra key.
     */
    public static void start(Context context, EmployeeModel model) {
        Intent intent = new Intent(context, ActivityAdjustmentDepartment.class);
        intent.putExtra("EMPLOYEE_MODEL", model);
        context.startActivity(intent);
    }


    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_adjustment_department);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initView, which shows the employee's department name.
        employeeModel = (EmployeeModel) getIntent().getSerializableExtra("EMPLOYEE_MODEL");
        mDepartment_id = employeeModel.department_id;
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        registerBack();
        setTitle(getString(R.string.adjustment_department));
        setRightTitle(getString(R.string.determine));
        getRightTextView().setTextColor(ContextCompat.getColor(this, R.color.c30d23));
        _navBar.mTxtRelease.setTextColor(getResources().getColor(R.color.title_right_gray));
        _navBar.mTxtRelease.setTextSize(15);
        tvDepartment.setText(employeeModel.department_name);
    }

    @Override
    protected void goNext() {
        super.goNext();
        // Example: an employee in department 5 with no new pick keeps mDepartment_id at 5, so a
        // toast appears and no dialog opens.
        if (mDepartment_id == employeeModel.department_id) {
            ToastUtil.showShortToast("请去调整部门");
            return;
        }
        final CurrencyDialog dialog = new CurrencyDialog(mContext, "确认要调整部门吗？");
        dialog.show();
        // The request is sent only after the user confirms, and the dialog is dismissed first.
        dialog.setOnClickListener(new CurrencyDialog.ClickListener() {
            @Override
            public void Click() {
                dialog.dismiss();
                employeeChange();
            }
        });

    }

    private void employeeChange() {
        // Sends the chosen department id together with the employee's user_id.
        new MemberModel().employee_change(mDepartment_id, employeeModel.user_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object msg) {
                hideLoading();
                // Shows a fixed success message, not the server's reply.
                ToastUtil.showShortToast("部门调整成功");
                EventBus.getDefault().post(new NotifyStaffEventBean());
                finish();
            }

            @Override
            public void failed(ResultsModel results) {
                hideLoading();
                ToastUtil.showShortToast(results.getErrorMsg());
            }
        });
    }


    @OnClick(R.id.tv_department)
    public void onViewClicked() {
        // Started from this activity so the picked department comes back to onActivityResult.
        EnterpriseDepartmentListActivity.start((BaseActivity) mContext, "0");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // result of the department picker
        if (requestCode == 778 && resultCode == 770) {
            // Read only when request code 778 and result code 770 both match, after the result has
            // been passed to the Umeng SDK.
            EnterpriseDepartmentModel model = (EnterpriseDepartmentModel) data.getSerializableExtra("DEPARTMENT_MODEL");
            // A result without a department restores the employee's current id, so goNext treats
            // it as no change, while the label keeps the last name shown.
            if (model == null) {
                mDepartment_id = employeeModel.department_id;
            } else {
                mDepartment_id = model.id;
                tvDepartment.setText(model.name);
            }
        }
    }
}
