/*
 * Screen for writing a notice and sending it to one chosen group. Tapping tv_receiver_num opens
 * ActivitySelectGroup, and the SelectGroupBean it posts reaches selectGroup, which keeps the group
 * id in ids and shows the group title. The activity registers on the default EventBus in onCreate
 * and unregisters in onDestroy, so it stays subscribed while the picker covers it. The right-title
 * "send" action reaches goNext, which rejects empty text and then calls sendMessage with the text
 * and ids.
 */
package com.torrato.zhi_dao.ui.enterprise.group.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.eventbean.SelectGroupBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseModel;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
* 企业集团通知发布页面*/
public class SendEnterpriseGroupNoticeActivity extends BaseActivity {


    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_receiver_num)
    TextView tvReceiverNum;


    /**
     * Stays empty until selectGroup sets it; a later pick overwrites it, so it holds at most one
     * group id.
     */
    private String ids= "";

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_enterprise_group_notice_send);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, SendEnterpriseGroupNoticeActivity.class);
        context.startActivity(starter);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if an object registers twice, so the check guards against a repeated
        // register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        registerBack();
        setTitle(getString(R.string.sendMessage));
        setRightTitle(getString(R.string.send));
        getRightTextView().setTextColor(ContextCompat.getColor(this, R.color.primary_color));
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter updates only up to 200 characters; if the text ever passes 200, it
                // keeps its last value, e.g. "200/200".
                if (etContent.getText().toString().length() > 200) {
                    return;
                }
                tvNumber.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    protected void goNext() {
        super.goNext();
        // TextUtils.isEmpty catches only zero-length text, so whitespace-only content passes.
        if (TextUtils.isEmpty(etContent.getText().toString())) {
            ToastUtil.showToast("请输入通知内容");
            return;
        }
        sendMessage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectGroup(SelectGroupBean bean) {
        // A bean with no group is ignored, and any earlier pick stays.
        if (bean.enterpriseMyGroup != null) {
            this.ids = String.valueOf(bean.enterpriseMyGroup.id);
            tvReceiverNum.setText(bean.enterpriseMyGroup.title);
        }
    }

    private void sendMessage() {
        EnterpriseModel enterpriseModel = new EnterpriseModel();
        // The empty first argument and the 1 are the same on every send; only the content and ids
        // vary.
        enterpriseModel.message_add("", etContent.getText().toString(), 1, ids, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object result) {
                hideLoading();
                // On success the server's result text is shown and the screen closes; on failure
                // the screen stays with the text kept.
                ToastUtil.showToast(result.toString());
                SendEnterpriseGroupNoticeActivity.this.finish();
            }

            @Override
            public void failed(ResultsModel errors) {
                hideLoading();
                ToastUtil.showShortToast(errors.getErrorMsg());
            }
        });
    }


    @OnClick(R.id.tv_receiver_num)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_receiver_num:
                ActivitySelectGroup.start(mContext);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register in onCreate, so no events reach a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
