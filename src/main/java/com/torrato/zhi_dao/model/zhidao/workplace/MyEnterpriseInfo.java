/*
 * Combines an enterprise, the member's application to it, and the application's status and type.
 */
package com.torrato.zhi_dao.model.zhidao.workplace;

import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseInfo;

public class MyEnterpriseInfo extends BaseModel {

    public int apply_status;
    public EnterpriseInfo enterprise;
    public ApplyInfoModel apply_info;
    public int apply_type;
}
