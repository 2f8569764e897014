/*
 * Describes an audio item by title, description, duration, play link, free flag, play count and
 * status; unlike most models here it has no id field.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

/**
 * 语音
 */

public class ItemRadioModel extends BaseModel {
    public String title = "";
    public String description = "";
    public int duration = 0;
    public String play_link = "";
    public int is_free = 0;
    public int play_count = 0;
    public int status = 0;

}
