/*
 * Binds ActivityMyNotesEdit's note text field from the activity window or a given root view, and
 * nulls it again on unbind.
 */
package com.torrato.zhi_dao.ui.workplace_college.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class ActivityMyNotesEdit_ViewBinding implements Unbinder {
  private ActivityMyNotesEdit target;

  @UiThread
  public ActivityMyNotesEdit_ViewBinding(ActivityMyNotesEdit target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMyNotesEdit_ViewBinding(ActivityMyNotesEdit target, View source) {
    this.target = target;

    // Throws IllegalStateException naming etContent if et_content is absent or is not an EditText.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMyNotesEdit target = this.target;
    // Only one unbind is allowed; target is cleared first, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
  }
}
