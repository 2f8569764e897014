/*
 * Binds ActivitySupplier's annotated fields to views found by id under a root view, and wires
 * clicks on the back and follow views to its onViewClicked method. Those two clickable views are
 * kept in fields so that unbind can remove their listeners after nulling every bound field. unbind
 * clears the target first, so calling it a second time throws instead of acting twice.
 */
package com.torrato.zhi_dao.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.ui.play.view.CircleImageView;
import com.torrato.zhi_dao.utils.tablayoutview.MagicIndicator;

public class ActivitySupplier_ViewBinding implements Unbinder {
    private ActivitySupplier target;

    /**
     * Holds the back view so unbind can detach its click listener; the next field does the same
     * for the follow view.
     */
    private View view2131886512;
    private View view2131886766;

    @UiThread
    public ActivitySupplier_ViewBinding(ActivitySupplier target) {
        // Uses the window's decor view as the root, so every id must be found somewhere in the
        // activity's view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivitySupplier_ViewBinding(final ActivitySupplier target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131886512 = view;
        // The debouncing listener drops quick repeat clicks before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_attention, "field 'ivAttention' and method 'onViewClicked'");
        target.ivAttention = Utils.castView(view, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
        view2131886766 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_second_title, "field 'tvSecondTitle'", TextView.class);
        target.circleImage = Utils.findRequiredViewAsType(source, R.id.circle_image, "field 'circleImage'", CircleImageView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.ivSupplierBg = Utils.findRequiredViewAsType(source, R.id.iv_supplier_bg, "field 'ivSupplierBg'", ImageView.class);
    }

    /**
     * target is nulled before the fields are cleared, so a second unbind hits the null check and
     * throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        ActivitySupplier target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.ivAttention = null;
        target.tvTitle = null;
        target.tvSecondTitle = null;
        target.circleImage = null;
        target.magicIndicator = null;
        target.viewPager = null;
        target.ivSupplierBg = null;

        view2131886512.setOnClickListener(null);
        view2131886512 = null;
        view2131886766.setOnClickListener(null);
        view2131886766 = null;
    }
}
