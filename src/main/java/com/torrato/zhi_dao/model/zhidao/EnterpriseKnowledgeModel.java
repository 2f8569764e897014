/*
 * Knowledge listing in two parts: catalog holds CategoryModel entries and album holds AlbumModel
 * entries. CATEGORY and ALBUM are the constants 1 and 2.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

import java.util.ArrayList;

public class EnterpriseKnowledgeModel extends BaseModel {

    public static final int CATEGORY=1;
    public static final int ALBUM=2;

    public ArrayList<CategoryModel> catalog;

    public ArrayList<AlbumModel> album;


}
