/*
 * Holds a user order with its coupon, amount and payment fields, plus the albums in the order as a
 * list.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

import java.util.List;

public class UserOrderModel extends BaseModel {

    public int id=0;
    public int user_id=0;
    public int coupon_id=0;
    public double coupon_amount=0;
    public double order_amount=0;
    public int order_status=0;
    public double payment_amount=0;
    public int payment_status=0;
    public String payment_time="";
    public String order_sn;
    public int buy_count;
    /**
     * album_price is a String while the amount fields are double, so it has to be parsed before
     * any arithmetic.
     */
    public String album_price;//产品原价
    public int album_price_type;//产品原价类型
    public String ctime;
    public String utime;
    /**
     * order_albums starts as null, not as an empty list, until it is assigned.
     */
    public List<AlbumModel>order_albums;

    public int enterprise_id;
}
