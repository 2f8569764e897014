/*
 * Fills one album row per AlbumModel: a rounded poster with a placeholder, the title, the lecturer
 * name and the play count. The type icon, the paid-state badge and the price are left to
 * AlbumUtil.
 */
package com.torrato.zhi_dao.ui.home.Adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.ui.home.utils.AlbumUtil;

import foundation.glide.GlideUtils;

import java.util.List;

public class MyAlbumAdapter extends BaseQuickAdapter<AlbumModel, BaseViewHolder> {
    public MyAlbumAdapter(@LayoutRes int layoutResId, @Nullable List<AlbumModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder mHolder, AlbumModel item) {

        ImageView courseCover = mHolder.getView(R.id.course_cover);
        GlideUtils.loadRoundImage(mContext, courseCover, item.poster, R.mipmap.default_image, 20);

        TextView courseName = (TextView) mHolder.getView(R.id.course_name);
        TextView courseLecturer = (TextView) mHolder.getView(R.id.course_lecturer);
        courseName.setText(item.title);
        // The lecturer name follows a fixed "讲师·" prefix; a null name would be printed as "null"
        // by string concatenation.
        courseLecturer.setText("讲师·" + item.lecturer_name);

        ImageView mIvCourseImg = (ImageView) mHolder.getView(R.id.iv_course_img);
        // AlbumUtil maps the item's type and ctype codes to images, so this adapter never
        // interprets those values itself.
        AlbumUtil.setAlbumKindType(mIvCourseImg, item.type);

        ImageView mIvTop = (ImageView) mHolder.getView(R.id.iv_top);
        AlbumUtil.setAlbumRechargeType(mIvTop, item.ctype);

        TextView mTvStudyNum = (TextView) mHolder.getView(R.id.tv_num_study);
        // The count is concatenated before the suffix, so a play_count of 120 shows as "120人学习".
        mTvStudyNum.setText(item.play_count + "人学习");

        TextView mTvPrice = (TextView) mHolder.getView(R.id.tv_price);
        // The whole item is passed in, so the price text can depend on any of its fields.
        AlbumUtil.setAlbumPrice(mContext, mTvPrice, item);
    }
}
