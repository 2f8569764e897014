/*
 * Enterprise summary: name, logo and background as strings, and counts of employees, library
 * items, tasks, courses and groups, all starting at zero.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

public class EnterpriseInfo extends BaseModel {

	public int id = 0;

	public String name = "";

	public String logo = "";

	public String background = "";

	public int employee_total = 0;

	public String department_name = "";

	public int library_count = 0;

	public int task_count = 0;

	public int course_count = 0;

	public String user_name;


	public String employee_name;

	public int group_count;


}
