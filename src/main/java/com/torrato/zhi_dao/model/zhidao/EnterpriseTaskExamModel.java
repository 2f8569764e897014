/*
 * Carries one enterprise exam: its schedule, time limit, question library, scoring rules and
 * retest flag, plus per-question-type counts and scores, a task status pair and related courses.
 * The first group of fields starts at zero or empty strings. The later fields have no initializer,
 * so their ints start at zero and their strings and list start null until assigned.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

import java.util.List;

/**
 * 企业考试
 */

public class EnterpriseTaskExamModel extends BaseModel {
    public int id = 0;
    public int enterprise_id = 0;
    public String title = "";
    public String desc = "";
    public String start_time = "";
    public String end_time = "";
    public int limit_minute = 0;
    public int library_id = 0;
    public int total_score = 0;
    public int pass_score = 0;
    public int retest_allowed = 0;
    public int count = 0;
    public int type = 0;
    public int status = 0;

    public String task_status;//任务状态: 任务状态(not_started:任务未开始,in_progress:进行中,completed:完成,overdue:未完成)
    public int task_status_code;  //任务状态code 是否逾期：1：正常，-1：逾期
    public int total_count;// 总共参与人数
    public int total_scores;   //总分
    public int multiple_count;     //多选个数
    public int multiple_scores;   //  多选得分
    public int single_count;     //单选个数
    public int single_scores;   //  单选数
    public int judge_count;     //判断个数
    public int judge_scores;   //  判断得分
    public int pass_scores;    //及格分数
    public String utime;  //修改时间
    public String ctime;  //创建时间
    public int duration;    //时长
    public int owner; //0:zhidao, enterprise_id
    public int owner_type;  //1:试题库,2:企业试题库
    /**
     * Null until assigned, so check it before iterating.
     */
    public List<RelationModel> relation; //相关课程
    public String exam_url; //考试链接
}
