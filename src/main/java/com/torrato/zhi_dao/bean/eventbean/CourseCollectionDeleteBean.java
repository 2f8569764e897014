/*
 * Serializable carrier for a single int position, stored by the constructor with no range check.
 */
package com.torrato.zhi_dao.bean.eventbean;

import java.io.Serializable;

/**
 * 描述：用于删除收藏的课程
 */
public class CourseCollectionDeleteBean implements Serializable {

    public int mPosition;

    public CourseCollectionDeleteBean(int position) {
        this.mPosition = position;
    }
}
