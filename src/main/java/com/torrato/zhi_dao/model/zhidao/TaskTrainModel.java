/*
 * One item inside a training task, pointing by target id to a course with its title, poster,
 * lecturer, progress and exam link; all fields start at zero or null.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

/**
 * 培训任务的document
 */

public class TaskTrainModel extends BaseModel {
    public int id;
    public int task_id;
    public int target_id;
    public int type;
    public int sort;
    public int status;
    public String target_title;//课程标题
    public String poster;//课程 封面
    public String lecturer;//导讲名字
    public int album_ctype;//是否是系列课程
    public int progress;   //进度
    public String exam_url; //  考试链接  未考 已考：并发考试链接
    public int lecturer_id;
    public int count;
}
