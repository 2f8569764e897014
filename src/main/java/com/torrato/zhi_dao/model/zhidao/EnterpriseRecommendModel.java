/*
 * Holds one recommendation entry that links an enterprise to a course or album by id, with sort
 * and status; every field starts at zero.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

/**
 * 课程/专辑 推荐
 */

public class EnterpriseRecommendModel extends BaseModel {
    public int id = 0;
    public int enterprise_id = 0;
    public int course_id = 0;
    public int type = 0;//1:专辑 2:课程
    public int sort = 0;
    public int status = 0;
}
