/*
 * Lets a user type a redemption code and submit it. A click on the button checks that the field is
 * not empty, then exchange() sends the text through MemberModel, and the callback shows and hides
 * the loading state around the request. On success it posts a NotifyMemberSericeBean on the
 * default EventBus and closes the screen; on failure the screen stays open and shows the server's
 * error message.
 */
package com.torrato.zhi_dao.ui.enterprise.member.activity;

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
import com.torrato.zhi_dao.bean.NotifyMemberSericeBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 使用兑换码
 */
public class ActivityExchangeCode extends BaseActivity {


    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;

    private int mParent_id = 0; //父类id


    /**
     * Opens this screen with an intent that carries no extras, so callers pass nothing but a
     * Context.
     */
    public static void start(Context activity) {
        Intent intent = new Intent(activity, ActivityExchangeCode.class);
        activity.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_use_exchange_code);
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
        setTitle(getString(R.string.use_exchange_code));

    }

    @OnClick(R.id.tv_exchange)
    public void onViewClicked() {
        // Only a null or zero-length string is rejected here; input made only of spaces still goes
        // to the server.
        if (TextUtils.isEmpty(etCode.getText().toString())) {
            ToastUtil.showShortToast("请输入兑换码");
        } else {
            exchange();
        }
    }

    private void exchange() {
        new MemberModel().exchange(etCode.getText().toString(), new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                ToastUtil.showShortToast("兑换成功");
                // Posted before finish() so subscribers of NotifyMemberSericeBean learn that the
                // redemption succeeded.
                EventBus.getDefault().post(new NotifyMemberSericeBean());
                finish();
            }

            @Override
            public void failed(ResultsModel results) {
                hideLoading();
                // The screen stays open with the typed code still in the field, so the user can
                // correct it and retry.
                ToastUtil.showShortToast(results.getErrorMsg());
            }
        });
    }

}
