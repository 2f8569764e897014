/*
 * One coin log entry for a user: amount, type and description, defaulting to zero or empty.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

/**
 * 用户金币日志
 */

public class UserCoinLogModel extends BaseModel {
    public int id = 0;
    public int user_id = 0;
    public int coin = 0;
    public int type = 0;
    public String desc = "";
}
