/*
 * Has no state; an instance carries nothing but its class.
 */
package com.torrato.zhi_dao.bean.eventbean;

/**
 * 描述：系统消息通知类
 */

public class MessageNotifyEventBean  {

    public MessageNotifyEventBean() {
    }
}
