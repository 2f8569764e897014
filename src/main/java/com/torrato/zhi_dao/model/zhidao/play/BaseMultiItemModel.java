/*
 * Exposes list_type as the adapter item type, so multi-type list adapters can pick a row layout
 * for each item.
 */
package com.torrato.zhi_dao.model.zhidao.play;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torrato.zhi_dao.model.BaseModel;

/**
 * 多项目基础对象
 */
public class BaseMultiItemModel extends BaseModel implements MultiItemEntity {
    public int list_type;

    @Override
    public int getItemType() {
        return list_type;
    }
}
