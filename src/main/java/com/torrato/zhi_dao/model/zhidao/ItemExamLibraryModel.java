/*
 * Ties an exam subject id to a block of content text with a status, all zero or empty at first.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

/**
 * 题库考试关联
 */

public class ItemExamLibraryModel extends BaseModel {
    public int id = 0;
    public int exam_subject_id = 0;
    public String content = "";
    public int status = 0;
}
