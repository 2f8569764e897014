/*
 * Course category tree node: child holds nested categories, and item_list holds the AlbumItemModel
 * entries under this node. OUT and INNER are the constants 1 and 2.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.zhidao.play.BaseMultiItemModel;

import java.util.ArrayList;

public class CourseCategoryModel extends BaseMultiItemModel {

    public final static int OUT = 1;
    public final static int INNER = 2;

    public int id = 0;

    public int parent_id = 0;

    public String name = "";

    public int status = 0;


    public ArrayList<AlbumItemModel> item_list;

    public ArrayList<CourseCategoryModel> child;

}
