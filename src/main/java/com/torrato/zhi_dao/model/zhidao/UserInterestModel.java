/*
 * Holds a user's interest record, with all category ids kept together in the single category_ids
 * string.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

public class UserInterestModel extends BaseModel {

   public int id=0;
   public int user_id=0;
   public String category_ids="";
   public int status=0;
}
