/*
 * Field-less class; an instance holds no data beyond its type.
 */
package com.torrato.zhi_dao.bean.eventbean;

/**
 * 描述：用于修改培训设置
 */
public class ChangeTrainingSettingEventBean {

    public ChangeTrainingSettingEventBean() {
    }

}
