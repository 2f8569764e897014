/*
 * Composes a notice text and sends it to a chosen set of employees. Tapping the receiver count
 * opens EnterpriseDepartmentUserListActivity with the current selection. The new selection comes
 * back in onActivityResult and fills employeeModelList and up to five avatar slots. The right
 * title action calls goNext, which checks the text; sendMessage then checks recipients, joins
 * their user ids, and calls EnterpriseModel.message_add. On success it posts an
 * EnterpriseMessageNotifyEventBean on the default EventBus and closes the screen.
 */
package com.torrato.zhi_dao.ui.enterprise.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.eventbean.EnterpriseMessageNotifyEventBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.EmployeeModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseModel;
import com.torrato.zhi_dao.ui.enterprise.EnterpriseDepartmentUserListActivity;
import com.umeng.socialize.UMShareAPI;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtils;
import foundation.toast.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SendEnterpriseNoticeActivity extends BaseActivity {


    @BindView(R.id.iv_avatar_1)
    ImageView ivAvatar1;
    @BindView(R.id.iv_avatar_2)
    ImageView ivAvatar2;
    @BindView(R.id.iv_avatar_3)
    ImageView ivAvatar3;
    @BindView(R.id.iv_avatar_4)
    ImageView ivAvatar4;
    @BindView(R.id.iv_avatar_5)
    ImageView ivAvatar5;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_receiver_num)
    TextView tvReceiverNum;

    /**
     * Current recipients. It stays null until a selection returns, and sendMessage refuses to send
     * while it is null or empty.
     */
    ArrayList<EmployeeModel> employeeModelList;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_enterprise_notice_send);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SendEnterpriseNoticeActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle(getString(R.string.sendMessage));
        setRightTitle(getString(R.string.send));
        getRightTextView().setTextColor(ContextCompat.getColor(this, R.color.primary_color));

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updates the counter from the full text length, e.g. 45 characters show "45/200".
                // Above 200 the label is left at its previous value.
                int num = etContent.getText().toString().length();
                if (num > 200)
                    return;
                tvNumber.setText(num + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void goNext() {
        super.goNext();
        // Empty text is rejected here, before recipients are checked in sendMessage.
        if (TextUtils.isEmpty(etContent.getText().toString())) {
            ToastUtil.showToast("请输入通知内容");
            return;
        }
        sendMessage();
    }

    private void sendMessage() {
        if (employeeModelList == null || employeeModelList.size() == 0) {
            ToastUtil.showToast("请选择发送对象");
            return;
        }

        // Joins recipient ids with commas and drops the trailing one: ids 3, 7, 9 give "3,7,9,"
        // and then "3,7,9".
        String receiverId = "";
        for (EmployeeModel employeeModel : employeeModelList) {
            receiverId += employeeModel.user_id + ",";
        }
        if (receiverId.length() > 0 && receiverId.endsWith(",")) {
            receiverId = receiverId.substring(0, receiverId.length() - 1);
        }
        EnterpriseModel enterpriseModel = new EnterpriseModel();
        // The first argument is an empty string, the text comes from the editor, and the joined
        // ids go as the recipient argument.
        enterpriseModel.message_add("", etContent.getText().toString(), 2, receiverId, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object enterpriseModels) {
                hideLoading();
                // The success result's toString is shown to the user as the confirmation message.
                ToastUtil.showToast(enterpriseModels.toString());
                // The event is posted before finish() so listeners for
                // EnterpriseMessageNotifyEventBean are notified while this screen closes.
                EventBus.getDefault().post(new EnterpriseMessageNotifyEventBean());
                finish();
            }

            @Override
            public void failed(ResultsModel error) {
                hideLoading();
                ToastUtil.showShortToast(error.getErrorMsg());
            }
        });
    }

    @OnClick(R.id.tv_receiver_num)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_receiver_num:
                EnterpriseDepartmentUserListActivity.start(SendEnterpriseNoticeActivity.this, employeeModelList);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to UMShareAPI before the selection check.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // 880/881: request and result codes of the employee selection screen
        if (requestCode == 880 && resultCode == 881) {
            // Replaces the whole previous selection with the list returned under
            // "EMPLOYEE_SELECT_LIST".
            employeeModelList = (ArrayList<EmployeeModel>) data.getSerializableExtra("EMPLOYEE_SELECT_LIST");
            initAvatars();
        }
    }


    private void initAvatars() {

        // All five slots are hidden first, so a smaller new selection does not leave avatars from
        // an earlier one visible.
        ImageView[] imageViews = new ImageView[5];
        imageViews[0] = ivAvatar1;
        imageViews[1] = ivAvatar2;
        imageViews[2] = ivAvatar3;
        imageViews[3] = ivAvatar4;
        imageViews[4] = ivAvatar5;
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i].setVisibility(View.GONE);
        }
        if (employeeModelList != null && employeeModelList.size() > 0) {
            // The count label shows the full selection size even though at most five avatars are
            // drawn.
            tvReceiverNum.setText(employeeModelList.size() + "人");
            for (int i = 0; i < employeeModelList.size(); i++) {
                // Only indices 0 to 4 have slots, so the loop returns at the sixth employee. An
                // employee without an avatar leaves their slot hidden, so gaps are possible.
                if (i == 5)
                    return;
                if (!TextUtils.isEmpty(employeeModelList.get(i).avatar)) {
                    imageViews[i].setVisibility(View.VISIBLE);
                    GlideUtils.loadCircleImageWithBoder(this, imageViews[i], employeeModelList.get(i).avatar, R.mipmap.test_avatar);
                }
            }
        }
    }

}
