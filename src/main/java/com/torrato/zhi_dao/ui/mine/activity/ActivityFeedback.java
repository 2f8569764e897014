/*
 * Collects free-text feedback, shows a running character count against a 200-character limit, and
 * submits the text when the submit view is tapped. onCreate attaches a text watcher that updates
 * the counter on each edit. onViewClicked rejects empty input and otherwise calls initList, which
 * sends the text through MemberModel.feedback. Its callback shows the loading indicator when the
 * request starts, then hides it and closes the screen on success, or only hides it on failure.
 */
package com.torrato.zhi_dao.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import foundation.log.LogUtils;
import foundation.toast.ToastUtil;

public class ActivityFeedback extends BaseActivity {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected View onCreateContentView() {
        View view = inflateContentView(R.layout.activity_feedback);
        return view;
    }

    /**
     * Opens this screen with a plain explicit intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityFeedback.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle(getString(R.string.feedback));
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count is the full text length, so 150 characters shows "150/200"; past 200
                // the counter keeps its last value and a toast warns instead, while the typed text
                // itself is left as it is.
                int length = etContent.getText().toString().length();
                if (length <= 200) {
                    tvNumber.setText(length + "/200");
                } else {
                    ToastUtil.showToast("反馈内容不能超过200字");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initList() {
        // The text is sent exactly as typed, without trimming; the activity closes only in
        // successful, so after a failure the text stays in place for another attempt.
        new MemberModel().feedback(etContent.getText().toString(), new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                LogUtils.e("onSuccess", "4444");
                showLoading();
            }

            @Override
            public void successful(Object obj) {
                hideLoading();
                ToastUtil.showToast("提交反馈成功");
                finish();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
            }
        });
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // TextUtils.isEmpty only rejects a zero-length string, so text made only of spaces still
        // goes on to submission.
        if (TextUtils.isEmpty(etContent.getText().toString())) {
            ToastUtil.showToast("请输入反馈意见");
        } else {
            initList();
        }
    }
}
