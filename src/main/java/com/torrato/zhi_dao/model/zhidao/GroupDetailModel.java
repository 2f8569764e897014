/*
 * Pairs a group's own information with its member list; both fields stay null until assigned.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.GroupMemberModel;

import java.util.List;

/**
 * 群组
 */

public class GroupDetailModel extends BaseModel {

    public EnterpriseMyGroup group_info; //群组信息
    public List<GroupMemberModel> user_list;

}
