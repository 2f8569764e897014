/*
 * A card record: id, name, number, holder name, and the owning member's id and name.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

public class CardModel extends BaseModel {


    public int card_id = 0;
    public String card_name = "";
    public String card_num = "";
    public String card_username = "";
    public int card_memberid = 0;
    public String card_membername = "";
}
