/*
 * Logs in with QQ: doType passes the fetched QQ uid and nickname to UmengLoginHelper.goLogin with
 * type 2, while login does nothing.
 */
package com.torrato.zhi_dao.utils.ThirdHelper;

import com.torrato.zhi_dao.utils.UmengLoginHelper;

import foundation.base.activity.BaseActivity;

/**
 * 获取QQ登录
 */

public class QQLogin implements Login {
    @Override
    public void login() {
    }

    @Override
    public void doType(BaseActivity activity, String openId, String name) {
        UmengLoginHelper.goLogin(activity, openId, name, ThirdCore.QQ_TYPE);
    }
}
