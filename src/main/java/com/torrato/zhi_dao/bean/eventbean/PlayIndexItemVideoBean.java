/*
 * Carries one int pos, stored by the constructor without a range check.
 */
package com.torrato.zhi_dao.bean.eventbean;

/**
 * 描述：课程Item点击 播放
 */

public class PlayIndexItemVideoBean {

    public int pos;

    public PlayIndexItemVideoBean(int pos) {
        this.pos = pos;
    }
}
