/*
 * Shows a supplier's introduction by passing the DESCRIPTION argument from newInstance straight to
 * a Tencent X5 WebView's loadUrl. The text is not turned into a URL first. Views are bound in
 * onCreateView and then initView loads the page, so loading starts as soon as the view is created.
 * The avatar, name, title and bottom bar are bound but not filled in anywhere in this class.
 * onDestroyView releases the bindings.
 */
package com.torrato.zhi_dao.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tencent.smtt.sdk.WebView;
import com.torrato.zhi_dao.R;

import foundation.base.fragment.BaseFragment;

public class SupplierIntroductionFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.iv_supplier_avatar)
    ImageView ivSupplierAvatar;
    @BindView(R.id.tv_supplier_name)
    TextView tvSupplierName;
    @BindView(R.id.tv_supplier_title)
    TextView tvSupplierTitle;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    private String description;

    /**
     * The key written here must match the one initView reads.
     */
    public static Fragment newInstance(String description) {
        SupplierIntroductionFragment f = new SupplierIntroductionFragment();
        Bundle b = new Bundle();
        b.putString("DESCRIPTION", description);
        f.setArguments(b);
        return f;
    }

    @Override
    protected View onCreateContentView() {
        return this.inflateContentView(R.layout.fragment_course_itroduction);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // webView is only available once the views are bound
        initView();
        return view;
    }

    private void initView() {
        // getString returns null when the key is absent, and that null is then passed to loadUrl.
        description = getArguments().getString("DESCRIPTION");
        webView.loadUrl(description);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field, webView included, so nothing may touch them after this; a
        // second unbind throws.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
