/*
 * Declares no fields and an empty constructor, so it carries only its type.
 */
package com.torrato.zhi_dao.bean.eventbean;

public class EnterpriseMessageNotifyEventBean {

    public EnterpriseMessageNotifyEventBean() {
    }
}
