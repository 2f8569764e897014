/*
 * Serializable carrier for a single int course type, set by the constructor.
 */
package com.torrato.zhi_dao.bean;

import java.io.Serializable;

public class CourseNotifyBean implements Serializable {
    public int mCourseType;

    public CourseNotifyBean(int courseType) {
        this.mCourseType = courseType;
    }
}
