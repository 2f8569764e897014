/*
 * Represents one goods item in a points store, with most attributes carried as strings and only
 * the spec flag and points price held as ints. Specs nest two levels: each GoodsSpec names a spec
 * and lists its SpValueBean options, and each option has a display value and an id. All fields
 * start null or zero until filled.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *
 * 积分商城
 */

public class MemberPoints extends BaseModel {

    public int pgoods_has_spec;
    public int pgoods_points;
    public String pgoods_id;//主键ID
    public String pgoods_name;//商品名称
    public String pgoods_tag;//商品标签
    public String pgoods_keywords;//关键字
    public String pgoods_description;//描述
    public String pgoods_image;//商品图片
    public String pgoods_image_old;//商品原图
    public String pgoods_image_small;//商品小图
    public String pgoods_price;//现价
    public String pgoods_storage;
    public String pgoods_show;//上架
    public String pgoods_salenum;//销量
    public String pgoods_state;//商品状态
    public String pgoods_close_reason;//下架原因
    public String pgoods_add_time;//商品添加时间
    public String pgoods_sort;//商品排序
    public String pgoods_body;//商品详情
    public String pgoods_serial;//商家编号
    public String pgoods_view;//浏览次数
    public String pgoods_commend;//推荐
    public String pgoods_islimit;//限时折扣
    public String pgoods_starttime;//开始时间
    public String pgoods_endtime;//结束时间
    public String pgoods_limitnum;//限购数量
    public String pgoods_islimittime;//限购时间
    public String pgoods_limitmgrade;//限制会员等级
    public String ex_state;//商品拓展状态
    public String detail_url;
    public String share_url;
    public ArrayList<GoodsSpec> pgoods_spec;

/**
 * Non-static inner class, so each instance needs an enclosing MemberPoints; pgoods_spec holds a
 * list of these.
 */
public class GoodsSpec implements Serializable{
    public String sp_name;
    public ArrayList<SpValueBean> sp_value;

}

    /**
     * Also a non-static inner class; one option of a spec, with its text in val and its id in sid.
     */
    public class SpValueBean  implements Serializable{
        public String val;
        public int sid;
    }
}
