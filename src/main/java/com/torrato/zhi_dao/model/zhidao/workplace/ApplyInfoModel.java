/*
 * Holds the applicant details returned with an enterprise application, filled field by field from
 * JSON.
 */
package com.torrato.zhi_dao.model.zhidao.workplace;

import com.torrato.zhi_dao.model.BaseModel;

public class ApplyInfoModel extends BaseModel {
    public int id;
    public String user_id;
    public String name;
    public String full_name;
    public String mobile;
    public int industry_id;
    public String utime;
    public String ctime;
    public int status;
}
