/*
 * Holds a user's note on an album item, carrying the same album fields as the learning record plus
 * the note text.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

public class UserNotesModel extends BaseModel {

   public int id=0;
   public int user_id=0;
   public int album_id=0;
   public String album_title="";
   public int album_item_id=0;
   public String album_item_title="";
   public String note="";
   public int type=0;
}
