/*
 * Data holder for one cart entry: id, quantity, name, image, old and current price, a store title,
 * and an int list_type, declared beside two int constants, 0 and 1.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

public class CartModel extends BaseModel {

	public final static int StoreTITLE = 0;
	public final static int GOODS = 1;
	//购物车id
	public String shop_id;
	//数量
	public int num;
	//商品名字
	public String shop_name;
	//原价
	public double shop_price_old;
	//现价
	public double shop_price_now;

	public int list_type;
	//图片
	public String shop_image;

	public String store_title;

}
