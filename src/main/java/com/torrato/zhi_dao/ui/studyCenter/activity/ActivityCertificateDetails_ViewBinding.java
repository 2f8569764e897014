/*
 * Binds the views of `ActivityCertificateDetails` to its annotated fields. Each lookup finds the
 * view by id under the source view and casts it to the field's type. `unbind` later nulls all of
 * them so the activity no longer holds its views. One binding object serves one activity, and it
 * can be unbound only once.
 */
package com.torrato.zhi_dao.ui.studyCenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.utils.tablayoutview.MagicIndicator;

public class ActivityCertificateDetails_ViewBinding implements Unbinder {
  private ActivityCertificateDetails target;

  @UiThread
  public ActivityCertificateDetails_ViewBinding(ActivityCertificateDetails target) {
    // With no source view given, the window's decor view is searched, which holds the whole
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCertificateDetails_ViewBinding(ActivityCertificateDetails target, View source) {
    this.target = target;

    // A "required" lookup fails with an error that names the given field description if the id is
    // missing or has the wrong type.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvCourseCount = Utils.findRequiredViewAsType(source, R.id.tv_course_count, "field 'tvCourseCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCertificateDetails target = this.target;
    // A second `unbind` call throws, because `target` was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.tvTitle = null;
    target.tvState = null;
    target.tvDesc = null;
    target.tvCourseCount = null;
  }
}
