/*
 * A banner entry: position, type, target id, image url, enterprise, content, sort order and
 * status, defaulting to 0 or empty text.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

public class BannerModel extends BaseModel {


    public int id = 0;
    public int position = 0;
    public int type = 0;
    public int target_id;
    public String img_url = "";
    public int enterprise_id = 0;
    public String content = "";
    public int sort = 0;
    public int status = 0;
}
