/*
 * Describes a supplier account with contact and login fields, display assets and a follow flag;
 * the later fields start null or zero.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

/**
 * 供应商
 */

public class SupplierModel extends BaseModel {
    public int id = 0;
    public int user_id = 0;
    public String name = "";
    public String mobile = "";
    public String password = "";
    public int type = 0;
    public int status = 0;
    public String introduction_url;
    public String logo;
    public String background;
    public int is_attention;//是否关注
    public String sign;//emc use
}
