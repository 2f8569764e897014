/*
 * Connects a MineFragment to the views of its inflated layout, and later disconnects it. The
 * constructor looks up each required view under source, casts it and stores it in a field of the
 * fragment. For 21 of those views it also installs a click listener that forwards to the
 * fragment's single onViewClicked(View) handler, and keeps the view in a field of this object.
 * unbind must run once after construction: it nulls all 30 view fields on the fragment and removes
 * every listener, and a second call throws.
 */
package com.torrato.zhi_dao.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.ui.play.view.CircleImageView;

import foundation.widget.recyclerView.swiperefreshlayout.SuperSwipeRefreshLayout;

/**
 * Holds the fragment and its clickable views between construction and unbind. As an Unbinder, the
 * caller keeps this instance and calls unbind when the fragment's views are torn down.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses a null value to detect that the bindings
     * were already cleared.
     */
    private MineFragment target;

    /**
     * Each of these 21 fields keeps one view that got a click listener in the constructor, so
     * unbind can set that listener back to null. Views bound without a listener, such as ivAvatar
     * or swpMine, have no field here.
     */
    private View view2131886688;
    private View view2131887260;
    private View view2131887261;
    private View view2131887262;
    private View view2131887263;
    private View view2131887271;
    private View view2131887272;
    private View view2131887273;
    private View view2131887274;
    private View view2131887275;
    private View view2131887276;
    private View view2131887277;
    private View view2131887252;
    private View view2131887254;
    private View view2131887259;
    private View view2131887265;
    private View view2131887266;
    private View view2131887267;
    private View view2131887268;
    private View view2131887269;
    private View view2131887270;

    /**
     * Must run on the main thread because it touches views and sets listeners. Every lookup under
     * source is required. If an id is missing from that hierarchy, or the view there is not of the
     * expected class, the constructor throws, and the fields assigned before that point stay set
     * on the fragment.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one call. The quoted description
        // is used only in the exception message, which names the field when the view is missing or
        // has the wrong type.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.tvMyWord = Utils.findRequiredViewAsType(source, R.id.tv_my_word, "field 'tvMyWord'", TextView.class);
        // A reused holder for each clickable view. The view is found once with findRequiredView,
        // then cast into the fragment field and stored in the matching field here, so the same
        // instance receives both the field and the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_my_qr_code, "field 'tvMyQrCode' and method 'onViewClicked'");
        target.tvMyQrCode = Utils.castView(view, R.id.tv_my_qr_code, "field 'tvMyQrCode'", TextView.class);
        view2131886688 = view;
        // Every clickable view shares the same callback, target.onViewClicked(v), so the fragment
        // must tell the views apart by the view it is passed. Adding a clickable view here
        // therefore also means handling it there. DebouncingOnClickListener filters out rapid
        // repeated clicks before it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous class captures the constructor parameter, not this.target. The
                // listener would keep reaching the fragment even after unbind nulls this.target,
                // so unbind also removes the listener itself.
                target.onViewClicked(v);
            }
        });
        // The same steps repeat for each clickable view below: find, cast, remember, set listener.
        // The field each one writes must be the same field that unbind clears for that view, or a
        // listener would be left attached.
        view = Utils.findRequiredView(source, R.id.ll_virtual_currency, "field 'llVirtualCurrency' and method 'onViewClicked'");
        target.llVirtualCurrency = Utils.castView(view, R.id.ll_virtual_currency, "field 'llVirtualCurrency'", LinearLayout.class);
        view2131887260 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_point, "field 'llPoint' and method 'onViewClicked'");
        target.llPoint = Utils.castView(view, R.id.ll_point, "field 'llPoint'", LinearLayout.class);
        view2131887261 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_notes, "field 'myNotes' and method 'onViewClicked'");
        target.myNotes = Utils.castView(view, R.id.my_notes, "field 'myNotes'", LinearLayout.class);
        view2131887262 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_test, "field 'myTest' and method 'onViewClicked'");
        target.myTest = Utils.castView(view, R.id.my_test, "field 'myTest'", LinearLayout.class);
        view2131887263 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_focus, "field 'myFocus' and method 'onViewClicked'");
        target.myFocus = Utils.castView(view, R.id.my_focus, "field 'myFocus'", LinearLayout.class);
        view2131887271 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_collections, "field 'myCollections' and method 'onViewClicked'");
        target.myCollections = Utils.castView(view, R.id.my_collections, "field 'myCollections'", LinearLayout.class);
        view2131887272 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.online_service, "field 'onlineService' and method 'onViewClicked'");
        target.onlineService = Utils.castView(view, R.id.online_service, "field 'onlineService'", LinearLayout.class);
        view2131887273 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_feed_back, "field 'llFeedBack' and method 'onViewClicked'");
        target.llFeedBack = Utils.castView(view, R.id.ll_feed_back, "field 'llFeedBack'", LinearLayout.class);
        view2131887274 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent' and method 'onViewClicked'");
        target.llContent = Utils.castView(view, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        view2131887275 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_institutions_cooperation, "field 'llInstitutionsCooperation' and method 'onViewClicked'");
        target.llInstitutionsCooperation = Utils.castView(view, R.id.ll_institutions_cooperation, "field 'llInstitutionsCooperation'", LinearLayout.class);
        view2131887276 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_adv_cooperation, "field 'llAdvCooperation' and method 'onViewClicked'");
        target.llAdvCooperation = Utils.castView(view, R.id.ll_adv_cooperation, "field 'llAdvCooperation'", LinearLayout.class);
        view2131887277 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // setting is bound as an ImageView, unlike the LinearLayout rows above it. castView throws
        // if the layout declares a different type under this id.
        view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
        target.setting = Utils.castView(view, R.id.setting, "field 'setting'", ImageView.class);
        view2131887252 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // No click listener is set on swpMine, so it needs no view field here and unbind only
        // nulls the fragment field.
        target.swpMine = Utils.findRequiredViewAsType(source, R.id.swp_mine, "field 'swpMine'", SuperSwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_my_info, "field 'llMyInfo' and method 'onViewClicked'");
        target.llMyInfo = Utils.castView(view, R.id.ll_my_info, "field 'llMyInfo'", LinearLayout.class);
        view2131887254 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ivCompanyVip is bound for display only, while ivOpenVip just below is clickable. Both
        // are ImageView lookups that throw if the view is absent.
        target.ivCompanyVip = Utils.findRequiredViewAsType(source, R.id.iv_company_vip, "field 'ivCompanyVip'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_open_vip, "field 'ivOpenVip' and method 'onViewClicked'");
        target.ivOpenVip = Utils.castView(view, R.id.iv_open_vip, "field 'ivOpenVip'", ImageView.class);
        view2131887259 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The management and service rows from here down follow the same pattern. Each is
        // required, so a layout that lacks any of them cannot be bound by this class.
        view = Utils.findRequiredView(source, R.id.ll_course_management, "field 'llCourseManagement' and method 'onViewClicked'");
        target.llCourseManagement = Utils.castView(view, R.id.ll_course_management, "field 'llCourseManagement'", LinearLayout.class);
        view2131887265 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_task_management, "field 'llTaskManagement' and method 'onViewClicked'");
        target.llTaskManagement = Utils.castView(view, R.id.ll_task_management, "field 'llTaskManagement'", LinearLayout.class);
        view2131887266 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_staff_management, "field 'llStaffManagement' and method 'onViewClicked'");
        target.llStaffManagement = Utils.castView(view, R.id.ll_staff_management, "field 'llStaffManagement'", LinearLayout.class);
        view2131887267 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_group_management, "field 'llGroupManagement' and method 'onViewClicked'");
        target.llGroupManagement = Utils.castView(view, R.id.ll_group_management, "field 'llGroupManagement'", LinearLayout.class);
        view2131887268 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_member_services, "field 'llMemberServices' and method 'onViewClicked'");
        target.llMemberServices = Utils.castView(view, R.id.ll_member_services, "field 'llMemberServices'", LinearLayout.class);
        view2131887269 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // llAnnouncementNotice is the last clickable view. Its view field is also the last one
        // unbind detaches, keeping one set and clear pair per view.
        view = Utils.findRequiredView(source, R.id.ll_announcement_notice, "field 'llAnnouncementNotice' and method 'onViewClicked'");
        target.llAnnouncementNotice = Utils.castView(view, R.id.ll_announcement_notice, "field 'llAnnouncementNotice'", LinearLayout.class);
        view2131887270 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last three views are plain lookups with no listener, bound after all the clickable
        // rows. cvEnterprise must be a CardView.
        target.cvEnterprise = Utils.findRequiredViewAsType(source, R.id.cv_enterprise, "field 'cvEnterprise'", CardView.class);
        target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
        // Once this assignment succeeds, all 30 fragment fields and all 21 view fields are
        // non-null, which unbind relies on.
        target.ivMineVip = Utils.findRequiredViewAsType(source, R.id.iv_mine_vip, "field 'ivMineVip'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // The target is read into a local and the field is nulled before any clearing. A second
        // unbind call then sees null and throws IllegalStateException instead of touching the
        // views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each of the 30 fragment fields the constructor assigned, so the fragment stops
        // referencing views that are being torn down. Fragment code that reads these fields after
        // unbind sees null.
        target.ivAvatar = null;
        target.tvName = null;
        target.ivVip = null;
        target.tvMyWord = null;
        target.tvMyQrCode = null;
        target.llVirtualCurrency = null;
        target.llPoint = null;
        target.myNotes = null;
        target.myTest = null;
        target.myFocus = null;
        target.myCollections = null;
        target.onlineService = null;
        target.llFeedBack = null;
        target.llContent = null;
        target.llInstitutionsCooperation = null;
        target.llAdvCooperation = null;
        target.setting = null;
        target.swpMine = null;
        target.llMyInfo = null;
        target.ivCompanyVip = null;
        target.ivOpenVip = null;
        target.llCourseManagement = null;
        target.llTaskManagement = null;
        target.llStaffManagement = null;
        target.llGroupManagement = null;
        target.llMemberServices = null;
        target.llAnnouncementNotice = null;
        target.cvEnterprise = null;
        target.tvVipTime = null;
        target.ivMineVip = null;

        // Clearing the listener drops the anonymous DebouncingOnClickListener that holds the
        // fragment, so a view that is still alive no longer calls onViewClicked. The field is then
        // nulled so this binding stops holding the view. The order across views does not matter.
        // Every field is non-null here only because construction either set all 21 or threw before
        // this object could be used.
        view2131886688.setOnClickListener(null);
        view2131886688 = null;
        view2131887260.setOnClickListener(null);
        view2131887260 = null;
        view2131887261.setOnClickListener(null);
        view2131887261 = null;
        view2131887262.setOnClickListener(null);
        view2131887262 = null;
        view2131887263.setOnClickListener(null);
        view2131887263 = null;
        view2131887271.setOnClickListener(null);
        view2131887271 = null;
        view2131887272.setOnClickListener(null);
        view2131887272 = null;
        view2131887273.setOnClickListener(null);
        view2131887273 = null;
        view2131887274.setOnClickListener(null);
        view2131887274 = null;
        view2131887275.setOnClickListener(null);
        view2131887275 = null;
        view2131887276.setOnClickListener(null);
        view2131887276 = null;
        view2131887277.setOnClickListener(null);
        view2131887277 = null;
        // setting and llMyInfo are cleared here in the order they were remembered, not in
        // field-declaration order. Only the pairing of each setOnClickListener(null) with its own
        // field matters.
        view2131887252.setOnClickListener(null);
        view2131887252 = null;
        view2131887254.setOnClickListener(null);
        view2131887254 = null;
        view2131887259.setOnClickListener(null);
        view2131887259 = null;
        view2131887265.setOnClickListener(null);
        view2131887265 = null;
        view2131887266.setOnClickListener(null);
        view2131887266 = null;
        view2131887267.setOnClickListener(null);
        view2131887267 = null;
        view2131887268.setOnClickListener(null);
        view2131887268 = null;
        view2131887269.setOnClickListener(null);
        view2131887269 = null;
        view2131887270.setOnClickListener(null);
        view2131887270 = null;
    }
}
