/*
 * Shows the self-built course screen with three tabs, titled approved, pending review and
 * rejected, each page a SelfBuiltCourseFragment created with 1 to 3. onCreate runs the same steps
 * as ActivityPlatformCourse: fragments first, then the tab strip, then MyVpAdapter from the utils
 * package fed with the fragment list. Unlike that screen it raises the pager's offscreen limit so
 * all three pages stay alive while the user switches tabs.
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
import com.torrato.zhi_dao.ui.enterprise.course.fragment.SelfBuiltCourseFragment;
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

public class ActivitySelfBuiltCourses extends BaseActivity {

    /**
     * Titles in tab order; CHANNELS[i] labels mFragments.get(i), so a new tab needs a new title
     * and a new fragment at the same index.
     */
    private static final String[] CHANNELS = new String[]{"已通过", "待审核", "已拒绝"};
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private ArrayList<Fragment> mFragments;


    /**
     * Launches the screen with an explicit intent and no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivitySelfBuiltCourses.class));
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.acvtivity_my_course);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.self_built_course));
        registerBack();
        initFragment();
        initMagicIndicator();
        // This is the MyVpAdapter from the utils package, not the inner class of
        // ActivityPlatformCourse.
        MyVpAdapter myVpAdapter = new MyVpAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(myVpAdapter);
        // With three pages a limit of 3 keeps every page within range of any position; from page
        // 0, pages 1 and 2 both stay attached. The default limit is one page on each side, which
        // would let page 2 lose its view while page 0 is shown.
        viewPager.setOffscreenPageLimit(3);


    }

    @Override
    protected void goNext() {
        super.goNext();
    }

    /**
     * Page at position p gets p + 1, matching the title order in CHANNELS.
     */
    private void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.clear();
        mFragments.add(SelfBuiltCourseFragment.newInstance(1));
        mFragments.add(SelfBuiltCourseFragment.newInstance(2));
        mFragments.add(SelfBuiltCourseFragment.newInstance(3));
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getApplicationContext());
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Three tabs here; this must equal the number of pages in mFragments for every
                // title to have a page.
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
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A single line indicator for the strip, 20 wide, offset 3, colored #C30D23.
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
}
