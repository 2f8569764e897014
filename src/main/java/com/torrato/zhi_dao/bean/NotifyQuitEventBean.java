/*
 * Has no state; an instance carries nothing but its class.
 */
package com.torrato.zhi_dao.bean;

/**
 * 描述：退出提示
 */
public class NotifyQuitEventBean {

    public NotifyQuitEventBean() {
    }
}
