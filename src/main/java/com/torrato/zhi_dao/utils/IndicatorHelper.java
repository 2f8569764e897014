/*
 * Wires a MagicIndicator tab strip to a ViewPager. A CommonNavigator gets an adapter that builds
 * one title view per string in the list, plus a line indicator. The navigator is then set on the
 * MagicIndicator, and ViewPagerHelper.bind links the indicator to the pager. Tapping a title
 * selects the page with the same index. The two indicator initialisers differ only in the
 * adjust-mode flag. The initVP variants also install a fragment adapter on the pager after the
 * indicator is set up.
 */
package com.torrato.zhi_dao.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.utils.tablayoutview.CommonNavigator;
import com.torrato.zhi_dao.utils.tablayoutview.CommonNavigatorAdapter;
import com.torrato.zhi_dao.utils.tablayoutview.IPagerIndicator;
import com.torrato.zhi_dao.utils.tablayoutview.IPagerTitleView;
import com.torrato.zhi_dao.utils.tablayoutview.LinePagerIndicator;
import com.torrato.zhi_dao.utils.tablayoutview.MagicIndicator;
import com.torrato.zhi_dao.utils.tablayoutview.SimplePagerTitleView;
import com.torrato.zhi_dao.utils.tablayoutview.UIUtil;
import com.torrato.zhi_dao.utils.tablayoutview.ViewPagerHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 定义一个方便选项卡的帮助类
 */
public class IndicatorHelper {

    /**
     * Parameters are final because the anonymous adapter and click listeners capture them. The
     * adapter keeps the caller's list reference, so it reads the list as it is when asked, not as
     * it was at this call.
     */
    public static void initMagicIndicator(final FragmentActivity activity, final MagicIndicator magicIndicator, final List<String> mDataList, final ViewPager homeViewPager) {
        // Context.getDrawable is called directly; that method exists from API level 21.
        magicIndicator.setBackground(activity.getDrawable(R.drawable.shape_boder_bottom_grey_bg));
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdjustMode(true);//均匀分法
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list counts as zero tabs rather than failing.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // Position index takes its text from mDataList.get(index), so the list order is
                // the tab order.
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(activity, R.color.color_999999));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(activity, R.color.color_333333));
                // Selected and normal sizes are both 16, so selection changes only the colour,
                // from color_999999 to color_333333.
                simplePagerTitleView.setSelectedTextSize(16);
                simplePagerTitleView.setNormalTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each title captures its own index, so tapping tab i moves the pager to
                        // page i.
                        homeViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The mode value 2, the 3 dp offset, the 20 dp width and the radius 6 are passed
                // as given. Unlike the offset and width, the radius is not converted from dp.
                indicator.setMode(2);
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(6);
                indicator.setColors(ContextCompat.getColor(activity, R.color.primary_color));
                return indicator;
            }
        });
        // The navigator is set on the indicator before the indicator is bound to the pager.
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, homeViewPager);
    }

    /**
     * 初始化带有轮播的。。。
     *
     * @param magicIndicator
     * @param mDataList
     * @param homeViewPager
     */
    public static void initVP(final FragmentActivity activity, MagicIndicator magicIndicator, List<String> mDataList, ViewPager homeViewPager, ArrayList<Fragment> mFragmentList) {
        // The indicator is set up first and the pager adapter is installed after it. Titles come
        // from mDataList and pages from mFragmentList, so index i of both lists should describe
        // the same page.
        initMagicIndicator(activity, magicIndicator, mDataList, homeViewPager);
        // Fragments are managed by the activity's support FragmentManager, not by a child fragment
        // manager.
        MyVpAdapter myVpAdapter = new MyVpAdapter(activity.getSupportFragmentManager(), mFragmentList);
        homeViewPager.setAdapter(myVpAdapter);
    }

    /**
     * 初始化带有轮播的。。。
     *
     * @param magicIndicator
     * @param mDataList
     * @param homeViewPager
     */
    public static void initVPAdjustMode(final FragmentActivity activity, MagicIndicator magicIndicator, List<String> mDataList, ViewPager homeViewPager, ArrayList<Fragment> mFragmentList) {
        // Same as initVP, but uses the initialiser with adjust mode off.
        initMagicIndicatorAdjustMode(activity, magicIndicator, mDataList, homeViewPager);
        MyVpAdapter myVpAdapter = new MyVpAdapter(activity.getSupportFragmentManager(), mFragmentList);
        homeViewPager.setAdapter(myVpAdapter);
    }

    /**
     * Identical to initMagicIndicator except that adjust mode is false.
     */
    public static void initMagicIndicatorAdjustMode(final FragmentActivity activity, final MagicIndicator magicIndicator, final List<String> mDataList, final ViewPager homeViewPager) {
        magicIndicator.setBackground(activity.getDrawable(R.drawable.shape_boder_bottom_grey_bg));
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(activity, R.color.color_999999));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(activity, R.color.color_333333));
                simplePagerTitleView.setSelectedTextSize(16);
                simplePagerTitleView.setNormalTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        homeViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(6);
                indicator.setColors(ContextCompat.getColor(activity, R.color.primary_color));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, homeViewPager);
    }


}
