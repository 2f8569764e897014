/*
 * No fields are declared; an instance conveys only its class.
 */
package com.torrato.zhi_dao.bean.eventbean;

/**
 * 描述：首页播放按钮状态改变通知
 */

public class MainPlayButtonNotifyEventBean {
    public MainPlayButtonNotifyEventBean() {
    }
}
