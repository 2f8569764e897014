/*
 * No fields are declared; an instance conveys only its class.
 */
package com.torrato.zhi_dao.bean;

/**
 * 描述：服务更新
 */
public class NotifyMemberSericeBean {

    public NotifyMemberSericeBean() {
    }
}
