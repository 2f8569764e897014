/*
 * Binds the activity's views. The constructor looks up each view by id under the given root, casts
 * it and writes it into the activity's field, then attaches a debounced click listener to the
 * finished-count text that calls onViewClicked. unbind clears those fields and the listener, and
 * it can succeed once; a second call throws IllegalStateException.
 */
package com.torrato.zhi_dao.ui.workplace_college.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class ActivityTrainingDetails_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, which is how a repeated unbind is detected.
   */
  private ActivityTrainingDetails target;

  /**
   * Kept so that unbind can remove the click listener set here.
   */
  private View view2131886786;

  @UiThread
  public ActivityTrainingDetails_ViewBinding(ActivityTrainingDetails target) {
    // This form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityTrainingDetails_ViewBinding(final ActivityTrainingDetails target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.rvMyCourseList = Utils.findRequiredViewAsType(source, R.id.rv_my_course_list, "field 'rvMyCourseList'", RecyclerView.class);
    target.srlMyCourseList = Utils.findRequiredViewAsType(source, R.id.srl_my_course_list, "field 'srlMyCourseList'", SwipeRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvCourseCount = Utils.findRequiredViewAsType(source, R.id.tv_course_count, "field 'tvCourseCount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivAvatar1 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_1, "field 'ivAvatar1'", ImageView.class);
    target.ivAvatar2 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_2, "field 'ivAvatar2'", ImageView.class);
    target.ivAvatar3 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_3, "field 'ivAvatar3'", ImageView.class);
    target.ivAvatar4 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_4, "field 'ivAvatar4'", ImageView.class);
    target.ivAvatar5 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_5, "field 'ivAvatar5'", ImageView.class);
    target.rlFreeAvatar = Utils.findRequiredViewAsType(source, R.id.rl_free_avatar, "field 'rlFreeAvatar'", RelativeLayout.class);
    target.tvLearnNum = Utils.findRequiredViewAsType(source, R.id.tv_learn_num, "field 'tvLearnNum'", TextView.class);
    // Looked up as a plain View first because it is both a field and a click source; castView then
    // checks its type.
    view = Utils.findRequiredView(source, R.id.tv_finish_num, "field 'tvFinishNum' and method 'onViewClicked'");
    target.tvFinishNum = Utils.castView(view, R.id.tv_finish_num, "field 'tvFinishNum'", TextView.class);
    view2131886786 = view;
    // DebouncingOnClickListener drops clicks that follow another too closely, so rapid taps do not
    // open the member list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityTrainingDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a second call hits the check above instead
    // of clearing again.
    this.target = null;

    target.rvMyCourseList = null;
    target.srlMyCourseList = null;
    target.tvTitle = null;
    target.ivProgress = null;
    target.tvDesc = null;
    target.tvCourseCount = null;
    target.tvTime = null;
    target.ivAvatar1 = null;
    target.ivAvatar2 = null;
    target.ivAvatar3 = null;
    target.ivAvatar4 = null;
    target.ivAvatar5 = null;
    target.rlFreeAvatar = null;
    target.tvLearnNum = null;
    target.tvFinishNum = null;

    // Removing the listener drops its reference to the activity.
    view2131886786.setOnClickListener(null);
    view2131886786 = null;
  }
}
