/*
 * Serializable yet field-less, so its serialized form holds only its class.
 */
package com.torrato.zhi_dao.bean.eventbean;

import java.io.Serializable;

/**
 * 描述：用于通知收藏栏目课程删除
 */
public class CourseCollectionDeleteNotifyBean  implements Serializable {

    public CourseCollectionDeleteNotifyBean() {
    }
}
