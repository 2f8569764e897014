/*
 * Links an album to a category and its parent category, with owner, type, status and sort values,
 * all defaulting to 0.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

public class AlbumCategoryModel extends BaseModel {



    public int id = 0;
    public int category_id = 0;
    public int parent_category_id = 0;
    public int album_id = 0;
    public int type = 0;
    public int owner_id = 0;
    public int status = 0;
    public int sort = 0;

}
