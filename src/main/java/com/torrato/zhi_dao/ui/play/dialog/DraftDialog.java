/*
 * Bottom sheet spanning the full screen width and 80% of the screen height. It loads the url given
 * at construction into a WebView, and its cancel icon closes it. onCreate binds the views and
 * sizes the window, then initView starts the page load.
 */
package com.torrato.zhi_dao.ui.play.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrato.zhi_dao.R;

import foundation.log.LogUtils;

public class DraftDialog extends Dialog {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.webView)
    WebView webView;
    private Activity activity;
    private String url;

    /**
     * The path is only stored here. Loading waits for onCreate, when the WebView is bound.
     */
    public DraftDialog(@NonNull Activity context, String path) {
        super(context, R.style.Tip_ActionSheet);
        this.activity = context;
        this.url = path;
        LogUtils.a("dlg","DraftDialog");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_draft);
        ButterKnife.bind(this);
        Window window = this.getWindow();
        // Clearing the decor padding lets the full-width setting reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        lp.width = display.getWidth();
        // A 2000-pixel-tall display gives (int) (2000 * 0.8) = 1600. Gravity then anchors the
        // sheet to the bottom.
        lp.height = (int) (display.getHeight() * 0.8);

        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        initView();
    }

    private void initView() {
        // Runs from onCreate after binding, since webView is null before ButterKnife.bind.
        webView.loadUrl(url);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick(R.id.iv_cancel)
    public void onViewClicked() {
        dismiss();
    }
}
