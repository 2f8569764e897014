/*
 * Holds one message record: title, content, target id, URL and type, time fields and status, plus
 * recipient, deletion and read bookkeeping kept as id strings.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

public class MessageModel extends BaseModel{

    public  int id;
    public  String title;
    public  String content;
    public  int ctype;
    public  int form_id;
    public  int target_id;
    public  String target_url;
    public  int target_type;
    public  int type;
    public  String time;
    public  int status;
    public  String ctime;
    public  String utime;
    public  String user_ids;
    public  int sort;
    public  String del_user_ids;
    public  int is_read;
    public  String read_user_ids;
    public  int task_type;
}
