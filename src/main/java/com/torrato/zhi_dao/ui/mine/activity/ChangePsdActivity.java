/*
 * Lets the user change their password: after checking that the old and new fields are filled and
 * that the new password matches its repeat, it sends all three trimmed values to the server
 * through MemberModel.edit_password. Title and back button are set in onPostInject rather than
 * onCreate. On success the payload is shown and the screen closes; on failure the error is shown
 * and the input stays for another try.
 */
package com.torrato.zhi_dao.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

public class ChangePsdActivity extends BaseActivity {
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_new_pwd_again)
    EditText etNewPwdAgain;
    @BindView(R.id.tv_sure)
    Button tvSure;

    public static void start(Context context) {
        Intent intent = new Intent(context, ChangePsdActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        setTitle(R.string.change_word);
        registerBack();
        initView();
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_change_pwd);
    }

    private void initView() {

    }

    /**
     * Checks run in order and stop at the first failure: empty old password, empty new password,
     * then mismatch. Values are trimmed first, so "abc " and "abc" count as equal and all-space
     * input counts as empty; an empty repeat field fails the mismatch check.
     */
    @OnClick(R.id.tv_sure)
    public void onViewClicked() {
        if (TextUtils.isEmpty(etOldPwd.getText().toString().trim())) {
            ToastUtil.showToast(super.getString(R.string.input_old_word));
            return;
        }
        if (TextUtils.isEmpty(etNewPwd.getText().toString().trim())) {
            ToastUtil.showToast(super.getString(R.string.input_new_word));
            return;
        }

        if (!etNewPwd.getText().toString().trim().equals(etNewPwdAgain.getText().toString().trim())) {
            ToastUtil.showToast(super.getString(R.string.new_word_diff));
            return;
        }
        postData();
    }

    private void postData() {
        // The same trimmed texts that passed validation are sent, in the order old, new, repeat.
        new MemberModel().edit_password(etOldPwd.getText().toString().trim(),
                etNewPwd.getText().toString().trim(), etNewPwdAgain.getText().toString().trim(), new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                // Shows the success payload's string form, then closes the screen.
                ToastUtil.showShortToast(data.toString());
                finish();
            }

            @Override
            public void failed(ResultsModel m) {
                hideLoading();
                ToastUtil.showShortToast(m.getErrorMsg());
            }
        });
    }

}
