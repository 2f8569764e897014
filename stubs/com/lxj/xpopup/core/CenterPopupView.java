// Stand-in for XPopup 1.8 CenterPopupView: a popup whose content sits in the middle of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected View createContent() {
        View view = super.createContent();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        lp.width = size(getPopupWidth(), getMaxWidth(), lp.width);
        lp.height = size(getPopupHeight(), getMaxHeight(), lp.height);
        return view;
    }

    /** A fixed size wins; else a layout that fills the parent is held to the maximum, if any. */
    private static int size(int fixed, int max, int layout) {
        if (fixed > 0) {
            return fixed;
        }
        return layout == ViewGroup.LayoutParams.MATCH_PARENT && max > 0 ? max : layout;
    }

    /** The widest the content may be: 86% of the screen. */
    protected int getMaxWidth() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.86f);
    }

    /** The tallest the content may be, 0 for no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** A fixed content width, 0 to use the layout's. */
    protected int getPopupWidth() {
        return 0;
    }

    /** A fixed content height, 0 to use the layout's. */
    protected int getPopupHeight() {
        return 0;
    }
}
