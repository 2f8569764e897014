/*
 * ButterKnife view binding for the PDF screen: the constructor fills the pager, root layout and
 * progress bar fields, and unbind clears them once.
 */
package com.torrato.zhi_dao.ui.play.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

import es.voghdev.pdfviewpager.library.PDFViewPager;

public class ActivitySeePdf_ViewBinding implements Unbinder {
    private ActivitySeePdf target;

    @UiThread
    public ActivitySeePdf_ViewBinding(ActivitySeePdf target) {
        // Searches for the ids from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivitySeePdf_ViewBinding(ActivitySeePdf target, View source) {
        this.target = target;

        target.pdfViewPager = Utils.findRequiredViewAsType(source, R.id.pdfViewPager, "field 'pdfViewPager'", PDFViewPager.class);
        target.rlPdfRoot = Utils.findRequiredViewAsType(source, R.id.rl_pdf_root, "field 'rlPdfRoot'", RelativeLayout.class);
        target.pbBar = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'pbBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivitySeePdf target = this.target;
        // A second unbind throws, because the target reference has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pdfViewPager = null;
        target.rlPdfRoot = null;
        target.pbBar = null;
    }
}
