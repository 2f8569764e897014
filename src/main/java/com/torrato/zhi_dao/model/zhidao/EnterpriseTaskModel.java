package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

import java.util.ArrayList;

/**
 * 企业任务
 * 添加任务 上传课件 第二部分的model
 */

public class EnterpriseTaskModel extends BaseModel {
    /**
     * Fields have no initializers, so any key the reply leaves out stays 0 or null.
     */
    public int id;
    public String utime;//修改时间
    public String ctime;//创建时间
    public int total_count;//总共有权限参与人数
    public int enterprise_id;//企业ID
    public String title;//任务标题
    public String desc;//任务描述
    public String exam_url;//该任务考试链接
    public String exam_total_url;//补考链接
    public String start_time;//开始时间
    public String end_time;//结束时间
    public int exam_limit;//考次
    public int employee_count;//及格人数
    public int exam_type;//考试方式 1:计时考试  2:不计时考试
    public int exam_repeat;//重考次数
    /**
     * Read task_status for the phase and task_status_code for overdue; the two are separate
     * fields.
     */
    public String task_status;//任务状态: 任务状态(not_started:任务未开始,in_progress:进行中,completed:完成,overdue:未完成)
    public int task_status_code;  //任务状态code 是否逾期：1：正常，-1：逾期
    public String task_data_url;  //学习进度
    public int progress;     //当前用户学习进度
    public int exam_id;     //考试id
    public int type;    //1:必修 2:选修
    public int is_pass;    //0:未处理 1:已考过
    public ArrayList<String> task_user;
    public int employee_pass;//已考试人数
    /**
     * is_online marks an online exam; begin_status then gives its phase: 1 not started, 2 running,
     * 3 ended.
     */
    public int is_online;//线上考试标记，1=>线上考试
    public int begin_status;//线上考试标记，1=>没开始，2=》进行中，3=》结束
}
