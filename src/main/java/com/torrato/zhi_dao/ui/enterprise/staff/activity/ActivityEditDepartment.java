/*
 * Edits one department: the screen opens with a department passed through start(), fills the name
 * field and parent label from it, and keeps the parent id to send in mParent_id. Tapping the
 * parent label opens the department picker, whose answer in onActivityResult replaces that id and
 * label. Tapping the add button checks the name, asks for confirmation in a CurrencyDialog, then
 * sends id, parent id and name through MemberModel.department_edit. On success it posts
 * NotifyDepartmentEventBean and closes; on failure it shows the server's message and stays open.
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

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for renaming a department and moving it under another parent. The form starts with the
 * department's current name and parent.
 */
public class ActivityEditDepartment extends BaseActivity {

    @BindView(R.id.tv_department)
    EditText tvDepartment;
    @BindView(R.id.tv_parent_department)
    TextView tvParentDepartment;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    private EnterpriseDepartmentModel mDepartmentModel;
    /**
     * Parent id sent on save. It starts as the department's own parent_id, so saving without using
     * the picker keeps the current parent.
     */
    private int mParent_id;

    public static void start(Context context, EnterpriseDepartmentModel model) {
        Intent intent = new Intent(context, ActivityEditDepartment.class);
        // The key must match the one onCreate reads back; the model travels as a Serializable
        // extra.
        intent.putExtra("DEPARTMENT_MODEL", model);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_edit_department);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is required: without it mDepartmentModel is null and the next line throws, so
        // the screen has to be opened through start().
        mDepartmentModel = (EnterpriseDepartmentModel) getIntent().getSerializableExtra("DEPARTMENT_MODEL");
        mParent_id = mDepartmentModel.parent_id;
        initView();
    }

    private void initView() {
        registerBack();
        setTitle(getString(R.string.edit_department));
        tvDepartment.setText(mDepartmentModel.name);
        // With no parent name the label keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(mDepartmentModel.parent_name)) {
            tvParentDepartment.setText(mDepartmentModel.parent_name);
        }
    }

    @OnClick({R.id.tv_parent_department, R.id.tv_add})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.tv_parent_department:
                // Opens the department picker. Its choice comes back through onActivityResult.
                EnterpriseDepartmentListActivity.start((BaseActivity) mContext, "0");
                break;
            case R.id.tv_add:
                // TextUtils.isEmpty only tests for zero length, so a name made only of spaces
                // passes on to the confirmation step.
                if (TextUtils.isEmpty(tvDepartment.getText().toString())) {
                    ToastUtil.showShortToast("请输入部门名称");
                    return;
                }
                final CurrencyDialog dialog = new CurrencyDialog(mContext, "确认修改部门吗？");
                dialog.show();
                dialog.setOnClickListener(new CurrencyDialog.ClickListener() {
                    @Override
                    public void Click() {
                        dialog.dismiss();
                        // The request starts only after confirmation and takes the field's text as
                        // it is at that moment.
                        editDepartment();
                    }
                });
                break;
        }
    }

    private void editDepartment() {
        new MemberModel().department_edit(mDepartmentModel.id, mParent_id, tvDepartment.getText().toString(), new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object msg) {
                hideLoading();
                ToastUtil.showShortToast("操作成功");
                // DepartmentManagementFragment reloads its list on this event.
                EventBus.getDefault().post(new NotifyDepartmentEventBean());
                // The screen closes only on success; after a failure the typed name and chosen
                // parent stay for another try.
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
        // result of the department picker
        if (requestCode == 778 && resultCode == 770) {
            EnterpriseDepartmentModel model = (EnterpriseDepartmentModel) data.getSerializableExtra("DEPARTMENT_MODEL");
            if (model != null) {
                // Only the parent id and label change; the name field is untouched, and a null
                // model leaves the previous parent in place.
                mParent_id = model.id;
                tvParentDepartment.setText(model.name);
            }
        }
    }
}
