/*
 * Receives the buffering percentage that AudioPlayer forwards from onBufferingUpdate.
 */
package com.torrato.zhi_dao.ui.play.player;

public interface AudioPlayerCallBack {
    void onBufferingUpdate(int percent);
}
