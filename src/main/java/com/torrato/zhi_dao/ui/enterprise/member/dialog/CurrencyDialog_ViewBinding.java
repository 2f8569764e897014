/*
 * Connects a CurrencyDialog to its inflated layout. The constructor looks up each required view in
 * the source hierarchy, stores it in the dialog's fields, and routes clicks on the operation and
 * cancel views to the dialog's onViewClicked through debouncing listeners. The binding keeps its
 * own references to the two clickable views so unbind can detach their listeners later. unbind
 * clears the dialog's fields and may run only once.
 */
package com.torrato.zhi_dao.ui.enterprise.member.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class CurrencyDialog_ViewBinding implements Unbinder {
    private CurrencyDialog target;

    private View view2131886870;
    private View view2131886869;

    @UiThread
    public CurrencyDialog_ViewBinding(CurrencyDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CurrencyDialog_ViewBinding(final CurrencyDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout that drops one of these ids fails at bind time rather than on
        // first use.
        target.shoppingLayout = Utils.findRequiredViewAsType(source, R.id.shopping_layout, "field 'shoppingLayout'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // The view is looked up once and reused for both the field cast and the click listener.
        view = Utils.findRequiredView(source, R.id.tv_operation, "field 'tvOperation' and method 'onViewClicked'");
        target.tvOperation = Utils.castView(view, R.id.tv_operation, "field 'tvOperation'", TextView.class);
        view2131886870 = view;
        // DebouncingOnClickListener ignores a click that arrives too soon after one it has just
        // handled, so a quick double tap runs the action once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_chancel, "field 'tvChancel' and method 'onViewClicked'");
        target.tvChancel = Utils.castView(view, R.id.tv_chancel, "field 'tvChancel'", TextView.class);
        view2131886869 = view;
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
        CurrencyDialog target = this.target;
        // A second unbind call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else so the guard above catches any later call.
        this.target = null;

        target.shoppingLayout = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.tvOperation = null;
        target.tvChancel = null;

        // Detaching the listeners drops their references to the dialog.
        view2131886870.setOnClickListener(null);
        view2131886870 = null;
        view2131886869.setOnClickListener(null);
        view2131886869 = null;
    }
}
