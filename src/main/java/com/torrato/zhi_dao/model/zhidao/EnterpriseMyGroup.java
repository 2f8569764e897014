/*
 * Employee group within an enterprise: title, description, status, timestamps and the number of
 * employees in it.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

public class EnterpriseMyGroup extends BaseModel {

    public int id;

    public String title;

    public String description;

    public int enterprise_id;

    public String utime;

    public String ctime;

    public int status;

    public int employee_count;

}
