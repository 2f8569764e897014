/*
 * Holds a single int pos, assigned by the constructor with no bounds check.
 */
package com.torrato.zhi_dao.bean.eventbean;

/**
 * 描述：事件
 */
public class VideoCollectionBean {

    public int pos;

    public VideoCollectionBean(int pos) {
        this.pos = pos;
    }

}
