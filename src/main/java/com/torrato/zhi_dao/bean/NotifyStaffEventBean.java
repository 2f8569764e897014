/*
 * Field-less class whose instances carry no data beyond type.
 */
package com.torrato.zhi_dao.bean;

/**
 * 描述：员工信息更新
 */
public class NotifyStaffEventBean {

    public NotifyStaffEventBean() {
    }
}
