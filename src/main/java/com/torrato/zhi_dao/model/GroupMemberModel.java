/*
 * One member of a group: group and user ids plus nickname, avatar, department name and department
 * id.
 */
package com.torrato.zhi_dao.model;

public class GroupMemberModel extends BaseModel {



    public int id;
    public int group_id;
    public int user_id;
    public String nickname;
    public String avatar;
    public String department;
    public int department_id;
}
