/*
 * Links a user to a downloaded album by type; all fields start at zero.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

/**
 * 用户下载
 */

public class UserDownloadModel extends BaseModel {
    public int id = 0;
    public int user_id = 0;
    public int album_id = 0;
    public int type = 0;
}
