/*
 * One followed entry with id, name, logo and sign, defaulting to 0 or empty text.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;


public class AttentionListModel extends BaseModel {


    public int id = 0;
    public String name = "";
    public String logo = "";
    public String sign = "";
}
