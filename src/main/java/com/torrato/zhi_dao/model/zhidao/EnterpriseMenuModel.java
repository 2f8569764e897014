/*
 * Menu entry with parent id, name, url, icon, show flag, sort order and a log_method string, all
 * defaulting to zero or empty.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

public class EnterpriseMenuModel extends BaseModel {

	public int parent_id = 0;

	public String name = "";

	public String url = "";

	public String icon = "";

	public int is_show = 0;

	public int sort_id = 0;

	public String log_method = "";
}
