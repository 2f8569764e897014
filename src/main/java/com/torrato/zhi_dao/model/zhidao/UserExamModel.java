/*
 * Holds one user's exam record in public fields, with ids, titles, duration and scores starting at
 * zero or empty.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

public class UserExamModel extends BaseModel {

    public int id=0;
    public int user_id=0;
    public int album_id=0;
    public String album_title="";
    public int item_exam_id=0;
    public String item_exam_title="";
    public int duration=0;
    /**
     * ctime and exam_url have no initializer, so they stay null until assigned.
     */
    public String ctime;
    public String exam_url;
    public int exam_count;
    public int scores=0;
}
