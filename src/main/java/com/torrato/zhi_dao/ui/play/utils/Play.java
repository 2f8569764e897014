/*
 * Lifecycle hooks a player screen implements: setting up playback, and setting up the controls it
 * hides.
 */
package com.torrato.zhi_dao.ui.play.utils;

public interface Play {
    //初始化操作
    void initPlay();

    //需要隐藏的控制文件
    void initView();

}
