/*
 * Binds CourseIntroductionFragment's fields to the WebView, the supplier avatar, name and sign
 * views, and the bottom bar, and forwards taps on the bar to onViewClicked. The bar view is kept
 * in view2131886515 so unbind can remove its listener after nulling every field, and unbind throws
 * if called a second time.
 */
package com.torrato.zhi_dao.ui.play.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.torrato.zhi_dao.R;

public class CourseIntroductionFragment_ViewBinding implements Unbinder {
  private CourseIntroductionFragment target;

  private View view2131886515;

  @UiThread
  public CourseIntroductionFragment_ViewBinding(final CourseIntroductionFragment target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.ivSupplierAvatar = Utils.findRequiredViewAsType(source, R.id.iv_supplier_avatar, "field 'ivSupplierAvatar'", ImageView.class);
    target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tvSupplierName'", TextView.class);
    target.tvSupplierTitle = Utils.findRequiredViewAsType(source, R.id.tv_supplier_title, "field 'tvSupplierTitle'", TextView.class);
    // ll_bottom serves as both a field and a click target, so one lookup feeds the cast and the
    // stored view.
    view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom' and method 'onViewClicked'");
    target.llBottom = Utils.castView(view, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view2131886515 = view;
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
    CourseIntroductionFragment target = this.target;
    // Because the fragment binds in onCreateView before initView, the views exist when it first
    // uses them; after this call they are all null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.ivSupplierAvatar = null;
    target.tvSupplierName = null;
    target.tvSupplierTitle = null;
    target.llBottom = null;

    view2131886515.setOnClickListener(null);
    view2131886515 = null;
  }
}
