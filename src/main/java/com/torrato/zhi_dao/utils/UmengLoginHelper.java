/*
 * Runs third-party sign-in through the Umeng social SDK and passes the result to the server.
 * ThirdLogin, or umengDeleteOauth after clearing a stored authorization, leads to
 * ThirdLoginAfterDelete, which fetches the platform profile and hands its uid and name to a
 * ThirdCore handler. The shown handlers then call goLogin or goBind, both of which send the
 * request through MemberModel and show the activity's loading view until the reply arrives.
 */
package com.torrato.zhi_dao.utils;

import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.ui.login.BindPhoneActivity;
import com.torrato.zhi_dao.ui.mine.activity.SelectHobbyActivity;
import com.torrato.zhi_dao.utils.ThirdHelper.ThirdCore;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.util.Map;

public class UmengLoginHelper {

    /**
     * Clears the SDK's stored authorization for the platform, then fetches the profile whether the
     * removal completed or failed. If the user cancels, nothing follows and thirdCore is never
     * called.
     */
    public static void umengDeleteOauth(final BaseActivity activity, final SHARE_MEDIA share_media_type, final ThirdCore thirdCore) {
        UMShareAPI.get(activity)
                .deleteOauth(activity,
                        share_media_type,
                        new UMAuthListener() {
                            @Override
                            public void onStart(SHARE_MEDIA arg0) {

                            }

                            @Override
                            public void onError(SHARE_MEDIA arg0, int arg1, Throwable arg2) {
                                ThirdLoginAfterDelete(activity, share_media_type, thirdCore);
                            }

                            @Override
                            public void onComplete(SHARE_MEDIA arg0, int arg1,
                                                   Map<String, String> arg2) {
                                ThirdLoginAfterDelete(activity, share_media_type, thirdCore);

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA arg0, int arg1) {

                            }
                        }
                );
    }

    public static void ThirdLogin(final BaseActivity activity, final SHARE_MEDIA share_media_type, final ThirdCore thirdCore) {
        // The config asks the SDK to require authorization when user info is requested, and is
        // applied to the shared UMShareAPI instance before the fetch starts.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(activity).setShareConfig(config);
        ThirdLoginAfterDelete(activity, share_media_type, thirdCore);
    }

    public static void ThirdLoginAfterDelete(final BaseActivity context, final SHARE_MEDIA share_media_type, final ThirdCore thirdCore) {
        UMShareAPI.get(context).getPlatformInfo(context, share_media_type, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Both values are passed on as they are; a missing key gives null, which still
                // reaches doType.
                final String openId = data.get("uid");
                final String nickName = data.get("name");
                thirdCore.doType(context, openId, nickName);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // An error only shows a toast, and the handler is not called, so no login or bind
                // request follows.
                ToastUtil.showShortToast(throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    /**
     * 登录
     *
     * @param context
     * @param openId
     * @param nickName
     * @param type
     */
    public static void goLogin(final BaseActivity context, final String openId, final String nickName, final int type) {
        // StartOp shows the loading view, and both successful and failed hide it again before
        // acting on the reply.
        new MemberModel().tripartite_login(openId, nickName, type, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                context.showLoading();
            }

            @Override
            public void successful(Object object) {
                context.hideLoading();
                // On a null reply the activity stays open under BindPhoneActivity, and the
                // trailing 0 is passed through as given; only the non-null branch calls finish.
                if (object == null) {
                    //登录成功，还没有绑定手机号码，去绑定
                    BindPhoneActivity.into(context, openId, nickName, type, 0);
                } else {
                    //登录成功，去选择兴趣
                    SelectHobbyActivity.start(context, 0);
                    context.finish();
                }
            }

            @Override
            public void failed(ResultsModel errorInfo) {
                context.hideLoading();
                // A server failure shows its message as a toast; goLogin returns nothing, so the
                // caller gets no other signal.
                ToastUtil.showShortToast(errorInfo.getErrorMsg());
            }
        });
    }

    /**
     * Unlike goLogin, reports success through the given callback, passing the server reply, the
     * platform type and true; with a null callback a success only hides the loading view.
     */
    public static void goBind(final BaseActivity context, final String openId, final String nickName, final int type, final Callback mCallback) {
        new MemberModel().bind_tripartite(openId, nickName, type, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                context.showLoading();
            }

            @Override
            public void successful(Object object) {
                context.hideLoading();
                if (mCallback != null) {
                    mCallback.DoBindOrUnBindSuccess(object, type, true);
                }
            }

            @Override
            public void failed(ResultsModel errorInfo) {
                context.hideLoading();
                ToastUtil.showShortToast(errorInfo.getErrorMsg());
            }
        });
    }

    /**
     * Holds the latest callback given to setCallBack; each shown Bind implementation's bind method
     * writes it.
     */
    private static Callback mCallback;

    public static void setCallBack(Callback callback) {
        mCallback = callback;
    }

    /**
     * Receives the server reply after a bind request along with the platform type; goBind passes
     * true for isBind.
     */
    public interface Callback {
        void DoBindOrUnBindSuccess(Object object, int type, boolean isBind);
    }
}
