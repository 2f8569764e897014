/*
 * Connects SearchActivity's annotated fields to its views and wires five clickable views to
 * onViewClicked. The constructor looks up each id under a source view, casts it to the field's
 * type and assigns the field. For clickable views it also stores the view and sets a debouncing
 * listener that forwards the click. unbind undoes all of this once: it nulls the activity's fields
 * and removes the listeners.
 */
package com.torrato.zhi_dao.ui.home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.utils.tablayoutview.MagicIndicator;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, which is how a second unbind is detected.
   */
  private SearchActivity target;

  /**
   * These five views are kept only so unbind can remove their click listeners.
   */
  private View searchImageView;

  private View ivBackSearchView;

  private View igSearchCleanView;

  private View tvGoSearchView;

  private View tvClearHistoryView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The default source is the window's decor view, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Fails when the id is missing; the description string names the field and method to report in
    // that error.
    view = Utils.findRequiredView(source, R.id.search_image, "field 'searchImage' and method 'onViewClicked'");
    target.searchImage = Utils.castView(view, R.id.search_image, "field 'searchImage'", ImageView.class);
    searchImageView = view;
    // Repeated rapid clicks are dropped before reaching the activity, and onViewClicked then
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks are found and cast in one step, and no reference is kept here.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.searchLL = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'searchLL'", LinearLayout.class);
    target.hotSearchList = Utils.findRequiredViewAsType(source, R.id.hot_search_list, "field 'hotSearchList'", RecyclerView.class);
    target.hotSearchKeys = Utils.findRequiredViewAsType(source, R.id.hot_search_keys, "field 'hotSearchKeys'", RecyclerView.class);
    target.search_vp = Utils.findRequiredViewAsType(source, R.id.search_result_vp, "field 'search_vp'", ViewPager.class);
    target.rlHotHistory = Utils.findRequiredViewAsType(source, R.id.rl_hot_history, "field 'rlHotHistory'", RelativeLayout.class);
    target.hotSearchHistory = Utils.findRequiredViewAsType(source, R.id.hot_search_history, "field 'hotSearchHistory'", RecyclerView.class);
    target.searchFrame = Utils.findRequiredViewAsType(source, R.id.search_frame, "field 'searchFrame'", LinearLayout.class);
    target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'llSearchResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_search, "field 'ivBackSearch' and method 'onViewClicked'");
    target.ivBackSearch = Utils.castView(view, R.id.iv_back_search, "field 'ivBackSearch'", ImageView.class);
    ivBackSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ig_search_clean, "field 'igSearchClean' and method 'onViewClicked'");
    target.igSearchClean = Utils.castView(view, R.id.ig_search_clean, "field 'igSearchClean'", ImageView.class);
    igSearchCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_search, "field 'tvGoSearch' and method 'onViewClicked'");
    target.tvGoSearch = Utils.castView(view, R.id.tv_go_search, "field 'tvGoSearch'", TextView.class);
    tvGoSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_history, "field 'tvClearHistory' and method 'onViewClicked'");
    target.tvClearHistory = Utils.castView(view, R.id.tv_clear_history, "field 'tvClearHistory'", TextView.class);
    tvClearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.magicIndicatorSearch = Utils.findRequiredViewAsType(source, R.id.magic_indicator_search, "field 'magicIndicatorSearch'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // unbind can run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views once unbound.
    target.searchImage = null;
    target.content = null;
    target.searchLL = null;
    target.hotSearchList = null;
    target.hotSearchKeys = null;
    target.search_vp = null;
    target.rlHotHistory = null;
    target.hotSearchHistory = null;
    target.searchFrame = null;
    target.llSearchResult = null;
    target.ivBackSearch = null;
    target.igSearchClean = null;
    target.tvGoSearch = null;
    target.tvClearHistory = null;
    target.magicIndicatorSearch = null;

    // Removing the listeners also drops their references to the activity.
    searchImageView.setOnClickListener(null);
    searchImageView = null;
    ivBackSearchView.setOnClickListener(null);
    ivBackSearchView = null;
    igSearchCleanView.setOnClickListener(null);
    igSearchCleanView = null;
    tvGoSearchView.setOnClickListener(null);
    tvGoSearchView = null;
    tvClearHistoryView.setOnClickListener(null);
    tvClearHistoryView = null;
  }
}
