/*
 * Ties an album to a free promotion by free_id, with a show flag, headcount, sort order and string
 * timestamps.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

public class AlbumRecommendFreeAlbumModel extends BaseModel {


    public int id = 0;
    public int free_id = 0;
    public int album_id = 0;
    public int is_show = 0;
    public int human_count = 0;
    public int sort = 0;
    public String ctime = "";
    public String utime = "";
}
