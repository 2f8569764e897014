/*
 * Links a user to an album with a type and status, all zero by default.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

public class UserAlbumModel extends BaseModel {
    public int id = 0;
    public int user_id = 0;
    public int album_id = 0;
    public int type = 0;
    public int status = 0;
}
