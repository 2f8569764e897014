/*
 * Opens a web address in the X5 WebView with JavaScript and DOM storage on, either under the nav
 * bar or with the bar hidden. Every static loader builds its intent through intent(); the ones
 * given an Activity start it for a result, and onCreate reads the same extras back. finish replies
 * with the stored position only when it is not -1, and onDestroy destroys the WebView.
 */
package com.torrato.zhi_dao.ui.mine.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.utils.Constant;

import foundation.base.activity.BaseActivity;

/**
 * Shows a web page in the X5 WebView, with the nav bar or without it. Opened through the
 * for-result variants (request 100) with the playing position of the player, it answers 110 with
 * that position under PLAYING_POSITION when closed, so the player can check the exam's result.
 */
public class TbsWebViewActivity extends BaseActivity {

    /**
     * Extra keys shared by intent() and onCreate; renaming one side alone makes onCreate fall back
     * to its defaults.
     */
    private static final String URL = "URL";
    private static final String TITLE = "TITLE";
    private static final String WITH_BAR = "WITH_BAR";
    /**
     * A caller matches REQUEST_CODE in its result callback and then expects RESULT_CODE, which
     * finish sets only for a for-result start.
     */
    private static final int REQUEST_CODE = 100;
    private static final int RESULT_CODE = 110;

    /**
     * Filled and cleared by TbsWebViewActivity_ViewBinding; goBack and onDestroy test it for null.
     */
    @BindView(R.id.web_view)
    WebView webView;

    /** -1 when the page was not opened for a result. */
    private int mPlayingPosition;
    /**
     * Set from a non-empty caller title; while true, page titles reported to onReceivedTitle are
     * ignored.
     */
    private boolean mHasTitle;

    public static void loadUrl(Context context, String url) {
        loadUrl(context, url, "");
    }

    /**
     * Position -1 marks a plain start, so finish sets no result.
     */
    public static void loadUrl(Context context, String url, String title) {
        context.startActivity(intent(context, url, title, true, -1));
    }

    public static void loadUrl(Activity activity, String url, String title, int playingPosition) {
        activity.startActivityForResult(intent(activity, url, title, true, playingPosition), REQUEST_CODE);
    }

    public static void loadUrlWithOutBar(Context context, String url) {
        context.startActivity(intent(context, url, "", false, -1));
    }

    public static void loadUrlWithOutBar(Activity activity, String url, int playingPosition) {
        activity.startActivityForResult(intent(activity, url, "", false, playingPosition), REQUEST_CODE);
    }

    /**
     * Each loader goes through here, so all four extras are always written; a null title is
     * treated like an empty one in onCreate.
     */
    private static Intent intent(Context context, String url, String title, boolean withBar, int playingPosition) {
        Intent intent = new Intent(context, TbsWebViewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(WITH_BAR, withBar);
        intent.putExtra(Constant.PLAYING_POSITION, playingPosition);
        return intent;
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_tbs_web_view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mPlayingPosition = intent.getIntExtra(Constant.PLAYING_POSITION, -1);
        String title = intent.getStringExtra(TITLE);
        mHasTitle = !TextUtils.isEmpty(title);
        // A missing extra means the bar is shown.
        if (intent.getBooleanExtra(WITH_BAR, true)) {
            registerBack();
            setTitle(mHasTitle ? title : "");
        } else {
            // registerBack is not called in this branch; _navBar is a BaseActivity field.
            _navBar.setVisibility(View.GONE);
        }

        // utf-8 is the default encoding for pages that do not declare their own.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // With a plain WebViewClient, links open inside this WebView rather than being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // Without a title from the caller the bar shows the page's own.
                if (!mHasTitle && pageTitle != null) setTitle(pageTitle);
            }
        });
        String url = intent.getStringExtra(URL);
        // A null or empty URL leaves the page blank.
        if (!TextUtils.isEmpty(url)) webView.loadUrl(url);
    }

    /** Back steps through the page history first, then closes the screen. */
    @Override
    protected void goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // Example: started by loadUrl(activity, url, title, 35), closing returns result 110 with
        // 35 under PLAYING_POSITION; started by loadUrl(context, url), no result is set.
        if (mPlayingPosition != -1) {
            Intent data = new Intent();
            data.putExtra(Constant.PLAYING_POSITION, mPlayingPosition);
            setResult(RESULT_CODE, data);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView before super so its resources are released while the activity still
        // exists.
        if (webView != null) webView.destroy();
        super.onDestroy();
    }
}
