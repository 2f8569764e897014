/*
 * Annotation listing three play-order codes, 1 to 3; CLASS retention keeps it in class files but
 * out of runtime reflection.
 */
package com.torrato.zhi_dao.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface CoursePlaySortType {

    int TYPE_FREE = 1;

    int TYPE_SORT = 2;

    int TYPE_ALERT = 3;
}
