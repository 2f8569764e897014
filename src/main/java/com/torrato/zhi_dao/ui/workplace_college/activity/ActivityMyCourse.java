/*
 * Shows a three-tab course screen and runs a shared edit mode over EventBus. Each tab is a
 * MyCourseFragment built from its tab index and the enterprise id string taken from the launch
 * intent. The nav bar's right button (goNext) toggles edit mode, shows or hides the bottom bar and
 * posts an EditBean. The bottom bar's select-all controls post a CheckAllBean and its delete
 * control posts a DeleteBean. The activity also subscribes to CheckAllBean so its checkbox follows
 * select-all changes from elsewhere; it registers in onCreate and unregisters in onDestroy.
 */
package com.torrato.zhi_dao.ui.workplace_college.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.CheckAllBean;
import com.torrato.zhi_dao.bean.EditBean;
import com.torrato.zhi_dao.bean.eventbean.DeleteBean;
import com.torrato.zhi_dao.ui.workplace_college.fragment.MyCourseFragment;
import com.torrato.zhi_dao.utils.IndicatorHelper;
import com.torrato.zhi_dao.utils.tablayoutview.MagicIndicator;

import foundation.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityMyCourse extends BaseActivity {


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
     * Flipped only at the end of goNext, so while goNext runs it still holds the mode being left.
     */
    boolean isEdit = false;
    /**
     * Mirrors the checkbox state; toggled by clicks and overwritten by any incoming CheckAllBean.
     */
    boolean isCheckAll = false;
    /**
     * Tab labels in page order; position 0, 1 and 2 must match the fragment indexes in
     * initFragment, because IndicatorHelper pairs the two lists.
     */
    private static final String[] CHANNELS = new String[]{"全部", "课程", "书籍"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private ArrayList<Fragment> mFragments;
    private String mEnterpriseId;

    /**
     * The id travels as a String under "ENTERPRISEID"; getStringExtra returns null when it is
     * missing, and that null is passed on to every fragment.
     */
    public static void start(Context context, String enterpriseId) {
        Intent starter = new Intent(context, ActivityMyCourse.class);
        starter.putExtra("ENTERPRISEID", enterpriseId);
        context.startActivity(starter);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.acvtivity_my_course);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setTitle(getString(R.string.my_course));
        registerBack();
        setRightTitle(getString(R.string.edit));
        // Must be read before initFragment, which hands it to each fragment.
        mEnterpriseId = getIntent().getStringExtra("ENTERPRISEID");
        getRightTextView().setTextColor(ContextCompat.getColor(this, R.color.color_999999));

        _navBar.mTxtRelease.setTextColor(getResources().getColor(R.color.title_right_gray));
        _navBar.mTxtRelease.setTextSize(13);
        initFragment();
        IndicatorHelper.initVP(this, magicIndicator, mDataList, viewPager, mFragments);
        // With three pages, a limit of 2 keeps every page within range of the visible one, so no
        // page is torn down while swiping.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    protected void goNext() {
        super.goNext();

        // Starting from false, the first tap shows the bar, sets the title to finish, flips isEdit
        // to true and posts EditBean(true); the next tap undoes each step.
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
        mFragments.clear();
        // The first argument is the tab position, 0 to 2, in the same order as CHANNELS.
        mFragments.add(MyCourseFragment.newInstance(0, mEnterpriseId));
        mFragments.add(MyCourseFragment.newInstance(1, mEnterpriseId));
        mFragments.add(MyCourseFragment.newInstance(2, mEnterpriseId));
    }

    @OnClick({R.id.course_check_box, R.id.tv_all_check, R.id.tv_all_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clicking the CheckBox toggles its own state first; setChecked then forces it to
            // match the flag, keeping the box and the text control in step.
            case R.id.course_check_box:
            case R.id.tv_all_check:
                isCheckAll = !isCheckAll;
                courseCheckBox.setChecked(isCheckAll);
                // This activity is itself a CheckAllBean subscriber, so onCheck receives this post
                // and applies the same value again.
                EventBus.getDefault().post(new CheckAllBean(isCheckAll, false));
                break;
            case R.id.tv_all_delete:
                // DeleteBean carries no data; subscribers decide what to remove.
                EventBus.getDefault().post(new DeleteBean());
                break;
        }
    }

    /**
     * MAIN delivery keeps setChecked on the UI thread even for events posted from a background
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheck(CheckAllBean bean) {
        if (bean != null) {
            isCheckAll = bean.mIsCheckAll;
            courseCheckBox.setChecked(isCheckAll);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering drops the bus's reference to this activity, so no later event reaches its
        // released views.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
