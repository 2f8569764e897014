/*
 * Holds one course's data: pricing, ownership, album context, chapters and playback state, along
 * with int code tables that classify course type, access status, list row kinds and album pricing
 * modes. Every field is public and mutable. No method here validates or derives any of them, so a
 * value stays exactly as it was assigned. Chapters sit in item, the flat play list sits in
 * all_item, and showCourseItem holds display rows typed through BaseMultiItemModel.getItemType.
 * The one method, toString, prints a subset of the fields.
 */
package com.torrato.zhi_dao.model.zhidao.play;

import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.zhidao.AlbumItemModel;
import com.torrato.zhi_dao.model.zhidao.AuthorModel;
import com.torrato.zhi_dao.model.zhidao.CourseCategoryModel;
import com.torrato.zhi_dao.model.zhidao.LecturerModel;
import com.torrato.zhi_dao.model.zhidao.SupplierModel;

import java.util.List;

/**
 * 课程模型
 */
public class CourseModel extends BaseModel {


    /**
     * Every blocked access case is negative and 1 is the only normal value, so for these five
     * codes a sign test separates playable from blocked.
     */
    public final static int STATUS_CODE_OPEN_VIP = -1;//需要先开通VIP会员
    public final static int STATUS_CODE_NOT_BUY = -2;//未购买本课程
    public final static int STATUS_CODE_NEED_OPEN_ENTERPRISE_VIP = -3;//需要先开通企业VIP会员
    public final static int STATUS_CODE_NEED_ENTERPRISE_NOT_BUY = -4;//未购买本公司课程
    public final static int STATUS_CODE_NORMAL = 1;//正常

    public final static int COURSE_TYPE_VIDEO = 1;//视频
    public final static int COURSE_TYPE_BOOK = 2;//声音

    /**
     * Row-kind codes 1 to 4 are distinct from each other and from the album codes, which start at
     * 10.
     */
    public final static int COURSE_ITEM_LIST_TYPE_category_ONE = 1;// 章
    public final static int COURSE_ITEM_LIST_TYPE_category_TWO = 2;// 节

    public final static int COURSE_ITEM_LIST_TYPE_PLAY_UNDER = 3;// 播放下面的内容
    public final static int COURSE_ITEM_LIST_TYPE_BOTTOM = 4;// 底部的内容

    /**
     * The plain and enterprise album codes line up by last digit for VIP free (11, 21) and paid
     * (12, 22). Limited-time free is 10 for plain albums but 31 for enterprise albums.
     */
    public final static int ALBUM_COURSE_FREE = 10;// 专辑-课程 限时免费

    public final static int ALBUM_COURSE_VIP = 11;// 专辑-课程 VIP会员免费

    public final static int ALBUM_COURSE_PAY = 12;// 专辑-课程 付费

    /**
     * Enterprise codes are 20, 21, 22, 31 and 33, which is not one run. A check such as code >= 20
     * && code <= 29 would miss limited-time free and self-built courses.
     */
    public final static int ENTERPRISE_ALBUM_COURSE_LIMITED_TIME_FREE = 31;// 企业专辑-课程 限时免费

    public final static int ENTERPRISE_ALBUM_COURSE_FREE = 20;// 企业专辑-课程 免费

    public final static int ENTERPRISE_ALBUM_COURSE_VIP = 21;// 企业专辑-课程 VIP会员免费

    public final static int ENTERPRISE_ALBUM_COURSE_PAY = 22;// 企业专辑-课程 付费

    public final static int ENTERPRISE_ALBUM_COURSE_BUILD = 33;// 企业专辑-课程 自建课程

    public String category;// 课程分类

    public String lecturer_name;//演讲者（姓名）

    public String description;//描述

    public String poster;//海报

    public String poster_new;//海报（新）

    public String esipodes;// 每集时长+剧集名称

    public String sec_title;//子标题

    public String ctime;

    public SupplierModel supplier;

    public String utime;

    public String title;//标题

    public String lesson_long;//时长

    /**
     * item holds the chapter structure and all_item holds the play list. They are separate lists,
     * and nothing in this class derives one from the other.
     */
    public List<CourseCategoryModel> item;//章节

    /**
     * This price is text, kept apart from the numeric price fields that follow.
     */
    public String note;//价格

    /**
     * Course prices are doubles, while album_price further down is an int and so carries no
     * fractional part.
     */
    public double normal_price;//正常价格

    public double buyout_price;//买断价格

    public double buyout_vip_price;//会员买断价格

    public double vip_price;// VIP价格

    public double enterprise_vip_price; // 企业内课程VIP价格

    public double enterprise_normal_price; // 企业内课程普通价格

    public int play_count;//点播次数

    public int type;//1：视频课程 2：有声课程

    public int status;

    public int id;

    public int is_free;// 0：免费 1：VIP免费

    public String study_duration;

    public int owner_id;

    public int owner_type;

    public String author_name;

    public int play_sort;//排序 由小到大排序

    public int sort;// 章 排序

    public int catalog_level;// 目录层级

    public int ctype;

    public AuthorModel author_info;

    public LecturerModel lecturer_info;

    public int is_alway;// 当前课程是否能永久播放

    public int valid_days;// 有效期天数

    /**
     * This list_type is CourseModel's own field. CourseModel extends BaseModel, not
     * BaseMultiItemModel, so this value never reaches getItemType.
     */
    public int list_type;// 当前数据类型 左边的列表使用

    public int is_collection;// 是否收藏 0：否 1：是

    public int author_id;

    public String description_url;

    public int album_price;

    public int is_buy; // 是否已经购买 0：否 1：是

    public int user_id; // 用户ID

    public int lecturer_id;// 讲师id

    public int album_id;// 专辑id

    public int album_type;// 专辑类型

    public int album_item_id;// 专辑子项id

    public int task_id;// 任务id

    public String album_title;// 专辑标题

    public String album_item_title;// 专辑子项标题

    public int check_status; // 是否认证 1已认证

    public String progress;// 当前播放进度

    public int enterprise_id; // 企业id

    /**
     * This field is separate from status above. toString prints status but not status_code.
     */
    public int status_code;//状态码

    public int is_download; // 能否下载课程， 根据不同平台传值 （0： 不能 1：能）

    public int lately_album_item_id; // 最近学习子专辑ID

    public List<AlbumItemModel> all_item;// 播放列表


    /**
     * Each row reports its own list_type through getItemType. The field has no initializer, so it
     * is null until assigned.
     */
    public List<BaseMultiItemModel> showCourseItem;//自定义播放列表展示数据


    @Override
    public String toString() {
        // Starts with id, then prints only some fields. Category, lesson_long, the buyout prices,
        // status_code, all_item and showCourseItem, among others, are left out. Null strings print
        // as null, and lecturer_info, author_info, supplier and item render through their own
        // toString.
        return "CourseModel{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", sec_title='" + sec_title + '\'' +
                ", description='" + description + '\'' +
                ", poster='" + poster + '\'' +
                ", poster_new='" + poster_new + '\'' +
                ", esipodes='" + esipodes + '\'' +
                ", author_id=" + author_id +
                ", author_name='" + author_name + '\'' +
                ", lecturer_id=" + lecturer_id +
                ", lecturer_name='" + lecturer_name + '\'' +
                ", owner_id=" + owner_id +
                ", owner_type=" + owner_type +
                ", type=" + type +
                ", ctype=" + ctype +
                ", normal_price=" + normal_price +
                ", vip_price=" + vip_price +
                ", enterprise_normal_price=" + enterprise_normal_price +
                ", enterprise_vip_price=" + enterprise_vip_price +
                ", play_count=" + play_count +
                ", sort=" + sort +
                ", status=" + status +
                ", is_alway=" + is_alway +
                ", valid_days=" + valid_days +
                ", utime='" + utime + '\'' +
                ", ctime='" + ctime + '\'' +
                ", list_type=" + list_type +
                ", is_collection=" + is_collection +
                ", description_url='" + description_url + '\'' +
                ", album_price=" + album_price +
                ", is_buy=" + is_buy +
                ", user_id=" + user_id +
                ", album_id=" + album_id +
                ", album_item_id=" + album_item_id +
                ", note='" + note + '\'' +
                ", album_title='" + album_title + '\'' +
                ", progress='" + progress + '\'' +
                ", album_item_title='" + album_item_title + '\'' +
                ", lecturer_info=" + lecturer_info +
                ", author_info=" + author_info +
                ", supplier=" + supplier +
                ", item=" + item +
                '}';
    }
}
