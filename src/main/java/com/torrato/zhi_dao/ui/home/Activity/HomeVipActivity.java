/*
 * Shows VIP content as swipeable pages, one HomeVipFragment per category, with a tab strip on top.
 * onCreate sets a transparent status bar and the title, then requests the categories. Only on
 * success are the fragments, the tab strip and the pager adapter built from them. Tabs and
 * fragments both read the categoryModels field, so tab i and page i come from the same category.
 * On failure the error message is shown as a toast and no pages are built.
 */
package com.torrato.zhi_dao.ui.home.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.CategoryModel;
import com.torrato.zhi_dao.model.zhidao.home.HomeModel;
import com.torrato.zhi_dao.ui.home.fragment.HomeVipFragment;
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
 * VIP专区页面
 */
public class HomeVipActivity extends BaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * One fragment per category, in category order; filled by initFragment.
     */
    private ArrayList<Fragment> mFragments;
    /**
     * Set by the category request before initTab runs, and null until then.
     */
    ArrayList<CategoryModel> categoryModels;

    public static void start(Context context) {
        Intent intent = new Intent(context, HomeVipActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.acvtivity_home_vip);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置状态栏为透明
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View
                .SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // setStatusBarColor needs this flag to take effect, and the layout flags let the content
        // draw under the transparent status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        tvTitle.setText("VIP专区");
        tvTitle.setTextColor(Color.WHITE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Pages and tabs are built only after this request succeeds.
        getCategoryData();
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        // Each category's id is handed to its fragment, so an empty category list yields no pages.
        for (CategoryModel categoryModel : categoryModels) {
            mFragments.add(HomeVipFragment.newInstance(categoryModel.id));
        }
    }

    private void getCategoryData() {
        // StartOp does nothing, yet both callbacks call hideLoading.
        new HomeModel().category(1, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object o) {
                hideLoading();
                // Unchecked cast that relies on the model delivering an ArrayList of
                // CategoryModel. The field must be assigned before initTab, because initFragment
                // and the tab adapter read the field, not the parameter.
                categoryModels = (ArrayList<CategoryModel>) o;
                initTab(categoryModels);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showShortToast(resultsModel.getErrorMsg());
            }

        });
    }

    /**
     * Fragments must exist before the pager adapter is created from them; the tab strip takes its
     * count from categoryModels and is bound to the pager before the adapter is set.
     */
    private void initTab(ArrayList<CategoryModel> categoryModels) {
        initFragment();
        initMagicIndicator();//注册和绑定到viewPager
        MyVpAdapter adapter = new MyVpAdapter(this.getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void goNext() {
        super.goNext();
    }

    /**
     * 初始化顶部的titleTabs
     */
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent));
        CommonNavigator commonNavigator = new CommonNavigator(getApplicationContext());
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while the categories have not arrived.
                return categoryModels == null ? 0 : categoryModels.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // position is the tab index, so it indexes the same list used to build the
                // fragments.
                simplePagerTitleView.setText(categoryModels.get(position).name);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor
                        (getApplicationContext(), R.color.color_6A6D7A));

                simplePagerTitleView.setSelectedColor(ContextCompat
                        .getColor(getApplicationContext(), R.color.white));

                // Both sizes are 15, so selection changes only the color and the typeface.
                simplePagerTitleView.setSelectedTextSize(15);
                simplePagerTitleView.setNormalTextSize(15);
                simplePagerTitleView.setmNormalTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                simplePagerTitleView.setmNSelectedTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab switches the pager to the page with the same index.
                        viewPager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;

            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // Offset and line width are converted from dp to pixels for the screen density.
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(6f);
                indicator.setColors(Color.parseColor("#E5cfa0"));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Links the strip to the pager, so swiping moves the selected tab and the indicator.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

}
