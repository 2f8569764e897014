/*
 * An album record that also serves as an entry in a multi-type list through MultiItemEntity. It
 * gathers fields from several kinds of album data, such as pricing, ownership, lecturer, order,
 * validity and progress details, so one response fills only some of them and the rest keep their
 * defaults. getItemType exposes list_type for the list to pick a layout, and toString renders a
 * fixed subset of fields as text.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torrato.zhi_dao.model.BaseModel;

public class AlbumModel extends BaseModel implements MultiItemEntity {

    public static final int ALL_COURSE = 0;
    public static final int VIDEO_COURSE = 1;

    public static final int BOOK_COURSE = 2;

    /**
     * Read back by getItemType; it has no initializer, so it is 0 unless set.
     */
    public int list_type;
    public String play_link;
    public String poster = "";

    public int owner_id = 0;



    public int id = 0;
    public String title = "";
    public String description = "";
    public String poster_new = "";
    public int author_id = 0;
    public int lecturer_id = 0;
    public int owner_type = 0;
    public int type = 0;
    public int ctype = 0;
    /**
     * The four prices are doubles starting at 0, so an absent price reads as 0.0.
     */
    public double normal_price = 0;
    public double vip_price = 0;
    public double enterprise_normal_price = 0;
    public double enterprise_vip_price = 0;
    public int play_count = 0;
    public int sort = 0;
    public int download_check_status = 0;
    public int status = 0;
    public String order_sn;
    public int valid_days;
    public int album_type;
    public int album_ctype;
    public int album_id;
    public int belong_type;
    public int category_id;
    public int is_always;
    public String item_title;
    public String lecturer;
    public int lesson_long;
    public int select_status;
    public String size;
    public int user_id;

    /**
     * Nested lecturer record; null when the data has no lecturer_info.
     */
    public LecturerModel lecturer_info;
    public int album_item_id;




    /**
     * Starts as empty text, so toString prints esipodes='' rather than null when it is never set.
     */
    public String esipodes = "";
    public String author_name;
    public String lecturer_name;
    public double buyout_price;
    public String target_title;
    public int progress;



    public int enterprise_id;
    public String ctime;
    public String utime;
    public int task_id;
    public int try_see;


    public String start_time;
    public String end_time;
    public String album_item_title;

    public String note;
    public String sec_title;
    public String duration;

    /**
     * Builds text from id, titles, description, posters, author, lecturer, owner, types, the four
     * prices, play count, sort and status; fields such as list_type, order_sn and progress are
     * left out. Concatenation turns a null author_name into the word null, giving
     * author_name='null'.
     */
    @Override
    public String toString() {
        return "AlbumModel{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", poster='" + poster + '\'' +
                ", poster_new='" + poster_new + '\'' +
                ", esipodes='" + esipodes + '\'' +
                ", author_id=" + author_id +
                ", author_name='" + author_name + '\'' +
                ", lecturer_id=" + lecturer_id +
                ", lecturer_name='" + lecturer_name + '\'' +
                ", owner_id=" + owner_id +
                ", owner_type=" + owner_type +
                ", type=" + type +
                ", ctype=" + ctype +
                ", normal_price=" + normal_price +
                ", vip_price=" + vip_price +
                ", enterprise_normal_price=" + enterprise_normal_price +
                ", enterprise_vip_price=" + enterprise_vip_price +
                ", play_count=" + play_count +
                ", sort=" + sort +
                ", status=" + status +
                '}';
    }

    /**
     * Returns list_type as set on this instance, so items with list_type 1 and 2 can take
     * different layouts in one list.
     */
    @Override
    public int getItemType() {
        return list_type;
    }
}
