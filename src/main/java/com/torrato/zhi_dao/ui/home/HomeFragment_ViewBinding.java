/*
 * Connects a HomeFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up each view by resource id in the source view, casts it to the type the
 * fragment expects, and stores it in the matching fragment field. For twenty of those views it
 * also installs a debouncing click listener that forwards the clicked view to the fragment's
 * single onViewClicked method, and it keeps each such view in a private field. unbind reverses
 * this: it clears the fragment fields, removes the listeners from the kept views, and drops its
 * own references, so the object supports one bind followed by one unbind.
 */
package com.torrato.zhi_dao.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.scale_view.ScaleImage;
import com.torrato.zhi_dao.utils.CoordinatorLayoutFix;
import com.youth.banner.Banner;

import foundation.widget.swiperefresh.VerticalSwipeRefreshLayout;

/**
 * Implements ButterKnife's Unbinder, so the owner calls unbind once when the views go away. After
 * that this object holds no views and the fragment's bound fields are null.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that null to reject a
   * second call.
   */
  private HomeFragment target;

  /**
   * Each of these twenty fields keeps a view that received a click listener, only so unbind can
   * detach that listener later. Views bound without a listener are not kept here, because the
   * fragment field is the only reference that needs clearing.
   */
  private View ivHomeSearchView;
  private View ivHomeMessageView;
  private View llSelectView;
  private View llHomeCollageView;
  private View llCareerTestView;
  private View llVipView;
  private View llMyCourseView;
  private View rlSelectView;
  private View llFree1View;
  private View llFree2View;
  private View llFree3View;
  private View tvFreeGoStudyView;
  private View ivAdv1View;
  private View rlVipView;
  private View llLike1View;
  private View llLike2View;
  private View llLike3View;
  private View ivAdv2View;
  private View rlStudyClassifyView;
  private View llChangeView;

  /**
   * Must run on the UI thread, as the annotation states. Every id looked up below must exist in
   * source with the expected type, or construction stops with an exception partway through and
   * leaves the fragment partly bound.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. The same object is cast into the fragment field and also
    // stored in the matching private field.
    View view;
    // findRequiredView throws if source has no view with this id. The quoted text names the field
    // and the method, so the error message points at what could not be bound.
    view = Utils.findRequiredView(source, R.id.iv_home_search, "field 'ivHomeSearch' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and throws with the field description if
    // it is not, instead of failing later with a bare ClassCastException.
    target.ivHomeSearch = Utils.castView(view, R.id.iv_home_search, "field 'ivHomeSearch'", ImageView.class);
    // Kept only so unbind can call setOnClickListener(null) on this exact view.
    ivHomeSearchView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap
    // normally reaches the handler once. target is declared final so this anonymous class can
    // capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same handler and passes itself, so onViewClicked has to
        // tell the source apart, for example by v.getId() == R.id.iv_home_search.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_message, "field 'ivHomeMessage' and method 'onViewClicked'");
    target.ivHomeMessage = Utils.castView(view, R.id.iv_home_message, "field 'ivHomeMessage'", ImageView.class);
    ivHomeMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that need no click handling use findRequiredViewAsType, which does the lookup and the
    // type check in one call. No listener is attached and no private reference is kept.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_top_home, "field 'banner'", Banner.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    // llSelect and rlSelect both go to onViewClicked, so the handler gets a different id from each
    // and must handle both.
    view = Utils.findRequiredView(source, R.id.ll_select, "field 'llSelect' and method 'onViewClicked'");
    target.llSelect = Utils.castView(view, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    llSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_collage, "field 'llHomeCollage' and method 'onViewClicked'");
    target.llHomeCollage = Utils.castView(view, R.id.ll_home_collage, "field 'llHomeCollage'", LinearLayout.class);
    llHomeCollageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_career_test, "field 'llCareerTest' and method 'onViewClicked'");
    target.llCareerTest = Utils.castView(view, R.id.ll_career_test, "field 'llCareerTest'", LinearLayout.class);
    llCareerTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip, "field 'llVip' and method 'onViewClicked'");
    target.llVip = Utils.castView(view, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
    llVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_course, "field 'llMyCourse' and method 'onViewClicked'");
    target.llMyCourse = Utils.castView(view, R.id.ll_my_course, "field 'llMyCourse'", LinearLayout.class);
    llMyCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain text views for the select section header, bound without listeners.
    target.tvTitleSelect = Utils.findRequiredViewAsType(source, R.id.tv_title_select, "field 'tvTitleSelect'", TextView.class);
    target.tvSubtitleSelect = Utils.findRequiredViewAsType(source, R.id.tv_subtitle_select, "field 'tvSubtitleSelect'", TextView.class);
    // A RelativeLayout is bound here. castView fails if the layout declares this id on a different
    // view class.
    view = Utils.findRequiredView(source, R.id.rl_select, "field 'rlSelect' and method 'onViewClicked'");
    target.rlSelect = Utils.castView(view, R.id.rl_select, "field 'rlSelect'", RelativeLayout.class);
    rlSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the reference is bound here. Its adapter and layout manager are not set in this class.
    target.rvHomeSelect = Utils.findRequiredViewAsType(source, R.id.rv_home_select, "field 'rvHomeSelect'", RecyclerView.class);
    target.tvFreeTitle = Utils.findRequiredViewAsType(source, R.id.tv_free_title, "field 'tvFreeTitle'", TextView.class);
    target.tvFreeSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_free_subtitle, "field 'tvFreeSubtitle'", TextView.class);
    // CountdownView is a third-party widget. The cast requires the layout element to be exactly
    // that class or a subclass.
    target.csvHome = Utils.findRequiredViewAsType(source, R.id.csv_home, "field 'csvHome'", CountdownView.class);
    target.ivFree1 = Utils.findRequiredViewAsType(source, R.id.iv_free_1, "field 'ivFree1'", ImageView.class);
    target.tvFree1 = Utils.findRequiredViewAsType(source, R.id.tv_free_1, "field 'tvFree1'", TextView.class);
    // Worked example: a tap on ll_free_1 reaches doClick, which calls target.onViewClicked(v) with
    // v.getId() equal to R.id.ll_free_1. The image and text inside the row have no listener of
    // their own, so the handler receives the row, not the child.
    view = Utils.findRequiredView(source, R.id.ll_free_1, "field 'llFree1' and method 'onViewClicked'");
    target.llFree1 = Utils.castView(view, R.id.ll_free_1, "field 'llFree1'", LinearLayout.class);
    llFree1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Second free row, bound the same way as the first: image and text without listeners, the row
    // container with one.
    target.ivFree2 = Utils.findRequiredViewAsType(source, R.id.iv_free_2, "field 'ivFree2'", ImageView.class);
    target.tvFree2 = Utils.findRequiredViewAsType(source, R.id.tv_free_2, "field 'tvFree2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_free_2, "field 'llFree2' and method 'onViewClicked'");
    target.llFree2 = Utils.castView(view, R.id.ll_free_2, "field 'llFree2'", LinearLayout.class);
    llFree2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Third and last free row. The ids end in 1, 2 and 3, one per fixed row in the layout.
    target.ivFree3 = Utils.findRequiredViewAsType(source, R.id.iv_free_3, "field 'ivFree3'", ImageView.class);
    target.tvFree3 = Utils.findRequiredViewAsType(source, R.id.tv_free_3, "field 'tvFree3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_free_3, "field 'llFree3' and method 'onViewClicked'");
    target.llFree3 = Utils.castView(view, R.id.ll_free_3, "field 'llFree3'", LinearLayout.class);
    llFree3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The container that holds the three free rows, bound without a click listener.
    target.llFreeCourse = Utils.findRequiredViewAsType(source, R.id.ll_free_course, "field 'llFreeCourse'", LinearLayout.class);
    // Five separate avatar image fields are bound instead of a list. None of them is clickable.
    target.ivAvatar1 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_1, "field 'ivAvatar1'", ImageView.class);
    target.ivAvatar2 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_2, "field 'ivAvatar2'", ImageView.class);
    target.ivAvatar3 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_3, "field 'ivAvatar3'", ImageView.class);
    target.ivAvatar4 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_4, "field 'ivAvatar4'", ImageView.class);
    target.ivAvatar5 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_5, "field 'ivAvatar5'", ImageView.class);
    target.rlFreeAvatar = Utils.findRequiredViewAsType(source, R.id.rl_free_avatar, "field 'rlFreeAvatar'", RelativeLayout.class);
    target.freeReadNum = Utils.findRequiredViewAsType(source, R.id.free_read_num, "field 'freeReadNum'", TextView.class);
    // A TextView can take clicks as well. This one joins the same onViewClicked dispatch.
    view = Utils.findRequiredView(source, R.id.tv_free_go_study, "field 'tvFreeGoStudy' and method 'onViewClicked'");
    target.tvFreeGoStudy = Utils.castView(view, R.id.tv_free_go_study, "field 'tvFreeGoStudy'", TextView.class);
    tvFreeGoStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ScaleImage is a project class. castView throws if the element with id iv_adv_1 is not a
    // ScaleImage.
    view = Utils.findRequiredView(source, R.id.iv_adv_1, "field 'ivAdv1' and method 'onViewClicked'");
    target.ivAdv1 = Utils.castView(view, R.id.iv_adv_1, "field 'ivAdv1'", ScaleImage.class);
    ivAdv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field names pair a title with a subtitle by position in the layout, so each field gets
    // whatever view carries its id.
    target.tvTitleVip = Utils.findRequiredViewAsType(source, R.id.tv_title_vip, "field 'tvTitleVip'", TextView.class);
    target.tvSubtitleStudy = Utils.findRequiredViewAsType(source, R.id.tv_subtitle_study, "field 'tvSubtitleStudy'", TextView.class);
    // Clickable header for the vip section, forwarded to onViewClicked like the others.
    view = Utils.findRequiredView(source, R.id.rl_vip, "field 'rlVip' and method 'onViewClicked'");
    target.rlVip = Utils.castView(view, R.id.rl_vip, "field 'rlVip'", RelativeLayout.class);
    rlVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A second RecyclerView, bound without any adapter or listener setup.
    target.rvVip = Utils.findRequiredViewAsType(source, R.id.rv_vip, "field 'rvVip'", RecyclerView.class);
    target.tvLikeTitle = Utils.findRequiredViewAsType(source, R.id.tv_like_title, "field 'tvLikeTitle'", TextView.class);
    target.tvLikeSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_like_subtitle, "field 'tvLikeSubtitle'", TextView.class);
    // The like rows repeat the free-row pattern: image and text are bound plain, and only the
    // ll_like_N container gets a listener.
    target.ivLike1 = Utils.findRequiredViewAsType(source, R.id.iv_like_1, "field 'ivLike1'", ImageView.class);
    target.tvLike1 = Utils.findRequiredViewAsType(source, R.id.tv_like_1, "field 'tvLike1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_like_1, "field 'llLike1' and method 'onViewClicked'");
    target.llLike1 = Utils.castView(view, R.id.ll_like_1, "field 'llLike1'", LinearLayout.class);
    llLike1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivLike2 = Utils.findRequiredViewAsType(source, R.id.iv_like_2, "field 'ivLike2'", ImageView.class);
    target.tvLike2 = Utils.findRequiredViewAsType(source, R.id.tv_like_2, "field 'tvLike2'", TextView.class);
    // Second like row; its container id reaches onViewClicked as R.id.ll_like_2.
    view = Utils.findRequiredView(source, R.id.ll_like_2, "field 'llLike2' and method 'onViewClicked'");
    target.llLike2 = Utils.castView(view, R.id.ll_like_2, "field 'llLike2'", LinearLayout.class);
    llLike2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivLike3 = Utils.findRequiredViewAsType(source, R.id.iv_like_3, "field 'ivLike3'", ImageView.class);
    target.tvLike3 = Utils.findRequiredViewAsType(source, R.id.tv_like_3, "field 'tvLike3'", TextView.class);
    // Third like row; this is the last of the six row containers that get a listener.
    view = Utils.findRequiredView(source, R.id.ll_like_3, "field 'llLike3' and method 'onViewClicked'");
    target.llLike3 = Utils.castView(view, R.id.ll_like_3, "field 'llLike3'", LinearLayout.class);
    llLike3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The container for the three like rows, bound without a click listener.
    target.llLikeCourse = Utils.findRequiredViewAsType(source, R.id.ll_like_course, "field 'llLikeCourse'", LinearLayout.class);
    // The second ScaleImage. It shares the onViewClicked handler with iv_adv_1 and is told apart
    // by id.
    view = Utils.findRequiredView(source, R.id.iv_adv_2, "field 'ivAdv2' and method 'onViewClicked'");
    target.ivAdv2 = Utils.castView(view, R.id.iv_adv_2, "field 'ivAdv2'", ScaleImage.class);
    ivAdv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Title and subtitle for the study classify section header, bound without listeners.
    target.tvTitleStudy = Utils.findRequiredViewAsType(source, R.id.tv_title_study, "field 'tvTitleStudy'", TextView.class);
    target.tvSubtitleVip = Utils.findRequiredViewAsType(source, R.id.tv_subtitle_vip, "field 'tvSubtitleVip'", TextView.class);
    // Clickable header for the study classify section.
    view = Utils.findRequiredView(source, R.id.rl_study_classify, "field 'rlStudyClassify' and method 'onViewClicked'");
    target.rlStudyClassify = Utils.castView(view, R.id.rl_study_classify, "field 'rlStudyClassify'", RelativeLayout.class);
    rlStudyClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The TabLayout and ViewPager are bound as separate fields. Linking the tabs to the pager is
    // not done here.
    target.tbStudyClassify = Utils.findRequiredViewAsType(source, R.id.tb_study_classify, "field 'tbStudyClassify'", TabLayout.class);
    target.vpStudyClassify = Utils.findRequiredViewAsType(source, R.id.vp_study_classify, "field 'vpStudyClassify'", ViewPager.class);
    // VerticalSwipeRefreshLayout comes from an external package. Only the reference is stored, and
    // no refresh listener is set here.
    target.srlHome = Utils.findRequiredViewAsType(source, R.id.srl_home, "field 'srlHome'", VerticalSwipeRefreshLayout.class);
    // The two CardView wrappers for the free and like sections are bound plain, with no listener.
    target.freeAll = Utils.findRequiredViewAsType(source, R.id.free_all, "field 'freeAll'", CardView.class);
    target.likeAll = Utils.findRequiredViewAsType(source, R.id.like_all, "field 'likeAll'", CardView.class);
    // Three top image views, bound without listeners.
    target.ivTop1 = Utils.findRequiredViewAsType(source, R.id.iv_top_1, "field 'ivTop1'", ImageView.class);
    target.ivTop2 = Utils.findRequiredViewAsType(source, R.id.iv_top_2, "field 'ivTop2'", ImageView.class);
    target.ivTop3 = Utils.findRequiredViewAsType(source, R.id.iv_top_3, "field 'ivTop3'", ImageView.class);
    // The last view given a listener. The twenty listeners here match the twenty private fields
    // that unbind clears.
    view = Utils.findRequiredView(source, R.id.ll_change, "field 'llChange' and method 'onViewClicked'");
    target.llChange = Utils.castView(view, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    llChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The final required lookup. If the layout lacks this id, all earlier bindings stay assigned
    // and the exception still propagates.
    target.coordinatorLayoutFix = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_fix, "field 'coordinatorLayoutFix'", CoordinatorLayoutFix.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the field can be nulled first while the fields are still cleared
    // through the local.
    HomeFragment target = this.target;
    // Throws if unbind was already called, so a second call stops here instead of hitting null
    // view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the other fields are cleared, so a later call always sees the cleared state
    // even if clearing fails.
    this.target = null;

    // After this point any fragment code that reads these fields gets null. The fragment must not
    // touch its views after unbinding.
    target.ivHomeSearch = null;
    target.ivHomeMessage = null;
    target.banner = null;
    target.appBar = null;
    target.llSelect = null;
    target.llHomeCollage = null;
    target.llCareerTest = null;
    target.llVip = null;
    target.llMyCourse = null;
    target.tvTitleSelect = null;
    target.tvSubtitleSelect = null;
    target.rlSelect = null;
    target.rvHomeSelect = null;
    target.tvFreeTitle = null;
    target.tvFreeSubtitle = null;
    target.csvHome = null;
    target.ivFree1 = null;
    target.tvFree1 = null;
    target.llFree1 = null;
    target.ivFree2 = null;
    target.tvFree2 = null;
    target.llFree2 = null;
    target.ivFree3 = null;
    target.tvFree3 = null;
    target.llFree3 = null;
    target.llFreeCourse = null;
    target.ivAvatar1 = null;
    target.ivAvatar2 = null;
    target.ivAvatar3 = null;
    target.ivAvatar4 = null;
    target.ivAvatar5 = null;
    target.rlFreeAvatar = null;
    target.freeReadNum = null;
    target.tvFreeGoStudy = null;
    target.ivAdv1 = null;
    target.tvTitleVip = null;
    target.tvSubtitleStudy = null;
    target.rlVip = null;
    target.rvVip = null;
    target.tvLikeTitle = null;
    target.tvLikeSubtitle = null;
    target.ivLike1 = null;
    target.tvLike1 = null;
    target.llLike1 = null;
    target.ivLike2 = null;
    target.tvLike2 = null;
    target.llLike2 = null;
    target.ivLike3 = null;
    target.tvLike3 = null;
    target.llLike3 = null;
    target.llLikeCourse = null;
    target.ivAdv2 = null;
    target.tvTitleStudy = null;
    target.tvSubtitleVip = null;
    target.rlStudyClassify = null;
    target.tbStudyClassify = null;
    target.vpStudyClassify = null;
    target.srlHome = null;
    target.freeAll = null;
    target.likeAll = null;
    target.ivTop1 = null;
    target.ivTop2 = null;
    target.ivTop3 = null;
    target.llChange = null;
    target.coordinatorLayoutFix = null;

    // These fields cannot be null here: the constructor sets all twenty or throws, and a throwing
    // constructor leaves no object to unbind.
    ivHomeSearchView.setOnClickListener(null);
    ivHomeSearchView = null;
    // Removing the listener lets the anonymous listener and the fragment it holds become
    // unreachable from the view.
    ivHomeMessageView.setOnClickListener(null);
    ivHomeMessageView = null;
    llSelectView.setOnClickListener(null);
    llSelectView = null;
    llHomeCollageView.setOnClickListener(null);
    llHomeCollageView = null;
    llCareerTestView.setOnClickListener(null);
    llCareerTestView = null;
    llVipView.setOnClickListener(null);
    llVipView = null;
    llMyCourseView.setOnClickListener(null);
    llMyCourseView = null;
    rlSelectView.setOnClickListener(null);
    rlSelectView = null;
    llFree1View.setOnClickListener(null);
    llFree1View = null;
    llFree2View.setOnClickListener(null);
    llFree2View = null;
    llFree3View.setOnClickListener(null);
    llFree3View = null;
    tvFreeGoStudyView.setOnClickListener(null);
    tvFreeGoStudyView = null;
    ivAdv1View.setOnClickListener(null);
    ivAdv1View = null;
    rlVipView.setOnClickListener(null);
    rlVipView = null;
    llLike1View.setOnClickListener(null);
    llLike1View = null;
    llLike2View.setOnClickListener(null);
    llLike2View = null;
    llLike3View.setOnClickListener(null);
    llLike3View = null;
    ivAdv2View.setOnClickListener(null);
    ivAdv2View = null;
    rlStudyClassifyView.setOnClickListener(null);
    rlStudyClassifyView = null;
    // Last listener removal. After this, the object holds no references to views or to the
    // fragment.
    llChangeView.setOnClickListener(null);
    llChangeView = null;
  }
}
