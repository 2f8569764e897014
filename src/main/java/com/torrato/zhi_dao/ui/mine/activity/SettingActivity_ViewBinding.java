/*
 * Connects SettingActivity's layout to the activity. It finds sixteen views under a root view and
 * stores each in a field on the activity. Clicks on twelve of them are routed to the single
 * onViewClicked(View) method through debounced listeners. The other four (tvSelectHobby,
 * tvPlayNetwork, tvFileSize, tvPush) are display-only. unbind reverses both steps and can run only
 * once.
 */
package com.torrato.zhi_dao.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. It also marks whether unbind has already run.
     */
    private SettingActivity target;

    /**
     * Each *ClickView field keeps the exact view that received a listener, so unbind can detach it
     * even after the matching activity field has been nulled.
     */
    private View rlAccountSafeClickView;
    private View rlSelectHobbyClickView;
    private View rlWifiClickView;
    private View rlCleanClickView;
    private View rlPrivacyAgreementClickView;
    private View rlConnectUsClickView;
    private View aboutMeClickView;
    private View versionClickView;
    private View logoutClickView;
    private View tvWifiDownloadStateClickView;
    private View helpClickView;
    private View llPushClickView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the search root, so ids are looked up across the whole
        // window. The activity's content view must already be set, or the required lookups below
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // Reused for every clickable view: it holds the found view long enough to cast it, store
        // it and attach its listener.
        View view;
        // findRequiredView throws if the id is absent. The description string is what appears in
        // that error, naming both the field and the method that depend on the view.
        view = Utils.findRequiredView(source, R.id.rl_account_safe, "field 'rlAccountSafe' and method 'onViewClicked'");
        // castView throws if the view is not a RelativeLayout, so changing the view's type in the
        // layout requires changing this class argument and the activity's field type together.
        target.rlAccountSafe = Utils.castView(view, R.id.rl_account_safe, "field 'rlAccountSafe'", RelativeLayout.class);
        rlAccountSafeClickView = view;
        // DebouncingOnClickListener ignores further clicks that arrive before it re-enables itself
        // on the main thread, so a rapid double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes the clicked view so the activity's one handler can tell the twelve
                // sources apart by id.
                target.onViewClicked(clicked);
            }
        });
        // For views with no click handler, findRequiredViewAsType does the lookup and the type
        // check in a single call.
        target.tvSelectHobby = Utils.findRequiredViewAsType(source, R.id.tv_select_hobby, "field 'tvSelectHobby'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_select_hobby, "field 'rlSelectHobby' and method 'onViewClicked'");
        target.rlSelectHobby = Utils.castView(view, R.id.rl_select_hobby, "field 'rlSelectHobby'", RelativeLayout.class);
        rlSelectHobbyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvPlayNetwork = Utils.findRequiredViewAsType(source, R.id.tv_play_network, "field 'tvPlayNetwork'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_wifi, "field 'rlWifi' and method 'onViewClicked'");
        target.rlWifi = Utils.castView(view, R.id.rl_wifi, "field 'rlWifi'", RelativeLayout.class);
        rlWifiClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tvFileSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_clean, "field 'rlClean' and method 'onViewClicked'");
        // rl_clean is bound as a LinearLayout, not a RelativeLayout like its neighbours, so the
        // layout must declare it as a LinearLayout or castView throws.
        target.rlClean = Utils.castView(view, R.id.rl_clean, "field 'rlClean'", LinearLayout.class);
        rlCleanClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_privacy_agreement, "field 'rlPrivacyAgreement' and method 'onViewClicked'");
        target.rlPrivacyAgreement = Utils.castView(view, R.id.rl_privacy_agreement, "field 'rlPrivacyAgreement'", RelativeLayout.class);
        rlPrivacyAgreementClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_connect_us, "field 'rlConnectUs' and method 'onViewClicked'");
        target.rlConnectUs = Utils.castView(view, R.id.rl_connect_us, "field 'rlConnectUs'", RelativeLayout.class);
        rlConnectUsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_me, "field 'aboutMe' and method 'onViewClicked'");
        target.aboutMe = Utils.castView(view, R.id.about_me, "field 'aboutMe'", RelativeLayout.class);
        aboutMeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.version, "field 'version' and method 'onViewClicked'");
        target.version = Utils.castView(view, R.id.version, "field 'version'", RelativeLayout.class);
        versionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onViewClicked'");
        target.logout = Utils.castView(view, R.id.logout, "field 'logout'", Button.class);
        logoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wifi_download_state, "field 'tvWifiDownloadState' and method 'onViewClicked'");
        // Bound as a CheckBox with a click listener. Android toggles a CompoundButton before
        // calling its click listener, so onViewClicked sees the already-changed checked state.
        target.tvWifiDownloadState = Utils.castView(view, R.id.tv_wifi_download_state, "field 'tvWifiDownloadState'", CheckBox.class);
        tvWifiDownloadStateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.help, "field 'help' and method 'onViewClicked'");
        target.help = Utils.castView(view, R.id.help, "field 'help'", RelativeLayout.class);
        helpClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_push, "field 'llPush' and method 'onViewClicked'");
        target.llPush = Utils.castView(view, R.id.ll_push, "field 'llPush'", LinearLayout.class);
        llPushClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Last lookup. It has no listener and so no matching field to detach in unbind.
        target.tvPush = Utils.findRequiredViewAsType(source, R.id.tv_push, "field 'tvPush'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // Checking the field first makes a second unbind fail loudly instead of dereferencing null
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so even if a later step threw, the binding would still
        // count as unbound.
        this.target = null;

        // After this point the activity's view fields are null, so activity code touching them
        // after unbind gets a NullPointerException.
        target.rlAccountSafe = null;
        target.tvSelectHobby = null;
        target.rlSelectHobby = null;
        target.tvPlayNetwork = null;
        target.rlWifi = null;
        target.tvFileSize = null;
        target.rlClean = null;
        target.rlPrivacyAgreement = null;
        target.rlConnectUs = null;
        target.aboutMe = null;
        target.version = null;
        target.logout = null;
        target.tvWifiDownloadState = null;
        target.help = null;
        target.llPush = null;
        target.tvPush = null;

        // Removing each listener drops the anonymous listener's reference to the activity held by
        // the view, then the stored view reference itself is released.
        rlAccountSafeClickView.setOnClickListener(null);
        rlAccountSafeClickView = null;
        rlSelectHobbyClickView.setOnClickListener(null);
        rlSelectHobbyClickView = null;
        rlWifiClickView.setOnClickListener(null);
        rlWifiClickView = null;
        rlCleanClickView.setOnClickListener(null);
        rlCleanClickView = null;
        rlPrivacyAgreementClickView.setOnClickListener(null);
        rlPrivacyAgreementClickView = null;
        rlConnectUsClickView.setOnClickListener(null);
        rlConnectUsClickView = null;
        aboutMeClickView.setOnClickListener(null);
        aboutMeClickView = null;
        versionClickView.setOnClickListener(null);
        versionClickView = null;
        logoutClickView.setOnClickListener(null);
        logoutClickView = null;
        tvWifiDownloadStateClickView.setOnClickListener(null);
        tvWifiDownloadStateClickView = null;
        helpClickView.setOnClickListener(null);
        helpClickView = null;
        llPushClickView.setOnClickListener(null);
        llPushClickView = null;
    }
}
