/*
 * Shows one enterprise group's detail screen. It reads the group id from the launching intent and
 * requests the group detail. On success it fills the header text, up to five member avatars, and a
 * two-page ViewPager of group tasks and recommended learning with a tab indicator above it. The
 * same request-and-rebuild path runs again whenever a NotifyGroupEditBean arrives over EventBus,
 * so the activity registers in onCreate and unregisters in onDestroy. Each rebuild replaces
 * mFragments and bumps mPagerGeneration before a new adapter is set, and the adapter's item ids
 * depend on that generation so fresh fragments replace the old ones.
 */
package com.torrato.zhi_dao.ui.enterprise.group.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.NotifyGroupEditBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.GroupMemberModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.GroupDetailModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.ui.enterprise.group.fragment.GroupManageRecommendedLearningFragment;
import com.torrato.zhi_dao.ui.enterprise.group.fragment.ManageGroupTaskFragment;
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
import foundation.glide.GlideUtils;
import foundation.log.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 企业管理，群详情
 */
public class ActivityGroupManageDetail extends BaseActivity {

    /**
     * Pages for the ViewPager, rebuilt by initFragment on each successful load; their order must
     * match CHANNELS, since tapping tab i selects page i.
     */
    private ArrayList<Fragment> mFragments;

    // Changes on each rebuild so the pager tags new fragments apart from earlier ones.
    private int mPagerGeneration;

    /**
     * Tab titles in page order: index 0 is the group task page and index 1 is the recommended
     * learning page.
     */
    private static final String[] CHANNELS = new String[]{"群组任务", "推荐学习"};

    private List<String> mDataList = Arrays.asList(CHANNELS);

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_lecturer)
    TextView tvLecturer;
    @BindView(R.id.tv_learn_num)
    TextView tvLearnNum;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ivAvatar1)
    ImageView ivAvatar1;
    @BindView(R.id.tv_avatar1)
    TextView tvAvatar1;
    @BindView(R.id.ll_member1)
    LinearLayout llMember1;
    @BindView(R.id.ivAvatar2)
    ImageView ivAvatar2;
    @BindView(R.id.tv_avatar2)
    TextView tvAvatar2;
    @BindView(R.id.ll_member2)
    LinearLayout llMember2;
    @BindView(R.id.ivAvatar3)
    ImageView ivAvatar3;
    @BindView(R.id.tv_avatar3)
    TextView tvAvatar3;
    @BindView(R.id.ll_member3)
    LinearLayout llMember3;
    @BindView(R.id.ivAvatar4)
    ImageView ivAvatar4;
    @BindView(R.id.tv_avatar4)
    TextView tvAvatar4;
    @BindView(R.id.ll_member4)
    LinearLayout llMember4;
    @BindView(R.id.ivAvatar5)
    ImageView ivAvatar5;
    @BindView(R.id.tv_avatar5)
    TextView tvAvatar5;
    @BindView(R.id.ll_member5)
    LinearLayout llMember5;
    @BindView(R.id.ll_more)
    LinearLayout llMore;

    /**
     * Parallel arrays over the five member slots, so slot i uses freeAvatarLinear[i],
     * freeAvatarImageViews[i] and freeAvatarTextView[i]; they are filled in initListData from the
     * bound views.
     */
    private LinearLayout[] freeAvatarLinear;
    private ImageView[] freeAvatarImageViews;
    private TextView[] freeAvatarTextView;

    /**
     * Group id from the GROUP_ID extra; it is 0 when the extra is absent, and the request is still
     * sent with 0 in that case.
     */
    private int mGroup_id;

    private boolean collection;

    /**
     * Latest detail from a successful request; stays null until one succeeds, which is what the
     * ll_more click checks before opening the member list.
     */
    private GroupDetailModel courseModels;

    /**
     * Launches this screen for group_id; the id travels under the GROUP_ID key that onCreate reads
     * back.
     */
    public static void start(Context context, int group_id) {
        Intent intent = new Intent(context, ActivityGroupManageDetail.class);
        intent.putExtra("GROUP_ID", group_id);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_group_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded so a repeat call does not register the same subscriber twice; paired with the
        // unregister in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Window window = getWindow();
        // Drops the translucent bar flags, lets the layout extend under the status bar, and lets
        // the window paint the bar background itself so the transparent color set next takes
        // effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        mGroup_id = getIntent().getIntExtra("GROUP_ID", 0);
        // 请求接口
        initList();
    }

    /**
     * Runs on the main thread for every posted NotifyGroupEditBean and reloads the detail, which
     * rebuilds the header, fragments, indicator and adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGroup(NotifyGroupEditBean bean) {
        //请求详情接口
        initList();
    }

    /**
    *@Description:请求详情接口
    */
    private void initList() {
        // Asynchronous request: StartOp shows the loading view, and both outcomes hide it. On
        // failure nothing else changes, so the screen keeps whatever the last successful load
        // drew, or stays empty if none has succeeded.
        new MemberModel().group_details(mGroup_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                LogUtils.e("onSuccess", "4444");
                showLoading();
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                // Stored in the field because initFragment and the ll_more click read courseModels
                // rather than this callback's value.
                courseModels = (GroupDetailModel) object;
                initListData(courseModels);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
            }
        });
    }

    /**
    *@Description:给控件赋值
    */
    private void initListData(GroupDetailModel courseModels) {
        List<GroupMemberModel> member_list = courseModels.user_list;

        tvTitle.setText(courseModels.group_info.title);
        tvDesc.setText(courseModels.group_info.description);
        // Builds the head count text; for example, employee_count 12 gives 共12人.
        tvLearnNum.setText("共" + courseModels.group_info.employee_count + "人");

        freeAvatarLinear = new LinearLayout[]{llMember1, llMember2, llMember3, llMember4, llMember5};
        freeAvatarImageViews = new ImageView[]{ivAvatar1, ivAvatar2, ivAvatar3, ivAvatar4, ivAvatar5};
        freeAvatarTextView = new TextView[]{tvAvatar1, tvAvatar2, tvAvatar3, tvAvatar4, tvAvatar5};

        //先设置五个成员头像为隐藏，然后对应列表头像数量设置
        for (LinearLayout linearLayout : freeAvatarLinear) {
            // INVISIBLE keeps each slot's space, so hidden slots do not shift the visible ones.
            linearLayout.setVisibility(View.INVISIBLE);
        }
        if (member_list != null && member_list.size() > 0) {
            // Slot i shows member i only, stopping after five. A member with an empty avatar
            // leaves its own slot hidden rather than handing it to the next member. For example,
            // with seven members where member 1 has no avatar, slots 0, 2, 3 and 4 show, and
            // members 5 and 6 are not shown.
            for (int i = 0; i < member_list.size() && i != 5; i++) {
                if (!TextUtils.isEmpty(member_list.get(i).avatar)) {
                    freeAvatarLinear[i].setVisibility(View.VISIBLE);
                    GlideUtils.loadCircleImageWithBoder(mContext, freeAvatarImageViews[i], member_list.get(i).avatar, R.mipmap.test_avatar);
                    freeAvatarTextView[i].setText(member_list.get(i).nickname);
                }
            }
        }

        //Fragment初始化
        initFragment();
        //指示器初始化
        initMagicIndicator();
       //ViewPager
        MyVpAdapter adapter = new MyVpAdapter(getSupportFragmentManager(), mFragments);
        // A new adapter is set on every load after initFragment has replaced mFragments, so the
        // pager takes its pages from the new list.
        viewPager.setAdapter(adapter);
    }

    /**
    *@Description:初始化Fragment
    */
    private void initFragment() {
        //组装fragment
        mFragments = new ArrayList<Fragment>();
        // Incremented before the pages are added, so the ids from getItemId differ from those of
        // earlier builds.
        mPagerGeneration++;
        mFragments.clear();

       //群组任务
       mFragments.add(ManageGroupTaskFragment.newInstance(courseModels.group_info.id));
       //推荐学习
       mFragments.add(GroupManageRecommendedLearningFragment.newInstance(courseModels.group_info.id,(courseModels.group_info.enterprise_id+"")));
    }

    /**
    *@Description:指示器初始化
    */
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getApplicationContext());
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from mDataList, two titles here, and has to equal the number
                // of pages in mFragments.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Both states use text size 15, so only the color changes: grey #999999 when
                // normal and #333333 when selected.
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedTextSize(15);
                simplePagerTitleView.setNormalTextSize(15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final so this listener can capture it; tapping the tab at index
                        // moves the pager to the page at the same index.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // Offset and width are given in dp and converted to pixels for this context: 3 dp
                // below and 20 dp wide.
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(6);
                indicator.setColors(Color.parseColor("#C30D23"));
                return indicator;
            }

        });

        magicIndicator.setNavigator(commonNavigator);
        // Links the new indicator to the pager; this runs on every load, so each rebuild attaches
        // a freshly built navigator.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @OnClick({R.id.iv_back,  R.id.ll_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_more:
               //群成员
                if (courseModels != null) {
                    // Runs only after a detail has loaded, since the group id comes from
                    // courseModels rather than mGroup_id.
                    ActivityEnterpriseGroupMembers.start(mContext,courseModels.group_info.id);
                }
                break;
            default:
                break;
        }
    }

    //ViewPager适配器
    public class MyVpAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> frag;

        public MyVpAdapter(FragmentManager fm, ArrayList<Fragment> frag) {
            super(fm);
            this.frag = frag;
        }

        /**
         * getItem and getCount read the activity's mFragments, so they reflect the list built by
         * the latest initFragment call.
         */
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public long getItemId(int position) {
            // Puts the generation in the high 32 bits and the position in the low bits.
            // FragmentPagerAdapter tags each fragment it adds with this id, so a new generation
            // stops it from reusing a fragment from an earlier build. For example, generation 2
            // and position 1 give (2 << 32) + 1 = 8589934593.
            return ((long) mPagerGeneration << 32) + position;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops refreshGroup from running after the activity is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
