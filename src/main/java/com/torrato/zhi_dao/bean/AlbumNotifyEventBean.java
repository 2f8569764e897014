/*
 * Declares no fields, so an instance carries nothing beyond its class.
 */
package com.torrato.zhi_dao.bean;

/**
 * 描述：收藏专辑 通知管理
 */
public class AlbumNotifyEventBean {

    public AlbumNotifyEventBean() {
    }

}
