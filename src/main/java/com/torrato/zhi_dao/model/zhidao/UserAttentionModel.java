/*
 * Records that a user follows a supplier, with a type; fields start at zero.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

public class UserAttentionModel extends BaseModel {
    public int id = 0;
    public int user_id = 0;
    public int supplier_id = 0;
    public int type = 0;
}
