/*
 * One course item inside an album, used both as parsed data and as a row of a multi-type list. Its
 * type code follows CourseType, while getItemType hands the inherited list_type to the list, so
 * the row layout depends on list_type rather than type.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.CourseType;
import com.torrato.zhi_dao.model.zhidao.play.BaseMultiItemModel;

import java.util.ArrayList;


public class AlbumItemModel extends BaseMultiItemModel {

    /**
     * Class-level copies of the CourseType codes 1 to 5; TYPE_ takes 6, the value CourseType names
     * TYPE_TEST.
     */
    public static final int TYPE_VIDEO = 1;

    public static final int TYPE_BOOK = 2;

    public static final int TYPE_EXAM = 3;

    public static final int TYPE_QUESTION = 4;

    public static final int TYPE_EXTEND = 5;

    public static final int TYPE_ = 6;

    public int id;
    public String poster;
    @CourseType
    public int type;
    public String title;
    public String desc;
    public int target_id;
    public int album_id;
    public int catalog_id;
    public int cheating_number;
    public int duration;
    public String size;
    public String desc_url;
    public String play_link;
    public String play_link_hd;
    public int is_play;
    public int is_complete;
    public int study_duration;
    public String extend_url;
    public String poster_new;
    public String exam_url;
    public int enterprise_id;
    public int anti_cheating;
    public int cheating_type;
    public String ctime;
    public String utime;
    public String play_link_sd;
    public int try_see;
    public int try_see_duration;
    public String poster_course;
    public int description_is_show;
    public int annex_switch;
    /**
     * Stays null when the parsed data has no such key, unlike the int fields, which fall back to
     * 0.
     */
    public ArrayList<Integer> cheating_times;
    public int convert_status;
    public int is_free;
    public int play_count;
    public String share_url;
    public int status;



    public boolean isPlaying;

    /**
     * Returns list_type, not type: an item with type 1 and list_type 2 is laid out as list type 2.
     */
    @Override
    public int getItemType() {
        return list_type;
    }

}
