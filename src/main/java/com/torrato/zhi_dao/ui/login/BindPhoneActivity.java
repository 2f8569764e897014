/*
 * Binds a phone number to an account in one of two modes, chosen by the int extra type. With type
 * 0 it finishes a third-party login by sending the phone, code, openId, nickname and openType to
 * the server; with any other type it binds a new phone for the current user. The static into
 * method packs the extras that onCreate reads back. sendCode requests an SMS code and starts
 * TimeCount, which locks the code button for 60 seconds, while the next button validates the
 * fields before next() makes its call. Both requests report through BaseModelIB callbacks that
 * show and hide loading.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.MemberNotifyEventBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.ui.mine.activity.SelectHobbyActivity;
import com.torrato.zhi_dao.ui.mine.web.TbsWebViewActivity;
import com.torrato.zhi_dao.utils.UrlHelper;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseActivity {


    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.btn_verify_code)
    TextView btnVerifyCode;
    @BindView(R.id.btn_next)
    TextView btnNext;

    /**
     * Created anew by each successful code request, and cancelled in onDestroy.
     */
    private TimeCount timeCount;
    /**
     * 0 selects the third-party login path; any other value selects binding a new phone.
     */
    private int type;
    private String openId, nickname;
    private int openType;

    /**
     * Policy agreement flag, false at start and flipped by each tap on the check icon.
     */
    private boolean isChecked;

    @BindView(R.id.iv_check_policy)
    ImageView ivCheckPolicy;
    @BindView(R.id.tv_policy)
    TextView tvPolicy;
    @BindView(R.id.ll_service)
    LinearLayout llService;


    /**
     * The extra keys here must match those read in onCreate. An int extra that is missing reads
     * back as 0, and a missing string reads back as null.
     */
    public static void into(Context mContext, String openId, String nickname, int openType, int type) {
        Intent intent = new Intent(mContext, BindPhoneActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("openType", openType);
        intent.putExtra("openId", openId);
        intent.putExtra("nickname", nickname);
        mContext.startActivity(intent);

    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_bind_phone);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before ButterKnife.bind, and the view calls below only work after bind
        // has run.
        type = getIntent().getIntExtra("type", 0);
        openType = getIntent().getIntExtra("openType", 0);
        openId = getIntent().getStringExtra("openId");
        nickname = getIntent().getStringExtra("nickname");
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        ButterKnife.bind(this);

        // Only type 0 registers back handling, shows the service row and gets the plain bind
        // title.
        if (type == 0) {
            registerBack();
        }
        setTitle(type == 0 ? "绑定手机" : "绑定新手机");
        llService.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        ivCheckPolicy.setSelected(isChecked);
    }

    @Override
    protected void onDestroy() {
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_verify_code, R.id.btn_next, R.id.iv_check_policy, R.id.tv_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_verify_code:
                sendCode();
                break;
            case R.id.btn_next:
                // Checks run in order (empty phone, empty code, then length), so only the first
                // failure is toasted. The length check rejects fewer than 11 characters, such as a
                // 10-digit entry, and passes anything longer to the server.
                if (TextUtils.isEmpty(edPhone.getText().toString().trim())) {
                    ToastUtil.showToast(getString(R.string.mobile_null));
                    return;
                }
                if (TextUtils.isEmpty(edCode.getText().toString().trim())) {
                    ToastUtil.showToast(getString(R.string.code_null));
                    return;
                }
                if (edPhone.getText().toString().trim().length() < 11) {
                    ToastUtil.showToast(getString(R.string.mobile_style_false));
                    return;
                }
                next();
                break;
            case R.id.iv_check_policy:
            case R.id.tv_check_policy:
                // Each tap flips the flag and mirrors it on the next button. Unticking clears the
                // icon with resource 0 and disables next.
                isChecked = !isChecked;
                if (isChecked) {
                    ivCheckPolicy.setImageResource(R.mipmap.icon_check_policy_inner);
                    btnNext.setEnabled(true);
                } else {
                    ivCheckPolicy.setImageResource(0);
                    btnNext.setEnabled(false);
                }
                break;
            case R.id.tv_policy:
                TbsWebViewActivity.loadUrl(this, UrlHelper.url(UrlHelper.PRIVACY), "用户协议");
                break;
        }
    }

    /**
     * Sends the trimmed fields. The two MemberModel calls below take phone and code in opposite
     * orders.
     */
    private void next() {
        String phone = edPhone.getText().toString().trim();
        String code = edCode.getText().toString().trim();

        if (type == 0) {
            //第三方登录进入
            new MemberModel().tripartite_login_mobile(phone, code, openId, nickname, openType, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object object) {
                    hideLoading();
                    // The third-party path goes on to hobby selection with argument 0 and closes
                    // this screen.
                    SelectHobbyActivity.start(BindPhoneActivity.this, 0);
                    finish();
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    hideLoading();
                    ToastUtil.showShortToast(resultsModel.getErrorMsg());
                }
            });
        } else {
            //用户中心进入绑定新手机
            new MemberModel().bind_mobile(code, phone, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object object) {
                    hideLoading();
                    // Lets EventBus subscribers react to the new binding before the screen closes.
                    EventBus.getDefault().post(new MemberNotifyEventBean());
                    finish();
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    hideLoading();
                    ToastUtil.showShortToast(resultsModel.getErrorMsg());
                }
            });
        }

    }

    /**
     * Only a non-empty phone is needed to request a code tied to openType; the length rule applies
     * only on next.
     */
    private void sendCode() {
        String phone = edPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast(getString(R.string.input_mobile_code));
            return;
        }
        new MemberModel().get_bind_code(phone, openType, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object resultsModel) {
                hideLoading();
                // The button shows the 60-second label and stops taking clicks until
                // TimeCount.onFinish restores it.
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
                // Failure restores the button so the user can retry at once.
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
         * Counts down millisInFuture in countDownInterval steps on the UI thread, rewriting the
         * code button on each tick.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // At the end the button gets back its request label and accepts clicks again.
            btnVerifyCode.setText(getString(R.string.get_code));
            btnVerifyCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds, so 42500 ms left shows 42.
            btnVerifyCode.setText(getString(R.string.back_time, String.valueOf(millisUntilFinished / 1000)));
        }

    }

}
