/*
 * Field-less class whose instances carry no data beyond type.
 */
package com.torrato.zhi_dao.bean.eventbean;

/**
 * 描述：用于点击阅读消息的通知
 */

public class MessageReadNotifyEventBean {

    public MessageReadNotifyEventBean() {
    }
}
