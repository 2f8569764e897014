/*
 * No fields are declared; an instance conveys only its class.
 */
package com.torrato.zhi_dao.bean.eventbean;

public class AddressListNotifyEventBean {

    public AddressListNotifyEventBean() {
    }
}
