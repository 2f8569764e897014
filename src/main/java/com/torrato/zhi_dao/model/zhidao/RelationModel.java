/*
 * Minimal id and title pair for a related course entry.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

/**
 * 相关课程
 */

public class RelationModel extends BaseModel{
    public int id;
    public String title;
}
