/*
 * Connects the views of EditPersonProfileActivity's layout to its fields through ButterKnife, and
 * routes clicks on the confirm button and the clear icon to the activity's single onViewClicked
 * handler. The constructor looks up each view by id and casts it to the field's type. It keeps the
 * two clickable views so that unbind can later detach their listeners. unbind nulls every bound
 * field, and calling it a second time throws.
 */
package com.torrato.zhi_dao.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class EditPersonProfileActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is set to null by unbind, and that null is how a repeated unbind is
     * detected.
     */
    private EditPersonProfileActivity target;

    /**
     * The two clickable views are held here only so that unbind can remove their click listeners.
     */
    private View view2131886562;
    private View view2131886561;

    @UiThread
    public EditPersonProfileActivity_ViewBinding(EditPersonProfileActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set, or the required-view lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditPersonProfileActivity_ViewBinding(final EditPersonProfileActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description is used only in the exception message that ButterKnife raises
        // when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
        view2131886562 = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap on the confirm
        // button calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llNick = Utils.findRequiredViewAsType(source, R.id.ll_nick, "field 'llNick'", LinearLayout.class);
        target.edProfileContent = Utils.findRequiredViewAsType(source, R.id.ed_profile_content, "field 'edProfileContent'", EditText.class);
        target.tvInputNum = Utils.findRequiredViewAsType(source, R.id.tv_input_num, "field 'tvInputNum'", TextView.class);
        target.rlEdit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rlEdit'", RelativeLayout.class);
        target.edNick = Utils.findRequiredViewAsType(source, R.id.ed_nick, "field 'edNick'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ig_search_clean, "field 'igSearchClean' and method 'onViewClicked'");
        target.igSearchClean = Utils.castView(view, R.id.ig_search_clean, "field 'igSearchClean'", ImageView.class);
        view2131886561 = view;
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
        EditPersonProfileActivity target = this.target;
        // A second unbind fails here instead of silently nulling fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSure = null;
        target.llNick = null;
        target.edProfileContent = null;
        target.tvInputNum = null;
        target.rlEdit = null;
        target.edNick = null;
        target.igSearchClean = null;

        // Clearing the listeners drops the anonymous listeners' reference to the activity, so the
        // views no longer keep it reachable.
        view2131886562.setOnClickListener(null);
        view2131886562 = null;
        view2131886561.setOnClickListener(null);
        view2131886561 = null;
    }
}
