/*
 * Connects MyInfoActivity's layout views to its fields and sends clicks on seven of them to the
 * activity's single onViewClicked handler, then reverses both on unbind. The one-argument
 * constructor searches the window's decor view, so it only works once the activity's content view
 * is set. The two-argument constructor does the lookups and also keeps each clickable view in its
 * own field, so unbind can detach listeners after the activity's fields are cleared. unbind may
 * run once; a second call throws IllegalStateException.
 */
package com.torrato.zhi_dao.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class MyInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private MyInfoActivity target;

  /**
   * Each of the seven view fields keeps one clickable view, so unbind can still reach it after the
   * matching activity field is nulled.
   */
  private View view2131296770;

  private View view2131296927;

  private View view2131296935;

  private View view2131296934;

  private View view2131296929;

  private View view2131296923;

  private View view2131296789;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // The decor view is used as the search root, so every id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string only
    // feeds that error message.
    view = Utils.findRequiredView(source, R.id.ig_avatar, "field 'igAvatar' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView and fails with the described
    // message otherwise.
    target.igAvatar = Utils.castView(view, R.id.ig_avatar, "field 'igAvatar'", ImageView.class);
    view2131296770 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners pass the clicked view, so onViewClicked has to tell them apart by
        // its id.
        target.onViewClicked(p0);
      }
    });
    // igAvatarMore gets no listener, so it needs no saved view field.
    target.igAvatarMore = Utils.findRequiredViewAsType(source, R.id.ig_avatar_more, "field 'igAvatarMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName' and method 'onViewClicked'");
    target.tvNickName = Utils.castView(view, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    view2131296927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_profile_sign, "field 'tvProfileSign' and method 'onViewClicked'");
    target.tvProfileSign = Utils.castView(view, R.id.tv_profile_sign, "field 'tvProfileSign'", TextView.class);
    view2131296935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'onViewClicked'");
    target.tvGender = Utils.castView(view, R.id.tv_gender, "field 'tvGender'", TextView.class);
    view2131296934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view2131296929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    view2131296923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvMyQrCode is display-only; clicks for that row go to the llMyQrCode container bound next.
    target.tvMyQrCode = Utils.findRequiredViewAsType(source, R.id.tv_my_qr_code, "field 'tvMyQrCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_qr_code, "field 'llMyQrCode' and method 'onViewClicked'");
    target.llMyQrCode = Utils.castView(view, R.id.ll_my_qr_code, "field 'llMyQrCode'", LinearLayout.class);
    view2131296789 = view;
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
    // Copies target into a local before the field is cleared, so the rest of the method can still
    // reach the activity.
    MyInfoActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after unbinding.
    target.igAvatar = null;
    target.igAvatarMore = null;
    target.tvNickName = null;
    target.tvProfileSign = null;
    target.tvGender = null;
    target.tvBirthday = null;
    target.tvArea = null;
    target.tvMyQrCode = null;
    target.llMyQrCode = null;

    // Listeners are removed through the saved views, because the activity's fields were nulled
    // above.
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296927.setOnClickListener(null);
    view2131296927 = null;
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
    view2131296929.setOnClickListener(null);
    view2131296929 = null;
    view2131296923.setOnClickListener(null);
    view2131296923 = null;
    view2131296789.setOnClickListener(null);
    view2131296789 = null;
  }
}
