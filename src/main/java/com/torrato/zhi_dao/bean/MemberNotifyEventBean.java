/*
 * Declares no fields; an instance signals only through its class.
 */
package com.torrato.zhi_dao.bean;

/**
 * 描述：成员操作通知类 加入、删除
 */
public class MemberNotifyEventBean {

    public MemberNotifyEventBean() {
    }
}
