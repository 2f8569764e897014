/*
 * Shows one learning group's detail screen. The start helper puts the group id in the GROUP_ID
 * extra, and onCreate reads it back, defaulting to 0. onCreate then asks MemberModel.group_details
 * for the group. Only the success callback fills the title, description, member count and up to
 * five member avatars. The same callback builds the two pages, binds the tab strip to the
 * ViewPager and sets the pager adapter, so tabs and pages exist only after a successful load.
 * courseModels holds the loaded detail, which initFragment and the more-members click read later.
 */
package com.torrato.zhi_dao.ui.workplace_college.activity;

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
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.GroupMemberModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.GroupDetailModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.ui.workplace_college.fragment.MyGroupTaskFragment;
import com.torrato.zhi_dao.ui.workplace_college.fragment.RecommendedLearningFragment;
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

public class ActivityGroupDetail extends BaseActivity {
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
     * Parallel arrays of the five avatar slots, filled in initListData; index i in each array
     * refers to the same member slot.
     */
    private ImageView[] freeAvatarImageViews;
    private TextView[] freeAvatarTextView;
    private LinearLayout[] freeAvatarLinear;
    private boolean collection;
    /**
     * Group detail from the last successful load, null until then, which is why the more-members
     * click checks it before use.
     */
    private GroupDetailModel courseModels;
    private ArrayList<Fragment> mFragments;
    /**
     * Group id read from the launching intent; 0 when the extra is missing.
     */
    private int mGroup_id;

    /**
     * Launch helper; the id travels under the GROUP_ID key that onCreate reads back.
     */
    public static void start(Context mContext, int group_id) {
        Intent intent = new Intent(mContext, ActivityGroupDetail.class);
        intent.putExtra("GROUP_ID", group_id);
        mContext.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_group_detail);
    }

    /**
     * Tab titles in page order: index 0 labels the group-task fragment and index 1 the
     * recommended-learning fragment, matching the order initFragment adds them.
     */
    private static final String[] CHANNELS = new String[]{"群组任务", "推荐学习"};
    private List<String> mDataList = Arrays.asList(CHANNELS);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout draw under a transparent status bar. The translucent flags are cleared
        // and the decor view laid out full screen, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be
        // set for setStatusBarColor to take effect.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        mGroup_id = getIntent().getIntExtra("GROUP_ID", 0);
        // Starts the network load; everything else on the screen is built from its success
        // callback.
        initList();
    }

    /**
     * Requests the group detail. StartOp shows the loading indicator and both outcomes hide it. On
     * failure nothing else is built, so the pager has no adapter and no tabs appear.
     */
    private void initList() {
        new MemberModel().group_details(mGroup_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                LogUtils.e("onSuccess", "4444");
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                // The payload arrives as Object and is cast to GroupDetailModel, so a payload of
                // another type would throw ClassCastException here.
                courseModels = (GroupDetailModel) data;
                initListData(courseModels);
            }

            @Override
            public void failed(ResultsModel data) {
                hideLoading();
            }
        });
    }

    /**
     * Fills the header and avatar slots, then builds the pages and tabs. group_info must be
     * non-null, because its fields are read without a check.
     */
    private void initListData(GroupDetailModel data) {
        List<GroupMemberModel> userList = data.user_list;
        tvTitle.setText(data.group_info.title);
        tvDesc.setText(data.group_info.description);
        tvLearnNum.setText("共" + data.group_info.employee_count + "人");
        freeAvatarLinear = new LinearLayout[]{llMember1, llMember2, llMember3, llMember4, llMember5};
        freeAvatarImageViews = new ImageView[]{ivAvatar1, ivAvatar2, ivAvatar3, ivAvatar4, ivAvatar5};
        freeAvatarImageViews = new ImageView[]{ivAvatar1, ivAvatar2, ivAvatar3, ivAvatar4, ivAvatar5};
        freeAvatarTextView = new TextView[]{tvAvatar1, tvAvatar2, tvAvatar3, tvAvatar4, tvAvatar5};
        // The loop stops at the shorter of the list size and five. With 8 members it fills slots 0
        // to 4. With 3 members, slots 3 and 4 keep the visibility the layout gives them.
        if (userList != null && userList.size() > 0) {
            // at most five member avatars are shown
            for (int i = 0; i < userList.size() && i != 5; i++) {
                // A member without an avatar URL gets an INVISIBLE slot, which keeps its space so
                // the following slots do not shift position.
                if (!TextUtils.isEmpty(userList.get(i).avatar)) {
                    freeAvatarLinear[i].setVisibility(View.VISIBLE);
                    GlideUtils.loadCircleImageWithBoder(mContext, freeAvatarImageViews[i], userList.get(i).avatar, R.mipmap.test_avatar);
                    freeAvatarTextView[i].setText(userList.get(i).nickname);
                } else {
                    freeAvatarLinear[i].setVisibility(View.INVISIBLE);
                }
            }

        }
        // Order matters: mFragments must exist before the adapter is created, because MyVpAdapter
        // reads that field directly.
        initFragment();
        initMagicIndicator();
        MyVpAdapter myVpAdapter = new MyVpAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(myVpAdapter);
    }

    /**
     * Builds the two pages in tab order. The second page needs the loaded group's id and its
     * enterprise id as a string, so this can only run after courseModels is set.
     */
    private void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.clear();
        mFragments.add(MyGroupTaskFragment.newInstance(mGroup_id));
        mFragments.add(RecommendedLearningFragment.newInstance(courseModels.group_info.id, "" + courseModels.group_info.enterprise_id));
    }

    /**
     * The navigator adapter creates one title view per entry in mDataList plus one line indicator.
     * ViewPagerHelper.bind then keeps the strip in step with the pager.
     */
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getApplicationContext());
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdjustMode(false);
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
                // Selected and normal states use the same size, so only the colour marks the
                // selected tab.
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
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // fixed line width set below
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
     * Handles the two clickable views wired in the binding class. Back closes the screen. More
     * opens the member list for the loaded group and does nothing until the detail has loaded.
     */
    @OnClick({R.id.iv_back, R.id.ll_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_more:
                if (courseModels != null) {
                    ActivityGroupMembers.start(mContext, courseModels.group_info.id);
                }
                break;
        }
    }

    /**
     * Pager adapter for the two pages; getItem and getCount read the outer activity's mFragments,
     * so page count and order follow that list.
     */
    public class MyVpAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> frag;

        public MyVpAdapter(FragmentManager fm, ArrayList<Fragment> frag) {
            super(fm);
            this.frag = frag;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
