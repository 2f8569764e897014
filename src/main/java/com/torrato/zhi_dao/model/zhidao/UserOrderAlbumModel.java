/*
 * Holds an album as listed in a user order: the order fields default to zero or empty, while the
 * album detail fields default to null or zero.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

public class UserOrderAlbumModel extends BaseModel {

    public int order_id=0;
    public int album_id=0;
    public String album_title="";
    /**
     * Both prices are boxed Double values, so unlike the int fields they can hold null.
     */
    public Double album_price=0.0;
    public Double album_vip_price=0.0;
    public int type=0;
    public int id;
    public String title;
    public String poster;
    public String poster_new;
    public int enterprise_id;
    public int user_id;
    /**
     * The nested lecturer details are a LecturerModel object that stays null until set.
     */
    public LecturerModel lecturer_info;
    public int play_count;
    public int is_always;
    public String start_time;
    public String end_time;
    public String utime;
    public String ctime;
    public int album_remain;

    public int album_count;
}
