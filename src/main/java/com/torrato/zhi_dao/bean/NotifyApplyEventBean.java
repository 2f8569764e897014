/*
 * Has no fields, so it carries nothing but its type.
 */
package com.torrato.zhi_dao.bean;

/**
 * 描述：用于提示发起加群申请
 */
public class NotifyApplyEventBean {

    public NotifyApplyEventBean() {
    }
}
