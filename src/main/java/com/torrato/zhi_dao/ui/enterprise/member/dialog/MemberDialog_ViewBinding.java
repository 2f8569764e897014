/*
 * Connects a MemberDialog to its inflated layout. The constructor looks up the exchange-code,
 * VIP-code and cancel image views, assigns them to the dialog's fields, and gives each a
 * debouncing listener that calls the dialog's onViewClicked. The binding holds its own reference
 * to each of those views, so unbind can clear the dialog's fields and remove all three listeners.
 * Calling unbind a second time throws.
 */
package com.torrato.zhi_dao.ui.enterprise.member.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class MemberDialog_ViewBinding implements Unbinder {
    private MemberDialog target;

    private View view2131886871;
    private View view2131886872;
    private View view2131886866;

    @UiThread
    public MemberDialog_ViewBinding(MemberDialog target) {
        // Searches from the dialog window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberDialog_ViewBinding(final MemberDialog target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is absent, and the cast throws if the view is not an
        // ImageView, so a layout mismatch fails here instead of at first use.
        view = Utils.findRequiredView(source, R.id.iv_use_exchange_code, "field 'ivUseExchangeCode' and method 'onViewClicked'");
        target.ivUseExchangeCode = Utils.castView(view, R.id.iv_use_exchange_code, "field 'ivUseExchangeCode'", ImageView.class);
        view2131886871 = view;
        // Ignores a click that arrives too soon after one it has just handled, so rapid double
        // taps trigger a single call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_grant_vip_code, "field 'ivGrantVipCode' and method 'onViewClicked'");
        target.ivGrantVipCode = Utils.castView(view, R.id.iv_grant_vip_code, "field 'ivGrantVipCode'", ImageView.class);
        view2131886872 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
        target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        view2131886866 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberDialog target = this.target;
        // The target is cleared on the first call, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivUseExchangeCode = null;
        target.ivGrantVipCode = null;
        target.ivCancel = null;

        // Removing each listener drops its reference to the dialog, and nulling the field releases
        // the view.
        view2131886871.setOnClickListener(null);
        view2131886871 = null;
        view2131886872.setOnClickListener(null);
        view2131886872 = null;
        view2131886866.setOnClickListener(null);
        view2131886866 = null;
    }
}
