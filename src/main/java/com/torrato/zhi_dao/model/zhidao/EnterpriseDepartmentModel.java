/*
 * Department tree node: nodes holds sub-departments and user_list holds the employees of this
 * department, so a whole tree hangs from one root. getItemType returns item_type for multi-type
 * list adapters, and isOpen and isSelect are int flags.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torrato.zhi_dao.model.BaseModel;

import java.util.ArrayList;

public class EnterpriseDepartmentModel extends BaseModel implements MultiItemEntity {

	public int id = 0;

	public int enterprise_id = 0;

	public String name = "";

	public int parent_id = 0;

	public int status = 0;

	public String utime;

	public String ctime;

	public int item_type;

	public int humans;

	public int deep;

	@Override
	public int getItemType() {
		return item_type;
	}

	public ArrayList<EmployeeModel> user_list;

	public ArrayList<EnterpriseDepartmentModel> nodes;

	public String parent_name;

	public int isOpen;

	public int isSelect;
}
