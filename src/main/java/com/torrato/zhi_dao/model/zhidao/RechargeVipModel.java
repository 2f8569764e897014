/*
 * One VIP recharge option: duration with a text label, coin cost, separate Android and iOS prices,
 * sort position, status and timestamps.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

/**
 * vip 充值
 */

public class RechargeVipModel extends BaseModel {
    public int id = 0;
    public int duration = 0;
    public String duration_mark;
    public int coin = 0;
    public Double android_price = 0.0;
    public Double ios_price = 0.0;
    public int sort = 0;
    public int status = 0;
    public String ctime;
    public String utime;
}
