/*
 * Describes one lecturer with name, title, description, owner id, type, sort and status defaulting
 * to zero or empty; only rank starts null.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

/**
 * 导讲
 */

public class LecturerModel extends BaseModel {

    public int id = 0;
    public String name = "";
    public String title = "";
    public String desc = "";
    public int owner_id = 0;
    public int type = 0;
    public int sort = 0;
    public int status = 0;
    public String rank;//讲师等级
}
