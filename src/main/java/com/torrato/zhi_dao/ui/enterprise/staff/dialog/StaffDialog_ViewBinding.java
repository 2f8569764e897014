/*
 * Hooks the four StaffDialog buttons to its onViewClicked, which tells them apart by view id, so
 * the order of the id array does not matter. No view field of the dialog is set; only click
 * listeners are attached, and unbind detaches them again.
 */
package com.torrato.zhi_dao.ui.enterprise.staff.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class StaffDialog_ViewBinding implements Unbinder {
    private StaffDialog target;

    private View[] views;

    @UiThread
    public StaffDialog_ViewBinding(StaffDialog target) {
        // The dialog window's decor view is the root searched for the four ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StaffDialog_ViewBinding(final StaffDialog target, View source) {
        this.target = target;

        int[] ids = {R.id.tv_send_notice, R.id.tv_add_department, R.id.tv_add_employee, R.id.tv_cancel};
        views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Each id must be in the layout; a missing one makes findRequiredView throw.
            views[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
            views[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        // Calling unbind twice throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        for (View view : views) {
            view.setOnClickListener(null);
        }
        views = null;
    }
}
