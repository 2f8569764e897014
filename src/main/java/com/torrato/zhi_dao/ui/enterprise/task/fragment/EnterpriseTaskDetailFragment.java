package com.torrato.zhi_dao.ui.enterprise.task.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.ui.mine.web.TbsWebViewActivity;
import com.torrato.zhi_dao.utils.UrlHelper;

import foundation.base.fragment.BaseFragment;
import foundation.widget.webview.config.IWebPageView;

public class EnterpriseTaskDetailFragment extends BaseFragment implements IWebPageView {
    @BindView(R.id.wv_task_detail)
    WebView wvTaskDetail;

    Unbinder unbinder;
    /**
     * Read from the "task_url" argument and loaded as given; it is null if the key is missing.
     */
    private String url;

    public EnterpriseTaskDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the URL under "task_url", the key that initView reads.
     */
    public static Fragment newInstance(int task_id, String task_url) {
        EnterpriseTaskDetailFragment fragment = new EnterpriseTaskDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("task_url", task_url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_enterprise_task_detail);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    protected void goNext() {
        super.goNext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        url = getArguments().getString("task_url");
        wvTaskDetail.loadUrl(url);
        // Renders the WebView into a hardware layer.
        wvTaskDetail.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // 获取设置对象
        WebSettings settings = wvTaskDetail.getSettings();
        settings.setLoadWithOverviewMode(false);
        settings.setSaveFormData(true);
        settings.setLoadsImagesAutomatically(true);
        // DOM storage lets pages use localStorage and sessionStorage.
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportMultipleWindows(true);
        //设置编码格式
        settings.setDefaultTextEncodingName("utf-8");
        // Page scripts run only because JavaScript is turned on here.
        settings.setJavaScriptEnabled(true);
        wvTaskDetail.setWebChromeClient(new WebChromeClient());
        wvTaskDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
                return super.shouldOverrideKeyEvent(webView, keyEvent);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                if (s.startsWith("http://member")) {
                    Uri uri = Uri.parse(s);
                    String id = uri.getQueryParameter("id");
                    TbsWebViewActivity.loadUrl(getActivity(), UrlHelper.url("/api/enttask/show_member.html?id=" + id), "查看成员");
                    return true;
                }
                // All other links get the default handling.
                return super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // 页面开始加载
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // 页面加载完成
                super.onPageFinished(webView, s);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                // 页面加载错误
                super.onReceivedError(webView, i, s, s1);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Loading is stopped and the WebView is detached from its parent before destroy, so the
        // view tree no longer holds a destroyed view.
        if (wvTaskDetail != null) {
            wvTaskDetail.stopLoading();
            ViewGroup parent = (ViewGroup) wvTaskDetail.getParent();
            if (parent != null) {
                parent.removeView(wvTaskDetail);
            }
            wvTaskDetail.destroy();
        }
        // Must come after the WebView cleanup above, because unbind sets wvTaskDetail to null.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The IWebPageView callbacks do nothing, and no code in this class calls them.
     */
    @Override
    public void startProgress() {

    }

    @Override
    public void hindProgressBar() {

    }

    @Override
    public void progressChanged(int i) {

    }

    @Override
    public void fullViewAddView(View view) {

    }

    @Override
    public void showVideoFullView() {

    }

    @Override
    public void hindVideoFullView() {

    }

    @Override
    public void hindWebView() {

    }

    @Override
    public void showWebView() {

    }
}
