/*
 * Binds ActivityPlatformBook's view pager and indicator to the views of its layout and releases
 * them again; the constructor that takes only the activity searches the window's decor view.
 */
package com.torrato.zhi_dao.ui.enterprise.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.utils.tablayoutview.MagicIndicator;

public class ActivityPlatformBook_ViewBinding implements Unbinder {
  private ActivityPlatformBook target;

  @UiThread
  public ActivityPlatformBook_ViewBinding(ActivityPlatformBook target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPlatformBook_ViewBinding(ActivityPlatformBook target, View source) {
    this.target = target;

    // A view missing from the layout, or one of another type, throws here, so the activity fails
    // at binding instead of later.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPlatformBook target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws.
    this.target = null;

    target.viewPager = null;
    target.magicIndicator = null;
  }
}
