/*
 * Connects ActivityMyOrderDetail's view fields to the views with matching ids, and later clears
 * them. The one-argument constructor searches the activity window's decor view, so it needs the
 * content view to be set first. The two-argument form searches whatever root it is given. Each
 * lookup fails if its view is missing or of the wrong type.
 */
package com.torrato.zhi_dao.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class ActivityMyOrderDetail_ViewBinding implements Unbinder {
  private ActivityMyOrderDetail target;

  @UiThread
  public ActivityMyOrderDetail_ViewBinding(ActivityMyOrderDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMyOrderDetail_ViewBinding(ActivityMyOrderDetail target, View source) {
    this.target = target;

    // The quoted field description is used in the error raised when this id is missing or has the
    // wrong view type.
    target.courseCover = Utils.findRequiredViewAsType(source, R.id.course_cover, "field 'courseCover'", ImageView.class);
    target.ivCourseImg = Utils.findRequiredViewAsType(source, R.id.iv_course_img, "field 'ivCourseImg'", ImageView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseName'", TextView.class);
    target.courseLecturer = Utils.findRequiredViewAsType(source, R.id.course_lecturer, "field 'courseLecturer'", TextView.class);
    target.tvLearnNum = Utils.findRequiredViewAsType(source, R.id.tv_learn_num, "field 'tvLearnNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'", TextView.class);
    target.tvPaymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_payment_amount, "field 'tvPaymentAmount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMyOrderDetail target = this.target;
    // A second unbind finds target already cleared and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the activity must not touch these views after unbind.
    target.courseCover = null;
    target.ivCourseImg = null;
    target.courseName = null;
    target.courseLecturer = null;
    target.tvLearnNum = null;
    target.tvPrice = null;
    target.tvCouponAmount = null;
    target.tvPaymentAmount = null;
    target.tvTime = null;
    target.tvOrderSn = null;
  }
}
