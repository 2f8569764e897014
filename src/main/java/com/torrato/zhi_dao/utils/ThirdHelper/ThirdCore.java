/*
 * Common base of the Login and Bind handlers: doType receives the platform uid and nickname read
 * by UmengLoginHelper.ThirdLoginAfterDelete.
 */
package com.torrato.zhi_dao.utils.ThirdHelper;

import foundation.base.activity.BaseActivity;

public interface ThirdCore {
    /**
     * 1: 微信，2：QQ，3：新浪微博
     */
    public static final int WEIXIN_TYPE = 1;
    public static final int QQ_TYPE = 2;
    public static final int SINA_TYPE = 3;
    void doType(BaseActivity baseActivity, String openId, String name);
}
