/*
 * Shows platform books in four tabs: free, VIP, paid and purchased. Each tab is a
 * PlatformBookFragment created with a number from 1 to 4 in tab order. The tab strip is a
 * MagicIndicator driven by a CommonNavigator whose titles come from CHANNELS. ViewPagerHelper
 * links the strip to the ViewPager, and tapping a title moves the pager. The title list and the
 * fragment list must keep the same length and order, because tab index i selects page i.
 */
package com.torrato.zhi_dao.ui.enterprise.course.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.ui.enterprise.course.fragment.PlatformBookFragment;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivityPlatformBook extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * Tab titles in page order. The title at index i names the fragment created with newInstance(i
     * + 1), so index 0 "免费书籍" pairs with newInstance(1).
     */
    private static final String[] CHANNELS = new String[]{"免费书籍", "VIP书籍", "收费书籍", "已购书籍"};
    /**
     * A fixed-size view of CHANNELS. getCount reads its size, which gives the strip four tabs.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);

    private ArrayList<Fragment> mFragments;

    public static void start(Context context) {

        Intent intent = new Intent(context, ActivityPlatformBook.class);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.acvtivity_my_course);
    }

    /**
     * initFragment must run before MyVpAdapter is created, because the adapter receives mFragments
     * and would otherwise get null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.platform_book));
        registerBack();
        initFragment();
        initMagicIndicator();
        MyVpAdapter myVpAdapter = new MyVpAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(myVpAdapter);
    }

    @Override
    protected void goNext() {
        super.goNext();
    }

    /**
     * Creates a fresh list each time it runs. The numbers 1 to 4 follow the same order as
     * CHANNELS.
     */
    private void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.clear();
        mFragments.add(PlatformBookFragment.newInstance(1));
        mFragments.add(PlatformBookFragment.newInstance(2));
        mFragments.add(PlatformBookFragment.newInstance(3));
        mFragments.add(PlatformBookFragment.newInstance(4));
    }


    private void initMagicIndicator() {

        magicIndicator.setBackgroundColor(Color.WHITE);

        CommonNavigator commonNavigator = new CommonNavigator(getApplicationContext());
        // A pivot of 0.5f keeps the selected title near the middle whenever the strip scrolls.
        // Adjust mode spreads the titles across the strip's width.
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedTextSize(15);
                simplePagerTitleView.setNormalTextSize(15);

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Configures the underline: 3 dp up from the bottom, 20 dp wide, with a round
                // radius of 6 and a single red colour.
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(2);
                linePagerIndicator.setYOffset(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 20));
                linePagerIndicator.setRoundRadius(6);
                linePagerIndicator.setColors(Color.parseColor("#C30D23"));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the strip to the pager, so swiping between pages moves the selected title and the
        // underline along with it.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

}
