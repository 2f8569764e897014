/*
 * Holds one flag, set at construction, telling subscribers whether the playback service is bound.
 */
package com.torrato.zhi_dao.ui.play.service;

/**
 * playbackService绑定状态改变事件
 */

public class PlaybackServiceEvent {

    public boolean mIsServiceBound;

    public PlaybackServiceEvent(boolean mIsServiceBound) {
        this.mIsServiceBound = mIsServiceBound;
    }
}
