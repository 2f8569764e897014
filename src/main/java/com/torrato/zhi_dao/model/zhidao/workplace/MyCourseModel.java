/*
 * Holds one course or book entry in the member's course list, together with the categories it
 * belongs to.
 */
package com.torrato.zhi_dao.model.zhidao.workplace;

import com.torrato.zhi_dao.model.BaseModel;

import java.util.List;

public class MyCourseModel extends BaseModel {

    public int id;
    public int album_id;

    public int album_item_id;
    public int user_id;
    public String album_title;
    public String album_item_title;
    public String album_poster;
    public String album_poster_new;
    public int author_id;
    public String author_name;
    public int lecturer_id;
    public String lecturer_name;
    public String ctime;
    public String utime;
    public int type;
    public int ctype;
    public String progress;
    public int status;

    /**
     * Constants for list filters, numbered 1 to 3. Nothing in this class compares them with the
     * type or ctype fields.
     */
    public static final int ALL=1;
    public static final int COURSE=2;
    public static final int BOOK=3;

    public String note;

    public List<Categorys> categorys;

    /**
     * Each category the course belongs to, holding a category id and a name.
     */
    public class Categorys{
        private int category_id;
        private String name;
    }
}
