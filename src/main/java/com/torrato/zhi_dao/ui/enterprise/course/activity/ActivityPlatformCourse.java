/*
 * Shows a course list screen with four tabs, titled free, VIP, paid and purchased courses, each
 * page a PlatformCourseFragment created with 1 to 4. onCreate builds the fragment list first, then
 * the tab strip, then the pager adapter over that list. ViewPagerHelper.bind then ties the strip
 * to the ViewPager. Titles come from CHANNELS and pages from mFragments, so both must keep the
 * same length and order for tab i to match page i.
 */
package com.torrato.zhi_dao.ui.enterprise.course.activity;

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
import com.torrato.zhi_dao.ui.enterprise.course.fragment.PlatformCourseFragment;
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

public class ActivityPlatformCourse extends BaseActivity {

    private static final String[] CHANNELS = new String[]{"免费课程", "VIP课程", "收费课程", "已购课程"};
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Fixed-size list over CHANNELS; the navigator adapter reads it for both the tab count and
     * each title.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * Filled once by initFragment; the inner adapter reads this list directly, so it must exist
     * before the adapter is asked for pages.
     */
    private ArrayList<Fragment> mFragments;


    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityPlatformCourse.class));
    }

    @Override
    protected View onCreateContentView() {
        // The layout must hold views with ids magic_indicator and view_pager, which the two bound
        // fields expect; ActivitySelfBuiltCourses uses the same layout.
        return inflateContentView(R.layout.acvtivity_my_course);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.platform_course));
        registerBack();
        // Order matters: mFragments must be filled before MyVpAdapter is built, since its getCount
        // and getItem read that list.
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
     * Page at position p gets p + 1, so position 0 is created with 1 and position 3 with 4, in the
     * same order as CHANNELS.
     */
    private void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.clear();
        mFragments.add(PlatformCourseFragment.newInstance(1));
        mFragments.add(PlatformCourseFragment.newInstance(2));
        mFragments.add(PlatformCourseFragment.newInstance(3));
        mFragments.add(PlatformCourseFragment.newInstance(4));
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getApplicationContext());
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Four tabs here; a null list would give no tabs instead of a crash.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));

                // Both sizes are 15, so only the text color, gray when normal and dark gray when
                // selected, marks the current tab.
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
                // One line indicator serves the whole strip, 20 wide, offset 3 from the bottom
                // edge, in #C30D23.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(6);
                indicator.setColors(Color.parseColor("#C30D23"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * FragmentPagerAdapter keeps each page it creates in the FragmentManager and calls getItem
     * only for a position that has no fragment yet; here both methods read the activity's
     * mFragments.
     */
    public class MyVpAdapter extends FragmentPagerAdapter {
        // Fragment集合
        private ArrayList<Fragment> frag;

        public MyVpAdapter(FragmentManager fragmentManager, ArrayList<Fragment> data) {
            super(fragmentManager);
            frag = data;
        }

        @Override
        public Fragment getItem(int position) {
            // Valid positions are 0 to 3; any other index throws IndexOutOfBoundsException from
            // the list.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }


}
