/*
 * Sets the three TextView fields of ActivityNoticeMessageDetails from its layout, each looked up
 * by id and checked for type, and clears them again in unbind.
 */
package com.torrato.zhi_dao.ui.home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class ActivityNoticeMessageDetails_ViewBinding implements Unbinder {
  private ActivityNoticeMessageDetails target;

  @UiThread
  public ActivityNoticeMessageDetails_ViewBinding(ActivityNoticeMessageDetails target) {
    // An activity binds against its window's decor view, which holds the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityNoticeMessageDetails_ViewBinding(ActivityNoticeMessageDetails target, View source) {
    this.target = target;

    // Each id must exist and be a TextView; otherwise the lookup throws at once.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityNoticeMessageDetails target = this.target;
    // Calling unbind twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
