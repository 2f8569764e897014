/*
 * Certificate record tied to a task and an enterprise, with completion status, image and time;
 * timestamps are kept as strings.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

public class CertificateModel extends BaseModel {

    public int id;
    public int task_id;
    public int enterprise_id;
    public String title;
    public String image;
    public int status;
    public String ctime;
    public String utime;
    public int complete_status;
    public String complete_image;
    public String complete_time;

}
