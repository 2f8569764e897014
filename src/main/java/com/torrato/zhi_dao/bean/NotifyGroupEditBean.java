/*
 * Declares no fields and an empty constructor, so it carries only its type.
 */
package com.torrato.zhi_dao.bean;

/**
 * 描述：用于更新我加入的群列表
 */
public class NotifyGroupEditBean {

    public NotifyGroupEditBean() {

    }
}
