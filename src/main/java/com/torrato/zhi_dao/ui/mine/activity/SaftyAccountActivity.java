/*
 * Shows the account-and-security screen: the member's phone number with its middle digits masked,
 * whether QQ, WeChat and Weibo accounts are linked, and rows to change the password, the phone, or
 * each link. initData fetches member info through MemberModel.user_info into the memberModel
 * field, which initView renders and onViewClicked reads to choose between linking and unlinking.
 * Unlinking goes through unbound_tripartite and ends in DoBindOrUnBindSuccess, the
 * UmengLoginHelper.Callback method, which shows a toast and refetches. Posting a
 * MemberNotifyEventBean on EventBus also triggers a refetch; the subscription lasts from onCreate
 * to onDestroy.
 */
package com.torrato.zhi_dao.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.MemberNotifyEventBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.utils.ThirdHelper.QQBind;
import com.torrato.zhi_dao.utils.ThirdHelper.SinaBind;
import com.torrato.zhi_dao.utils.ThirdHelper.WeiXinBind;
import com.torrato.zhi_dao.utils.UmengLoginHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SaftyAccountActivity extends BaseActivity implements UmengLoginHelper.Callback {

    /**
     * Latest user_info result, replaced whole on every successful refresh and read by initView and
     * onViewClicked.
     */
    private MemberModel memberModel;
    @BindView(R.id.tv_phone_state)
    TextView tvPhoneState;
    @BindView(R.id.tv_QQ_state)
    TextView tvQQState;
    @BindView(R.id.tv_weixin_state)
    TextView tvWeixinState;
    @BindView(R.id.tv_weibo_state)
    TextView tvWeiboState;
    @BindView(R.id.rl_phone)
    LinearLayout rlPhone;
    @BindView(R.id.rl_QQ)
    LinearLayout rlQQ;
    @BindView(R.id.rl_weixin)
    LinearLayout rlWeixin;
    @BindView(R.id.rl_weibo)
    LinearLayout rlWeibo;
    @BindView(R.id.rl_change_psw)
    RelativeLayout rlChangePsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Delivered on the main thread because the refresh it starts ends in view updates; it
     * refetches without a loading indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(MemberNotifyEventBean eventBean) {
        if (eventBean != null) {
            initData(false);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding or calling the destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Does the same as into below.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SaftyAccountActivity.class));
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        setTitle("账户与安全");
        registerBack();
        // Only this first load shows the loading indicator; later refreshes pass false.
        initData(true);
    }

    /**
     * Each link row shows 去绑定 when its openid is null or empty and 已绑定 otherwise. The phone row
     * shows the number with the mask applied, e.g. 13812345678 becomes 138****5678, while a value
     * with fewer than eleven consecutive digits is shown unchanged.
     */
    private void initView() {
        // Mask the middle four digits of an 11-digit phone number
        tvPhoneState.setText(TextUtils.isEmpty(memberModel.mobile) ? "去绑定" : memberModel.mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        tvQQState.setText(TextUtils.isEmpty(memberModel.qq_openid) ? "去绑定" : "已绑定");
        tvWeixinState.setText(TextUtils.isEmpty(memberModel.wx_openid) ? "去绑定" : "已绑定");
        tvWeiboState.setText(TextUtils.isEmpty(memberModel.sina_openid) ? "去绑定" : "已绑定");
    }

    /**
     * isShowing only decides whether the loading indicator appears; hideLoading is called on both
     * outcomes either way.
     */
    private void initData(final boolean isShowing) {
        MemberModel model = new MemberModel();
        model.user_info(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                if (isShowing)
                    showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                // Assumes user_info delivers a MemberModel; the new object replaces the previous
                // one before the views are redrawn.
                memberModel = (MemberModel) o;
                initView();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // On failure memberModel and the displayed states stay as they were.
                ToastUtil.showShortToast(resultsModel.getErrorMsg());
                hideLoading();
            }
        });
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_safty_account);
    }

    public static void into(Context context) {
        context.startActivity(new Intent(context, SaftyAccountActivity.class));
    }

    @OnClick({R.id.rl_change_psw, R.id.rl_phone, R.id.rl_QQ, R.id.rl_weixin, R.id.rl_weibo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_change_psw:
                ChangePsdActivity.start(this);
                break;
            case R.id.rl_phone:
                VerifyOldPhoneActivity.start(this);
                break;
            case R.id.rl_QQ:
                // An empty openid means the account is not linked, so a tap starts linking; a
                // linked account is unlinked at once.
                if (TextUtils.isEmpty(memberModel.qq_openid)) {
                    // The helper is handed this activity and then passed to ThirdLogin for the QQ
                    // platform.
                    QQBind qqBind = new QQBind();
                    qqBind.bind(this);
                    UmengLoginHelper.ThirdLogin(this, SHARE_MEDIA.QQ, qqBind);
                } else {
                    // Type codes do not follow row order: QQ is 2, WeChat 1, Weibo 3.
                    unBindThird(2);
                }
                break;
            case R.id.rl_weixin:
                if (TextUtils.isEmpty(memberModel.wx_openid)) {
                    WeiXinBind weixinBind = new WeiXinBind();
                    weixinBind.bind(this);
                    UmengLoginHelper.ThirdLogin(this, SHARE_MEDIA.WEIXIN, weixinBind);
                } else {
                    unBindThird(1);
                }
                break;
            case R.id.rl_weibo:
                if (TextUtils.isEmpty(memberModel.sina_openid)) {
                    SinaBind sinaBind = new SinaBind();
                    sinaBind.bind(this);
                    UmengLoginHelper.ThirdLogin(this, SHARE_MEDIA.SINA, sinaBind);
                } else {
                    unBindThird(3);
                }
                break;
        }
    }

    // Type: 1 = WeChat, 2 = QQ, 3 = Weibo
    private void unBindThird(final int i) {
        // This local shadows the field and only sends the request; the displayed data is replaced
        // later by the refetch.
        MemberModel memberModel = new MemberModel();
        memberModel.unbound_tripartite(i, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                // isBind false selects the 解绑成功 toast.
                DoBindOrUnBindSuccess(o, i, false);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showShortToast(resultsModel.getErrorMsg());
            }
        });
    }

    @Override
    public void DoBindOrUnBindSuccess(Object o, int type, boolean isBind) {
        ToastUtil.showShortToast(isBind ? "绑定成功" : "解绑成功");
        initData(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so a third-party login started by ThirdLogin can receive
        // what the opened app or page returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
