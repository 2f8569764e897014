package com.torrato.zhi_dao.model.zhidao.play;

/**
 * One picture quality the player can switch to: the name shown in the list and the address it
 * plays.
 */
public class SwitchVideoModel {

    public String url;
    public String name;

    public SwitchVideoModel(String name, String url) {
        this.name = name;
        this.url = url;
    }

    /**
     * The list dialog shows each entry through this.
     */
    @Override
    public String toString() {
        return name;
    }
}
