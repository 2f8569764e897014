/*
 * Binds MainActivity's tab bar and global-player views from a root view into the activity's
 * fields, and sends clicks on the five tab containers to target.onClick. The constructor looks up
 * every view by id and stores the five clickable ones in its own fields. unbind later uses those
 * stored views to detach the listeners after clearing the activity's fields. Construct once after
 * the content view is set, then call unbind exactly once; a second call throws.
 */
package com.torrato.zhi_dao.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.ui.play.view.CircleImageView;
import com.torrato.zhi_dao.utils.RoundProgressBar;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that bindings
   * were already cleared.
   */
  private MainActivity target;

  /**
   * These are kept apart from the activity's tab fields because unbind nulls those first and still
   * needs these references to remove the click listeners.
   */
  private View tabRL0ClickView;
  private View tabRL1ClickView;
  private View tabRLShopClickView;
  private View tabRL2ClickView;
  private View tabRL3ClickView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window decor view, so any id in the activity's window resolves; the
    // content view must already be inflated or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tabRL0, "field 'tabRL0' and method 'onClick'");
    target.tabRL0 = Utils.castView(view, R.id.tabRL0, "field 'tabRL0'", RelativeLayout.class);
    tabRL0ClickView = view;
    // The debouncing listener drops a repeat click that arrives before the re-enable it posts has
    // run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five tabs share one handler, and the clicked view p0 is passed through so onClick
        // can tell the tabs apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabRL1, "field 'tabRL1' and method 'onClick'");
    target.tabRL1 = Utils.castView(view, R.id.tabRL1, "field 'tabRL1'", RelativeLayout.class);
    tabRL1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id tabRL_shop differs from the field name tabRLShop; the quoted text only feeds the
    // error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.tabRL_shop, "field 'tabRLShop' and method 'onClick'");
    target.tabRLShop = Utils.castView(view, R.id.tabRL_shop, "field 'tabRLShop'", RelativeLayout.class);
    tabRLShopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabRL2, "field 'tabRL2' and method 'onClick'");
    target.tabRL2 = Utils.castView(view, R.id.tabRL2, "field 'tabRL2'", RelativeLayout.class);
    tabRL2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabRL3, "field 'tabRL3' and method 'onClick'");
    target.tabRL3 = Utils.castView(view, R.id.tabRL3, "field 'tabRL3'", RelativeLayout.class);
    tabRL3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views get no listener; findRequiredViewAsType also checks the type, so an id
    // that maps to, say, a non-ImageView fails at bind time rather than later.
    target.iv_0 = Utils.findRequiredViewAsType(source, R.id.iv_0, "field 'iv_0'", ImageView.class);
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
    target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
    target.tv_0 = Utils.findRequiredViewAsType(source, R.id.tv_0, "field 'tv_0'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tvMessageNumber = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNumber'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.iv_3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", ImageView.class);
    // vBackground is kept as a plain View, so no type check is made for it.
    target.vBackground = Utils.findRequiredView(source, R.id.v_background, "field 'vBackground'");
    target.ivGlobalPlayer = Utils.findRequiredViewAsType(source, R.id.iv_global_player, "field 'ivGlobalPlayer'", CircleImageView.class);
    target.ivPlaying = Utils.findRequiredViewAsType(source, R.id.iv_playing, "field 'ivPlaying'", ImageView.class);
    target.roundProgressBar = Utils.findRequiredViewAsType(source, R.id.roundProgressBar, "field 'roundProgressBar'", RoundProgressBar.class);
    target.rlGlobalPlayer = Utils.findRequiredViewAsType(source, R.id.rl_global_player, "field 'rlGlobalPlayer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the already-nulled click views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is cleared so the activity holds no view references after
    // unbinding.
    target.tabRL0 = null;
    target.tabRL1 = null;
    target.tabRLShop = null;
    target.tabRL2 = null;
    target.tabRL3 = null;
    target.iv_0 = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.tv_0 = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tvMessageNumber = null;
    target.tv_3 = null;
    target.iv_3 = null;
    target.vBackground = null;
    target.ivGlobalPlayer = null;
    target.ivPlaying = null;
    target.roundProgressBar = null;
    target.rlGlobalPlayer = null;

    // The anonymous listeners capture target, so clearing them removes the path from these views
    // back to the activity.
    tabRL0ClickView.setOnClickListener(null);
    tabRL0ClickView = null;
    tabRL1ClickView.setOnClickListener(null);
    tabRL1ClickView = null;
    tabRLShopClickView.setOnClickListener(null);
    tabRLShopClickView = null;
    tabRL2ClickView.setOnClickListener(null);
    tabRL2ClickView = null;
    tabRL3ClickView.setOnClickListener(null);
    tabRL3ClickView = null;
  }
}
