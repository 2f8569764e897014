/*
 * Shows three coupon tabs, each a CouponFragment for index 0 to 2, in a ViewPager under its own
 * tab strip. initMagicIndicator builds a CommonNavigator whose adapter makes one clickable title
 * per entry in mDataList plus a line indicator. ViewPagerHelper.bind then links the strip and the
 * pager so that swipes and tab taps follow each other. The fragments are created before the pager
 * adapter, which reads mFragments directly.
 */
package com.torrato.zhi_dao.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.ui.mine.fragment.CouponFragment;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的优惠券
 */

public class ActivityMyCoupon extends BaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Tab titles; index n labels the page built by CouponFragment.newInstance(n).
     */
    private static final String[] CHANNELS = new String[]{"全部", "课程", "书籍"};
    private List<String> mDataList = Arrays.asList(CHANNELS);

    private ArrayList<Fragment> mFragments;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityMyCoupon.class));
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.acvtivity_my_course);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.my_coupon));
        registerBack();

        initFragment();
        initMagicIndicator();

        MyVpAdapter myVpAdapter = new MyVpAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(myVpAdapter);
        // A limit of 3 exceeds the other two pages, so no coupon page is destroyed while switching
        // tabs.
        viewPager.setOffscreenPageLimit(3);
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.add(CouponFragment.newInstance(0));
        mFragments.add(CouponFragment.newInstance(1));
        mFragments.add(CouponFragment.newInstance(2));
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        // The navigator is built with the application context, while each title and indicator view
        // gets the context the navigator passes in.
        CommonNavigator commonNavigator = new CommonNavigator(getApplicationContext());
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Returns 0 for a null list; with the three titles it returns 3.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedTextSize(15);
                simplePagerTitleView.setNormalTextSize(15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(2);
                // The offset and line width are converted from dp to pixels, while the round
                // radius of 6 is passed unconverted.
                linePagerIndicator.setYOffset(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 20));
                linePagerIndicator.setRoundRadius(6);
                linePagerIndicator.setColors(Color.parseColor("#C30D23"));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Bound after setNavigator so that the strip already has its titles when pager events
        // start arriving.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Pager adapter over the activity's fragment list, where page n returns
     * CouponFragment.newInstance(n) and the count is the list size.
     */
    public class MyVpAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> frag;

        public MyVpAdapter(FragmentManager fm, ArrayList<Fragment> frag) {
            super(fm);
            this.frag = frag;
        }

        @Override
        public Fragment getItem(int position) {
            // Reads the activity's mFragments, so that list must be filled before the pager asks
            // for items.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
