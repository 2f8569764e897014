/*
 * Supplies two payment channel identifier strings as constants; it declares no instance fields.
 */
package com.torrato.zhi_dao.model;

public class PayModel extends BaseModel {
    public static final String ALI_PAY = "alipay";
    public static final String WEIXIN_PAY = "wxpay";
}
