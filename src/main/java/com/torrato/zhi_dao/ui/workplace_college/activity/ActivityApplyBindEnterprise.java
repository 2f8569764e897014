/*
 * Form screen where the current member applies to be bound to an enterprise. It prefills name,
 * phone and sex from the member stored in DatasStore and lets the user pick sex from an action
 * sheet. On submit it checks each field and sends the values through MemberModel.bind_enterprise.
 * Views arrive through the annotated fields, and taps arrive in onViewClicked. On success it posts
 * a WorkPlaceNotifyEventBean on the default EventBus and closes. On failure it stays open and
 * shows the server's error message.
 */
package com.torrato.zhi_dao.ui.workplace_college.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.eventbean.WorkPlaceNotifyEventBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.ui.workplace_college.view.ActionSheet_Sex;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * @描    述：申请绑定企业用户
 */
public class ActivityApplyBindEnterprise extends BaseActivity {

    /**
     * The annotated fields are filled by the view binding. They are only valid between binding and
     * unbind.
     */
    @BindView(R.id.et_enterprise_id)
    EditText etEnterpriseId;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_choice_sex)
    ImageView ivChoiceSex;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.tv_submit_application)
    TextView tvSubmitApplication;
    @BindView(R.id.tv_registered_enterprise)
    TextView tvRegisteredEnterprise;
    @BindView(R.id.layout_choice_sex)
    LinearLayout layoutChoiceSex;
    /**
     * This is a TextView despite the et prefix. Its text is the only record of the chosen sex, and
     * bindEnterprise reads it back from here.
     */
    @BindView(R.id.et_choice_sex)
    TextView etChoiceSex;
    /**
     * Built on the first tap of the sex row and reused for later taps.
     */
    private ActionSheet_Sex mActionSheet_sex;

    /**
     * Launches the screen with no extras. The form takes its starting values from DatasStore
     * instead.
     */
    public static void start(Context context) {
        Intent mIntent = new Intent(context, ActivityApplyBindEnterprise.class);
        context.startActivity(mIntent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_apply_bind_enterprise);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.bind_enterprise));
        registerBack();
        initView();
    }

    /**
     * With no stored member, or an empty nickname or mobile, the matching fields stay blank. Sex
     * code 1 and code 2 each map to one label. Any other code leaves the sex field empty, and
     * submitting then stops at the sex check.
     */
    private void initView() {
        MemberModel member = DatasStore.getCurMember();
        if (member != null) {
            if (!TextUtils.isEmpty(member.nickname)) {
                etName.setText(member.nickname);
            }
            if (!TextUtils.isEmpty(member.mobile)) {
                etPhoneNum.setText(member.mobile);
            }
            if (member.sex == 1) {
                etChoiceSex.setText("男");
            } else if (member.sex == 2) {
                etChoiceSex.setText("女");
            }
        }
    }

    @Override
    protected void goNext() {
        super.goNext();
    }

    /**
     * The enterprise id, name and phone fields are in the click list but have no case, so taps on
     * them pass through the switch without any action.
     */
    @OnClick({R.id.et_enterprise_id, R.id.et_name,  R.id.et_phone_num, R.id.tv_submit_application, R.id.tv_registered_enterprise, R.id.layout_choice_sex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit_application:
                // Checks run in form order and stop at the first failure, so only one toast is
                // shown at a time. Every value is trimmed, so whitespace-only input counts as
                // empty.
                if (TextUtils.isEmpty(etEnterpriseId.getText().toString().trim())) {
                    ToastUtil.showToast(getString(R.string.enterprise_id_null));
                    return;
                }

                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtil.showToast(getString(R.string.name_null));
                    return;
                }

                if (TextUtils.isEmpty(etChoiceSex.getText().toString().trim())) {
                    ToastUtil.showToast(getString(R.string.et_choice_sex));
                    return;
                }

                if (TextUtils.isEmpty(etPhoneNum.getText().toString().trim())) {
                    ToastUtil.showToast(getString(R.string.mobile_null));
                    return;
                }
                // Only a minimum length is enforced. For example, "1380013800" (10 characters) is
                // rejected, while any trimmed input of 11 or more characters passes.
                if (etPhoneNum.getText().toString().trim().length() < 11) {
                    ToastUtil.showToast(getString(R.string.mobile_style_false));
                    return;
                }
                bindEnterprise();
                break;
            case R.id.tv_registered_enterprise:
                ActivityRegisteredEnterprise.start(mContext);
                break;

            case R.id.layout_choice_sex:
                if (mActionSheet_sex == null) {
                    // The sheet's callback writes the picked label into etChoiceSex. The position
                    // argument is not used.
                    mActionSheet_sex = new ActionSheet_Sex(mContext, (text, position) -> {
                        etChoiceSex.setText(text);

                    });
                }
                mActionSheet_sex.show();
                break;
        }
    }

    private void bindEnterprise() {
        final String phoneNum = etPhoneNum.getText().toString().trim();
        final String agent_id = etEnterpriseId.getText().toString().trim();
        final String nickname = etName.getText().toString().trim();
        // Sex is sent as a string code. Text exactly equal to "男" gives "1", and any other text,
        // including "女", gives "2".
        final String sex = etChoiceSex.getText().toString().trim().equals("男") ? 1 + "" : 2 + "";

        // The arguments go in the order phone, enterprise id, sex, nickname, which is not the
        // order the values are read above. StartOp shows the loading indicator, and both outcomes
        // hide it.
        new MemberModel().bind_enterprise(phoneNum, agent_id, sex, nickname, new BaseModel.BaseModelIB() {

            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                // 申请提交成功
                ToastUtil.showShortToast(getString(R.string.application_submission));
                // 通知工作界面刷新显示
                EventBus.getDefault().post(new WorkPlaceNotifyEventBean());
                // The screen finishes only after a successful submission.
                finish();
            }

            @Override
            public void failed(ResultsModel data) {
                hideLoading();
                // The error message comes from the failed ResultsModel, and the form keeps its
                // input so the user can correct it.
                ToastUtil.showShortToast(data.getErrorMsg());
            }
        });
    }

}
