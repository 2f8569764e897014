/*
 * Links one user to one enterprise task of a given kind within a start and end time window; all
 * fields start at zero or empty.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

/**
 * 企业任务对象
 */

public class EnterpriseTaskObjectModel extends BaseModel {

    public int id = 0;
    public int enterprise_id = 0;
    public int task_id = 0;
    public int user_id = 0;
    public int task_type = 0;//1:课程 2:练习 3:考试
    public String start_time = "";
    public String end_time = "";
    public int status = 0;
}
