/*
 * Shows a remote PDF in a page-by-page pager. onCreate builds a RemotePDFViewPager for the URL
 * from the intent and passes itself as the download listener. On success, it builds a
 * PDFPagerAdapter from the file name in the URL, attaches it, and swaps the root layout's children
 * for that pager. On failure, it only hides the progress bar. The adapter, if one was made, is
 * closed in onDestroy.
 */
package com.torrato.zhi_dao.ui.play.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.torrato.zhi_dao.R;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import foundation.base.activity.BaseActivity;

public class ActivitySeePdf extends BaseActivity implements DownloadFile.Listener {

    @BindView(R.id.pdfViewPager)
    PDFViewPager pdfViewPager;
    @BindView(R.id.rl_pdf_root)
    RelativeLayout rlPdfRoot;
    @BindView(R.id.pb_bar)
    ProgressBar pbBar;

    /**
     * Holds the PDF URL from the intent. setDownloadListener hands it to RemotePDFViewPager.
     */
    private String mUrl = "";
    private RemotePDFViewPager remotePDFViewPager;
    private PDFPagerAdapter adapter;

    /**
     * 跳入
     * @param mContext
     */
    public static void start(Context mContext, String pdf) {
        Intent mIntent = new Intent(mContext, ActivitySeePdf.class);
        mIntent.putExtra("pdf",pdf);
        mContext.startActivity(mIntent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_see_pdf);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "pdf" key must match the one start puts in the intent.
        mUrl = getIntent().getStringExtra("pdf");
        initView();
        setDownloadListener();
    }

    @Override
    protected void onDestroy() {
        // The adapter is null if the download never succeeded, so it is closed only when present.
        if (adapter != null) {
            adapter.close();
        }
        super.onDestroy();
    }

    private void initView() {
        registerBack();
    }

    protected void setDownloadListener() {
        // Results arrive through this activity's DownloadFile.Listener methods: onSuccess,
        // onFailure and onProgressUpdate.
        remotePDFViewPager =
                new RemotePDFViewPager(this, mUrl, this);
        // Gives the pager made in code the same id as the pager in the layout.
        remotePDFViewPager.setId(R.id.pdfViewPager);
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        pbBar.setVisibility(View.GONE);
        // The adapter is given the file name taken from the URL. destinationPath is not used.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        updateLayout();
    }

    private void updateLayout() {
        // Removes every child of the root, including the progress bar, without its own layout
        // pass. addView then adds the remote pager at full width and wrap-content height and
        // requests layout.
        rlPdfRoot.removeAllViewsInLayout();
        rlPdfRoot.addView(remotePDFViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onFailure(Exception e) {
        pbBar.setVisibility(View.GONE);
    }

    /**
     * Progress counts are ignored. The progress bar stays as it is until success or failure.
     */
    @Override
    public void onProgressUpdate(int progress, int total) {
    }
}
