/*
 * Shows the detail screen for one course album. The static launchers put the album id and the
 * entry context into Intent extras, and onCreate reads them back into fields. Each onResume asks
 * MemberModel for the course detail. On success the CourseModel is stored, passed to PlayHelper,
 * and used by initCourseData to fill the header, collection icon, bottom button and price badges,
 * then to rebuild the tab fragments and pager. Clicks on the buy button, the play icon and the
 * collection toggle read the stored model, so they do nothing until a load has succeeded.
 */
package com.torrato.zhi_dao.ui.play.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.model.zhidao.play.CourseModel;
import com.torrato.zhi_dao.ui.enterprise.course.fragment.CourseInfoFragment;
import com.torrato.zhi_dao.ui.mine.activity.ActivityOpenVip;
import com.torrato.zhi_dao.ui.play.fragment.CourseCatalogueFragment;
import com.torrato.zhi_dao.ui.play.fragment.CourseIntroductionFragment;
import com.torrato.zhi_dao.ui.play.utils.PlayHelper;
import com.torrato.zhi_dao.utils.CoordinatorLayoutFix;
import com.torrato.zhi_dao.utils.CustomBehavior;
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
import foundation.glide.GlideUtils;
import foundation.toast.ToastUtil;
import foundation.widget.recyclerView.listener.AppBarStateChangeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CourseDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.iv_top_img)
    ImageView ivTopImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_play_icon)
    ImageView ivPlayIcon;
    @BindView(R.id.tv_lecturer)
    TextView tvLecturer;
    @BindView(R.id.tv_learn_num)
    TextView tvLearnNum;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_free)
    TextView tvFree;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.coordinatorLayout_fix)
    CoordinatorLayoutFix coordinatorLayoutFix;
    @BindView(R.id.ll_free)
    LinearLayout llFree;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.ll_vip)
    LinearLayout llVip;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;


    /**
     * Null until the first successful detail request, and replaced on every reload. onViewClicked
     * checks it before any branch that reads it.
     */
    private CourseModel mCourseModels;
    /**
     * Starts from is_collection in the loaded model and is then flipped only by a successful add
     * or cancel request. It decides which of the two requests a collection click sends.
     */
    private boolean collection;
    /**
     * All of these except album_id's companions' defaults come from Intent extras in onCreate,
     * each defaulting to 0 except mCoursePositionType, which defaults to 1. A value of 1 gives two
     * tabs and a visible bottom bar; any other value, such as the 3 from startFromManager, gives
     * three tabs and hides the bottom bar.
     */
    private int album_id, mTask_id = 0, mEnterprise_id = 0, mCoursePositionType, mCourseFree, mCourse_type;
    private ArrayList<Fragment> mFragments;
    /**
     * Tab titles picked in initFragment. Because the field is static, the array reference is
     * shared by every instance of this activity, and each initFragment call replaces it.
     */
    private static String[] CHANNELS;
    /**
     * Fixed-size list view over CHANNELS made by Arrays.asList. The indicator adapter takes its
     * count and titles from it, and title i belongs to page i of mFragments.
     */
    private List<String> mDataList;
    /**
     * Kept so the listener from the previous load can be removed before a new one is added.
     * Without the removal, each onResume reload would stack one more listener on the AppBarLayout.
     */
    private AppBarStateChangeListener mOffsetListener;

    /**
     * 从管理开课详情进入
     */
    public static void startFromManager(Context mContext, int album_id, int taskId, int enterpriseId, int course_type) {
        // The only launcher that sets COURSE_POSITION_TYPE to 3 and passes COURSE_TYPE. This
        // selects the three-tab layout, where CourseInfoFragment receives course_type, and the
        // purchase bar is hidden.
        Intent mIntent = new Intent(mContext, CourseDetailsActivity.class);
        mIntent.putExtra("ALBUM_ID", album_id);
        mIntent.putExtra("COURSE_POSITION_TYPE", 3);
        mIntent.putExtra("task_id", taskId);
        mIntent.putExtra("COURSE_TYPE", course_type);
        mIntent.putExtra("ENTERPRISE_ID", enterpriseId);

        mContext.startActivity(mIntent);
    }

    /**
     * 企业点击进入
     */
    public static void start(Context mContext, int album_id, int taskId, int enterpriseId) {
        // Passes task and enterprise ids. These reach the detail request, the collection request,
        // the order screen and the play screen.
        Intent mIntent = new Intent(mContext, CourseDetailsActivity.class);
        mIntent.putExtra("ALBUM_ID", album_id);
        mIntent.putExtra("task_id", taskId);
        mIntent.putExtra("ENTERPRISE_ID", enterpriseId);
        mIntent.putExtra("COURSE_POSITION_TYPE", 1);
        mContext.startActivity(mIntent);
    }

    /**
     * 其他进入
     */
    public static void start(Context mContext, int album_id) {
        // Leaves out the task and enterprise ids, so onCreate reads both as 0.
        Intent mIntent = new Intent(mContext, CourseDetailsActivity.class);
        mIntent.putExtra("ALBUM_ID", album_id);
        mIntent.putExtra("COURSE_POSITION_TYPE", 1);
        mContext.startActivity(mIntent);
    }

    /**
     * 其他进入（限时免费）
     */
    public static void startFromFree(Context mContext, int album_id) {
        // The only launcher that sets COURSE_FREE to 1. The value is sent with the detail request
        // and written into is_free on the result.
        Intent mIntent = new Intent(mContext, CourseDetailsActivity.class);
        mIntent.putExtra("ALBUM_ID", album_id);
        mIntent.putExtra("COURSE_FREE", 1);
        mIntent.putExtra("COURSE_POSITION_TYPE", 1);
        mContext.startActivity(mIntent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_course_details);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // Clearing the translucent flags while asking for a fullscreen stable layout with a
        // transparent, system-drawn status bar lets the cover image extend under the status bar.
        // setStatusBarColor needs API level 21 or higher.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        //课程id
        album_id = getIntent().getIntExtra("ALBUM_ID", 0);
        mTask_id = getIntent().getIntExtra("task_id", 0);
        mCourse_type = getIntent().getIntExtra("COURSE_TYPE", 0);
        mEnterprise_id = getIntent().getIntExtra("ENTERPRISE_ID", 0);
        // Defaults to 1, so callers that omit the extra get the two-tab layout with the bottom
        // bar.
        mCoursePositionType = getIntent().getIntExtra("COURSE_POSITION_TYPE", 1);
        mCourseFree = getIntent().getIntExtra("COURSE_FREE", 0);
    }

    @Override
    protected void onResume() {
        // The detail is fetched again on every resume, not once in onCreate. Each return to the
        // foreground therefore re-reads the collection state, status_code and badges, and rebuilds
        // the fragments and pager.
        super.onResume();

        //请求课程详情
        getCourseData();
    }

    /**
     * 获取课程详情
     */
    private void getCourseData() {
        // Sends album id, enterprise id and the launch free flag. StartOp shows the loading view
        // before the request, and both successful and failed hide it again.
        new MemberModel().album_detailNew(album_id, mEnterprise_id, mCourseFree, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                // The cast assumes the success object is a CourseModel; any other type would throw
                // ClassCastException here.
                mCourseModels = (CourseModel) object;
                // Overwrites is_free with the launch flag, so it is 1 only when opened through
                // startFromFree and 0 otherwise, whatever the server sent.
                mCourseModels.is_free = mCourseFree;
                // Runs before initCourseData, so the fragments created there receive the model
                // after PlayHelper has processed it.
                PlayHelper.getCourseShowPlayList(mCourseModels);
                initCourseData(mCourseModels);
            }

            @Override
            public void failed(ResultsModel message) {
                ToastUtil.showShortToast(message.getErrorMsg());
                hideLoading();
                // A state of -1 closes the screen. Any other failure only shows the error toast
                // and keeps whatever content an earlier load left on screen.
                if (message.getState() == -1) {
                    finish();
                }
            }
        });
    }

    private void initCourseData(CourseModel courseModels) {
        // When CoordinatorLayoutFix reports an intercepted touch, any running fling of the app bar
        // is stopped. The instanceof check makes this a no-op if the app bar's behavior is not a
        // CustomBehavior.
        coordinatorLayoutFix.setOnInterceptTouchListener(new CoordinatorLayoutFix.OnInterceptTouchListener() {
            @Override
            public void onIntercept() {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
                CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

                if (behavior instanceof CustomBehavior) {
                    CustomBehavior customBehavior = (CustomBehavior) behavior;
                    customBehavior.stopFling();
                }
            }
        });
        // Unhooks the listener added by the previous reload before a new one is made.
        if (mOffsetListener != null) {
            appBar.removeOnOffsetChangedListener(mOffsetListener);
        }
        mOffsetListener = new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The toolbar title shows the course title only when the header is fully
                // collapsed; expanded and in-between states clear it. The listener uses the
                // courseModels passed to this call, so after a reload the newer listener shows the
                // newer title.
                if (state == State.EXPANDED) {
                    //展开状态
                    top_title.setText("");
                } else if (state == State.COLLAPSED) {
                    top_title.setText(courseModels.title);
                    //折叠状态
                } else {
                    top_title.setText("");
                    //中间状态
                }
            }
        };
        appBar.addOnOffsetChangedListener(mOffsetListener);

        // Only the header, collection and badge section depends on this null check; the listener
        // above and the fragment and pager setup below run either way.
        if (courseModels != null) {
            //封面
            GlideUtils.loadImage(this, ivTopImg, courseModels.poster, R.mipmap.default_image);
            //ivPlayIcon   课程 / 音频
            if (courseModels.type == 1) {
                // Type 1 gets the course icon; any other type gets the book icon.
                ivPlayIcon.setBackgroundResource(R.drawable.item_course_icon);
            } else {
                ivPlayIcon.setBackgroundResource(R.drawable.item_book_icon);
            }
            //课程名称
            tvTitle.setText(courseModels.title);
            //讲师
            if (courseModels.lecturer_info != null) {
                tvLecturer.setText("讲师·" + courseModels.lecturer_info.name);
            } else {
                // Without lecturer_info the label shows only its prefix and no name.
                tvLecturer.setText("讲师·");
            }
            //播放量
            tvLearnNum.setText(courseModels.play_count + "人学习");

            //收藏
            if (courseModels.is_collection == 1) {
                // Only is_collection equal to 1 counts as collected; every other value, including
                // 0, shows the default icon.
                collection = true;
                ivCollection.setBackgroundResource(R.mipmap.icon_collection_selected);
            } else {
                collection = false;
                ivCollection.setBackgroundResource(R.mipmap.icon_collection_default);
            }

            //底部按钮状态
            //course_status    status_code -1：开通VIP(vip)  status_code -2：购买(非vip)   status_code -3：开通VIP(企业)   status_code -4：购买(企业)   status_code 1：立即学习
            switch (courseModels.status_code) {
                // A status_code outside these five leaves tvBuy with its text from the layout or
                // from the previous load.
                case -1:
                    tvBuy.setText("开通VIP");
                    break;
                case -2:
                    tvBuy.setText("立即购买");
                    break;
                case -3:
                    tvBuy.setText("开通企业VIP");
                    break;
                case -4:
                    tvBuy.setText("立即购买（企业）");
                    break;
                case 1:
                    tvBuy.setText("立即学习");
                    break;
            }
            //album_type(10：免费   11：VIP   12：购买   20：企业免费   21：企业VIP   22：企业购买   31：限时免费)    ctype 33 或 owner_type 2：企业自建课程
            if (courseModels.ctype == 33 || courseModels.owner_type == 2) {
                // Enterprise-built courses, where ctype is 33 or owner_type is 2, skip the
                // album_type switch entirely and show only the red badge.
                llPay.setVisibility(View.GONE);
                llVip.setVisibility(View.GONE);
                llFree.setVisibility(View.VISIBLE);
                tvFree.setText("企业自建");
                tvFree.setTextColor(Color.parseColor("#ffffff"));
                tvFree.setBackgroundResource(R.drawable.bg_red_6);
            } else {
                // Every listed case sets the visibility of all three sections llPay, llVip and
                // llFree. An album_type not listed leaves them as the layout or the previous load
                // set them.
                switch (courseModels.album_type) {
                    case 31:
                        //限时免费
                        llPay.setVisibility(View.GONE);
                        llVip.setVisibility(View.GONE);
                        llFree.setVisibility(View.VISIBLE);
                        tvFree.setText("限时免费");
                        tvFree.setTextColor(Color.parseColor("#D8000000"));
                        tvFree.setBackgroundResource(R.color.white);
                        // This switch runs after the status_code switch, so a limited-time free
                        // album shows the study text whatever its status_code set.
                        tvBuy.setText("立即学习");
                        break;
                    case 10:
                        //免费
                        llPay.setVisibility(View.GONE);
                        llVip.setVisibility(View.GONE);
                        llFree.setVisibility(View.VISIBLE);
                        tvFree.setText("免费");
                        // The padding is cleared for the plain white badges of album types 10 and
                        // 20, and other cases do not restore it. A reload that switches to a red
                        // badge keeps zero padding.
                        tvFree.setPadding(0, 0, 0, 0);
                        tvFree.setTextColor(Color.parseColor("#D8000000"));
                        tvFree.setBackgroundResource(R.color.white);
                        break;
                    case 11:
                        //会员免费
                        ivVip.setBackgroundResource(R.mipmap.icon_vip_course);
                        llPay.setVisibility(View.GONE);
                        llVip.setVisibility(View.VISIBLE);
                        llFree.setVisibility(View.GONE);
                        break;
                    case 12:
                        //如果购买，显示"已购买"
                        if (courseModels.status_code == 1) {
                            llPay.setVisibility(View.GONE);
                            llVip.setVisibility(View.GONE);
                            llFree.setVisibility(View.VISIBLE);
                            tvFree.setText("已购买");
                            tvFree.setTextColor(Color.parseColor("#ffffff"));
                            tvFree.setBackgroundResource(R.drawable.bg_red_6);
                        } else {
                            // The (int) cast drops any fractional part, so a price of 99.9 is
                            // shown as 99.
                            tvPrice.setText("" + (int) courseModels.normal_price);
                            tvVipPrice.setText("" + (int) courseModels.vip_price);
                            llPay.setVisibility(View.VISIBLE);
                            llVip.setVisibility(View.GONE);
                            llFree.setVisibility(View.GONE);
                        }
                        break;
                    case 20:
                        tvFree.setText("企业免费");
                        tvFree.setPadding(0, 0, 0, 0);
                        tvFree.setTextColor(Color.parseColor("#D8000000"));
                        tvFree.setBackgroundResource(R.color.white);
                        llPay.setVisibility(View.GONE);
                        llVip.setVisibility(View.GONE);
                        llFree.setVisibility(View.VISIBLE);
                        break;
                    case 21:
                        ivVip.setBackgroundResource(R.mipmap.icon_enterprise_vip_course);
                        llPay.setVisibility(View.GONE);
                        llVip.setVisibility(View.VISIBLE);
                        llFree.setVisibility(View.GONE);
                        break;
                    case 22:
                        // Same rule as album type 12, but for enterprise purchase, using the
                        // enterprise prices when the status is not 1.
                        if (courseModels.status_code == 1) {
                            llPay.setVisibility(View.GONE);
                            llVip.setVisibility(View.GONE);
                            llFree.setVisibility(View.VISIBLE);
                            tvFree.setText("企业购买");
                            tvFree.setTextColor(Color.parseColor("#ffffff"));
                            tvFree.setBackgroundResource(R.drawable.bg_red_6);
                        } else {
                            //如果没购买，显示企业购买价格
                            tvPrice.setText("" + (int) courseModels.enterprise_normal_price);
                            tvVipPrice.setText("" + (int) courseModels.enterprise_vip_price);
                            llPay.setVisibility(View.GONE);
                            llVip.setVisibility(View.GONE);
                            llFree.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }

        }


        // Order matters here. initFragment fills mFragments and mDataList, initMagicIndicator
        // reads mDataList for its tabs, and the pager adapter below takes mFragments.
        initFragment();

        initMagicIndicator();

        //实例化适配器
        MyVpAdapter mAdapter = new MyVpAdapter(getSupportFragmentManager(), mFragments);
        // A new adapter is set on every reload, so the pager shows freshly created fragment
        // instances each time.
        viewPager.setAdapter(mAdapter);
    }


    /**
     * tv_buy and iv_play_icon share one branch, so the play icon acts exactly like the bottom
     * button.
     */
    @OnClick({R.id.ll_collection, R.id.iv_back, R.id.tv_buy, R.id.iv_play_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_collection:
                // Ignored until the detail has loaded, since both collection requests read
                // mCourseModels.type.
                if (mCourseModels == null) return;
                if (collection) {
                    //已收藏，取消收藏
                    cancelCollection();
                } else {
                    //收藏
                    addCollection();
                }
                break;
            case R.id.tv_buy:
            case R.id.iv_play_icon:
                if (mCourseModels == null) return;
                //status_code -1：开通VIP(vip)  status_code -2：购买(非vip)   status_code -3：开通企业VIP   status_code -4：购买企业课程(企业)   status_code 1：立即学习
                switch (mCourseModels.status_code) {
                    case -1:
                        //开通vip
                        ActivityOpenVip.start(mContext);
                        break;
                    case -2:
                        //购买非vip
                        ActivitySubmitOrder.start(mContext, mCourseModels, mTask_id, mEnterprise_id);
                        break;
                    case -3:
                        //开通企业vip
                        ToastUtil.showShortToast("请通知管理员开通企业VIP");
                        break;
                    case -4:
                        //购买企业课程
                        ToastUtil.showShortToast("请通知管理员购买课程");
                        break;
                    case 1:
                        //立即学习
                        goPlay();
                        break;
                }

                break;
            case R.id.iv_back:
                finish();
                break;

        }
    }

    /**
     * 立即播放
     */
    private void goPlay() {
        // The play screen receives the same model, task id and enterprise id that this screen
        // loaded with.
        MyPlayActivity.start(this, mCourseModels, mTask_id, mEnterprise_id);
    }

    /**
     * 收藏
     */
    private void addCollection() {
        // The collected flag and icon change only in successful, so a failed request leaves both
        // as they were. The success object's toString text is shown as the toast.
        new MemberModel().add_collection(album_id, mCourseModels.type, mEnterprise_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                collection = true;
                ToastUtil.showToast(object.toString());
                ivCollection.setBackgroundResource(R.mipmap.icon_collection_selected);
            }

            @Override
            public void failed(ResultsModel message) {
                ToastUtil.showShortToast(message.getErrorMsg());
                hideLoading();
            }
        });
    }

    /**
     * 取消收藏
     */
    private void cancelCollection() {
        // Unlike add_collection, this request carries no enterprise id, only the album id and
        // course type.
        new MemberModel().cancel_collection(album_id, mCourseModels.type, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                collection = false;
                ToastUtil.showToast(object.toString());
                ivCollection.setBackgroundResource(R.mipmap.icon_collection_default);
            }

            @Override
            public void failed(ResultsModel message) {
                ToastUtil.showShortToast(message.getErrorMsg());
                hideLoading();
            }
        });
    }


    /**
     * Builds the page list and the matching titles. Position type 1 gives introduction plus
     * catalogue (catalogue mode 1) with the bottom bar shown. Any other type adds a leading info
     * page, uses catalogue mode 3 and hides the bottom area.
     */
    private void initFragment() {
        // 将fragment存进集合
        mFragments = new ArrayList<>();
        if (mCoursePositionType == 1) {
            CHANNELS = new String[]{"课程简介", "课程目录"};
            mFragments.add(CourseIntroductionFragment.newInstance(mCourseModels.description_url, mCourseModels.supplier, mEnterprise_id));
            mFragments.add(CourseCatalogueFragment.newInstance(mCourseModels, 1, mEnterprise_id, mTask_id));
            // Reloads can alternate nothing here because mCoursePositionType is fixed at launch,
            // so the same branch runs on every resume.
            llBottom.setVisibility(View.VISIBLE);

        } else {
            CHANNELS = new String[]{"课程信息", "课程简介", "课程目录"};
            mFragments.add(CourseInfoFragment.newInstance(mCourseModels, mCourse_type));
            mFragments.add(CourseIntroductionFragment.newInstance(mCourseModels.description_url, mCourseModels.supplier, mEnterprise_id));
            mFragments.add(CourseCatalogueFragment.newInstance(mCourseModels, 3, mEnterprise_id, mTask_id));
            llBottom.setVisibility(View.GONE);

            // initCourseData calls this after its badge code, so hiding the three sections here
            // wins over whatever album_type showed.
            llPay.setVisibility(View.GONE);
            llFree.setVisibility(View.GONE);
            llVip.setVisibility(View.GONE);
        }
        // CHANNELS[i] titles mFragments.get(i). Adding or reordering a page in either branch needs
        // the same change in its title array.
        mDataList = Arrays.asList(CHANNELS);
    }


    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        // A new navigator and adapter are made on every reload, built on the application context.
        CommonNavigator mCommonNavigator = new CommonNavigator(getApplicationContext());
        mCommonNavigator.setScrollPivotX(0.25f);
        mCommonNavigator.setAdjustMode(false);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 instead of failing if mDataList has not been built yet.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(i));
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedTextSize(15);
                simplePagerTitleView.setNormalTextSize(15);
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
                // The offset and line width are given in dp and converted to pixels with
                // UIUtil.dip2px; the round radius of 6 is passed unconverted.
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(6);
                indicator.setColors(Color.parseColor("#C30D23"));
                return indicator;
            }
        });
        // The navigator is attached before bind, so the indicator already holds its title views
        // when it is linked to the pager.
        magicIndicator.setNavigator(mCommonNavigator);
        // Page scrolls and selections of viewPager drive the indicator, while title clicks drive
        // the pager in the other direction through setCurrentItem.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Glide requests for the application context are paused when this screen is destroyed.
        Glide.with(getApplicationContext()).pauseRequests();
    }
}
