/*
 * A delivery address record: province, city and area ids with their names, the recipient's name
 * and phone fields, and an is_default flag. post_code is typed Object, so it takes whatever JSON
 * value type arrives.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

public class AddressModel extends BaseModel {


    public int address_id;
    public String member_id;
    public String true_name;
    public int area_id;
    public int city_id;
    public String address;
    public String mob_phone;
    public int is_default;
    public String mobile;
    public String consignee;
    public Object post_code;
    public int province_id;
    public String province_name;
    public String area_name;
    public String city_name;
}
