/*
 * Shows an album's introduction page and, when a supplier is given, a bottom bar with that
 * supplier's logo, name and sign that opens the supplier screen. newInstance packs the
 * description, enterprise id and serializable SupplierModel into the arguments. onCreateView binds
 * the views, and initView then reads the arguments back, loads the description string into the
 * WebView as a URL and fills or hides the bar.
 */
package com.torrato.zhi_dao.ui.play.fragment;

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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tencent.smtt.sdk.WebView;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.zhidao.SupplierModel;
import com.torrato.zhi_dao.ui.mine.activity.ActivitySupplier;

import foundation.base.fragment.BaseFragment;
import foundation.glide.GlideUtils;

/*
 *
 * 课程介绍
 *
 *
 */
public class CourseIntroductionFragment extends BaseFragment {
    @BindView(R.id.webView)
    WebView webView;
    Unbinder unbinder;
    @BindView(R.id.iv_supplier_avatar)
    ImageView ivSupplierAvatar;
    @BindView(R.id.tv_supplier_name)
    TextView tvSupplierName;
    @BindView(R.id.tv_supplier_title)
    TextView tvSupplierTitle;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    private String description;
    private SupplierModel supplierModel;
    /**
     * Passed on to ActivitySupplier together with the supplier id; defaults to 0.
     */
    private int mEnterprise_id = 0;

    public static Fragment newInstance(String description, SupplierModel supplierModel, int enterprise_id) {
        CourseIntroductionFragment fragment = new CourseIntroductionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("DESCRIPTION", description);
        bundle.putInt("ENTERPRISE_ID", enterprise_id);
        bundle.putSerializable("SUPPLIER_MODEL", supplierModel);
        fragment.setArguments(bundle);
        return fragment;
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
        View parent = super.onCreateView(inflater, container, savedInstanceState);
        // views must be bound before initView uses them
        unbinder = ButterKnife.bind(this, parent);
        initView();
        return parent;

    }

    private void initView() {
        description = getArguments().getString("DESCRIPTION");
        mEnterprise_id = getArguments().getInt("ENTERPRISE_ID");
        supplierModel = (SupplierModel) getArguments().getSerializable("SUPPLIER_MODEL");
        // The description argument is handed to loadUrl, so it is treated as an address to load
        // rather than as page markup.
        webView.loadUrl(description);
        initData(supplierModel);
    }

    /**
     * A null model hides the bar, which also removes the only route to onViewClicked, so
     * supplierModel.id is read only when a model exists.
     */
    private void initData(SupplierModel model) {
        if (model == null) {
            llBottom.setVisibility(View.GONE);
        } else {
            llBottom.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(getContext(), ivSupplierAvatar, model.logo, R.mipmap.default_image);
            tvSupplierName.setText(model.name);
            tvSupplierTitle.setText(model.sign);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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

    /**
     * Opens the supplier screen for this supplier and enterprise; it is reachable only while
     * llBottom is visible.
     */
    @OnClick(R.id.ll_bottom)
    public void onViewClicked() {
        ActivitySupplier.start(getContext(), supplierModel.id, mEnterprise_id);
    }
}
