/*
 * Connects the fragment's two list views to their layout ids and later releases them. The
 * constructor looks up each required view by id and assigns it to the fragment's field. unbind
 * nulls both fields and the stored target, so a second unbind throws IllegalStateException.
 */
package com.torrato.zhi_dao.ui.enterprise.group.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class GroupManageRecommendedLearningFragment_ViewBinding implements Unbinder {
  private GroupManageRecommendedLearningFragment target;

  @UiThread
  public GroupManageRecommendedLearningFragment_ViewBinding(GroupManageRecommendedLearningFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the layout or the view is of a
    // different type.
    target.rvMyCourseList = Utils.findRequiredViewAsType(source, R.id.rv_my_course_list, "field 'rvMyCourseList'", RecyclerView.class);
    target.srlMyCourseList = Utils.findRequiredViewAsType(source, R.id.srl_my_course_list, "field 'srlMyCourseList'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupManageRecommendedLearningFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyCourseList = null;
    target.srlMyCourseList = null;
  }
}
