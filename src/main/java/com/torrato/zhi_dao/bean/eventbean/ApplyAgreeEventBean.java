/*
 * Has no fields, so it carries nothing but its type.
 */
package com.torrato.zhi_dao.bean.eventbean;

public class ApplyAgreeEventBean  {

    public ApplyAgreeEventBean() {
    }
}
