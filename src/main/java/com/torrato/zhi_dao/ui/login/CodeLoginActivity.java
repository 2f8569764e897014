/*
 * Drives a login screen that uses a phone number and SMS code, and also offers WeChat, QQ and
 * Weibo login plus a link to password login. onCreate sends a user who is already logged in
 * straight to MainActivity. Otherwise it binds the views and shows a privacy dialog while the
 * stored preference is still 0. sendCode requests a code and starts the 60-second TimeCount lock
 * on the code button. The login button validates the fields before postLoginData calls code_login,
 * which moves to hobby selection on success. Third-party logins are gated by isChecked, and
 * onActivityResult hands results to UMShareAPI.
 */
package com.torrato.zhi_dao.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.helper.SharedPreferencesHelper;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.ui.MainActivity;
import com.torrato.zhi_dao.ui.login.dialog.PrivacyPolicyDialog;
import com.torrato.zhi_dao.ui.mine.activity.SelectHobbyActivity;
import com.torrato.zhi_dao.ui.mine.web.TbsWebViewActivity;
import com.torrato.zhi_dao.utils.ThirdHelper.QQLogin;
import com.torrato.zhi_dao.utils.ThirdHelper.SinaLogin;
import com.torrato.zhi_dao.utils.ThirdHelper.WeiXinLogin;
import com.torrato.zhi_dao.utils.UmengLoginHelper;
import com.torrato.zhi_dao.utils.UrlHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

/**
 * desc  : 验证码登录页面
 */

public class CodeLoginActivity extends BaseActivity {


    @BindView(R.id.ed_login_phone)
    EditText edLoginPhone;
    @BindView(R.id.ed_login_code)
    EditText edLoginCode;
    @BindView(R.id.btn_verify_code)
    TextView btnVerifyCode;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.tv_password_login)
    TextView tvPasswordLogin;

    @BindView(R.id.iv_check_policy)
    ImageView ivCheckPolicy;
    @BindView(R.id.tv_policy)
    TextView tvPolicy;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_weibo)
    ImageView ivWeibo;

    /**
     * Replaced on each successful code request and cancelled in onDestroy.
     */
    private TimeCount timeCount;

    /**
     * Starts true here, so the third-party buttons work until the user unticks the policy; each
     * tap on the icon flips it.
     */
    private boolean isChecked = true;

    /**
     * Starts the screen with no extras; nothing is read from its intent.
     */
    public static void into(Context mContext) {
        Intent intent = new Intent(mContext, CodeLoginActivity.class);
        mContext.startActivity(intent);
    }


    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_login_code);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A user who is already logged in goes to the main screen, and onCreate returns before
        // binding and the privacy dialog check.
        if (DatasStore.isLogin()) {
            MainActivity.start(this);
            finish();
            return;
        }
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        ButterKnife.bind(this);
        // Binding must come before this first view access.
        ivCheckPolicy.setSelected(isChecked);
        //如果未同意隐私协议，则继续显示
        new SharedPreferencesHelper(mContext);
        // Read as an int with default 0, so a first launch with no saved value shows the dialog,
        // and any non-zero value skips it.
        int policy = (int) SharedPreferencesHelper.get("privacy_policy_dialog", 0);
        if (policy == 0) {
            new PrivacyPolicyDialog(this).show();
        }
    }


    @OnClick({R.id.btn_verify_code, R.id.btn_login, R.id.iv_check_policy, R.id.tv_policy, R.id.tv_password_login, R.id.iv_wechat, R.id.iv_qq, R.id.iv_weibo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_verify_code:
                sendCode();
                break;
            case R.id.btn_login:
                // Checks run as empty phone, empty code, then fewer than 11 characters, and each
                // failure stops with its own toast. For example, a 10-digit phone is rejected,
                // while a 12-digit one goes on to the server.
                if (TextUtils.isEmpty(edLoginPhone.getText().toString().trim())) {
                    ToastUtil.showToast(getString(R.string.mobile_null));
                    return;
                }
                if (TextUtils.isEmpty(edLoginCode.getText().toString().trim())) {
                    ToastUtil.showToast(getString(R.string.code_null));
                    return;
                }
                if (edLoginPhone.getText().toString().trim().length() < 11) {
                    ToastUtil.showToast(getString(R.string.mobile_style_false));
                    return;
                }
                postLoginData();
                break;

            case R.id.iv_check_policy:
            case R.id.tv_check_policy:
                // Flipping also enables or disables the login button; the icon is cleared with
                // resource 0 when unticked.
                isChecked = !isChecked;
                if (isChecked) {
                    ivCheckPolicy.setImageResource(R.mipmap.icon_check_policy_inner);
                    btnLogin.setEnabled(true);
                } else {
                    ivCheckPolicy.setImageResource(0);
                    btnLogin.setEnabled(false);
                }
                break;
            case R.id.tv_policy:
                TbsWebViewActivity.loadUrl(this, UrlHelper.url(UrlHelper.PRIVACY), "用户协议");
                break;
            case R.id.tv_password_login:
                // This screen is not finished here, so it stays on the back stack beneath password
                // login.
                PasswordLoginActivity.into(this);
                break;
            case R.id.iv_wechat:
                // Each third-party button runs only while the policy is ticked, passing its
                // platform and a matching listener to UmengLoginHelper. Otherwise it toasts a
                // request to agree to the user agreement and privacy policy first.
                if (isChecked) {
                    UmengLoginHelper.ThirdLogin(this, SHARE_MEDIA.WEIXIN, new WeiXinLogin());
                } else {
                    ToastUtil.showToast("请先勾选同意用户协议及隐私政策");
                }
                break;
            case R.id.iv_qq:
                if (isChecked) {
                    UmengLoginHelper.ThirdLogin(this, SHARE_MEDIA.QQ, new QQLogin());
                } else {
                    ToastUtil.showToast("请先勾选同意用户协议及隐私政策");
                }
                break;
            case R.id.iv_weibo:
                if (isChecked) {
                    UmengLoginHelper.ThirdLogin(this, SHARE_MEDIA.SINA, new SinaLogin());
                } else {
                    ToastUtil.showToast("请先勾选同意用户协议及隐私政策");
                }
                break;
        }
    }

    /**
     * code_login takes the code before the phone.
     */
    private void postLoginData() {
        String phone = edLoginPhone.getText().toString().trim();
        String code = edLoginCode.getText().toString().trim();
        new MemberModel().code_login(code, phone, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                // Success moves on to hobby selection with argument 0 and closes the login screen.
                SelectHobbyActivity.start(CodeLoginActivity.this, 0);
                finish();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showShortToast(resultsModel.getErrorMsg());
            }
        });
    }


    /**
     * Only a non-empty phone is needed to request a code, and unlike the bind screen no openType
     * is sent.
     */
    private void sendCode() {
        String phone = edLoginPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast(getString(R.string.input_mobile_code));
            return;
        }
        new MemberModel().LoginIdentifycode(phone, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object resultsModel) {
                hideLoading();
                // The button is locked with the 60-second label until TimeCount.onFinish restores
                // it.
                btnVerifyCode.setText(getString(R.string.back_time_60));
                btnVerifyCode.setClickable(false);
                hideLoading();
                ToastUtil.showToast(getString(R.string.send_success));
                timeCount = new TimeCount(60000L, 1000);
                timeCount.start();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showShortToast(resultsModel.getErrorMsg());
                // On failure the button is restored so the user can retry at once.
                btnVerifyCode.setClickable(true);
                btnVerifyCode.setText(getString(R.string.get_code));
            }
        });
    }

    /**
     * 计时器
     */
    class TimeCount extends CountDownTimer {

        /**
         * Ticks every countDownInterval ms on the UI thread until millisInFuture has passed.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btnVerifyCode.setText(getString(R.string.get_code));
            btnVerifyCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds, so 7900 ms left shows 7.
            btnVerifyCode.setText(getString(R.string.back_time, String.valueOf(millisUntilFinished / 1000)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding here lets UMShareAPI receive the result of the platform login screen opened
        // by ThirdLogin.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown once the activity is destroyed, so it no longer updates the code
        // button.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }
}
