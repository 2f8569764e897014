/*
 * Serializable pair of public boolean flags, both set by the constructor and writable afterwards.
 */
package com.torrato.zhi_dao.bean;

import java.io.Serializable;

public class CheckAllBean implements Serializable {
    public boolean mIsCheckAll;
    public boolean mIsInner;

    public CheckAllBean(boolean isCheckAll, boolean isInner) {
        this.mIsCheckAll = isCheckAll;
        this.mIsInner = isInner;
    }

}
