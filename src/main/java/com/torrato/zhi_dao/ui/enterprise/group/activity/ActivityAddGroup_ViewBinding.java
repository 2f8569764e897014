/*
 * Wires ActivityAddGroup's annotated fields and its click handler to views under a root view, and
 * undoes that in unbind. The constructor looks up each id and fails with the quoted field
 * description if a view is missing or of the wrong type. Clicks on ll_group_member and tv_add are
 * routed to onViewClicked through debouncing listeners. Those two views are also kept here so that
 * unbind can remove their listeners after clearing the activity's references.
 */
package com.torrato.zhi_dao.ui.enterprise.group.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class ActivityAddGroup_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; unbind's null check relies on it to detect a
     * second call.
     */
    private ActivityAddGroup target;
    private View llGroupMemberClick;
    private View tvAddClick;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content must already be
     * set when this runs.
     */
    @UiThread
    public ActivityAddGroup_ViewBinding(ActivityAddGroup target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityAddGroup_ViewBinding(final ActivityAddGroup target, View source) {
        this.target = target;

        View view;
        target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", EditText.class);
        target.tvGroupDecs = Utils.findRequiredViewAsType(source, R.id.tv_group_decs, "field 'tvGroupDecs'", EditText.class);
        target.ivAvatar1 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_1, "field 'ivAvatar1'", ImageView.class);
        target.ivAvatar2 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_2, "field 'ivAvatar2'", ImageView.class);
        target.ivAvatar3 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_3, "field 'ivAvatar3'", ImageView.class);
        target.ivAvatar4 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_4, "field 'ivAvatar4'", ImageView.class);
        target.ivAvatar5 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_5, "field 'ivAvatar5'", ImageView.class);
        target.rlFreeAvatar = Utils.findRequiredViewAsType(source, R.id.rl_free_avatar, "field 'rlFreeAvatar'", RelativeLayout.class);
        target.tvReceiverNum = Utils.findRequiredViewAsType(source, R.id.tv_receiver_num, "field 'tvReceiverNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_group_member, "field 'llGroupMember' and method 'onViewClicked'");
        target.llGroupMember = Utils.castView(view, R.id.ll_group_member, "field 'llGroupMember'", LinearLayout.class);
        llGroupMemberClick = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, which makes a quick double tap
        // on tv_add less likely to send group_add twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
        tvAddClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Can run only once: a second call throws IllegalStateException because target is already
     * null. Afterwards every bound field on the activity is null and must not be used, and the two
     * clickable views no longer forward clicks.
     */
    @CallSuper
    @Override
    public void unbind() {
        ActivityAddGroup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGroupName = null;
        target.tvGroupDecs = null;
        target.ivAvatar1 = null;
        target.ivAvatar2 = null;
        target.ivAvatar3 = null;
        target.ivAvatar4 = null;
        target.ivAvatar5 = null;
        target.rlFreeAvatar = null;
        target.tvReceiverNum = null;
        target.llGroupMember = null;
        target.tvAdd = null;

        llGroupMemberClick.setOnClickListener(null);
        llGroupMemberClick = null;
        tvAddClick.setOnClickListener(null);
        tvAddClick = null;
    }
}
