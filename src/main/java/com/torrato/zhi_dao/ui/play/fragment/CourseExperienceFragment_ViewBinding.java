/*
 * Connects CourseExperienceFragment's annotated fields to the views in its layout and routes taps
 * on the send view to onViewClicked. The constructor looks up each view by id, failing if one is
 * missing or of the wrong type, and keeps the send view in view2131886895 so unbind can later
 * detach its listener. unbind clears every bound field and that listener. A second call throws, so
 * the fragment calls it once, from onDestroyView.
 */
package com.torrato.zhi_dao.ui.play.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class CourseExperienceFragment_ViewBinding implements Unbinder {
  private CourseExperienceFragment target;

  private View view2131886895;

  @UiThread
  public CourseExperienceFragment_ViewBinding(final CourseExperienceFragment target, View source) {
    this.target = target;

    View view;
    target.rvMyCourseList = Utils.findRequiredViewAsType(source, R.id.rv_my_course_list, "field 'rvMyCourseList'", RecyclerView.class);
    target.srlMyCourseList = Utils.findRequiredViewAsType(source, R.id.srl_my_course_list, "field 'srlMyCourseList'", SwipeRefreshLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    // The send view is both a field and a click target, so it is fetched once, cast for the field,
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onViewClicked'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
    view2131886895 = view;
    // DebouncingOnClickListener ignores a second tap delivered in quick succession, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rlFragment = Utils.findRequiredViewAsType(source, R.id.rl_fragment, "field 'rlFragment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseExperienceFragment target = this.target;
    // After this runs the fragment's view fields are null, which its network callbacks check
    // before touching views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyCourseList = null;
    target.srlMyCourseList = null;
    target.editText = null;
    target.send = null;
    target.llBottom = null;
    target.rlFragment = null;

    view2131886895.setOnClickListener(null);
    view2131886895 = null;
  }
}
