/*
 * Employee row within a task or message: progress, pass flag, scores, submit time and exam
 * completion, plus name, avatar and department. EnterpriseModel.task_user and message_user parse
 * their response lists into this type.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

public class EnterpriseEmployeeModel extends BaseModel {
    public int id;
    public int progress;
    public int is_pass;
    public int submit_time;
    public int exam_complete;
    public int number;
    public int scores;
    public int type;
    public int enterprise_id;
    public int user_id;
    public int department_id;
    public String nickname;
    public String avatar;
    public int sex;
    public String department_name;
    public String user_name;
    public int user_sex;
    public int album_complete;
    public int status;
}
