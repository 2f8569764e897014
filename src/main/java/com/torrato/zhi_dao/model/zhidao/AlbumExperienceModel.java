/*
 * A user's written experience on an album item: ids, content, status, the writer's avatar and
 * nickname, a share count, and time fields kept as strings.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

public class AlbumExperienceModel extends BaseModel {


    public int id = 0;
    public int album_id = 0;
    public int album_item_id = 0;
    public int user_id = 0;
    public String content = "";
    public int status = 0;
    public String user_avatar;
    public String user_nickname;
    public String time;
    public int share_count;
    public String ctime;
    public String utime;
}
