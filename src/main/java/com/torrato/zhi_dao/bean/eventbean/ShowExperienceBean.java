/*
 * Pairs a boolean show flag with an int id; the constructor sets both together.
 */
package com.torrato.zhi_dao.bean.eventbean;

/**
 * 描述：显示试看标记
 */

public class ShowExperienceBean {
    public boolean if_show;
    public int id;

    public ShowExperienceBean(boolean if_show, int id) {
        this.if_show = if_show;
        this.id = id;
    }
}
