/*
 * Carries one int position, set by the constructor without validation.
 */
package com.torrato.zhi_dao.bean.eventbean;

public class MainTabBean {

    public int mPosition;

    public MainTabBean(int position) {
        this.mPosition = position;
    }
}
