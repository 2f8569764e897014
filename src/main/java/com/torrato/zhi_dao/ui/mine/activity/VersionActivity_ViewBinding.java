/*
 * Connects VersionActivity's layout to its two fields and gives the check button a debounced click
 * listener that calls the activity's no-argument onViewClicked. unbind clears both fields and the
 * listener, and it throws if called a second time.
 */
package com.torrato.zhi_dao.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class VersionActivity_ViewBinding implements Unbinder {
    private VersionActivity target;

    private View tvCheckNewVersionClickView;

    @UiThread
    public VersionActivity_ViewBinding(VersionActivity target) {
        // Uses the decor view as the lookup root, so the content view must already be inflated and
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VersionActivity_ViewBinding(final VersionActivity target, View source) {
        this.target = target;

        View view;
        // Display-only: it is type-checked as a TextView but gets no listener.
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_check_new_version, "field 'tvCheckNewVersion' and method 'onViewClicked'");
        // The layout must declare tv_check_new_version as a Button, since the activity's field has
        // that type.
        target.tvCheckNewVersion = Utils.castView(view, R.id.tv_check_new_version, "field 'tvCheckNewVersion'", Button.class);
        tvCheckNewVersionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The activity's handler takes no parameters, so the clicked view is not passed
                // on.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VersionActivity target = this.target;
        // The null check makes repeated unbind calls fail with an explicit message.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVersion = null;
        target.tvCheckNewVersion = null;

        // Removing the listener drops its reference to the activity before the view reference is
        // released.
        tvCheckNewVersionClickView.setOnClickListener(null);
        tvCheckNewVersionClickView = null;
    }
}
