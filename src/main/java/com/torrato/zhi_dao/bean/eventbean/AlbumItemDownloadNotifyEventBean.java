/*
 * Declares no fields, so an instance carries nothing beyond its class.
 */
package com.torrato.zhi_dao.bean.eventbean;

/**
 * 描述：用于通知下载单价中学习时间、审核状态、下载状态等的改变
 */
public class AlbumItemDownloadNotifyEventBean {

    public AlbumItemDownloadNotifyEventBean() {
    }
}
