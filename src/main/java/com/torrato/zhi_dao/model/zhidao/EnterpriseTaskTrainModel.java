/*
 * Holds one enterprise training entry: title, description, effective time, an exam flag, count,
 * type and status, defaulting to zero or empty.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

/**
 * 培训
 */

public class EnterpriseTaskTrainModel extends BaseModel {
    public int id = 0;
    public int enterprise_id = 0;
    public String title = "";
    public String desc = "";
    public String effective_time = "";
    public int is_exam = 0;
    public int count = 0;
    public int type = 0;
    public int status = 0;
}
