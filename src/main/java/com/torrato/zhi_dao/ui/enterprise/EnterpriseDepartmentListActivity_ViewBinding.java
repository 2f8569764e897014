/*
 * Binds the list and refresh views of EnterpriseDepartmentListActivity by id into its fields, and
 * unbind clears them again. A second unbind throws instead of clearing twice.
 */
package com.torrato.zhi_dao.ui.enterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class EnterpriseDepartmentListActivity_ViewBinding implements Unbinder {
    private EnterpriseDepartmentListActivity target;

    @UiThread
    public EnterpriseDepartmentListActivity_ViewBinding(EnterpriseDepartmentListActivity target) {
        // Looks up the ids anywhere in the window's decor view, so the content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnterpriseDepartmentListActivity_ViewBinding(EnterpriseDepartmentListActivity target, View source) {
        this.target = target;
        // Both ids must exist in the layout; a missing or wrongly typed view makes construction
        // fail before initRecyclerView uses these fields.
        target.rvMyList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvMyList'", RecyclerView.class);
        target.srlMyList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srlMyList'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnterpriseDepartmentListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMyList = null;
        target.srlMyList = null;
    }
}
