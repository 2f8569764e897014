/*
 * Employee record with department, group, VIP and profile fields, a token, referral fields, and a
 * nested EmployeeDetailModel in detail. It implements MultiItemEntity so a multi-type list adapter
 * can ask each row for its view type.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torrato.zhi_dao.model.BaseModel;

public class EmployeeModel extends BaseModel implements MultiItemEntity {

    public int id;
    public int item_type;
    /**
     * isSelect is an int flag, not a boolean.
     */
    public int isSelect;
    public int enterprise_id;
    public int department_id;
    public String department;
    public String department_name;
    public int group_id;
    public int user_id;
    public String remark;
    public String ctime;
    public String utime;
    public int status;
    public String user_avatar;
    public String user_name;
    public int user_sex;
    public String user_mobile;
    public int deep;
    public String vip_start_time;
    public String vip_end_time;
    public int is_vip;
    public String dimission_time;

    public String avatar;
    public int sex;
    public String token;
    public int enterprise_admin;
    public String referral_code;
    public String referral_qrcode;


    /**
     * Returns item_type as the row's view type; it is 0 unless parsing or a caller sets it.
     */
    @Override
    public int getItemType() {
        return item_type;
    }

    public String nickname;
    /**
     * Holds the per-employee counts; Gson leaves it null when the payload has no detail object.
     */
    public EmployeeDetailModel detail;

}
