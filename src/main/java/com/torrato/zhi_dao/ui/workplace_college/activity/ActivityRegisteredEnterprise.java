/*
 * Runs the enterprise registration form, which collects the company name, short name, industry,
 * contact name, phone number and SMS code. Taps on the industry row load the industry list from
 * the server through MemberModel and open a picker. The picker writes both the shown name and
 * industry_id. The verify button requests an SMS code and then locks itself behind a 60 second
 * countdown. Submitting checks the fields and sends the registration. On success it posts
 * WorkPlaceNotifyEventBean and closes the screen.
 */
package com.torrato.zhi_dao.ui.workplace_college.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.torrato.zhi_dao.model.zhidao.IndustryModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.ui.workplace_college.dialog.IndustryDialog;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ActivityRegisteredEnterprise extends BaseActivity {
    @BindView(R.id.et_enterprise_name)
    EditText etEnterpriseName;
    @BindView(R.id.et_choice_industry)
    EditText etChoiceIndustry;
    @BindView(R.id.iv_choice_industry)
    ImageView ivChoiceIndustry;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.ed_login_code)
    EditText edLoginCode;
    @BindView(R.id.btn_verify_code)
    TextView btnVerifyCode;
    @BindView(R.id.tv_submit_application)
    TextView tvSubmitApplication;
    @BindView(R.id.layout_choice_industry)
    LinearLayout layoutChoiceIndustry;
    @BindView(R.id.et_enterprise_abbreviation_name)
    EditText etEnterpriseAbbreviationName;
    /**
     * A new dialog is built each time the industry list loads, so it always shows the latest list
     * from the server.
     */
    IndustryDialog industryDialog;
    /**
     * Created only after a code is sent. onDestroy cancels it so its ticks stop writing to the
     * button once the screen is gone.
     */
    private TimeCount timeCount;
    /**
     * Stays 0 until the picker reports a choice. Submission only checks the industry text field,
     * not this id.
     */
    int industry_id;

    /**
     * Takes no extras; the form always opens empty.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityRegisteredEnterprise.class));
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_register_enterprise);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.tv_registered_enterprise));
        registerBack();
    }


    @Override
    protected void goNext() {
        super.goNext();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so no tick or onFinish runs against a destroyed
        // activity.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * One handler serves all four bound views. iv_choice_industry shares the case of
     * layout_choice_industry, so a tap on either opens the industry picker.
     */
    @OnClick({R.id.iv_choice_industry, R.id.btn_verify_code, R.id.tv_submit_application, R.id.layout_choice_industry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_choice_industry:
            case R.id.layout_choice_industry:
                getIndustry();
                break;
            case R.id.tv_submit_application:
                // The checks run in the order the fields appear and return at the first failure,
                // so only one toast shows per tap.
                if (TextUtils.isEmpty(etEnterpriseName.getText().toString().trim())) {
                    ToastUtil.showToast(getString(R.string.enterprise_name_null));
                    return;
                }
                if (TextUtils.isEmpty(etEnterpriseAbbreviationName.getText().toString().trim())) {
                    ToastUtil.showToast(getString(R.string.et_enterprise_abbreviation_name));
                    return;
                }
                if (TextUtils.isEmpty(etChoiceIndustry.getText().toString().trim())) {
                    ToastUtil.showToast(getString(R.string.industry_null));
                    return;
                }
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtil.showToast(getString(R.string.name_null));
                    return;
                }
                if (TextUtils.isEmpty(etPhoneNum.getText().toString().trim())) {
                    ToastUtil.showToast(getString(R.string.mobile_null));
                    return;
                }
                if (TextUtils.isEmpty(edLoginCode.getText().toString().trim())) {
                    ToastUtil.showToast(getString(R.string.code_null));
                    return;
                }
                // Runs only after every field is non-empty and tests just a lower bound. For
                // example, the 10 characters "1380013800" are rejected, while 11 or more
                // characters pass.
                if (etPhoneNum.getText().toString().trim().length() < 11) {
                    ToastUtil.showToast(getString(R.string.mobile_style_false));
                    return;
                }
                bindEnterprise();
                break;
            case R.id.btn_verify_code://获取短信验证码
                // The code request only needs the phone length rule; the other fields may still be
                // empty.
                if (etPhoneNum.getText().toString().trim().length() < 11) {
                    ToastUtil.showToast(getString(R.string.mobile_style_false));
                    return;
                }
                sendCode();
                break;
        }
    }

    /**
     * Loads the industry list again on every tap. Loading shows from StartOp until success or
     * failure.
     */
    private void getIndustry() {
        MemberModel memberModel = new MemberModel();
        memberModel.enterprise_industry(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                // The success payload of enterprise_industry is treated as a list of
                // IndustryModel.
                List<IndustryModel> models = (List<IndustryModel>) data;
                // The selection callback sets the text and the id together, so the submitted id
                // matches the name shown. The 2 is passed to IndustryDialog as it stands.
                industryDialog = new IndustryDialog(mContext, models, 2, (position, model) -> {
                    etChoiceIndustry.setText(model.name);
                    industry_id = model.id;
                });
                industryDialog.show();
            }

            @Override
            public void failed(ResultsModel msg) {
                hideLoading();
                ToastUtil.showShortToast(msg.getErrorMsg());
            }
        });
    }

    /**
     * Re-reads and trims every field at send time, so edits made after validation are what gets
     * sent.
     */
    private void bindEnterprise() {
        String phone = etPhoneNum.getText().toString().trim();
        String code = edLoginCode.getText().toString().trim();
        String enterprise_name = etEnterpriseName.getText().toString().trim();
        String alias_enterprise_name = etEnterpriseAbbreviationName.getText().toString().trim();
        String user_name = etName.getText().toString().trim();

        MemberModel memberModel = new MemberModel();
        // industry_id is sent as a string: 7 becomes "7", and a form with no picker choice sends
        // "0".
        memberModel.registered_enterprise(enterprise_name, alias_enterprise_name, industry_id+"", user_name,phone, code, new BaseModel.BaseModelIB() {

            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                ToastUtil.showShortToast(getString(R.string.application_submission));
                // The event is posted before finish() so listening screens can refresh while this
                // one closes.
                EventBus.getDefault().post(new WorkPlaceNotifyEventBean());
                finish();
            }

            @Override
            public void failed(ResultsModel msg) {
                hideLoading();
                ToastUtil.showShortToast(msg.getErrorMsg());
            }
        });
    }


    /**
     * Only called from the verify button, after the 11-character check.
     */
    private void sendCode() {
        String phone = etPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast(getString(R.string.input_mobile_code));
            return;
        }
        MemberModel memberModel = new MemberModel();
        memberModel.registered_enterprise_code(phone,
                new BaseModel.BaseModelIB() {

                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object data) {
                        hideLoading();
                        // The button shows the 60 second text and stops taking clicks before the
                        // timer starts, so no second request can be made until onFinish or a
                        // failure unlocks it.
                        btnVerifyCode.setText(getString(R.string.back_time_60));
                        hideLoading();
                        btnVerifyCode.setClickable(false);
                        ToastUtil.showToast(getString(R.string.send_success));
                        // 60000 ms total at 1000 ms steps gives roughly one onTick per second for
                        // a minute.
                        timeCount = new TimeCount(60000, 1000);// 构造CountDownTimer对象
                        timeCount.start();
                    }

                    @Override
                    public void failed(ResultsModel msg) {
                        hideLoading();
                        ToastUtil.showShortToast(msg.getErrorMsg());
                        // A failed request unlocks the button at once, so the user can retry
                        // without waiting.
                        btnVerifyCode.setClickable(true);
                        btnVerifyCode.setText(getString(R.string.get_code));
                    }
                });
    }

    /**
     * An inner class, so it can update btnVerifyCode of the enclosing activity directly.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            btnVerifyCode.setText(getString(R.string.get_code));
            // Clickable again only here or in the failure path of sendCode.
            btnVerifyCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division drops the fraction: 59500 ms left shows "59", and 999 ms shows "0".
            btnVerifyCode.setText(getString(R.string.back_time, String.valueOf(millisUntilFinished / 1000)));
        }
    }
}
