/*
 * Serializable carrier for one boolean flag, mIsCheckable, set at construction.
 */
package com.torrato.zhi_dao.bean;

import java.io.Serializable;

public class EditBean implements Serializable {
    public boolean mIsCheckable;

    public EditBean(boolean isCheckable) {
        this.mIsCheckable = isCheckable;
    }

}
