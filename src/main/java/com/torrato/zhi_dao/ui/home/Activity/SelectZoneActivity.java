/*
 * Shows a page of selected categories: a tab strip over a view pager with one SelectZoneFragment
 * per category. onCreate sets the title and navigation, then requests the category list from
 * HomeModel. The success callback stores the list in categoryModels and calls initTab. initTab
 * creates the fragments, the tab titles and the pager adapter from that list, so tab positions and
 * pages line up index for index. On failure only a toast is shown, and the pager stays empty.
 */
package com.torrato.zhi_dao.ui.home.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.CategoryModel;
import com.torrato.zhi_dao.model.zhidao.home.HomeModel;
import com.torrato.zhi_dao.ui.home.fragment.SelectZoneFragment;
import com.torrato.zhi_dao.utils.MyVpAdapter;
import com.torrato.zhi_dao.utils.tablayoutview.CommonNavigator;
import com.torrato.zhi_dao.utils.tablayoutview.CommonNavigatorAdapter;
import com.torrato.zhi_dao.utils.tablayoutview.IPagerIndicator;
import com.torrato.zhi_dao.utils.tablayoutview.IPagerTitleView;
import com.torrato.zhi_dao.utils.tablayoutview.LinePagerIndicator;
import com.torrato.zhi_dao.utils.tablayoutview.MagicIndicator;
import com.torrato.zhi_dao.utils.tablayoutview.SimplePagerTitleView;
import com.torrato.zhi_dao.utils.tablayoutview.UIUtil;
import com.torrato.zhi_dao.utils.tablayoutview.ViewPagerHelper;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.util.ArrayList;

/**
 * 精选专区
 * <p>
 */
public class SelectZoneActivity extends BaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private ArrayList<Fragment> mFragments;
    /**
     * Null until the category request succeeds; the fragment list and the tab titles both read it.
     */
    ArrayList<CategoryModel> categoryModels;

    /**
     * 打开精品专区界面
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SelectZoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        // Inflates the shared layout whose magic_indicator and view_pager ids are bound above.
        return this.inflateContentView(R.layout.acvtivity_my_course);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("精选专区");
        registerBack();

        // Styles the navigation bar's right-hand text in gold at size 13.
        _navBar.mTxtRelease.setTextColor(getResources().getColor(R.color.gold));
        _navBar.mTxtRelease.setTextSize(13);

        // Everything below the title waits on this request; the tabs and pages are built only in
        // its success callback.
        getCategoryData();
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        // Fragments follow the list order, so page i shows the category whose title is at tab i.
        for (CategoryModel model : categoryModels) {
            mFragments.add(SelectZoneFragment.newInstance(model.id));
        }
    }

    private void getCategoryData() {
        new HomeModel().category(1, new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object responseObject) {
                hideLoading();
                // The same list is stored in the field and passed on; initFragment and the
                // navigator read the field.
                categoryModels = (ArrayList<CategoryModel>) responseObject;
                initTab(categoryModels);

            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                // On failure the server's error message is shown and no tabs or pages are built.
                ToastUtil.showShortToast(resultsModel.getErrorMsg());
            }

            @Override
            public void StartOp() {
            }
        });
    }

    private void initTab(final ArrayList<CategoryModel> categoryModels) {
        // Fragments are created before the adapter that displays them, and the indicator is built
        // from the same categories.
        initFragment();
        initMagicIndicator();
        MyVpAdapter vpAdapter = new MyVpAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(vpAdapter);
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getApplicationContext());
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Shows no tabs until categoryModels is set.
                return categoryModels == null ? 0 : categoryModels.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // Each tab's text is the category name at the same index as its page.
                simplePagerTitleView.setText(categoryModels.get(index).name);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedTextSize(15);
                simplePagerTitleView.setNormalTextSize(15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager to that page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // Offset and line width are given in dp and converted to pixels for this context.
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20f));
                indicator.setRoundRadius(6f);
                indicator.setColors(Color.parseColor("#C30D23"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with pager swipes, in addition to the title taps handled
        // above.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

}
