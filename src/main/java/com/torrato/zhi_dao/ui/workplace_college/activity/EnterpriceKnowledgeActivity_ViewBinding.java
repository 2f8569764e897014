/*
 * Binds the activity's two RecyclerView fields to the views with ids rv_knowledge_title and
 * rv_knowledge_list. By default it searches the window's decor view, and unbind sets the fields
 * back to null.
 */
package com.torrato.zhi_dao.ui.workplace_college.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class EnterpriceKnowledgeActivity_ViewBinding implements Unbinder {
    private EnterpriceKnowledgeActivity target;

    @UiThread
    public EnterpriceKnowledgeActivity_ViewBinding(EnterpriceKnowledgeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnterpriceKnowledgeActivity_ViewBinding(EnterpriceKnowledgeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field if a view is missing or has
        // the wrong type.
        target.rvKnowledgeTitle = Utils.findRequiredViewAsType(source, R.id.rv_knowledge_title, "field 'rvKnowledgeTitle'", RecyclerView.class);
        target.rvKnowledgeList = Utils.findRequiredViewAsType(source, R.id.rv_knowledge_list, "field 'rvKnowledgeList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnterpriceKnowledgeActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvKnowledgeTitle = null;
        target.rvKnowledgeList = null;
    }
}
