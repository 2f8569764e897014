/*
 * Declares no fields, so instances differ only by identity.
 */
package com.torrato.zhi_dao.bean;

/**
 * 描述：用于订单状态改变通知
 */
public class OrderNotifyEventBean  {

    public OrderNotifyEventBean() {
    }
}
