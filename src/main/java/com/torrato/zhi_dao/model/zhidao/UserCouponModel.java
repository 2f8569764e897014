/*
 * One user coupon: denomination, a deduction and price limit held as Doubles, a validity window,
 * status and use details.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

/**
 * 用户优惠券
 */

public class UserCouponModel extends BaseModel {
    public int ctime;
    public int ctype;
    public int id = 0;
    public int user_id = 0;
    public int denomination = 0;
    public int type = 0;
    public Double trust_deduction = 0.0;
    public Double price_limit = 0.0;
    /**
     * Times here are ints, not strings as in most other models, so they carry numeric values
     * rather than formatted text.
     */
    public int start_time = 0;
    public int end_time = 0;
    public int status = 0;


    public String use_limit;     //是否选中用于区分 用户点击的是那个cell
    public int use_status;
    public int target_id;
    public int utime;
}
