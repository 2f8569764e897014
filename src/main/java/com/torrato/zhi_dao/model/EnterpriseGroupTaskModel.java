/*
 * An enterprise group task record held in public fields: employee counts and progress, exam
 * settings and links, and status values. Its times use mixed types, start_time a String and
 * end_time a long, so each needs its own parsing. task_status is text kept beside the numeric
 * task_status_code, and task_user is a list of strings.
 */
package com.torrato.zhi_dao.model;

import java.util.ArrayList;

public class EnterpriseGroupTaskModel extends BaseModel {


    public int id;
    public int enterprise_id;
    public String title;
    public int type;
    public String desc;
    public int total_count;
    public int employee_count;
    public int employee_pass;
    public int progress;
    public String start_time;
    public long end_time;
    public int is_pass;
    public int is_online;
    public int exam_id;
    public int exam_type;
    public int exam_limit;
    public int exam_repeat;
    public String ctime;
    public String utime;
    public String exam_url;
    public String exam_total_url;
    public int begin_status;
    public String task_data_url;
    public String task_status;
    public int task_status_code;
    public ArrayList<String> task_user;
}
