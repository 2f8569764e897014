package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

/**
 * 会员卡信息
 */

public class EnterpriseVipCardModel extends BaseModel {
    public int id; //会员ID
    public String code;   //会员编码
    public int user_id;    //用户ID
    public int is_userful; //是否有效(0:过期,1:有效)
    public int is_new;//是否永久
    /**
     * start_time and end_time are plain strings, so parse them before comparing dates.
     */
    public String start_time;//激活时间
    public String end_time;//永久
    public int enterprise_id;
    public String utime;
    public String ctime;
    public String nickname;//用户名字
    public String department_name;//部门
    public int sex;  //0:not, 1:man , 2:woman
    public int type;    // 是否超级管理员
    /**
     * old_id is kept next to id; the two are different ids.
     */
    public int old_id;   //原始 ID
    public int order_id;   // 订单ID
    public String vip_desc; //卡信息
}
