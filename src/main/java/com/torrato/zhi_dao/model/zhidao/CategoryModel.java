/*
 * Category node that can nest, since child holds further CategoryModel nodes. Implementing
 * MultiItemEntity lets a multi-type list adapter ask each item for its view type. OUT and INNER
 * are the constants 1 and 2.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torrato.zhi_dao.model.BaseModel;

import java.util.ArrayList;

public class CategoryModel extends BaseModel implements MultiItemEntity {

	public final static int OUT = 1;

	public final static int INNER = 2;

	public int id = 0;

	public int parent_id = 0;

	public String name = "";

	public String cover;

	public String desc = "";

	public int sort = 0;

	public int status = 0;

	public int album_count;

	public int is_choice;

	public int list_type;

	public ArrayList<CategoryModel> child;

	/**
	 * Returns list_type unchanged, which stays 0 unless parsing or a caller sets it.
	 */
	@Override
	public int getItemType() {
		return list_type;
	}
}
