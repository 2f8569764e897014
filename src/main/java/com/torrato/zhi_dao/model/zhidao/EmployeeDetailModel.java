/*
 * Per-employee counts of exam, assessment, training and question tasks, total and completed
 * albums, and learning duration as text.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

public class EmployeeDetailModel extends BaseModel {

    public int exam_task;
    public int assess_task;
    public int train_task;
    public int question_task;
    public int album_total;
    public int album_complete;
    public String learn_duration;
}
