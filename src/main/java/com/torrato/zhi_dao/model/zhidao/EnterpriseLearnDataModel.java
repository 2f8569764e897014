/*
 * Enterprise learning statistics: duration as text, play, people and experience counts, and
 * per-user rows in user_list.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

import java.util.List;

public class EnterpriseLearnDataModel extends BaseModel {

    public String duration;
    public int play_count;
    public int people_number;
    public int experience_number;
    public List<LearnDataUserListModel> user_list;
}
