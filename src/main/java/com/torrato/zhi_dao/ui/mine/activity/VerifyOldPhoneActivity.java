/*
 * Verifies the logged-in member's current phone number before a new one is bound. The number comes
 * from DatasStore.getCurMember() and is shown masked. The code button asks MemberModel to send a
 * code and starts a 60-second countdown that keeps the button unclickable. The confirm button
 * checks that a code was typed, submits it with the stored number, and on success opens
 * BindPhoneActivity and closes this screen. The countdown is cancelled in onDestroy.
 */
package com.torrato.zhi_dao.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.ui.login.BindPhoneActivity;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

/**
 * 更换手机号,验证原手机号
 */
public class VerifyOldPhoneActivity extends BaseActivity {
    /**
     * Launches with no extras. Everything the screen needs is read from DatasStore in initView.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, VerifyOldPhoneActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ed_old_phone_code)
    EditText edOldPhoneCode;
    @BindView(R.id.btn_verify_code)
    TextView btnVerifyCode;
    @BindView(R.id.tv_sure)
    Button tvSure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // timeCount stays null until a code has been sent successfully. Cancelling it stops onTick
        // and onFinish from updating the button after the activity is gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * Set once in initView. Both network requests send this value, not what is shown on screen.
     */
    private String mMobile;
    private TimeCount timeCount;

    @Override
    protected void onPostInject() {
        super.onPostInject();
        setTitle(R.string.verify_phone);
        registerBack();
        initView();
    }

    private void initView() {
        mMobile = DatasStore.getCurMember().mobile;
        // Masks the middle four of eleven consecutive digits, e.g. 13812345678 becomes
        // 138****5678. A number with fewer than eleven consecutive digits is shown unchanged.
        tvPhone.setText(mMobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_verify_old_phone);
    }

    @OnClick({R.id.btn_verify_code, R.id.tv_sure})
    public void onViewClicked(View view) {
        // Both buttons share this handler, so the view id selects the action.
        switch (view.getId()) {
            case R.id.btn_verify_code:
                sendCode();
                break;
            case R.id.tv_sure:
                // The code is trimmed before the check, so input made only of spaces counts as
                // empty, and no request is sent.
                if (TextUtils.isEmpty(edOldPhoneCode.getText().toString().trim())) {
                    ToastUtil.showToast(getString(R.string.code_null));
                    return;
                }
                postData();
                break;
        }
    }

    private void postData() {
        String code = edOldPhoneCode.getText().toString().trim();
        // Sends the typed code together with the stored full number. StartOp and the two result
        // callbacks show and hide the loading indicator around the request.
        new MemberModel().forget_password(code, mMobile, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                // Finishing right after launching the next screen means Back from it does not
                // return to this verification step.
                BindPhoneActivity.into(VerifyOldPhoneActivity.this, "", "", 0, 1);
                finish();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showShortToast(resultsModel.getErrorMsg());
            }
        });
    }

    private void sendCode() {
        new MemberModel().forgetidentifycode(mMobile, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                // The button text and clickability change at once, before the timer's first tick,
                // so the button cannot be pressed again while the countdown starts.
                btnVerifyCode.setText(getString(R.string.back_time_60));
                btnVerifyCode.setClickable(false);
                hideLoading();
                ToastUtil.showToast(getString(R.string.send_success));
                // Runs for 60000 ms in total, ticking every 1000 ms.
                timeCount = new TimeCount(60000, 1000);
                timeCount.start();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showShortToast(resultsModel.getErrorMsg());
                // On failure no timer runs, so the button is re-enabled here and its text restored
                // directly.
                btnVerifyCode.setClickable(true);
                btnVerifyCode.setText(getString(R.string.get_code));
            }
        });
    }


    /*
   * 定义一个倒计时的内部类
   */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() { //计时完毕时触发
            // Restores the same text and clickability that the failure path sets.
            btnVerifyCode.setText(getString(R.string.get_code));
            btnVerifyCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {  //计时过程显示
            // Shows whole seconds left, rounded down by integer division, e.g. 59987 ms displays
            // as 59.
            btnVerifyCode.setText(getString(R.string.back_time, String.valueOf(millisUntilFinished / 1000)));
        }
    }
}
