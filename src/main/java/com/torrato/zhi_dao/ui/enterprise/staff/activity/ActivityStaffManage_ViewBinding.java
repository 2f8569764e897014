/*
 * Binds magicIndicator, viewPager and ivDialogEject on ActivityStaffManage and routes taps on that
 * button to onViewClicked. unbind nulls the three fields and removes the click listener. The
 * button view is also kept in its own field so that the listener can still be removed after target
 * has been cleared.
 */
package com.torrato.zhi_dao.ui.enterprise.staff.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.utils.tablayoutview.MagicIndicator;

public class ActivityStaffManage_ViewBinding implements Unbinder {
    private ActivityStaffManage target;

    private View ivDialogEjectView;

    @UiThread
    public ActivityStaffManage_ViewBinding(ActivityStaffManage target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityStaffManage_ViewBinding(final ActivityStaffManage target, View source) {
        this.target = target;

        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // The view is fetched untyped because it serves both the field and the click handler;
        // castView then checks that it is an ImageView.
        View iv_dialog_eject = Utils.findRequiredView(source, R.id.iv_dialog_eject, "field 'ivDialogEject' and method 'onViewClicked'");
        target.ivDialogEject = Utils.castView(iv_dialog_eject, R.id.iv_dialog_eject, "field 'ivDialogEject'", ImageView.class);
        this.ivDialogEjectView = iv_dialog_eject;
        // DebouncingOnClickListener ignores a tap that arrives right after another, so a quick
        // double tap does not open two dialogs.
        iv_dialog_eject.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityStaffManage target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magicIndicator = null;
        target.viewPager = null;
        target.ivDialogEject = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        ivDialogEjectView.setOnClickListener(null);
        ivDialogEjectView = null;

    }
}
