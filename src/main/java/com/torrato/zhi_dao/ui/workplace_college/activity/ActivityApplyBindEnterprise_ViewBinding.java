/*
 * Finds the apply-bind-enterprise screen's views inside a root view, stores them in the activity's
 * fields and sends taps on six of them to the activity's onViewClicked through debouncing
 * listeners. unbind reverses this: it nulls the activity's fields and removes the listeners
 * through the clickable views kept here. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.torrato.zhi_dao.ui.workplace_college.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class ActivityApplyBindEnterprise_ViewBinding implements Unbinder {
  /**
   * Activity being filled. unbind sets it to null, and that null makes a repeated unbind throw.
   */
  private ActivityApplyBindEnterprise target;

  /**
   * The view fields keep the six clickable views, so unbind can still reach them after the
   * activity's own fields are nulled.
   */
  private View view2131886472;

  private View view2131886473;

  private View view2131886477;

  private View view2131886478;

  private View view2131886479;

  private View view2131886474;

  /**
   * Uses the window's decor view as the root, so it must be called after the content view is set;
   * otherwise every required lookup fails.
   */
  @UiThread
  public ActivityApplyBindEnterprise_ViewBinding(ActivityApplyBindEnterprise target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityApplyBindEnterprise_ViewBinding(final ActivityApplyBindEnterprise target,
      View source) {
    this.target = target;

    View view;
    // Each text field is looked up once, stored and given a listener. All listeners call the same
    // onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.et_enterprise_id, "field 'etEnterpriseId' and method 'onViewClicked'");
    target.etEnterpriseId = Utils.castView(view, R.id.et_enterprise_id, "field 'etEnterpriseId'", EditText.class);
    view2131886472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onViewClicked'");
    target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", EditText.class);
    view2131886473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sex icon is only stored and has no listener; taps on the sex row are handled by
    // layoutChoiceSex instead.
    target.ivChoiceSex = Utils.findRequiredViewAsType(source, R.id.iv_choice_sex, "field 'ivChoiceSex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_phone_num, "field 'etPhoneNum' and method 'onViewClicked'");
    target.etPhoneNum = Utils.castView(view, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    view2131886477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_application, "field 'tvSubmitApplication' and method 'onViewClicked'");
    target.tvSubmitApplication = Utils.castView(view, R.id.tv_submit_application, "field 'tvSubmitApplication'", TextView.class);
    view2131886478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_registered_enterprise, "field 'tvRegisteredEnterprise' and method 'onViewClicked'");
    target.tvRegisteredEnterprise = Utils.castView(view, R.id.tv_registered_enterprise, "field 'tvRegisteredEnterprise'", TextView.class);
    view2131886479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The whole sex row is the click target, so a tap anywhere on it opens the action sheet.
    view = Utils.findRequiredView(source, R.id.layout_choice_sex, "field 'layoutChoiceSex' and method 'onViewClicked'");
    target.layoutChoiceSex = Utils.castView(view, R.id.layout_choice_sex, "field 'layoutChoiceSex'", LinearLayout.class);
    view2131886474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etChoiceSex must be a TextView under this id. It gets no listener of its own.
    target.etChoiceSex = Utils.findRequiredViewAsType(source, R.id.et_choice_sex, "field 'etChoiceSex'", TextView.class);
  }

  /**
   * Clears target first, then the activity's fields, so the activity stops holding views from this
   * layout.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActivityApplyBindEnterprise target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEnterpriseId = null;
    target.etName = null;
    target.ivChoiceSex = null;
    target.etPhoneNum = null;
    target.tvSubmitApplication = null;
    target.tvRegisteredEnterprise = null;
    target.layoutChoiceSex = null;
    target.etChoiceSex = null;

    // Removing each listener drops that listener's reference to the activity.
    view2131886472.setOnClickListener(null);
    view2131886472 = null;
    view2131886473.setOnClickListener(null);
    view2131886473 = null;
    view2131886477.setOnClickListener(null);
    view2131886477 = null;
    view2131886478.setOnClickListener(null);
    view2131886478 = null;
    view2131886479.setOnClickListener(null);
    view2131886479 = null;
    view2131886474.setOnClickListener(null);
    view2131886474 = null;
  }
}
