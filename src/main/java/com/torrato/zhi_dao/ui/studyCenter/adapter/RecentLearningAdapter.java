/*
 * Lists recently studied albums as RecyclerView rows with a rounded cover, type badges and title,
 * and starts playback when a row is tapped. setData appends albums and redraws the list, and
 * onBindViewHolder fills the cached row views and wires each row's click to goPlay with the
 * album_id. goPlay asks MemberModel for the album detail and, depending on the returned status,
 * opens either the player or the course detail screen. While that request runs, the host
 * BaseActivity shows its loading indicator.
 */
package com.torrato.zhi_dao.ui.studyCenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.model.zhidao.play.CourseModel;
import com.torrato.zhi_dao.ui.home.utils.AlbumUtil;
import com.torrato.zhi_dao.ui.play.activity.CourseDetailsActivity;
import com.torrato.zhi_dao.ui.play.activity.MyPlayActivity;
import com.torrato.zhi_dao.ui.play.utils.PlayHelper;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtils;
import foundation.log.LogUtils;
import foundation.toast.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RecentLearningAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "V4SubAdapter";
    private DecimalFormat df = new DecimalFormat("0");
    /**
     * Backing list for all rows; getObjects returns this same instance, so outside edits show only
     * after refresh().
     */
    private ArrayList<AlbumModel> objects = new ArrayList<>();

    /**
     * Typed as BaseActivity rather than a plain Activity because goPlay calls its showLoading and
     * hideLoading.
     */
    private BaseActivity mContext;
    private AlbumModel obj;

    public RecentLearningAdapter(BaseActivity mContext) {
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
        // The cast holds because onCreateViewHolder only creates PreviewViewHolder rows.
        PreviewViewHolder holder = (PreviewViewHolder) holder1;
        GlideUtils.loadRoundImage(mContext, holder.courseCover, obj.poster, R.mipmap.default_image, 20);
        AlbumUtil.setAlbumRechargeType(holder.ivVip, obj.ctype);
        AlbumUtil.setAlbumKindType(holder.ivCourseImg, obj.type);
        holder.courseName.setText(obj.title);
        // The click goes through a detail request before any screen opens, unlike the other
        // study-center lists that open detail directly.
        holder.itemView.setOnClickListener(view -> goPlay(obj.album_id));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PreviewViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recent_learning_view_list, viewGroup, false));
    }

    class PreviewViewHolder extends RecyclerView.ViewHolder {

        private ImageView courseCover;
        private TextView courseName;
        private ImageView ivVip;
        private ImageView ivCourseImg;

        public PreviewViewHolder(View itemView) {
            super(itemView);
            courseCover = (ImageView) itemView.findViewById(R.id.course_cover);
            courseName = (TextView) itemView.findViewById(R.id.course_name);
            ivVip = (ImageView) itemView.findViewById(R.id.iv_vip);
            ivCourseImg = (ImageView) itemView.findViewById(R.id.iv_course_img);
        }
    }

    /**
     * Appends rather than replaces, then redraws every row; calling it again with the same albums
     * duplicates them.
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
     * The id is the position itself, so it names a slot, not an album.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Requests album detail for id, with the two zero arguments passed to album_detailNew as they
     * stand, and routes by the result. Each tap starts a new request.
     */
    private void goPlay(int id) {
        MemberModel model = new MemberModel();
        model.album_detailNew(id, 0, 0, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                // Called when the request starts. Both successful and failed hide the indicator
                // again, so neither outcome leaves it on screen.
                mContext.showLoading();
            }

            @Override
            public void successful(Object ret) {
                mContext.hideLoading();
                // The result is cast to CourseModel, so any other type delivered here throws
                // ClassCastException.
                CourseModel courseDetailsModel = (CourseModel) ret;
                // A status_code of 1 prepares the play list and opens the player with both extra
                // arguments at 0. Any other value, for example 0, opens the course detail screen
                // for courseDetailsModel.id instead.
                if (courseDetailsModel.status_code == 1) {
                    // Runs before MyPlayActivity.start, on the same model that is then handed to
                    // the player.
                    PlayHelper.getCourseShowPlayList(courseDetailsModel);
                    MyPlayActivity.start(mContext, courseDetailsModel, 0, 0);
                } else {
                    CourseDetailsActivity.start(mContext, courseDetailsModel.id);
                }
            }

            @Override
            public void failed(ResultsModel results) {
                ToastUtil.showShortToast(results.getErrorMsg());
                mContext.hideLoading();
            }
        });
    }
}
