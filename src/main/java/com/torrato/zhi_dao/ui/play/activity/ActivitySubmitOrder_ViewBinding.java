/*
 * Connects the checkout screen's layout to its fields. The constructor looks up each required view
 * by id, assigns it to the matching ActivitySubmitOrder field and fails if a view is missing or of
 * the wrong type. It also wires the coupon row and the buy button to onViewClicked. unbind
 * reverses this by nulling the fields and detaching both listeners, and it may run only once.
 */
package com.torrato.zhi_dao.ui.play.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class ActivitySubmitOrder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as already released.
     */
    private ActivitySubmitOrder target;

    /**
     * Held so unbind can remove the coupon row's click listener.
     */
    private View view2131886763;

    private View view2131886518;

    @UiThread
    public ActivitySubmitOrder_ViewBinding(ActivitySubmitOrder target) {
        // Uses the window's decor view as the lookup root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivitySubmitOrder_ViewBinding(final ActivitySubmitOrder target, View source) {
        this.target = target;

        View view;
        target.courseCover = Utils.findRequiredViewAsType(source, R.id.course_cover, "field 'courseCover'", ImageView.class);
        target.ivCourseImg = Utils.findRequiredViewAsType(source, R.id.iv_course_img, "field 'ivCourseImg'", ImageView.class);
        target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseName'", TextView.class);
        target.courseLecturer = Utils.findRequiredViewAsType(source, R.id.course_lecturer, "field 'courseLecturer'", TextView.class);
        target.tvLearnNum = Utils.findRequiredViewAsType(source, R.id.tv_learn_num, "field 'tvLearnNum'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        // One lookup serves both the field and the click handler; the debouncing listener ignores
        // further taps until the main thread has handled the previous one.
        view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
        target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
        view2131886763 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPaymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_payment_amount, "field 'tvPaymentAmount'", TextView.class);
        // Same pattern for buy, so taps in quick succession lead to a single onViewClicked call.
        view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
        target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        view2131886518 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivitySubmitOrder target = this.target;
        // A second call throws instead of silently passing, because the first call set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.courseCover = null;
        target.ivCourseImg = null;
        target.courseName = null;
        target.courseLecturer = null;
        target.tvLearnNum = null;
        target.tvPrice = null;
        target.tvCoupon = null;
        target.llCoupon = null;
        target.tvPaymentAmount = null;
        target.tvBuy = null;
        target.llBottom = null;

        // Detaching the listeners drops their references to target.
        view2131886763.setOnClickListener(null);
        view2131886763 = null;
        view2131886518.setOnClickListener(null);
        view2131886518 = null;
    }
}
