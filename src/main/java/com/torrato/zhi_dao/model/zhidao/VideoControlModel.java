/*
 * Holds a named option with an int image value and a boolean selection flag.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

public class VideoControlModel extends BaseModel {

    public String name;
    public int img;
    public boolean if_choice;

    /**
     * The text this produces is labelled TimingModel and leaves out img.
     */
    @Override
    public String toString() {
        return "TimingModel{" +
                "name='" + name + '\'' +
                ", if_choice=" + if_choice +
                '}';
    }
}
