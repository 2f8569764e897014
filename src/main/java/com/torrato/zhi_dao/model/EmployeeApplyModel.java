/*
 * One employee application record as public fields: enterprise and user ids, the user's mobile,
 * name and sex, remarks, a status code, and ctime/utime timestamps kept as strings.
 */
package com.torrato.zhi_dao.model;

public class EmployeeApplyModel extends BaseModel {


    public int id;
    public int enterprise_id;
    public String enterprise_code;
    public int user_id;
    public String user_mobile;
    public String remarks;
    public int status;
    public String ctime;
    public String utime;
    public int user_sex;
    public String user_name;
}
