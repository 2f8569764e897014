/*
 * Shows the user's purchases in a three-tab pager. `initFragment` builds one `MyBoughtFragment`
 * per tab, passing the indexes 0, 1 and 2. `onCreate` then hands the tab labels and fragments
 * together to `IndicatorHelper`, which links them by position. The fragments must exist before
 * that call, so `initFragment` runs first.
 */
package com.torrato.zhi_dao.ui.studyCenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.ui.studyCenter.fragment.MyBoughtFragment;
import com.torrato.zhi_dao.utils.IndicatorHelper;
import com.torrato.zhi_dao.utils.tablayoutview.MagicIndicator;

import foundation.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivityMyBought extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Labels line up by index with the fragments created with 0, 1 and 2 in `initFragment`.
     */
    private static final String[] CHANNELS = new String[]{"全部", "课程", "书籍"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private ArrayList<Fragment> mFragments;
    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityMyBought.class);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.acvtivity_my_course);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.my_bought));
        registerBack();
        initFragment();
        IndicatorHelper.initVP(this, magicIndicator, mDataList, viewPager, mFragments);
        // With 3 fragments this keeps 2 pages off screen, so all three tabs stay alive while the
        // user swipes between them.
        viewPager.setOffscreenPageLimit(mFragments.size()-1);
    }

    @Override
    protected void goNext() {
        super.goNext();

    }
    private void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.clear();

        mFragments.add(MyBoughtFragment.newInstance(0));
        mFragments.add(MyBoughtFragment.newInstance(1));
        mFragments.add(MyBoughtFragment.newInstance(2));
    }
}
