/*
 * Screen where the user types a new password twice and submits it with the mobile number and code
 * supplied by whoever opened it. start puts both values into the intent as extras, and onCreate
 * reads them back after binding views. The button handler checks that both fields are non-blank,
 * then calls MemberModel.reset_password, showing a loading state until the callback opens
 * PasswordLoginActivity on success or toasts the error message on failure. When opened through
 * into, no extras are set, so mobile and code are null when sent.
 */
package com.torrato.zhi_dao.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

public class ResetPasswordActivity extends BaseActivity {


    @BindView(R.id.edit_password_1)
    EditText editPassword1;
    @BindView(R.id.ed_pwd_2)
    EditText edPwd2;
    @BindView(R.id.btn_reset)
    TextView btnReset;
    /**
     * Extra keys shared by start, which writes them, and onCreate, which reads them.
     */
    private static final String MOBILE = "mobile";
    private static final String CODE = "code";
    private String mobile;
    private String code;

    public static void start(Context context,String mobile,String code){
        Intent intent =new Intent(context,ResetPasswordActivity.class);
        intent.putExtra(MOBILE, mobile);
        intent.putExtra(CODE, code);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_reset_password);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        ButterKnife.bind(this);
        registerBack();
        setTitle("重置密码");
        // getStringExtra returns null when the extra is absent, as when launched via into.
        mobile =getIntent().getStringExtra(MOBILE);
        code =getIntent().getStringExtra(CODE);

    }

    public static void into(Context context){
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.btn_reset)
    public void onViewClicked() {
        // Input is trimmed, so a field of only spaces counts as empty; the first field is checked
        // first, so only one toast appears per tap.
        if (TextUtils.isEmpty(editPassword1.getText().toString().trim())){
            ToastUtil.showToast(getString(R.string.input_new_word));
            return;
        }
        if (TextUtils.isEmpty(edPwd2.getText().toString().trim())){
            ToastUtil.showToast(getString(R.string.input_new_word_again));
            return;
        }
        setBtnReset();
    }

    private void setBtnReset() {
        // Both trimmed entries are passed on as given; this screen does not compare them.
        String password1 =editPassword1.getText().toString().trim();
        String password2 =edPwd2.getText().toString().trim();
        // The loading indicator shown in StartOp is hidden in both the success and the failure
        // callback, so it is cleared whichever way the call ends.
        new MemberModel().reset_password(mobile, code,password1,password2, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object responseObj) {
                hideLoading();
                // Opens the login screen; this activity is not finished here and stays beneath it.
                PasswordLoginActivity.into(ResetPasswordActivity.this);

            }

            @Override
            public void failed(ResultsModel errorModel) {
                hideLoading();
                ToastUtil.showShortToast(errorModel.getErrorMsg());
            }
        });
    }
}
