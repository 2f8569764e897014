/*
 * Carries a list position, a type code compared with the two constants below, and a study time in
 * int form; the constructor sets all three together.
 */
package com.torrato.zhi_dao.bean.eventbean;

/**
 * 描述：用于通知收藏界面单价中学习时间、审核状态、下载状态等的改变
 */
public class AlbumItemNotifyEventBean {

    public static final int TYPE_UPDATE_TO_COMPLETE = 1;//更新为已完成状态
    public static final int TYPE_UPDATE_TO_STUDY_TIME = 2;//更新为已学习时间

    public int position;
    public int type;
    public int studyTime;

    public AlbumItemNotifyEventBean(int position, int type, int studyTime) {
        this.position = position;
        this.type = type;
        this.studyTime = studyTime;
    }
}
