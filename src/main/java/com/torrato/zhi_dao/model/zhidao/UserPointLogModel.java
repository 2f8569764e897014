/*
 * Holds one point log entry for a user, with point and coin amounts, a type code and a
 * description.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

public class UserPointLogModel extends BaseModel {

    public int id=0;
    public int user_id=0;
    public int point=0;
    public int type=0;
    public String desc="";
    public String ctime;
    public int coin;
}
