/*
 * Field-less class; an instance holds no data beyond its type.
 */
package com.torrato.zhi_dao.bean;

/**
 * 描述：部门更新提示
 */
public class NotifyDepartmentEventBean {

    public NotifyDepartmentEventBean() {
    }
}
