/*
 * Shows five tabbed task pages, one MyTaskFragment per tab index, in a ViewPager linked to a
 * MagicIndicator title strip. Every page is built with the shared status filter. Toggling the
 * right navigation title opens an attached popup with four status choices. Picking one stores its
 * position in status and calls refresh(), which tears down the strip, adapter and fragments and
 * rebuilds them so each page is recreated with the new status. initFragment must run before
 * MyVpAdapter is built, because the adapter is handed the mFragments list.
 */
package com.torrato.zhi_dao.ui.workplace_college.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.ui.workplace_college.fragment.MyTaskFragment;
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

public class ActivityMyTask extends BaseActivity {

    /**
     * Needs no extras; the status filter always starts at 0.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityMyTask.class));
    }

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Tab titles are read by position, so their order and count must match the five fragments
     * initFragment adds.
     */
    private static final String[] CHANNELS = new String[]{"全部", "培训", "考试", "测评", "问卷"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private ArrayList<Fragment> mFragments;

    private BasePopupView speedPopupView;
    /**
     * Holds the popup position 0 to 3 of the chosen status and is passed to every fragment created
     * afterwards.
     */
    private int status = 0;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.acvtivity_my_task);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.my_task));
        registerBack();

        // The right title starts as the popup's first entry and is replaced by each chosen entry's
        // text.
        setRightTitle("全部");
        _navBar.mTxtRelease.setTextColor(getResources().getColor(R.color.gold));
        _navBar.mTxtRelease.setTextSize(13);
        initFragment();
        initMagicIndicator();
        MyVpAdapter adapter = new MyVpAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(adapter);
        // With five pages, a limit of five keeps every created page attached instead of destroying
        // pages off screen.
        viewPager.setOffscreenPageLimit(5);

    }

    @Override
    protected void goNext() {
        super.goNext();

        // Each call toggles the status popup, creating it on first use.
        showSpeed();
    }

    public void showSpeed() {
        // The popup is built once and reused. The first call builds and shows it, and later calls
        // toggle its visibility.
        if (speedPopupView == null) {
            speedPopupView = new XPopup.Builder(mContext)
                    .atView(_navBar.mTxtRelease) // 依附于所点击的View
                    .asAttachList(new String[]{"全部", "待完成", "已完成", "已过期"},
                            null,
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    // The chosen text becomes the right title and its position
                                    // becomes status. For example, choosing position 2 sets status
                                    // to 2, and refresh() then creates newInstance(0,2) through
                                    // newInstance(4,2).
                                    setRightTitle(text);
                                    switch (position) {
                                        case 0:
                                            status = 0;
                                            refresh();
                                            break;
                                        case 1:
                                            status = 1;
                                            refresh();
                                            break;
                                        case 2:
                                            status = 2;
                                            refresh();
                                            break;
                                        case 3:
                                            status = 3;
                                            refresh();
                                            break;
                                    }
                                }
                            }).show();
        } else {
            if (speedPopupView.isShow()) {
                speedPopupView.dismiss();
            } else {
                speedPopupView.show();
            }
        }
    }


    private void refresh(){
        // Old title views and pager children are cleared so the rebuilt navigator and adapter do
        // not sit on stale views.
        magicIndicator.removeAllViews();
        viewPager.removeAllViewsInLayout();
        // The pager adapter finds a page again by its position tag, so the old pages are let go
        // and removed before the new ones can take their places.
        viewPager.setAdapter(null);
        // Committing now removes the old fragments synchronously, before the new adapter adds
        // their replacements. Allowing state loss keeps this from throwing if it runs after state
        // was saved.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : mFragments) transaction.remove(fragment);
        transaction.commitNowAllowingStateLoss();

        // Rebuilds in the same order as onCreate: fragments, then the strip, then the adapter.
        initFragment();
        initMagicIndicator();
        MyVpAdapter adapter = new MyVpAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(5);

    }

    private void initFragment() {
        // A fresh list is built each time, so the list held by the discarded adapter is not
        // changed. Index i goes with CHANNELS[i].
        mFragments = new ArrayList<>();
        mFragments.clear();
        mFragments.add(MyTaskFragment.newInstance(0,status));
        mFragments.add(MyTaskFragment.newInstance(1,status));
        mFragments.add(MyTaskFragment.newInstance(2,status));
        mFragments.add(MyTaskFragment.newInstance(3,status));
        mFragments.add(MyTaskFragment.newInstance(4,status));
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getApplicationContext());
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null title list by reporting no tabs.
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
                        // index is final so each title's click handler jumps to its own page.
                        viewPager.setCurrentItem(index);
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
                indicator.setColors(Color.parseColor("#C30D23"));
                return indicator;
            }
        });
        // The navigator is set before binding so the strip has titles to follow the pager with.
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
