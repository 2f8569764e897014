/*
 * Shows a course checkout screen. The course passed in the start intent is shown with its member
 * or regular price, and the coupon list is fetched to decide whether the coupon row can be tapped.
 * The user's balance is reloaded on every resume. A coupon chosen elsewhere arrives as a
 * ChoiceCouponBean on the main thread, which stores its id and recomputes finalPrice as price
 * minus deduction. Pressing buy compares the last loaded balance with finalPrice and either opens
 * a recharge prompt or sends the order with the course id and coupon id, closing the screen on
 * success.
 */
package com.torrato.zhi_dao.ui.play.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.eventbean.ChoiceCouponBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.model.zhidao.UserFinanceModel;
import com.torrato.zhi_dao.model.zhidao.play.CourseModel;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.ui.mine.activity.ActivityVirtualCurrencyRecharge;
import com.torrato.zhi_dao.ui.play.dialog.DefaultDialog;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtils;
import foundation.toast.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提交订单
 */
public class ActivitySubmitOrder extends BaseActivity {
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
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_payment_amount)
    TextView tvPaymentAmount;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    private LinearLayoutManager linearLayoutManager;
    private int mTaskId;
    private int mEnterPriseId;

    private CourseModel courseModel;
    /**
     * Zero means no coupon chosen; it is sent as-is to user_order_create until changeCoupon
     * replaces it.
     */
    private int coupon_id = 0;
    /**
     * Null until the first user_finance call succeeds; while it is null, pressing buy always shows
     * the recharge dialog.
     */
    private UserFinanceModel userFinanceModel;

    /**
     * Amount the balance must cover; it starts at the member or regular price and is lowered by
     * changeCoupon.
     */
    private double finalPrice;

    /**
     * The extra keys here must match those read in initView; int extras that are missing read back
     * as 0.
     */
    public static void start(Context context, CourseModel courseModel, int mTaskId,int mEnterPriseId) {
        Intent intent = new Intent(context, ActivitySubmitOrder.class);
        intent.putExtra("COURSE_MODEL_ORDER", courseModel);
        intent.putExtra("task_id", mTaskId);
        intent.putExtra("ENTERPRISE_ID", mEnterPriseId);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_submit_order);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if an already registered subscriber registers again, hence the check;
        // registering here lets changeCoupon receive coupon events while the screen exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so a balance topped up on the recharge
        // screen is reloaded before the next buy press.
        getMyCoin();
    }

    private void initView() {
        registerBack();
        setTitle("提交订单");
        courseModel = (CourseModel) getIntent().getSerializableExtra("COURSE_MODEL_ORDER");
        mTaskId = getIntent().getIntExtra("task_id", 0);
        mEnterPriseId = getIntent().getIntExtra("ENTERPRISE_ID", 0);
        initListData(courseModel);
        initCoupon();
    }

    private void initCoupon() {
        // Only the list's size matters: a non-empty result enables the coupon row. A failure
        // leaves the row's text and clickability as they were.
        new MemberModel().order_coupon(courseModel.id, new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object data) {
                ArrayList couponModes = (ArrayList) data;
                if (couponModes != null && couponModes.size() > 0) {
                    tvCoupon.setText("去选择");
                    llCoupon.setClickable(true);
                } else {
                    tvCoupon.setText("无优惠券可用");
                    llCoupon.setClickable(false);
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
            }

            @Override
            public void StartOp() {
            }
        });
    }

    private void getMyCoin() {
        new MemberModel().user_finance(new BaseModel.BaseModelIB() {


            @Override
            public void successful(Object data) {
                userFinanceModel = (UserFinanceModel) data;
            }

            @Override
            public void failed(ResultsModel resultsModel) {

            }

            @Override
            public void StartOp() {

            }
        });
    }

    private void createOrder() {
        // StartOp shows the loading indicator and both outcomes hide it; on success the returned
        // data is shown as a toast and the screen closes.
        new MemberModel().user_order_create(courseModel.id, coupon_id, new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object data) {
                hideLoading();
                ToastUtil.showToast(data.toString());
                finish();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }

            @Override
            public void StartOp() {
                showLoading();

            }
        });
    }

    private void initListData(CourseModel mCourseModel) {
        GlideUtils.loadRoundImage(mContext, courseCover, mCourseModel.poster, R.mipmap.default_image, 20);
        // Type 1 selects the course icon; every other value selects the book icon.
        if (mCourseModel.type == 1) {
            ivCourseImg.setBackgroundResource(R.drawable.item_course_icon);
        } else {
            ivCourseImg.setBackgroundResource(R.drawable.item_book_icon);
        }
        courseName.setText(mCourseModel.title);
        courseLecturer.setText("讲师·" + mCourseModel.lecturer_info.name);
        tvLearnNum.setText(mCourseModel.play_count + "人学习");
        // Member status comes from the stored current member: vip_status 1 picks vip_price, and
        // any other value picks normal_price.
        if (DatasStore.getCurMember().vip_status == 1) {//会员
            // The int cast truncates, so a price of 19.9 displays as 19 while finalPrice keeps
            // 19.9.
            tvPrice.setText("" + (int) mCourseModel.vip_price);
            tvPaymentAmount.setText("" + (int) mCourseModel.vip_price);
            finalPrice = mCourseModel.vip_price;
        } else {
            tvPrice.setText("" + (int) mCourseModel.normal_price);
            tvPaymentAmount.setText("" + (int) mCourseModel.normal_price);
            finalPrice = mCourseModel.normal_price;
        }
    }

    @OnClick({R.id.ll_coupon, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                // Example: a balance of 50 against a finalPrice of 59 shows the dialog, and a
                // balance of 59 against 59 creates the order. A balance that has not loaded counts
                // as insufficient.
                if (userFinanceModel == null || !(userFinanceModel.coin_available >= finalPrice)) {
                    final DefaultDialog defaultDialog = new DefaultDialog(mContext, "提示", "您账户的余额不足哦！", "立即充值");
                    defaultDialog.show();
                    defaultDialog.setOnClickListener(new DefaultDialog.ClickListener() {
                        @Override
                        public void Click() {
                            // Recharge opens on top; when the user comes back, onResume reloads
                            // the balance.
                            ActivityVirtualCurrencyRecharge.start(mContext);
                            defaultDialog.dismiss();
                        }
                    });
                } else {
                    createOrder();
                }
                break;
            case R.id.ll_coupon:
                ActivityChoiceCoupon.start(mContext, courseModel.id);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCoupon(ChoiceCouponBean event) {
        if (event != null) {
            tvCoupon.setText("-" + event.userCouponModel.trust_deduction);
            coupon_id = event.userCouponModel.id;
            // Each deduction is subtracted from the undiscounted price, so choosing another coupon
            // replaces the earlier one instead of stacking.
            if (DatasStore.getCurMember().vip_status == 1) {//会员
                finalPrice = sub(courseModel.vip_price, event.userCouponModel.trust_deduction);
            } else {
                finalPrice = sub(courseModel.normal_price, event.userCouponModel.trust_deduction);
            }
            tvPaymentAmount.setText("" + (int) finalPrice);
        }
    }


    /**
     * Each double is converted through its decimal string before subtracting, so 1.0 minus 0.9
     * returns 0.1 rather than the plain double result 0.09999999999999998.
     */
    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

}
