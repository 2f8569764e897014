/*
 * Binds EnterpriseTaskDetailActivity's views from a view tree; each lookup fails if its view is
 * missing or of the wrong class. Clicks on the send-count and over-count views both go to the
 * single onViewClicked(View), which branches on the view id. unbind nulls every bound field,
 * removes both click listeners, and throws if called a second time.
 */
package com.torrato.zhi_dao.ui.enterprise.task.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.utils.tablayoutview.MagicIndicator;

public class EnterpriseTaskDetailActivity_ViewBinding implements Unbinder {
  private EnterpriseTaskDetailActivity target;

  /**
   * Keeps the send-count view so unbind can remove its listener.
   */
  private View view2131886591;

  /**
   * Keeps the over-count view for the same reason.
   */
  private View view2131886590;

  @UiThread
  public EnterpriseTaskDetailActivity_ViewBinding(EnterpriseTaskDetailActivity target) {
    // Without an explicit view tree, bindings are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseTaskDetailActivity_ViewBinding(final EnterpriseTaskDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails fast when an id is absent or of another class, so layout and
    // fields must stay in step.
    target.magicIndicatorTask = Utils.findRequiredViewAsType(source, R.id.magic_indicator_task, "field 'magicIndicatorTask'", MagicIndicator.class);
    target.viewPagerTask = Utils.findRequiredViewAsType(source, R.id.view_pager_task, "field 'viewPagerTask'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDoneNum = Utils.findRequiredViewAsType(source, R.id.tv_done_num, "field 'tvDoneNum'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tvQuestionNum'", TextView.class);
    // line is bound as a plain View, since no subtype is required.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadline'", TextView.class);
    target.ivAvatar1 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_1, "field 'ivAvatar1'", ImageView.class);
    target.ivAvatar2 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_2, "field 'ivAvatar2'", ImageView.class);
    target.ivAvatar3 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_3, "field 'ivAvatar3'", ImageView.class);
    target.ivAvatar4 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_4, "field 'ivAvatar4'", ImageView.class);
    target.ivAvatar5 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_5, "field 'ivAvatar5'", ImageView.class);
    // The view is fetched once and then cast, because it serves both as a field and as a click
    // target.
    view = Utils.findRequiredView(source, R.id.tv_send_num, "field 'tvSendNum' and method 'onViewClicked'");
    target.tvSendNum = Utils.castView(view, R.id.tv_send_num, "field 'tvSendNum'", TextView.class);
    view2131886591 = view;
    // The clicked view is passed through so onViewClicked can branch on its id; repeated rapid
    // taps are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_over_num, "field 'tvOverNum' and method 'onViewClicked'");
    target.tvOverNum = Utils.castView(view, R.id.tv_over_num, "field 'tvOverNum'", TextView.class);
    view2131886590 = view;
    // Same wiring for the over-count view, which opens the person list.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseTaskDetailActivity target = this.target;
    // target is nulled on the first call, so a repeat unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicatorTask = null;
    target.viewPagerTask = null;
    target.tvTitle = null;
    target.tvDoneNum = null;
    target.tvContent = null;
    target.tvQuestionNum = null;
    target.line = null;
    target.tvDeadline = null;
    target.ivAvatar1 = null;
    target.ivAvatar2 = null;
    target.ivAvatar3 = null;
    target.ivAvatar4 = null;
    target.ivAvatar5 = null;
    target.tvSendNum = null;
    target.tvOverNum = null;

    // Each anonymous listener captures the activity, so clearing the listeners releases it along
    // with the fields.
    view2131886591.setOnClickListener(null);
    view2131886591 = null;
    view2131886590.setOnClickListener(null);
    view2131886590 = null;
  }
}
