/*
 * Describes a practice exam: title, description, type, owner and owner type, question count,
 * duration, total and pass scores, and status, all zero or empty by default.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

/**
 * 考试练习
 */

public class ItemExamModel extends BaseModel {
    public int id = 0;
    public String title = "";
    public String desc = "";
    public int type = 0;
    public int owner = 0;
    public int owner_type = 0;
    public int count = 0;
    public int duration = 0;
    public int total_scores = 0;
    public int pass_scores = 0;
    public int status = 0;
}
