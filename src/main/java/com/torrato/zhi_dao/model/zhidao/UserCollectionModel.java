/*
 * Links a user to a collected item of some type, all fields zero by default.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

/**
 * 用户收藏
 */

public class UserCollectionModel extends BaseModel {
    public int id = 0;
    public int user_id = 0;
    public int item_id = 0;
    public int type = 0;
}
