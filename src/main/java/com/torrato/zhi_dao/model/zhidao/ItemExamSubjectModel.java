/*
 * Holds one practice question: its title, correct answer text, score, notes, type and status,
 * defaulting to zero or empty.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

/**
 * 练习试题
 */

public class ItemExamSubjectModel extends BaseModel {
    public int id = 0;
    public String title = "";
    public String correct = "";
    public int scores = 0;
    public String notes = "";
    public int type = 0;
    public int status = 0;
}
