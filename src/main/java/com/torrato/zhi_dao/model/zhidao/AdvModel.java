/*
 * An advertisement record with title, content, image, date range, slide order, click count,
 * purchase fields and link. Fields start at 0 or empty text, except trace_id, which starts at -1,
 * and adv_image, which stays null unless set.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

public class AdvModel extends BaseModel {


    public int adv_id = 0;
    public int ap_id = 0;
    public String adv_title = "";
    public String adv_content = "";
    public String adv_image;
    public int adv_start_date = 0;
    public int adv_end_date = 0;
    public int slide_sort = 0;
    public int member_id = 0;
    public String member_name = "";
    public int click_num = 0;
    public int is_allow = 0;
    public String buy_style = "";
    public int goldpay = 0;
    public String adv_url = "";
    public int adv_type = 0;
    public int trace_id = -1;

}
