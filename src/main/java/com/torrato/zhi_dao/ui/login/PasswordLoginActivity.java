/*
 * Phone-and-password sign-in screen that also links to code login, password recovery, the user
 * agreement, and WeChat, QQ and Weibo sign-in. A single isChecked flag, true at start, records
 * agreement consent. Toggling it swaps the checkbox image and enables or disables the login
 * button, and thirdLogin refuses to start while it is false. A password login goes through
 * MemberModel.Login and then opens the hobby picker. Third-party logins return through
 * onActivityResult, which forwards to UMShareAPI so Umeng can deliver the result.
 */
package com.torrato.zhi_dao.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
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
 * desc  : 密码登录页面. Signs in with phone and password; the agreement checkbox and the
 * third-party icons work as on CodeLoginActivity.
 */
public class PasswordLoginActivity extends BaseActivity {

    @BindView(R.id.ed_login_phone)
    EditText edLoginPhone;
    @BindView(R.id.ed_login_pwd)
    EditText edLoginPwd;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.tv_code_login)
    TextView tvCodeLogin;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.iv_weibo)
    ImageView ivWeibo;
    @BindView(R.id.iv_check_policy)
    ImageView ivCheckPolicy;
    @BindView(R.id.tv_policy)
    TextView tvPolicy;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;

    /** The agreement starts accepted, as on the code login screen. */
    private boolean isChecked = true;

    public static void into(Context mContext) {
        Intent intent = new Intent(mContext, PasswordLoginActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_login_password);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        // Marks the checkbox to match the starting isChecked value of true.
        ivCheckPolicy.setSelected(isChecked);
    }

    @OnClick({R.id.btn_login, R.id.tv_code_login, R.id.iv_wechat, R.id.iv_qq, R.id.iv_weibo, R.id.iv_check_policy,
            R.id.tv_policy, R.id.tv_forget_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Both inputs are trimmed, so spaces alone count as empty.
                String phone = edLoginPhone.getText().toString().trim();
                String password = edLoginPwd.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(getString(R.string.mobile_null));
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToast(getString(R.string.input_password));
                    return;
                }
                // Only a lower bound is checked: any phone of 11 or more characters passes. For
                // example, a 10-digit entry is rejected here while a 12-digit one goes to the
                // server.
                if (phone.length() < 11) {
                    ToastUtil.showToast(getString(R.string.mobile_style_false));
                    return;
                }
                postLoginData(phone, password);
                break;
            case R.id.tv_code_login:
                // Switching to code login finishes this screen, so the two login screens replace
                // rather than stack on each other.
                CodeLoginActivity.into(this);
                finish();
                break;
            case R.id.tv_forget_password:
                // Forgot-password opens on top without finishing, so back returns here.
                ForgetPasswordActivity.into(this);
                break;
            case R.id.iv_check_policy:
                // Disabling btnLogin keeps password login behind consent; the third-party icons
                // stay clickable and are checked in thirdLogin instead.
                isChecked = !isChecked;
                if (isChecked) {
                    ivCheckPolicy.setImageResource(R.mipmap.icon_check_policy_inner);
                    btnLogin.setEnabled(true);
                } else {
                    // Resource 0 clears the image, leaving the box blank.
                    ivCheckPolicy.setImageResource(0);
                    btnLogin.setEnabled(false);
                }
                break;
            case R.id.tv_policy:
                // Opens the privacy URL from UrlHelper in the in-app web view titled 用户协议.
                TbsWebViewActivity.loadUrl(this, UrlHelper.url(UrlHelper.PRIVACY), "用户协议");
                break;
            case R.id.iv_wechat:
                thirdLogin(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_qq:
                thirdLogin(SHARE_MEDIA.QQ);
                break;
            case R.id.iv_weibo:
                thirdLogin(SHARE_MEDIA.SINA);
                break;
        }
    }

    private void thirdLogin(SHARE_MEDIA media) {
        if (!isChecked) {
            ToastUtil.showToast("请先勾选同意用户协议及隐私政策");
            return;
        }
        // Each platform gets its own ThirdHelper listener; any media other than WEIXIN or QQ falls
        // to the Sina listener.
        if (media == SHARE_MEDIA.WEIXIN) {
            UmengLoginHelper.ThirdLogin(this, media, new WeiXinLogin());
        } else if (media == SHARE_MEDIA.QQ) {
            UmengLoginHelper.ThirdLogin(this, media, new QQLogin());
        } else {
            UmengLoginHelper.ThirdLogin(this, media, new SinaLogin());
        }
    }

    /**
     * MemberModel.Login stores the member and signs in to chat; then, as after a code login, the
     * hobby picker opens with 0 and leads on to the main screen.
     */
    private void postLoginData(String phone, String password) {
        new MemberModel().Login(phone, password, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                // finish() drops the login form from the back stack once signed in.
                SelectHobbyActivity.start(PasswordLoginActivity.this, 0);
                finish();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // The server's error message is shown as is, and the inputs are kept for a retry.
                hideLoading();
                ToastUtil.showShortToast(resultsModel.getErrorMsg());
            }
        });
    }

    /** Third-party login results come back here and go on to UMShareAPI, as on CodeLoginActivity. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
