/*
 * A free promotion with its album list and user avatars. Start and end times are strings
 * defaulting to "0", with a separate long end_timestamp; human_count here is text, not a number.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

import java.util.ArrayList;

public class AlbumRecommendFreeModel extends BaseModel {


    public int id = 0;
    public String start_time = "0";
    public String end_time = "0";
    public String human_count = "";
    public int status = 0;
    public String ctime = "";
    public String utime = "";
    public ArrayList<AlbumModel> album_list;
    public ArrayList<String> user_avatar;

    public long end_timestamp;
}
