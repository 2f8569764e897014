/*
 * Holds one home data entry with an id, title, description, exam URL and an int type code.
 */
package com.torrato.zhi_dao.model.zhidao.home;

import com.torrato.zhi_dao.model.BaseModel;

public class HomeDataModel extends BaseModel {

    public int id;
    public String title;
    public String desc;
    public String exam_url;
    public int type;
}
