/*
 * Wraps one UserCouponModel reference, kept exactly as passed, with no copy or null check.
 */
package com.torrato.zhi_dao.bean.eventbean;

import com.torrato.zhi_dao.model.zhidao.UserCouponModel;

/**
 * 描述：选择的优惠券
 */

public class ChoiceCouponBean {

    public UserCouponModel userCouponModel;

    public ChoiceCouponBean(UserCouponModel userCouponModel) {
        this.userCouponModel = userCouponModel;
    }
}
