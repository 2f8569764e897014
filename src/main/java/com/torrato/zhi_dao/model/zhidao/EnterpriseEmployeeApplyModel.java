/*
 * Employee application record: enterprise id and code, the applicant's name, mobile and sex, and a
 * status, all with zero or empty defaults.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

public class EnterpriseEmployeeApplyModel extends BaseModel {

	public int enterprise_id = 0;

	public String enterprise_code = "";

	public String user_name = "";

	public String user_mobile = "";

	public int user_sex = 0;

	public int status = 0;
}
