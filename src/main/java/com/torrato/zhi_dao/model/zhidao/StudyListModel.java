package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

/**
 * 学习列表model
 */

public class StudyListModel extends BaseModel {
    public int user_id;    //用户ID  导出模拟 使用此字段
    public String nickname;    //  名字
    public String avatar;   // 头像
    public String task_status;    //当前任务状态
    /**
     * task_status is text; task_status_code is the numeric form to compare.
     */
    public int task_status_code;    // 任务状态:值
}
