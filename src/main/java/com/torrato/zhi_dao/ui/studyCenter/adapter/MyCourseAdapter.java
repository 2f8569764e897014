/*
 * Shows the user's enrolled albums as RecyclerView rows, each with a rounded cover, type badges,
 * title, lecturer and a learning-progress bar. Callers feed rows through setData, which appends to
 * the internal list and redraws the whole list. onCreateViewHolder inflates a row and caches its
 * child views in PreviewViewHolder. onBindViewHolder then fills those views from the album at that
 * position and makes the row open course detail by album_id.
 */
package com.torrato.zhi_dao.ui.studyCenter.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.ui.home.utils.AlbumUtil;

import foundation.glide.GlideUtils;
import foundation.log.LogUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "V4SubAdapter";
    private DecimalFormat df = new DecimalFormat("0");
    /**
     * Backing list for all rows. getObjects hands out this same instance, so edits made through it
     * appear on screen only after refresh() or another notify call.
     */
    private ArrayList<AlbumModel> objects = new ArrayList<>();

    private Activity mContext;
    private AlbumModel obj;

    public MyCourseAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        final AlbumModel obj = objects.get(position);
        // Logs every album at error level on each bind, so scrolling back and forth repeats
        // entries for the same album.
        LogUtils.e("initCompanyVipView4", obj.toString());
        // The cast holds because onCreateViewHolder only ever creates PreviewViewHolder rows.
        PreviewViewHolder holder = (PreviewViewHolder) holder1;
        GlideUtils.loadRoundImage(mContext, holder.courseCover, obj.poster, R.mipmap.default_image, 20);
        // The check box in this row layout is hidden on every bind, so no row in this list shows a
        // selection control.
        holder.courseCheckBox.setVisibility(View.GONE);
        AlbumUtil.setAlbumRechargeType(holder.ivVip, obj.ctype);
        AlbumUtil.setAlbumKindType(holder.ivCourseImg, obj.type);
        holder.courseName.setText(obj.title);
        holder.courseLecturer.setText(obj.lecturer_name);
        // Progress feeds both the bar and the label: a progress of 45 sets the bar to 45 and the
        // text to 已学45%.
        holder.progressBar.setProgress(obj.progress);
        holder.tvProgress.setText("已学"+obj.progress+"%");
        // The lambda captures this row's album, and a recycled holder gets a new listener on each
        // bind, so a tap opens detail for the album currently shown rather than an earlier one.
        holder.itemView.setOnClickListener(view -> AlbumUtil.goCourseDetail(mContext, obj.album_id));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PreviewViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_course_view_list, viewGroup, false));
    }

    class PreviewViewHolder extends RecyclerView.ViewHolder {

        private CheckBox courseCheckBox;
        private ImageView courseCover;
        private TextView courseName;
        private ImageView ivVip;
        private ImageView ivCourseImg;
        private TextView courseLecturer;
        private TextView tvProgress;
        private ProgressBar progressBar;

        public PreviewViewHolder(View itemView) {
            super(itemView);
            courseCheckBox = (CheckBox) itemView.findViewById(R.id.course_check_box);
            courseCover = (ImageView) itemView.findViewById(R.id.course_cover);
            courseName = (TextView) itemView.findViewById(R.id.course_name);
            ivVip = (ImageView) itemView.findViewById(R.id.iv_vip);
            ivCourseImg = (ImageView) itemView.findViewById(R.id.iv_course_img);
            courseLecturer = (TextView) itemView.findViewById(R.id.course_lecturer);
            tvProgress = (TextView) itemView.findViewById(R.id.tv_progress);
            progressBar = (ProgressBar) itemView.findViewById(R.id.course_progress_bar);

        }
    }

    /**
     * Appends after the existing rows instead of replacing them, then redraws everything; passing
     * the same page twice shows each album twice.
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
     * The id equals the adapter position, so it follows the slot rather than the album when rows
     * shift.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }
}
