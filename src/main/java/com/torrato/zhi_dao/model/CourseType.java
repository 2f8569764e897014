/*
 * Annotation naming six course type codes, 1 through 6; AlbumItemModel.type carries it, and CLASS
 * retention leaves it invisible at runtime.
 */
package com.torrato.zhi_dao.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface CourseType {

    int TYPE_VIDEO = 1;

    int TYPE_BOOK = 2;

    int TYPE_EXAM = 3;

    int TYPE_QUESTION = 4;

    int TYPE_EXTEND = 5;

    int TYPE_TEST = 6;
}
