/*
 * Enterprise message with title, content, sender and receiver data. EnterpriseModel.message_list
 * parses a list of these and message_info parses a single one. receiver_ids keeps receivers as one
 * string, while receiver_list holds strings and user_list holds EnterpriseEmployeeModel entries.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

import java.util.ArrayList;

public class EnterpriseNoticeModel extends BaseModel {

	public int id;

	public String title;

	public String content;

	public int sender_id;

	public String receiver_ids;

	public int enterprise_id;

	public String ctime;

	public String utime;

	public int status;

	public String time;

	public int receiver_count;

	public String sender_name;

	public ArrayList<String> receiver_list;

	public ArrayList<EnterpriseEmployeeModel> user_list;


}
