/*
 * Records a user's entry in a free promotion: ids for the promotion, the promoted album entry and
 * the user, plus string timestamps.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

public class AlbumRecommendFreeUserModel extends BaseModel {


    public int id = 0;
    public int free_id = 0;
    public int free_album_id = 0;
    public int user_id = 0;
    public String ctime = "";
    public String utime = "";
}
