/*
 * One row of a per-user learning summary: the user, their department, and learning progress and
 * duration held as strings; fields start null or zero.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

/**
 * 模拟-人员学习情况列表
 */

public class LearnDataUserListModel extends BaseModel {
    public int user_id;    //id
    public String nickname;    // 名字
    public int sex;    // 性别
    public int department_id;    //部门ID
    public String department_name;    //部门名称
    public String learning_progress; //学习进度
    public String learning_duration;    // 学习时长
}
