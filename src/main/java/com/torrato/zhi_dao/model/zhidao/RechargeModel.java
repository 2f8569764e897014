/*
 * One coin recharge option priced separately for Android and iOS.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

/**
 * 充值
 */

public class RechargeModel extends BaseModel {
    public int id = 0;
    public int coin = 0;
    public Double android_price = 0.0;
    public Double ios_price = 0.0;
    public int sort = 0;
    public int status = 0;

    public int selcet; //声明一个标签  用于  实现选择的
    /**
     * Null until assigned, unlike the two platform prices, which start at 0.0.
     */
    public Double  price;
}
