/*
 * Shows one order's details, fetched by id through MemberModel.user_order_detail. start stores the
 * id in the ORDER_ID extra, and initView reads it back and sends the request. Only the success
 * callback fills the bound views, through initListData. As in the list row, the album block uses
 * only the order's first album, and amounts appear as truncated integers.
 */
package com.torrato.zhi_dao.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.model.zhidao.UserOrderModel;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtils;

public class ActivityMyOrderDetail extends BaseActivity {

    @BindView(R.id.course_cover)
    ImageView courseCover;
    @BindView(R.id.iv_course_img)
    ImageView ivCourseImg;
    @BindView(R.id.course_name)
    TextView courseName;
    @BindView(R.id.course_lecturer)
    TextView courseLecturer;
    @BindView(R.id.tv_learn_num)
    TextView tvLearnNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_coupon_amount)
    TextView tvCouponAmount;
    @BindView(R.id.tv_payment_amount)
    TextView tvPaymentAmount;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;

    private LinearLayoutManager linearLayoutManager;
    private UserOrderModel mCourseModels;
    /**
     * Order id read from the ORDER_ID extra; 0 when the extra is absent.
     */
    private int id;

    /**
     * The extra key must match the one read in initView, or the screen loads order 0.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, ActivityMyOrderDetail.class);
        intent.putExtra("ORDER_ID", id);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_my_order_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        registerBack();
        setTitle(getString(R.string.my_order_detail));
        id = getIntent().getIntExtra("ORDER_ID", 0);
        initList();
    }

    /**
     * On failure only the loading indicator is hidden, and the views keep their layout defaults.
     */
    private void initList() {
        MemberModel memberModel = new MemberModel();
        memberModel.user_order_detail(id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                UserOrderModel model = (UserOrderModel) object;
                initListData(model);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
            }
        });
    }

    private void initListData(UserOrderModel item) {
        // When the order has no albums, the cover, badge, title, lecturer and learner count are
        // left untouched.
        if (item.order_albums.size() > 0) {
            AlbumModel albumModel = item.order_albums.get(0);

            GlideUtils.loadRoundImage(mContext, courseCover, albumModel.poster, R.mipmap.default_image, 20);

            if (albumModel.type == 1) {
                ivCourseImg.setBackgroundResource(R.drawable.item_course_icon);
            } else {
                ivCourseImg.setBackgroundResource(R.drawable.item_book_icon);
            }

            courseName.setText(albumModel.title);
            if (albumModel.lecturer_info != null) {
                courseLecturer.setText("讲师·" + albumModel.lecturer_info.name);
            }
            tvLearnNum.setText(albumModel.play_count + "人学习");
        }
        tvOrderSn.setText(item.order_sn);
        // Each amount is cast to int, truncating any fraction; for example, 12.5 shows as 12.
        tvPrice.setText("" + ((int) item. order_amount));
        tvCouponAmount.setText("" + ((int) item.coupon_amount));
        tvPaymentAmount.setText("" + ((int) item.payment_amount));
        // payment_time is shown exactly as the model holds it.
        tvTime.setText(item.payment_time);
    }
}
