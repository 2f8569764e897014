/*
 * One attachment of an album item: its title, url, size as text and a type code.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

public class AlbumAnnex extends BaseModel {


    public int id;
    public int album_item_id;
    public String title;
    public String url;
    public String size;
    public int type;

}
