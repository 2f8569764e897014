/*
 * Shows recommended albums as RecyclerView rows with a rounded cover, type badges, price, title,
 * lecturer and learner count, opening course detail on tap. setData appends albums to the internal
 * list and redraws everything. onCreateViewHolder inflates the shared course-list row and caches
 * its views, and onBindViewHolder fills them, hiding the parts this list does not use.
 */
package com.torrato.zhi_dao.ui.studyCenter.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.ui.home.utils.AlbumUtil;

import foundation.glide.GlideUtils;
import foundation.log.LogUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RecommendedCoursesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "V4SubAdapter";
    private DecimalFormat df = new DecimalFormat("0");
    /**
     * Backing list; getObjects exposes this same instance, and changes through it need refresh()
     * to appear.
     */
    private ArrayList<AlbumModel> objects = new ArrayList<>();

    private Activity mContext;
    private AlbumModel obj;

    public RecommendedCoursesAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        final AlbumModel obj = objects.get(position);
        LogUtils.e("initCompanyVipView4", obj.toString());
        // The cast holds because onCreateViewHolder only returns PreviewViewHolder.
        PreviewViewHolder holder = (PreviewViewHolder) holder1;
        GlideUtils.loadRoundImage(mContext, holder.courseCover, obj.poster, R.mipmap.default_image, 20);
        // In this layout course_check_box is a TextView, unlike the CheckBox in the my-course row.
        // It and the VIP pay label are hidden on every bind, so recycled rows never show them.
        holder.courseCheckBox.setVisibility(View.GONE);
        holder.tvVipPay.setVisibility(View.GONE);
        AlbumUtil.setAlbumRechargeType(holder.ivVip, obj.ctype);
        AlbumUtil.setAlbumKindType(holder.ivCourseImg, obj.type);
        // setAlbumPrice receives the whole album along with the Activity, so the text in tvFree is
        // chosen there from the album's own fields.
        AlbumUtil.setAlbumPrice(mContext, holder.tvFree, obj);
        holder.courseName.setText(obj.title);
        holder.courseLecturer.setText(obj.lecturer_name);
        // A play_count of 120 shows as 120人学习.
        holder.tvLearnNum.setText(obj.play_count+"人学习");
        // Passes obj.id to course detail, where the my-course list passes album_id.
        holder.itemView.setOnClickListener(view -> AlbumUtil.goCourseDetail(mContext, obj.id));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PreviewViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_course_list_currency_without_padding, viewGroup, false));
    }

    class PreviewViewHolder extends RecyclerView.ViewHolder {

        private TextView courseCheckBox;
        private ImageView courseCover;
        private TextView courseName;
        private ImageView ivVip;
        private ImageView ivCourseImg;
        private TextView courseLecturer;
        private TextView tvLearnNum;
        private TextView tvFree;
        private TextView tvVipPay;

        public PreviewViewHolder(View itemView) {
            super(itemView);
            courseCheckBox = (TextView) itemView.findViewById(R.id.course_check_box);
            courseCover = (ImageView) itemView.findViewById(R.id.course_cover);
            courseName = (TextView) itemView.findViewById(R.id.course_name);
            ivVip = (ImageView) itemView.findViewById(R.id.iv_vip);
            ivCourseImg = (ImageView) itemView.findViewById(R.id.iv_course_img);
            courseLecturer = (TextView) itemView.findViewById(R.id.course_lecturer);
            tvLearnNum = (TextView) itemView.findViewById(R.id.tv_learn_num);
            tvFree = (TextView) itemView.findViewById(R.id.tv_free);
            tvVipPay = (TextView) itemView.findViewById(R.id.tv_vip_pay);

        }
    }

    /**
     * Appends after the current rows and redraws all of them; repeating a page repeats its albums.
     */
    public void setData(List<AlbumModel> data) {
        objects.addAll(data);
        notifyDataSetChanged();
    }


    public void refresh() {
        notifyDataSetChanged();
    }


    public ArrayList<AlbumModel> getObjects() {
        return objects;
    }

    /**
     * The id equals the position, so it changes whenever an album moves to a different slot.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }
}
