/*
 * Looks up each view the workplace fragment needs inside a given root view, stores it in the
 * fragment's fields, and routes taps on ten of those views to the fragment's single onViewClicked
 * handler through debouncing listeners. The constructor does all lookups and wiring in one pass.
 * unbind later nulls every fragment field and detaches the listeners from the clickable views this
 * class kept. unbind may run only once after construction: a second call finds target already null
 * and throws IllegalStateException before touching any view.
 */
package com.torrato.zhi_dao.ui.workplace_college;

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
import com.torrato.zhi_dao.ui.play.view.CircleImageView;
import com.torrato.zhi_dao.ui.workplace_college.view.CompanyFreeView;
import com.torrato.zhi_dao.ui.workplace_college.view.CompanyVipView;
import com.youth.banner.Banner;

import foundation.widget.swiperefresh.VerticalSwipeRefreshLayout;

public class WorkplaceFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private WorkplaceFragment target;

  /**
   * Each of these view fields keeps one clickable view. unbind nulls the fragment's own fields
   * first, so these copies are what it later uses to remove the listeners.
   */
  private View view2131887061;

  private View view2131887067;

  private View view2131887071;

  private View view2131887075;

  private View view2131887069;

  private View view2131887073;

  private View view2131887077;

  private View view2131887054;

  private View view2131887055;

  private View view2131887056;

  /**
   * Every id listed here must exist under source. A missing view, or one of the wrong class, makes
   * the lookup fail with the quoted description naming the field, so a layout change that drops or
   * retypes a view breaks here rather than later.
   */
  @UiThread
  public WorkplaceFragment_ViewBinding(final WorkplaceFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once and then cast, so the same
    // instance is stored in the fragment and given the listener. The string names both the field
    // and the method for the failure message.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view2131887061 = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same method with the tapped view, so the fragment must tell
        // them apart by view id.
        target.onViewClicked(p0);
      }
    });
    // Fields without a click handler use findRequiredViewAsType, which does the lookup and the
    // cast in one call.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.headPortrait = Utils.findRequiredViewAsType(source, R.id.head_portrait, "field 'headPortrait'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivVipImg = Utils.findRequiredViewAsType(source, R.id.iv_vip_img, "field 'ivVipImg'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_binding_company, "field 'tvBindingCompany' and method 'onViewClicked'");
    target.tvBindingCompany = Utils.castView(view, R.id.tv_binding_company, "field 'tvBindingCompany'", TextView.class);
    view2131887067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvKnowledgeBase = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_base, "field 'tvKnowledgeBase'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_group, "field 'layoutGroup' and method 'onViewClicked'");
    target.layoutGroup = Utils.castView(view, R.id.layout_group, "field 'layoutGroup'", LinearLayout.class);
    view2131887071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_knowledge_base, "field 'layoutKnowledgeBase' and method 'onViewClicked'");
    target.layoutKnowledgeBase = Utils.castView(view, R.id.layout_knowledge_base, "field 'layoutKnowledgeBase'", LinearLayout.class);
    view2131887075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tvTask'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_task, "field 'layoutTask' and method 'onViewClicked'");
    target.layoutTask = Utils.castView(view, R.id.layout_task, "field 'layoutTask'", LinearLayout.class);
    view2131887069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMyCourse = Utils.findRequiredViewAsType(source, R.id.tv_my_course, "field 'tvMyCourse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_my_course, "field 'layoutMyCourse' and method 'onViewClicked'");
    target.layoutMyCourse = Utils.castView(view, R.id.layout_my_course, "field 'layoutMyCourse'", LinearLayout.class);
    view2131887073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_learn_history, "field 'layoutLearnHistory' and method 'onViewClicked'");
    target.layoutLearnHistory = Utils.castView(view, R.id.layout_learn_history, "field 'layoutLearnHistory'", LinearLayout.class);
    view2131887077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_download, "field 'layoutDownload' and method 'onViewClicked'");
    target.layoutDownload = Utils.castView(view, R.id.layout_download, "field 'layoutDownload'", LinearLayout.class);
    view2131887054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_note, "field 'layoutNote' and method 'onViewClicked'");
    target.layoutNote = Utils.castView(view, R.id.layout_note, "field 'layoutNote'", LinearLayout.class);
    view2131887055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_test, "field 'layoutTest' and method 'onViewClicked'");
    target.layoutTest = Utils.castView(view, R.id.layout_test, "field 'layoutTest'", LinearLayout.class);
    view2131887056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.companyVipView = Utils.findRequiredViewAsType(source, R.id.company_vip_view, "field 'companyVipView'", CompanyVipView.class);
    target.companyFreeView = Utils.findRequiredViewAsType(source, R.id.company_free_view, "field 'companyFreeView'", CompanyFreeView.class);
    // The refresh layout is typed as the project's VerticalSwipeRefreshLayout, so the layout file
    // must declare that class, or a subclass of it, under this id.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.ivAdministrators = Utils.findRequiredViewAsType(source, R.id.iv_administrators, "field 'ivAdministrators'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    // moreLayout is cast to TextView despite its name, so the view under this id must be a
    // TextView or a subclass of one.
    target.moreLayout = Utils.findRequiredViewAsType(source, R.id.moreLayout, "field 'moreLayout'", TextView.class);
    target.mediaRecycleView = Utils.findRequiredViewAsType(source, R.id.mediaRecycleView, "field 'mediaRecycleView'", RecyclerView.class);
    target.tvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_department_name, "field 'tvDepartmentName'", TextView.class);
  }

  /**
   * Clears target before anything else, so a second call throws at the null check without touching
   * views that were already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    WorkplaceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the old view hierarchy, so that
    // hierarchy can be collected while the fragment itself lives on.
    target.ivSearch = null;
    target.banner = null;
    target.headPortrait = null;
    target.tvName = null;
    target.ivVipImg = null;
    target.tvCompanyName = null;
    target.tvBindingCompany = null;
    target.tvKnowledgeBase = null;
    target.tvGroup = null;
    target.layoutGroup = null;
    target.layoutKnowledgeBase = null;
    target.tvTask = null;
    target.layoutTask = null;
    target.tvMyCourse = null;
    target.layoutMyCourse = null;
    target.layoutLearnHistory = null;
    target.layoutDownload = null;
    target.layoutNote = null;
    target.layoutTest = null;
    target.companyVipView = null;
    target.companyFreeView = null;
    target.swipeRefreshLayout = null;
    target.ivAdministrators = null;
    target.titleTextView = null;
    target.moreLayout = null;
    target.mediaRecycleView = null;
    target.tvDepartmentName = null;

    // Listeners are removed through the views kept above, because the fragment fields were just
    // nulled. Removing them also drops each anonymous listener's reference to the fragment.
    view2131887061.setOnClickListener(null);
    view2131887061 = null;
    view2131887067.setOnClickListener(null);
    view2131887067 = null;
    view2131887071.setOnClickListener(null);
    view2131887071 = null;
    view2131887075.setOnClickListener(null);
    view2131887075 = null;
    view2131887069.setOnClickListener(null);
    view2131887069 = null;
    view2131887073.setOnClickListener(null);
    view2131887073 = null;
    view2131887077.setOnClickListener(null);
    view2131887077 = null;
    view2131887054.setOnClickListener(null);
    view2131887054 = null;
    view2131887055.setOnClickListener(null);
    view2131887055 = null;
    view2131887056.setOnClickListener(null);
    view2131887056 = null;
  }
}
