/*
 * Shows a three-tab collection screen whose pages are CollectionFragment instances for indexes 0
 * to 2, wired to the tab strip through IndicatorHelper. The activity talks to those pages only
 * through EventBus. The right title button toggles edit mode and posts an EditBean. The bottom bar
 * posts a CheckAllBean for select-all, or a CourseCollectionDeleteBean carrying the visible page
 * index. Incoming CheckAllBean posts marked as inner keep the bar's check box in step. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy, so onCheck only
 * receives events in between.
 */
package com.torrato.zhi_dao.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.CheckAllBean;
import com.torrato.zhi_dao.bean.EditBean;
import com.torrato.zhi_dao.bean.eventbean.CourseCollectionDeleteBean;
import com.torrato.zhi_dao.ui.mine.fragment.CollectionFragment;
import com.torrato.zhi_dao.utils.IndicatorHelper;
import com.torrato.zhi_dao.utils.tablayoutview.MagicIndicator;

import foundation.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收藏
 */

public class ActivityMyCollection extends BaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.course_check_box)
    CheckBox courseCheckBox;
    @BindView(R.id.tv_all_check)
    TextView tvAllCheck;
    @BindView(R.id.tv_all_delete)
    TextView tvAllDelete;
    @BindView(R.id.ll_edit_bottom)
    View bottomView;

    /**
     * Tab titles, handed to IndicatorHelper together with mFragments; their order has to match the
     * fragment indexes created in initFragment.
     */
    private static final String[] CHANNELS = new String[]{"全部", "课程", "书籍"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * Edit-mode flag; goNext reads it before flipping it, so each branch there acts on the
     * previous state.
     */
    boolean isEdit = false;
    /**
     * Select-all state shared by the check box and the label, changed both by local taps and by
     * inner CheckAllBean events from other subscribers.
     */
    boolean isCheckAll = false;

    private ArrayList<Fragment> mFragments;

    /**
     * Launch helper; the Intent carries no extras, so every launch opens on the first tab.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityMyCollection.class));
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.acvtivity_my_course);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because EventBus refuses to register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setTitle(getString(R.string.my_collection));
        registerBack();
        setRightTitle(getString(R.string.edit));
        // Styles the nav bar's right-hand text, which goNext switches between the edit and finish
        // labels.
        _navBar.mTxtRelease.setTextColor(getResources().getColor(R.color.title_right_gray));
        _navBar.mTxtRelease.setTextSize(13);

        // The fragments must exist before initVP receives the list.
        initFragment();
        IndicatorHelper.initVP(this, magicIndicator, mDataList, viewPager, mFragments);
        // A limit of 2 around any of the three pages keeps all three fragments alive whichever tab
        // is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Remembers the visible page so that delete posts that page's index; the field
                // stays 0 until the first page change.
                mShowPagePosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Toggles edit mode. Leaving edit mode hides the bottom bar and restores the edit label;
     * entering it shows the bar and switches to the finish label. The new state is then broadcast
     * as an EditBean.
     */
    @Override
    protected void goNext() {
        super.goNext();
        if (isEdit) {
            bottomView.setVisibility(View.GONE);
            setRightTitle(getString(R.string.edit));
        } else {
            setRightTitle(getString(R.string.finish));
            bottomView.setVisibility(View.VISIBLE);
        }
        isEdit = !isEdit;
        EventBus.getDefault().post(new EditBean(isEdit));
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.add(CollectionFragment.newInstance(0));
        mFragments.add(CollectionFragment.newInstance(1));
        mFragments.add(CollectionFragment.newInstance(2));
    }

    // 传给 fragment 当前在哪个页面展示的position
    int mShowPagePosition;

    /**
     * The check box and the select-all label flip the same flag. The post carries false as its
     * second argument, so when onCheck receives this activity's own event it ignores it and does
     * not loop back.
     */
    @OnClick({R.id.course_check_box, R.id.tv_all_check, R.id.tv_all_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.course_check_box:
            case R.id.tv_all_check:
                isCheckAll = !isCheckAll;
                courseCheckBox.setChecked(isCheckAll);
                EventBus.getDefault().post(new CheckAllBean(isCheckAll, false));
                break;
            case R.id.tv_all_delete:
                // Delete is only broadcast with the current page index; removing items is left to
                // whichever subscriber handles that index.
                EventBus.getDefault().post(new CourseCollectionDeleteBean(mShowPagePosition));
                break;
        }
    }

    /**
     * Receives every CheckAllBean, including the ones this activity posts. Only events with
     * mIsInner set are applied, and they overwrite the flag directly rather than toggling it. Runs
     * on the main thread because it touches the check box.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheck(CheckAllBean checkBean) {
        if (checkBean != null && checkBean.mIsInner) {
            isCheckAll = checkBean.mIsCheckAll;
            courseCheckBox.setChecked(isCheckAll);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if still registered, matching the guarded register in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
