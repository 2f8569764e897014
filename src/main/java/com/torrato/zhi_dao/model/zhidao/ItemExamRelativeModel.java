/*
 * Links one exam to one subject with a status and sort position, each zero by default.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

/**
 * 试题关联
 */

public class ItemExamRelativeModel extends BaseModel {
    public int id = 0;
    public int exam_id = 0;
    public int subject_id = 0;
    public int status = 0;
    public int sort = 0;
}
