/*
 * Wires BindPhoneActivity to its layout. The constructor looks up each view by id and casts it
 * into the activity's fields. For the four clickable views it also attaches a debouncing listener
 * that forwards to onViewClicked, and keeps the view in a field. unbind reverses this by nulling
 * the activity fields, then detaching and dropping each kept view.
 */
package com.torrato.zhi_dao.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null to detect a second call.
     */
    private BindPhoneActivity target;

    /**
     * Kept only so that unbind can detach the click listener from the matching view.
     */
    private View view2131886482;
    private View view2131886483;
    private View view2131886485;
    private View view2131886487;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups fail with the quoted description when the id is missing or the
        // view has the wrong type, instead of leaving a field null.
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
        target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_verify_code, "field 'btnVerifyCode' and method 'onViewClicked'");
        target.btnVerifyCode = Utils.castView(view, R.id.btn_verify_code, "field 'btnVerifyCode'", TextView.class);
        view2131886482 = view;
        // DebouncingOnClickListener drops clicks that come too soon after another such click, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
        view2131886483 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_check_policy, "field 'ivCheckPolicy' and method 'onViewClicked'");
        target.ivCheckPolicy = Utils.castView(view, R.id.iv_check_policy, "field 'ivCheckPolicy'", ImageView.class);
        view2131886485 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_policy, "field 'tvPolicy' and method 'onViewClicked'");
        target.tvPolicy = Utils.castView(view, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
        view2131886487 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_service is bound without a listener, since it is only shown or hidden.
        target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edPhone = null;
        target.edCode = null;
        target.btnVerifyCode = null;
        target.btnNext = null;
        target.ivCheckPolicy = null;
        target.tvPolicy = null;
        target.llService = null;

        view2131886482.setOnClickListener(null);
        view2131886482 = null;
        view2131886483.setOnClickListener(null);
        view2131886483 = null;
        view2131886485.setOnClickListener(null);
        view2131886485 = null;
        view2131886487.setOnClickListener(null);
        view2131886487 = null;
    }

}
