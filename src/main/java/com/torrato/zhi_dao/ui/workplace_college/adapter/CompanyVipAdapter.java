/*
 * Shows AlbumModel entries as course rows in a RecyclerView, in the same way as
 * CompanyFreeAdapter; only the log tag differs. Binding fills in the text, cover and learner
 * count, hides the check box and the VIP price view, and delegates the badge, kind icon and price
 * to AlbumUtil. The constructor's apply_status decides where a row tap leads: the binding
 * application or the course detail. setData only appends, and getObjects exposes the live backing
 * list.
 */
package com.torrato.zhi_dao.ui.workplace_college.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.ui.home.utils.AlbumUtil;
import com.torrato.zhi_dao.ui.workplace_college.activity.ActivityApplyBindEnterprise;

import foundation.glide.GlideUtils;
import foundation.log.LogUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CompanyVipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "V4SubAdapter";
    private DecimalFormat df = new DecimalFormat("0");
    private AlbumModel obj;
    private ArrayList<AlbumModel> objects = new ArrayList<>();
    private Activity mContext;
    /**
     * Fixed at construction and checked on every tap. A status change after the adapter exists is
     * not seen unless a new adapter replaces this one.
     */
    private int apply_status;

    public CompanyVipAdapter(Activity context, int apply_status) {
        this.mContext = context;
        this.apply_status = apply_status;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        holder = new PreviewViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_course_list_currency_without_padding, parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads by position from objects. Any change made through getObjects() needs a refresh()
        // call so that getItemCount and the shown rows agree.
        final AlbumModel song = objects.get(position);

        LogUtils.e("initCompanyVipView3", song.toString());
        ((PreviewViewHolder) holder).courseName.setText(song.title);
        ((PreviewViewHolder) holder).courseLecturer.setText(song.lecturer_name);
        GlideUtils.loadRoundImage(mContext, ((PreviewViewHolder) holder).courseCover, song.poster, R.mipmap.default_image, 20);
        ((PreviewViewHolder) holder).tvLearnNum.setText(song.play_count + "人学习");

        ((PreviewViewHolder) holder).courseCheckBox.setVisibility(View.GONE);

        // Badge, kind icon and price text are decided inside AlbumUtil from ctype, type and the
        // model, so this adapter holds no pricing rules of its own.
        AlbumUtil.setAlbumRechargeType(((PreviewViewHolder) holder).ivVip, song.ctype);
        AlbumUtil.setAlbumKindType(((PreviewViewHolder) holder).ivCourseImg, song.type);
        AlbumUtil.setAlbumPrice(mContext, ((PreviewViewHolder) holder).tvFree, song);

        ((PreviewViewHolder) holder).tvVipPay.setVisibility(View.GONE);
        // 未绑定企业时先去申请绑定
        ((PreviewViewHolder) holder).itemView.setOnClickListener(view -> {
            // A status of exactly 2 leads to the course detail. Every other value, for example 0
            // or 1, opens the enterprise binding application.
            if (this.apply_status != 2) {
                ActivityApplyBindEnterprise.start(mContext);
            } else {
                // The enterprise id comes from the member stored at tap time, not at bind time.
                AlbumUtil.goCourseDetail(mContext, song.id, 0, DatasStore.getCurMember().enterprise_id);
            }
        });

    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    /**
     * Adds to the existing rows instead of replacing them. Loading the same page twice duplicates
     * its albums, and an empty list still triggers a full rebind.
     */
    public void setData(List<AlbumModel> objects) {
        this.objects.addAll(objects);
        this.notifyDataSetChanged();
    }

    public void refresh() {
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Hands out the live list, not a copy. Call refresh() after changing it.
     */
    public ArrayList<AlbumModel> getObjects() {
        return objects;
    }

    class PreviewViewHolder extends RecyclerView.ViewHolder {
        private TextView courseCheckBox;//选择
        private ImageView courseCover;//封面
        private TextView courseName; //名称
        private ImageView ivVip;//VIP优惠或者免费
        private ImageView ivCourseImg;//课程
        private TextView courseLecturer; //主讲人
        private TextView tvLearnNum; //学习人数
        private TextView tvFree; //免费
        private TextView tvVipPay; // VIP优惠价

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

}
