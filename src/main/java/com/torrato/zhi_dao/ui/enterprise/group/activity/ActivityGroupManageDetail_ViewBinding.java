/*
 * Connects the views of the group detail layout to ActivityGroupManageDetail's fields and routes
 * clicks on the back button and the more-members row to its onViewClicked. The constructor looks
 * up each id under source and assigns it. The one-argument form uses the window's decor view as
 * source, so the content view must already be set. unbind reverses this once: it nulls the fields
 * and listeners, and a second call throws.
 */
package com.torrato.zhi_dao.ui.enterprise.group.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.utils.tablayoutview.MagicIndicator;

public class ActivityGroupManageDetail_ViewBinding implements Unbinder {
  private ActivityGroupManageDetail target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View ivBackView;

  private View llMoreView;

  @UiThread
  public ActivityGroupManageDetail_ViewBinding(ActivityGroupManageDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityGroupManageDetail_ViewBinding(final ActivityGroupManageDetail target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing, naming both the field
    // and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, then
    // passes the clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each remaining field is looked up and checked against its expected class; a missing id or a
    // different view class stops binding with an exception.
    target.tvLecturer = Utils.findRequiredViewAsType(source, R.id.tv_lecturer, "field 'tvLecturer'", TextView.class);
    target.tvLearnNum = Utils.findRequiredViewAsType(source, R.id.tv_learn_num, "field 'tvLearnNum'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivAvatar1 = Utils.findRequiredViewAsType(source, R.id.ivAvatar1, "field 'ivAvatar1'", ImageView.class);
    target.tvAvatar1 = Utils.findRequiredViewAsType(source, R.id.tv_avatar1, "field 'tvAvatar1'", TextView.class);
    target.llMember1 = Utils.findRequiredViewAsType(source, R.id.ll_member1, "field 'llMember1'", LinearLayout.class);
    target.ivAvatar2 = Utils.findRequiredViewAsType(source, R.id.ivAvatar2, "field 'ivAvatar2'", ImageView.class);
    target.tvAvatar2 = Utils.findRequiredViewAsType(source, R.id.tv_avatar2, "field 'tvAvatar2'", TextView.class);
    target.llMember2 = Utils.findRequiredViewAsType(source, R.id.ll_member2, "field 'llMember2'", LinearLayout.class);
    target.ivAvatar3 = Utils.findRequiredViewAsType(source, R.id.ivAvatar3, "field 'ivAvatar3'", ImageView.class);
    target.tvAvatar3 = Utils.findRequiredViewAsType(source, R.id.tv_avatar3, "field 'tvAvatar3'", TextView.class);
    target.llMember3 = Utils.findRequiredViewAsType(source, R.id.ll_member3, "field 'llMember3'", LinearLayout.class);
    target.ivAvatar4 = Utils.findRequiredViewAsType(source, R.id.ivAvatar4, "field 'ivAvatar4'", ImageView.class);
    target.tvAvatar4 = Utils.findRequiredViewAsType(source, R.id.tv_avatar4, "field 'tvAvatar4'", TextView.class);
    target.llMember4 = Utils.findRequiredViewAsType(source, R.id.ll_member4, "field 'llMember4'", LinearLayout.class);
    target.ivAvatar5 = Utils.findRequiredViewAsType(source, R.id.ivAvatar5, "field 'ivAvatar5'", ImageView.class);
    target.tvAvatar5 = Utils.findRequiredViewAsType(source, R.id.tv_avatar5, "field 'tvAvatar5'", TextView.class);
    target.llMember5 = Utils.findRequiredViewAsType(source, R.id.ll_member5, "field 'llMember5'", LinearLayout.class);
    // ll_more is bound the same way as iv_back and shares the one onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    llMoreView = view;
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
    ActivityGroupManageDetail target = this.target;
    // Clearing target first makes a repeat call fail here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvLecturer = null;
    target.tvLearnNum = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.ivAvatar1 = null;
    target.tvAvatar1 = null;
    target.llMember1 = null;
    target.ivAvatar2 = null;
    target.tvAvatar2 = null;
    target.llMember2 = null;
    target.ivAvatar3 = null;
    target.tvAvatar3 = null;
    target.llMember3 = null;
    target.ivAvatar4 = null;
    target.tvAvatar4 = null;
    target.llMember4 = null;
    target.ivAvatar5 = null;
    target.tvAvatar5 = null;
    target.llMember5 = null;
    target.llMore = null;

    // Listeners are removed so the views no longer call back into the activity after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
  }
}
