/*
 * Binds a WeChat account: doType sends the fetched uid and nickname to UmengLoginHelper.goBind
 * with type 1.
 */
package com.torrato.zhi_dao.utils.ThirdHelper;

import com.torrato.zhi_dao.utils.UmengLoginHelper;

import foundation.base.activity.BaseActivity;

/**
 * 获取WeiXin绑定
 */

public class WeiXinBind implements Bind<UmengLoginHelper.Callback> {

    @Override
    public void bind(UmengLoginHelper.Callback mCallback) {
        UmengLoginHelper.setCallBack(mCallback);
    }

    @Override
    public void doType(BaseActivity activity, String openId, String name) {
        // The activity itself must implement UmengLoginHelper.Callback, or this cast throws
        // ClassCastException.
        UmengLoginHelper.goBind(activity, openId, name, ThirdCore.WEIXIN_TYPE, (UmengLoginHelper.Callback) activity);
    }
}
