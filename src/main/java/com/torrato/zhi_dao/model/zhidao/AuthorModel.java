/*
 * An author record with name, title, description, owner, type, sort order and status, all
 * defaulting to 0 or empty text.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

public class AuthorModel extends BaseModel {


    public int id = 0;
    public String name = "";
    public String title = "";
    public String desc = "";
    public int owner_id = 0;
    public int type = 0;
    public int sort = 0;
    public int status = 0;
}
