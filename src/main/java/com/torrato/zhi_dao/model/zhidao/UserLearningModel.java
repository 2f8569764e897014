/*
 * Holds one learning entry that ties a user to an album and an album item, with each title stored
 * next to its id.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

public class UserLearningModel extends BaseModel {

    public int id=0;
    public int user_id=0;
    public int album_id=0;
    public String album_title="";
    public int album_item_id=0;
    public String album_item_title="";
    public int type=0;
}
