/*
 * Links each bound field of VideoPlayDialog to its view in the panel's layout and attaches
 * listeners to the five action rows. Each row's listener is debounced and passes the tapped view
 * to onViewClicked(View), whose switch on the view id picks the action. The image, text and list
 * views are assigned without listeners. unbind reverses all of this: it clears every field and row
 * listener and refuses to run a second time.
 */
package com.torrato.zhi_dao.ui.play.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class VideoPlayDialog_ViewBinding implements Unbinder {
  private VideoPlayDialog target;

  private View llManuscriptsView;

  private View llShareView;

  private View llDownloadView;

  private View llSwitchView;

  private View llCollectionView;

  @UiThread
  public VideoPlayDialog_ViewBinding(VideoPlayDialog target) {
    // Searches the decor view, so the dialog's content must already be set. VideoPlayDialog itself
    // uses the two-argument form with its inflated content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayDialog_ViewBinding(final VideoPlayDialog target, View source) {
    this.target = target;

    View view;
    // Each clickable row follows the same pattern: look up the view, cast it into the field, keep
    // the raw view so unbind can detach it, then attach a debounced listener.
    view = Utils.findRequiredView(source, R.id.ll_manuscripts, "field 'llManuscripts' and method 'onViewClicked'");
    target.llManuscripts = Utils.castView(view, R.id.ll_manuscripts, "field 'llManuscripts'", LinearLayout.class);
    llManuscriptsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_download, "field 'llDownload' and method 'onViewClicked'");
    target.llDownload = Utils.castView(view, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
    llDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views only display state, so they are assigned without listeners.
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_switch, "field 'llSwitch' and method 'onViewClicked'");
    target.llSwitch = Utils.castView(view, R.id.ll_switch, "field 'llSwitch'", LinearLayout.class);
    llSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvTiming = Utils.findRequiredViewAsType(source, R.id.rv_timing, "field 'rvTiming'", RecyclerView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.rvSpeed = Utils.findRequiredViewAsType(source, R.id.rv_speed, "field 'rvSpeed'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayDialog target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llManuscripts = null;
    target.llShare = null;
    target.llDownload = null;
    target.ivType = null;
    target.tvType = null;
    target.llSwitch = null;
    target.rvTiming = null;
    target.tvCollection = null;
    target.llCollection = null;
    target.ivCollection = null;
    target.rvSpeed = null;

    // Detaching the row listeners stops later clicks from reaching a dialog whose fields are
    // already null.
    llManuscriptsView.setOnClickListener(null);
    llManuscriptsView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llDownloadView.setOnClickListener(null);
    llDownloadView = null;
    llSwitchView.setOnClickListener(null);
    llSwitchView = null;
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
  }
}
