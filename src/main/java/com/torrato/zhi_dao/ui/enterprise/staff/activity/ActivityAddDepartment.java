/*
 * Form for creating a department. The user types a name, may pick a parent department, and
 * confirms in a dialog before a member request creates it. Picking the parent opens the department
 * list screen, and its chosen item comes back through onActivityResult, which sets mParent_id. On
 * success the screen posts NotifyDepartmentEventBean on the default EventBus and closes. On
 * failure it shows the server's error message and stays open.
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
import com.torrato.zhi_dao.bean.NotifyDepartmentEventBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseDepartmentModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.ui.enterprise.EnterpriseDepartmentListActivity;
import com.torrato.zhi_dao.ui.enterprise.member.dialog.CurrencyDialog;
import com.umeng.socialize.UMShareAPI;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class ActivityAddDepartment extends BaseActivity {

    @BindView(R.id.tv_department)
    EditText tvDepartment;
    @BindView(R.id.tv_parent_department)
    TextView tvParentDepartment;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * Parent department id sent with the request. It stays 0 unless the picker returns a
     * department, and goes back to 0 when the picker returns without one.
     */
    private int mParent_id = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityAddDepartment.class);
        context.startActivity(intent);
    }


    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_add_department);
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
        setTitle(getString(R.string.add_department));

    }

    @Override
    protected void goNext() {
        super.goNext();
    }


    @OnClick({R.id.tv_parent_department, R.id.tv_add})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.tv_parent_department:
                // Started from this activity so the picked department is delivered to
                // onActivityResult below.
                EnterpriseDepartmentListActivity.start((BaseActivity) mContext, "0");
                break;
            case R.id.tv_add:
                // The name is required. An empty field shows a toast asking for it, and no dialog
                // appears.
                if (TextUtils.isEmpty(tvDepartment.getText().toString())) {
                    ToastUtil.showShortToast("请输入部门名称");
                    return;
                }
                final CurrencyDialog dialog = new CurrencyDialog(mContext, "确认添加部门吗？");
                dialog.show();
                // The request goes out only from the dialog's confirm callback, which dismisses
                // the dialog first.
                dialog.setOnClickListener(new CurrencyDialog.ClickListener() {
                    @Override
                    public void Click() {
                        dialog.dismiss();
                        addEmployee();
                    }
                });

                break;

        }
    }

    private void addEmployee() {
        // Sends the current parent id and the name exactly as typed. StartOp shows the loading
        // indicator, and both the success and the failure path hide it.
        new MemberModel().department_add(mParent_id, tvDepartment.getText().toString(), new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object msg) {
                hideLoading();
                ToastUtil.showShortToast(msg.toString());
                // Posted before finish so subscribers can reload their department data.
                EventBus.getDefault().post(new NotifyDepartmentEventBean());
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
        // Every result is passed to the Umeng share SDK before this screen's own check.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // result of the department picker
        if (requestCode == 778 && resultCode == 770) {
            // The request code 778 and the result code 770 must both match. The picked department
            // arrives as a serializable extra.
            EnterpriseDepartmentModel model = (EnterpriseDepartmentModel) data.getSerializableExtra("DEPARTMENT_MODEL");
            // A result without a department resets the id to 0, but the label keeps whatever name
            // it showed before.
            if (model == null) {
                mParent_id = 0;
            } else {
                mParent_id = model.id;
                tvParentDepartment.setText(model.name);
            }
        }
    }
}
