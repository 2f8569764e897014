/*
 * Coupon record whose fields all default to zero. price_limit is a boxed Double, so unlike the
 * ints it can also hold null.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

public class CouponModel extends BaseModel {
	public int id = 0;
	public int denomination = 0;
	public int type = 0;
	public Double price_limit = 0.0;
	public int start_time = 0;
	public int end_time = 0;
	public int sort = 0;
	public int status = 0;
}
