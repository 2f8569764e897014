package com.torrato.zhi_dao.model.zhidao.play;

import java.util.ArrayList;
import java.util.List;

/**
 * Songs played one after another in list order, and the index of the one playing. The index
 * starts at 0, so a list given a single song plays that song.
 */
public class PlayList {

    private List<Song> songs = new ArrayList<>();
    private int playingIndex = 0;

    /**
     * The live list: songs added or removed through it are what the player plays.
     */
    public List<Song> getSongs() {
        return songs;
    }

    public int getNumOfSongs() {
        return songs.size();
    }

    public void setPlayingIndex(int playingIndex) {
        this.playingIndex = playingIndex;
    }

    /**
     * The song at the playing index, or null when the index is outside the list.
     */
    public Song getCurrentSong() {
        if (playingIndex >= 0 && playingIndex < songs.size()) {
            return songs.get(playingIndex);
        }
        return null;
    }

    public boolean hasLast() {
        return playingIndex > 0 && playingIndex <= songs.size();
    }

    /**
     * Moves back one song and returns it; call only when hasLast() is true.
     */
    public Song last() {
        playingIndex--;
        return getCurrentSong();
    }

    /**
     * Whether a song follows the playing one. fromComplete tells that the question comes because
     * the playing song ended; the order is fixed, so the answer is the same either way.
     */
    public boolean hasNext(boolean fromComplete) {
        return playingIndex + 1 < songs.size();
    }

    /**
     * Moves on one song and returns it; call only when hasNext(..) is true.
     */
    public Song next() {
        playingIndex++;
        return getCurrentSong();
    }
}
