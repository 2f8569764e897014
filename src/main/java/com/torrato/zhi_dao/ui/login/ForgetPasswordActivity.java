/*
 * Two-step recovery screen: one button requests a verification code for the typed phone, and the
 * other checks the phone and code with the server. On success it hands both to
 * ResetPasswordActivity and closes. Both actions share onViewClicked, which validates the phone
 * first, so neither request is ever sent with a blank phone. After a code is sent, the send button
 * is locked for a 60-second countdown.
 */
package com.torrato.zhi_dao.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

/**
 * 忘记密码: the step before ResetPasswordActivity. A code is sent to the typed phone and checked
 * with forget_password; the phone and code then go on to ResetPasswordActivity.start.
 */
public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.btn_verify_code)
    TextView btnVerifyCode;

    public static void into(Context context) {
        context.startActivity(new Intent(context, ForgetPasswordActivity.class));
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_forget_password);
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        registerBack();
        setTitle(R.string.forget_password);
    }

    /**
     * The phone is checked before the two buttons are told apart, so an empty phone stops either
     * button with the same toast; only the next button goes on to need a code.
     */
    @OnClick({R.id.btn_verify_code, R.id.btn_next})
    public void onViewClicked(View view) {
        // Trimmed, so input of only spaces counts as empty.
        final String phone = edPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(getString(R.string.mobile_null));
            return;
        }
        if (view.getId() == R.id.btn_verify_code) {
            sendCode(phone);
            return;
        }
        final String code = edCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(getString(R.string.code_null));
            return;
        }
        new MemberModel().forget_password(code, phone, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                // The verified phone and code are passed on to the reset screen; finish() removes
                // this screen so back does not return to it.
                ResetPasswordActivity.start(ForgetPasswordActivity.this, phone, code);
                finish();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showShortToast(resultsModel.getErrorMsg());
            }
        });
    }

    private void sendCode(String phone) {
        new MemberModel().forgetidentifycode(phone, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                // The button stays unclickable until the countdown's onFinish, which blocks repeat
                // sends for 60 seconds.
                btnVerifyCode.setClickable(false);
                ToastUtil.showToast(getString(R.string.send_success));
                // The countdown runs 60000 ms in 1000 ms ticks; each tick shows whole seconds left
                // by integer division, e.g. 45300 ms left shows 45.
                new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        btnVerifyCode.setText(getString(R.string.back_time, String.valueOf(millisUntilFinished / 1000)));
                    }

                    @Override
                    public void onFinish() {
                        btnVerifyCode.setText(getString(R.string.get_code));
                        btnVerifyCode.setClickable(true);
                    }
                }.start();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showShortToast(resultsModel.getErrorMsg());
            }
        });
    }
}
