/*
 * Describes one industry option by id, name, sort position and status, defaulting to zero or
 * empty.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

/**
 * 所属行业
 */

public class IndustryModel extends BaseModel {
    public int id = 0;
    public String name = "";
    public int sort = 0;
    public int status = 0;
}
