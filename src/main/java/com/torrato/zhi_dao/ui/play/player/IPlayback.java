/*
 * Sets out what a playback controller offers: starting a playlist, song or index, stepping next
 * and last, speed, pause state, seeking, binding a display surface, and reporting progress,
 * duration and the playing song. Listeners register through Callback to hear of song switches,
 * completion, play-state changes and preparation.
 */
package com.torrato.zhi_dao.ui.play.player;

import android.support.annotation.Nullable;
import android.view.SurfaceHolder;

import com.torrato.zhi_dao.model.zhidao.play.PlayList;
import com.torrato.zhi_dao.model.zhidao.play.Song;

public interface IPlayback {

    boolean play(PlayList list);

    boolean play(PlayList list, int playIndex);

    boolean play(Song song);

    void playAtIndex(int index);

    boolean play();

    boolean pause();

    void setPlayList(PlayList list);

    boolean playNext();

    boolean playLast();

    void setSpeedPlay(float speed);

    void isFastPlayer();

    void isSlowPlayer();

    boolean isPlaying();

    boolean isPause();

    void setDisPlay(SurfaceHolder holder);

    boolean seekTo(long progress);

    void releasePlayer();

    void registerCallback(Callback callback);

    long getDuration();

    void unregisterCallback(Callback callback);

    void removeCallbacks();

    long getProgress();

    Song getPlayingSong();

    interface Callback{
        void onSwitchLast(@Nullable Song last);

        void onSwitchNext(@Nullable Song next);

        void onComplete(@Nullable Song next);

        void onPlayStatusChanged(boolean isPlaying);

        void onPrepare(boolean isPrepared);
    }
}
