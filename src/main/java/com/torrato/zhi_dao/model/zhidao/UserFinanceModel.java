/*
 * Holds a user's coin balances as boxed Double fields starting at 0.0, plus an int point count.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

public class UserFinanceModel extends BaseModel {

    public int id=0;
    public int user_id=0;
    public Double coin_available=0.0;
    public Double coin_frozen=0.0;
    public int point=0;
}
