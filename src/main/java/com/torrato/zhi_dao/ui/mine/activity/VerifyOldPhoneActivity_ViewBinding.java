/*
 * Connects VerifyOldPhoneActivity's layout to its fields. tvPhone and edOldPhoneCode are only
 * looked up and type-checked. btnVerifyCode and tvSure are also given debounced click listeners
 * that call onViewClicked with the clicked view. unbind nulls the four fields and removes both
 * listeners, and it may be called only once.
 */
package com.torrato.zhi_dao.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class VerifyOldPhoneActivity_ViewBinding implements Unbinder {
    private VerifyOldPhoneActivity target;

    private View btnVerifyCodeClickView;
    private View tvSureClickView;

    @UiThread
    public VerifyOldPhoneActivity_ViewBinding(VerifyOldPhoneActivity target) {
        // Searches the whole window from the decor view, so the activity's content view must be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerifyOldPhoneActivity_ViewBinding(final VerifyOldPhoneActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks tv_phone or it is not a TextView.
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.edOldPhoneCode = Utils.findRequiredViewAsType(source, R.id.ed_old_phone_code, "field 'edOldPhoneCode'", EditText.class);
        // btn_verify_code is bound as a TextView, so any TextView subclass in the layout passes
        // the cast.
        view = Utils.findRequiredView(source, R.id.btn_verify_code, "field 'btnVerifyCode' and method 'onViewClicked'");
        target.btnVerifyCode = Utils.castView(view, R.id.btn_verify_code, "field 'btnVerifyCode'", TextView.class);
        btnVerifyCodeClickView = view;
        // The debounced listener drops repeat taps that arrive before it re-enables itself, which
        // limits duplicate code requests from a fast double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Forwards the clicked view so onViewClicked can choose between sending a code and
                // confirming by id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", Button.class);
        tvSureClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyOldPhoneActivity target = this.target;
        // A second unbind throws instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhone = null;
        target.edOldPhoneCode = null;
        target.btnVerifyCode = null;
        target.tvSure = null;

        // Detaching the listeners removes the views' references to the activity held through the
        // anonymous listeners.
        btnVerifyCodeClickView.setOnClickListener(null);
        btnVerifyCodeClickView = null;
        tvSureClickView.setOnClickListener(null);
        tvSureClickView = null;
    }
}
