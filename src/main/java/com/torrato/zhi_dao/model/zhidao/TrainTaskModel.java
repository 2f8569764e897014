package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

import java.util.List;

/**
 * 企业任务
 * 远程课程推送 model 第一页数据
 */

public class TrainTaskModel extends BaseModel {

    public int id;
    public String utime;//修改时间
    public String ctime;//创建时间
    public int total_count;//总共有权限参与人数
    public int enterprise_id;//企业ID
    public String title;//任务标题
    public String desc;//任务描述
    public String start_time;//开始时间
    public String end_time;//结束时间
    public int exam_limit;//考次
    public int employee_count;//及格人数
    public String task_progress;//任务进度
    public int exam_type;//考试方式 1:计时考试  2:不计时考试
    public int exam_repeat;//重考次数
    public int exam_id;     //考试id
    /**
     * student_count and complete_count are ints, while task_progress comes as a string.
     */
    public int student_count;//学习人数
    public int complete_count;//已完成人数
    public int type;    //1:必修 2:选修
    public int is_online;
    /**
     * Nested lists with no initializer; either one stays null if the reply omits it.
     */
    public List<StudyListModel> student_list;
    public List<TaskTrainModel> task_train;
}
