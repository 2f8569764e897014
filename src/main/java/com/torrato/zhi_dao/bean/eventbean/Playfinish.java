/*
 * Declares no fields, so an instance carries nothing beyond its class.
 */
package com.torrato.zhi_dao.bean.eventbean;

/**
 * 描述：用于视频播放，通知列表播放完成
 */
public class Playfinish {

    public Playfinish() {
    }
}
