/*
 * Connects StudyCenterFragment's annotated fields to the views of an inflated layout and releases
 * them again. The constructor finds each required id in source, casts it to the field's type and
 * assigns it to the fragment. The five shortcut rows also get debounced click listeners that
 * forward to onViewClicked, and those rows are kept here. unbind clears the target, every field
 * and those listeners, and it may run only once.
 */
package com.torrato.zhi_dao.ui.studyCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.ui.studyCenter.view.MyCourseView;
import com.torrato.zhi_dao.ui.studyCenter.view.RecentLearningView;
import com.torrato.zhi_dao.ui.studyCenter.view.RecommendedCoursesView;

import foundation.widget.swiperefresh.VerticalSwipeRefreshLayout;

public class StudyCenterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private StudyCenterFragment target;

  /**
   * These keep the clickable rows after the target's fields are cleared, so unbind can still
   * remove their listeners.
   */
  private View layoutMyBoughtView;
  private View layoutDownloadView;
  private View layoutNoteView;
  private View layoutTestView;
  private View layoutCertificateView;

  @UiThread
  public StudyCenterFragment_ViewBinding(final StudyCenterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
    // another type. The quoted description names the field in that error.
    target.tvLearnTime = Utils.findRequiredViewAsType(source, R.id.tv_learn_time, "field 'tvLearnTime'", TextView.class);
    View view;
    // The description names both the field and the click method, because this one view serves
    // both.
    view = Utils.findRequiredView(source, R.id.layout_my_bought, "field 'layoutMyBought' and method 'onViewClicked'");
    target.layoutMyBought = Utils.castView(view, R.id.layout_my_bought, "field 'layoutMyBought'", LinearLayout.class);
    layoutMyBoughtView = view;
    // DebouncingOnClickListener instances share one enabled flag, which is re-enabled on the next
    // main-loop pass. A second tap on any bound row before then is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked row, so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_download, "field 'layoutDownload' and method 'onViewClicked'");
    target.layoutDownload = Utils.castView(view, R.id.layout_download, "field 'layoutDownload'", LinearLayout.class);
    layoutDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_note, "field 'layoutNote' and method 'onViewClicked'");
    target.layoutNote = Utils.castView(view, R.id.layout_note, "field 'layoutNote'", LinearLayout.class);
    layoutNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_test, "field 'layoutTest' and method 'onViewClicked'");
    target.layoutTest = Utils.castView(view, R.id.layout_test, "field 'layoutTest'", LinearLayout.class);
    layoutTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_certificate, "field 'layoutCertificate' and method 'onViewClicked'");
    target.layoutCertificate = Utils.castView(view, R.id.layout_certificate, "field 'layoutCertificate'", LinearLayout.class);
    layoutCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views from here on are only assigned to fields and get no listeners.
    target.recentLearningView = Utils.findRequiredViewAsType(source, R.id.recent_learning_view, "field 'recentLearningView'", RecentLearningView.class);
    target.myCourseView = Utils.findRequiredViewAsType(source, R.id.my_course_view, "field 'myCourseView'", MyCourseView.class);
    target.recommendedCoursesView = Utils.findRequiredViewAsType(source, R.id.recommended_courses_view, "field 'recommendedCoursesView'", RecommendedCoursesView.class);
    target.tvLearnMouthTime = Utils.findRequiredViewAsType(source, R.id.tv_learn_mouth_time, "field 'tvLearnMouthTime'", TextView.class);
    target.recentImg = Utils.findRequiredViewAsType(source, R.id.recent_img, "field 'recentImg'", TextView.class);
    target.recentRecycleView = Utils.findRequiredViewAsType(source, R.id.recentRecycleView, "field 'recentRecycleView'", RecyclerView.class);
    target.myCourseImg = Utils.findRequiredViewAsType(source, R.id.my_course_img, "field 'myCourseImg'", TextView.class);
    target.mediaRecycleView = Utils.findRequiredViewAsType(source, R.id.mediaRecycleView, "field 'mediaRecycleView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, because the field is set to null before the target's fields are
    // cleared.
    StudyCenterFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvLearnTime = null;
    target.layoutMyBought = null;
    target.layoutDownload = null;
    target.layoutNote = null;
    target.layoutTest = null;
    target.layoutCertificate = null;
    target.recentLearningView = null;
    target.myCourseView = null;
    target.recommendedCoursesView = null;
    target.tvLearnMouthTime = null;
    target.recentImg = null;
    target.recentRecycleView = null;
    target.myCourseImg = null;
    target.mediaRecycleView = null;
    target.swipeRefreshLayout = null;

    // Clearing each listener breaks its link from the row back to the fragment. The saved views
    // are used because the target's fields are already null.
    layoutMyBoughtView.setOnClickListener(null);
    layoutMyBoughtView = null;
    layoutDownloadView.setOnClickListener(null);
    layoutDownloadView = null;
    layoutNoteView.setOnClickListener(null);
    layoutNoteView = null;
    layoutTestView.setOnClickListener(null);
    layoutTestView = null;
    layoutCertificateView.setOnClickListener(null);
    layoutCertificateView = null;
  }
}
