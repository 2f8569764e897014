/*
 * Shows a PDF in a WebView through the bundled pdf.js viewer page in the assets. The PDF's URL is
 * passed as the viewer's encoded file query parameter. Only http or https URLs are loaded, and any
 * other value leaves the WebView blank.
 */
package com.torrato.zhi_dao.ui.play.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.torrato.zhi_dao.R;

import foundation.base.activity.BaseActivity;

public class ActivitySeePdfNew extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    private String mUrl;

    /**
     * 跳入
     * @param mContext
     */
    public static void start(Context mContext, String pdf) {
        Intent mIntent = new Intent(mContext, ActivitySeePdfNew.class);
        mIntent.putExtra("pdf",pdf);
        mContext.startActivity(mIntent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_see_pdf_new);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "pdf" key must match the one start puts in the intent.
        mUrl =getIntent().getStringExtra("pdf");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        registerBack();
        WebSettings settings = webView.getSettings();
        // The viewer is a script page loaded from a file URL that fetches the PDF by URL. That is
        // why scripts and file access from file URLs, including universal access, are turned on.
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        // A null, local or schemeless value returns here, and nothing is loaded.
        if (!isRemoteUrl(mUrl)) {
            return;
        }
        // Uri.encode escapes the URL so that it arrives as one file query value, including any ?
        // and & it contains.
        webView.loadUrl("file:///android_asset/pdf_js/web/viewer.html?file="+Uri.encode(mUrl));
    }

    private static boolean isRemoteUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

}
