/*
 * Course kinds, each carrying a fixed int code from 1 to 6.
 */
package com.torrato.zhi_dao.model.zhidao;

/**
 * 课程类别
 */
public enum CourseTypeEnum {

    VIDEO(1),
    BOOK(2),
    EXAM(3),
    QUESTION(4),
    EXTEND(5),
    OTHER(6);

    private final int mType;

    CourseTypeEnum(int mType) {
        this.mType = mType;
    }

    /**
     * Returns the stored code, not the ordinal: VIDEO has ordinal 0 but getType() 1.
     */
    public int getType() {
        return mType;
    }

}
