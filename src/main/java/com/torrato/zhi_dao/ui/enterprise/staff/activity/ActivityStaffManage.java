/*
 * Staff-management screen with four swipeable tabs. onCreate first builds the fragment list, then
 * wires the tab strip, then hands the fragments to a ViewPager adapter. Tab titles come from
 * CHANNELS and pages from mFragments, both by position, so the two must keep the same length and
 * order. An image button opens StaffDialog and hides itself while the dialog is up. The dialog's
 * four callbacks either launch the notice, add-department or add-employee screens, or dismiss the
 * dialog and show the button again.
 */
package com.torrato.zhi_dao.ui.enterprise.staff.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.ui.enterprise.notice.SendEnterpriseNoticeActivity;
import com.torrato.zhi_dao.ui.enterprise.staff.dialog.StaffDialog;
import com.torrato.zhi_dao.ui.enterprise.staff.fragment.ApplyFragment;
import com.torrato.zhi_dao.ui.enterprise.staff.fragment.DepartmentManagementFragment;
import com.torrato.zhi_dao.ui.enterprise.staff.fragment.QuitFragment;
import com.torrato.zhi_dao.ui.enterprise.staff.fragment.StaffListFragment;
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

/**
 * 类描述：员工管理界面
 */

public class ActivityStaffManage extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityStaffManage.class));
    }

    /**
     * Tab labels in page order: the label at index i names the fragment at mFragments index i.
     */
    private static final String[] CHANNELS = new String[]{"员工列表", "部门管理", "加入申请", "离职记录"};
    /**
     * Arrays.asList returns a fixed-size view of the array, so adding or removing entries on
     * mDataList throws UnsupportedOperationException.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);


    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.iv_dialog_eject)
    ImageView ivDialogEject;

    private ArrayList<Fragment> mFragments;

    @Override
    protected View onCreateContentView() {
        // The layout must provide view_pager, magic_indicator and iv_dialog_eject, since the
        // binding requires all three ids.
        return inflateContentView(R.layout.acvtivity_my_course);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.staff_manage));
        registerBack();
        // The button is made visible at start-up; onViewClicked hides it while the dialog is open.
        ivDialogEject.setVisibility(View.VISIBLE);
        // initFragment has to run before the adapter is built below, otherwise the adapter would
        // receive a null list.
        initFragment();
        initMagicIndicator();
        MyVpAdapter myVpAdapter = new MyVpAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(myVpAdapter);
        // With four pages, a limit of 3 on each side keeps every page alive once created, so
        // switching tabs does not rebuild fragments.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void goNext() {
        super.goNext();
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.clear();

        // Insertion order defines page order and must line up with CHANNELS.
        mFragments.add(StaffListFragment.newInstance());
        mFragments.add(DepartmentManagementFragment.newInstance(1));
        mFragments.add(ApplyFragment.newInstance(2));
        mFragments.add(QuitFragment.newInstance(2));


    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        final CommonNavigator commonNavigator = new CommonNavigator(getApplicationContext());
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the title list, so four titles give four tab views and
                // four indicator positions.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // Title text is taken by the same index that the page adapter uses.
                simplePagerTitleView.setText(mDataList.get(i));
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedTextSize(15);
                simplePagerTitleView.setNormalTextSize(15);
                // The final position i is captured, so tapping a title jumps straight to its page.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(i);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // Sizes are converted from dp to pixels so the offset and line width scale with
                // screen density.
                indicator.setYOffset(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 20.0));
                indicator.setRoundRadius(6.0f);
                indicator.setColors(Color.parseColor("#C30D23"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Ties pager scrolling to the indicator so that swipes move the highlight; title taps go
        // through setCurrentItem above.
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }

    @OnClick(R.id.iv_dialog_eject)
    public void onViewClicked() {
        // A new dialog is created on every tap, and the button is hidden so it cannot be tapped
        // again while this one is open.
        final StaffDialog staffDialog = new StaffDialog(mContext);
        ivDialogEject.setVisibility(View.GONE);
        staffDialog.show();
        staffDialog.setOnClickListener(new StaffDialog.ClickListener() {
            @Override
            public void Click() {
                // Click, Click1 and Click2 open screens without dismissing the dialog, and the
                // button stays hidden. Only Click3 dismisses the dialog and restores the button.
                SendEnterpriseNoticeActivity.start(mContext);
            }

            @Override
            public void Click1() {
                ActivityAddDepartment.start(mContext);
            }

            @Override
            public void Click2() {
                ActivityAddEmployee.start(mContext);
            }

            @Override
            public void Click3() {
                staffDialog.dismiss();
                ivDialogEject.setVisibility(View.VISIBLE);
            }
        });
    }
}
