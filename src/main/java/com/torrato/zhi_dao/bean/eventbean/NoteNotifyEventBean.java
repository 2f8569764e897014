/*
 * Declares no fields, so instances differ only by identity.
 */
package com.torrato.zhi_dao.bean.eventbean;

/**
 * 描述：用于笔记变动
 */
public class NoteNotifyEventBean {

    public NoteNotifyEventBean() {
    }
}
