/*
 * Sets the view fields of a CourseInfoFragment from a view tree and clears them again. The
 * constructor looks up each id in source, checks that the view exists and has the expected class,
 * and assigns it to the matching field. unbind drops the fragment reference first, then sets every
 * field back to null. CourseInfoFragment reaches this class through ButterKnife.bind in
 * onCreateView and calls unbind in onDestroyView, so the fields are usable only between those two
 * calls.
 */
package com.torrato.zhi_dao.ui.enterprise.course.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class CourseInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are set; unbind sets it to null, which marks this binding as spent.
   */
  private CourseInfoFragment target;

  /**
   * Must run on the main thread, since it reads views from the tree.
   */
  @UiThread
  public CourseInfoFragment_ViewBinding(CourseInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the field text, if the id is
    // absent or the view has another class. A layout change therefore fails here at bind time
    // rather than later in initData.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvEsipodes = Utils.findRequiredViewAsType(source, R.id.tv_esipodes, "field 'tvEsipodes'", TextView.class);
    target.tvLessonLong = Utils.findRequiredViewAsType(source, R.id.tv_lesson_long, "field 'tvLessonLong'", TextView.class);
    target.tvStudyDuration = Utils.findRequiredViewAsType(source, R.id.tv_study_duration, "field 'tvStudyDuration'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    target.tvTermOfValidity = Utils.findRequiredViewAsType(source, R.id.tv_term_of_validity, "field 'tvTermOfValidity'", TextView.class);
    target.tvBuyoutPrice = Utils.findRequiredViewAsType(source, R.id.tv_buyout_price, "field 'tvBuyoutPrice'", TextView.class);
    target.tvVipBuyoutPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_buyout_price, "field 'tvVipBuyoutPrice'", TextView.class);
    // Row containers are typed LinearLayout so the fragment can toggle their visibility; a layout
    // that makes one of them another ViewGroup fails the type check.
    target.llBuyoutPrice = Utils.findRequiredViewAsType(source, R.id.ll_buyout_price, "field 'llBuyoutPrice'", LinearLayout.class);
    target.tvBuyoutNumPrice = Utils.findRequiredViewAsType(source, R.id.tv_buyout_num_price, "field 'tvBuyoutNumPrice'", TextView.class);
    target.tvVipBuyoutNumPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_buyout_num_price, "field 'tvVipBuyoutNumPrice'", TextView.class);
    target.llBuyoutNumPrice = Utils.findRequiredViewAsType(source, R.id.ll_buyout_num_price, "field 'llBuyoutNumPrice'", LinearLayout.class);
    target.llTermOfValidity = Utils.findRequiredViewAsType(source, R.id.ll_term_of_validity, "field 'llTermOfValidity'", LinearLayout.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.llUpdateTime = Utils.findRequiredViewAsType(source, R.id.ll_update_time, "field 'llUpdateTime'", LinearLayout.class);
    target.tvCheckStatus = Utils.findRequiredViewAsType(source, R.id.tv_check_status, "field 'tvCheckStatus'", TextView.class);
    target.llCheckStatus = Utils.findRequiredViewAsType(source, R.id.ll_check_status, "field 'llCheckStatus'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
  }

  /**
   * A subclass that overrides unbind must call this one so its own fields are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    CourseInfoFragment target = this.target;
    // Guards against double unbind: the first call sets target to null, so any later call stops
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the fragment no longer holds views from the destroyed tree.
    target.tvName = null;
    target.tvEsipodes = null;
    target.tvLessonLong = null;
    target.tvStudyDuration = null;
    target.tvPrice = null;
    target.tvVipPrice = null;
    target.tvTermOfValidity = null;
    target.tvBuyoutPrice = null;
    target.tvVipBuyoutPrice = null;
    target.llBuyoutPrice = null;
    target.tvBuyoutNumPrice = null;
    target.tvVipBuyoutNumPrice = null;
    target.llBuyoutNumPrice = null;
    target.llTermOfValidity = null;
    target.tvUpdateTime = null;
    target.llUpdateTime = null;
    target.tvCheckStatus = null;
    target.llCheckStatus = null;
    target.tvStatus = null;
    target.llStatus = null;
  }
}
