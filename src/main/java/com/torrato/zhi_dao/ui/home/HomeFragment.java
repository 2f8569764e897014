/*
 * Home screen fragment that binds its views, requests the home page content and the category list,
 * fills each block from the answers and sends taps on to the matching screen. onActivityCreated
 * runs initView to set up listeners, then starts the homepage request (initData) and the category
 * request (initCategory). Pull-to-refresh repeats only the homepage request, and the change button
 * repeats only the enjoy request. The latest answers stay in mHomeModel, mFreeAlbums, mLikeAlbums
 * and mClassifyFragments for the click handler and the touch listener. Each response callback
 * first checks that its views still exist, since onDestroyView unbinds them and a request may
 * finish later.
 */
package com.torrato.zhi_dao.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.eventbean.MainTabBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.model.zhidao.AlbumRecommendFreeModel;
import com.torrato.zhi_dao.model.zhidao.BannerModel;
import com.torrato.zhi_dao.model.zhidao.CategoryModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.model.zhidao.home.HomeDataModel;
import com.torrato.zhi_dao.model.zhidao.home.HomeModel;
import com.torrato.zhi_dao.scale_view.ScaleImage;
import com.torrato.zhi_dao.ui.home.Activity.ActivityNoticeMessage;
import com.torrato.zhi_dao.ui.home.Activity.HomeFreeActivity;
import com.torrato.zhi_dao.ui.home.Activity.HomeVipActivity;
import com.torrato.zhi_dao.ui.home.Activity.SearchActivity;
import com.torrato.zhi_dao.ui.home.Activity.SelectZoneActivity;
import com.torrato.zhi_dao.ui.home.Activity.StudyClassifyActivity;
import com.torrato.zhi_dao.ui.home.Adapter.MyAlbumAdapter;
import com.torrato.zhi_dao.ui.home.Adapter.MyViewPageAdapter;
import com.torrato.zhi_dao.ui.home.fragment.HomeStudyClassifyFragment;
import com.torrato.zhi_dao.ui.home.utils.AlbumUtil;
import com.torrato.zhi_dao.ui.home.utils.BannerHomeLoader;
import com.torrato.zhi_dao.ui.mine.web.TbsWebViewActivity;
import com.torrato.zhi_dao.ui.play.activity.CourseDetailsActivity;
import com.torrato.zhi_dao.ui.workplace_college.activity.ActivityMyCourse;
import com.torrato.zhi_dao.utils.CoordinatorLayoutFix;
import com.torrato.zhi_dao.utils.JumpUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import foundation.base.activity.BaseActivity;
import foundation.base.fragment.BaseFragment;
import foundation.glide.GlideUtils;
import foundation.toast.ToastUtil;
import foundation.widget.swiperefresh.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页: banner, entry row, today's selection, the time-limited free block, VIP picks, the
 * "guess you like" block, two picture ads and one tab per first-level category. Data comes from
 * homepage/index; the like block is swapped through homepage/enjoy and the tabs from
 * homepage/category.
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.iv_home_search)
    ImageView ivHomeSearch;
    @BindView(R.id.iv_home_message)
    ImageView ivHomeMessage;
    @BindView(R.id.banner_top_home)
    Banner banner;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.ll_home_collage)
    LinearLayout llHomeCollage;
    @BindView(R.id.ll_career_test)
    LinearLayout llCareerTest;
    @BindView(R.id.ll_vip)
    LinearLayout llVip;
    @BindView(R.id.ll_my_course)
    LinearLayout llMyCourse;
    @BindView(R.id.tv_title_select)
    TextView tvTitleSelect;
    @BindView(R.id.tv_subtitle_select)
    TextView tvSubtitleSelect;
    @BindView(R.id.rl_select)
    RelativeLayout rlSelect;
    @BindView(R.id.rv_home_select)
    RecyclerView rvHomeSelect;
    @BindView(R.id.tv_free_title)
    TextView tvFreeTitle;
    @BindView(R.id.tv_free_subtitle)
    TextView tvFreeSubtitle;
    @BindView(R.id.csv_home)
    CountdownView csvHome;
    @BindView(R.id.iv_free_1)
    ImageView ivFree1;
    @BindView(R.id.tv_free_1)
    TextView tvFree1;
    @BindView(R.id.ll_free_1)
    LinearLayout llFree1;
    @BindView(R.id.iv_free_2)
    ImageView ivFree2;
    @BindView(R.id.tv_free_2)
    TextView tvFree2;
    @BindView(R.id.ll_free_2)
    LinearLayout llFree2;
    @BindView(R.id.iv_free_3)
    ImageView ivFree3;
    @BindView(R.id.tv_free_3)
    TextView tvFree3;
    @BindView(R.id.ll_free_3)
    LinearLayout llFree3;
    @BindView(R.id.ll_free_course)
    LinearLayout llFreeCourse;
    @BindView(R.id.iv_avatar_1)
    ImageView ivAvatar1;
    @BindView(R.id.iv_avatar_2)
    ImageView ivAvatar2;
    @BindView(R.id.iv_avatar_3)
    ImageView ivAvatar3;
    @BindView(R.id.iv_avatar_4)
    ImageView ivAvatar4;
    @BindView(R.id.iv_avatar_5)
    ImageView ivAvatar5;
    @BindView(R.id.rl_free_avatar)
    RelativeLayout rlFreeAvatar;
    @BindView(R.id.free_read_num)
    TextView freeReadNum;
    @BindView(R.id.tv_free_go_study)
    TextView tvFreeGoStudy;
    @BindView(R.id.iv_adv_1)
    ScaleImage ivAdv1;
    @BindView(R.id.tv_title_vip)
    TextView tvTitleVip;
    @BindView(R.id.tv_subtitle_study)
    TextView tvSubtitleStudy;
    @BindView(R.id.rl_vip)
    RelativeLayout rlVip;
    @BindView(R.id.rv_vip)
    RecyclerView rvVip;
    @BindView(R.id.tv_like_title)
    TextView tvLikeTitle;
    @BindView(R.id.tv_like_subtitle)
    TextView tvLikeSubtitle;
    @BindView(R.id.iv_like_1)
    ImageView ivLike1;
    @BindView(R.id.tv_like_1)
    TextView tvLike1;
    @BindView(R.id.ll_like_1)
    LinearLayout llLike1;
    @BindView(R.id.iv_like_2)
    ImageView ivLike2;
    @BindView(R.id.tv_like_2)
    TextView tvLike2;
    @BindView(R.id.ll_like_2)
    LinearLayout llLike2;
    @BindView(R.id.iv_like_3)
    ImageView ivLike3;
    @BindView(R.id.tv_like_3)
    TextView tvLike3;
    @BindView(R.id.ll_like_3)
    LinearLayout llLike3;
    @BindView(R.id.ll_like_course)
    LinearLayout llLikeCourse;
    @BindView(R.id.iv_adv_2)
    ScaleImage ivAdv2;
    @BindView(R.id.tv_title_study)
    TextView tvTitleStudy;
    @BindView(R.id.tv_subtitle_vip)
    TextView tvSubtitleVip;
    @BindView(R.id.rl_study_classify)
    RelativeLayout rlStudyClassify;
    @BindView(R.id.tb_study_classify)
    TabLayout tbStudyClassify;
    @BindView(R.id.vp_study_classify)
    ViewPager vpStudyClassify;
    @BindView(R.id.srl_home)
    VerticalSwipeRefreshLayout srlHome;
    @BindView(R.id.free_all)
    CardView freeAll;
    @BindView(R.id.like_all)
    CardView likeAll;
    @BindView(R.id.iv_top_1)
    ImageView ivTop1;
    @BindView(R.id.iv_top_2)
    ImageView ivTop2;
    @BindView(R.id.iv_top_3)
    ImageView ivTop3;
    @BindView(R.id.ll_change)
    LinearLayout llChange;
    @BindView(R.id.coordinatorLayout_fix)
    CoordinatorLayoutFix coordinatorLayoutFix;
    /**
     * Returned by ButterKnife.bind; onDestroyView sets it to null, and the homepage callback
     * treats null as "view gone".
     */
    Unbinder unbinder;

    /**
     * Last successful homepage response. It is null until the first one arrives, which is why the
     * ad click cases test it before reading a banner list.
     */
    private HomeModel mHomeModel;
    /** The albums of the free and like blocks, in slot order; a tap on slot i opens item i. */
    private List<AlbumModel> mFreeAlbums = new ArrayList<>();
    private List<AlbumModel> mLikeAlbums = new ArrayList<>();
    /**
     * Pages of the category pager, in tab order. The touch listener indexes it with the pager's
     * current item, so it must be replaced together with the adapter. It starts empty, which makes
     * the listener a no-op until the tabs load.
     */
    private ArrayList<Fragment> mClassifyFragments = new ArrayList<>();

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_home);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding needs the root view the base class builds, so it happens after
        // super.onCreateView, and the same root is returned.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must come first: it gives the recycler views their layout managers before any
        // response can set adapters on them.
        initView();
        initData();
        initCategory();
    }

    private void initView() {
        srlHome.setColorSchemeResources(R.color.primary_color);
        // A refresh reloads only the homepage data, not the category tabs; the spinner is stopped
        // at once instead of when the answer arrives.
        srlHome.setOnRefreshListener(() -> {
            initData();
            srlHome.setRefreshing(false);
        });
        // Pulling to refresh only makes sense while the header is fully open; otherwise the pull
        // belongs to the collapsing header.
        appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // The listener can still fire after unbind, hence the null check. An offset of 0 means
            // the header is fully expanded; any negative offset disables refresh.
            if (srlHome != null) srlHome.setEnabled(verticalOffset == 0);
        });
        // A new touch stops a fling still running in the current category list.
        coordinatorLayoutFix.setOnInterceptTouchListener(() -> {
            if (vpStudyClassify == null || mClassifyFragments.isEmpty()) return;
            // getCurrentItem is a valid index here as long as mClassifyFragments is the list given
            // to the pager's current adapter.
            Fragment page = mClassifyFragments.get(vpStudyClassify.getCurrentItem());
            // A page whose view is not created yet has nothing scrolling, so it is skipped.
            if (page instanceof HomeStudyClassifyFragment && page.getView() != null) {
                ((HomeStudyClassifyFragment) page).stopNestedScrolling();
            }
        });
        // Both lists sit inside the scrolling home layout; with nested scrolling off, they move
        // with it instead of scrolling on their own.
        rvHomeSelect.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvHomeSelect.setNestedScrollingEnabled(false);
        rvVip.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvVip.setNestedScrollingEnabled(false);
    }

    private void initData() {
        // Each call makes a fresh HomeModel and callback. Nothing here cancels an earlier request
        // still running, so whichever answer comes last fills the page.
        new HomeModel().homepage(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object modelData) {
                hideLoading();
                // The response may arrive after the view is gone.
                if (unbinder == null || srlHome == null) return;
                // Each init call below hides its block when its part of the response is null or
                // empty, so a refresh that drops a section also removes it from the screen.
                mHomeModel = (HomeModel) modelData;
                initBanner(mHomeModel.top_banner);
                initAdv(ivAdv1, mHomeModel.middle_banner);
                initAdv(ivAdv2, mHomeModel.bottom_banner);
                initAlbumList(rlSelect, rvHomeSelect, mHomeModel.selected);
                initAlbumList(rlVip, rvVip, mHomeModel.vip);
                initFree(mHomeModel.free);
                initLike(mHomeModel.enjoy);
            }

            @Override
            public void failed(ResultsModel error) {
                hideLoading();
                // On failure, the blocks keep whatever an earlier response put in them.
                ToastUtil.showShortToast(error.getErrorMsg());
            }
        });
    }

    private void initBanner(ArrayList<BannerModel> bannerModels) {
        // When there are no top banners the carousel is hidden, and the early return skips
        // configuring and starting it.
        if (bannerModels == null || bannerModels.isEmpty()) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        banner.setBannerStyle(1);
        banner.setImageLoader(new BannerHomeLoader());
        banner.setImages(bannerModels);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        // Each slide stays 4000 ms before the carousel moves on.
        banner.setDelayTime(4000);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes the same list given to setImages, so the tapped slide's model
                // is the one opened.
                JumpUtil.BannerJump.jump((BaseActivity) getActivity(), bannerModels.get(position), 0);
            }
        });
        // start comes last, after the images, loader and options have been set.
        banner.start();
    }

    /** Shows the first banner of a picture-ad slot, or hides the slot when there is none. */
    private void initAdv(ScaleImage imageView, ArrayList<BannerModel> bannerModels) {
        if (bannerModels == null || bannerModels.isEmpty()) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        // openBanner opens this same first entry when the picture is tapped, so the picture and
        // its target match.
        GlideUtils.loadRoundImage(getActivity(), imageView, bannerModels.get(0).img_url, R.color.grey, 12);
    }

    private void initAlbumList(View header, RecyclerView recyclerView, ArrayList<AlbumModel> albums) {
        // The section header and the list are shown or hidden together, so an empty section leaves
        // no heading behind.
        boolean empty = albums == null || albums.isEmpty();
        header.setVisibility(empty ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) return;
        // A new adapter is built on each call, so a refresh replaces the old rows instead of
        // appending to them.
        MyAlbumAdapter adapter = new MyAlbumAdapter(R.layout.item_list_album_normal, albums);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped album is read from the adapter's own data by position, so it matches
                // the row shown.
                AlbumModel model = (AlbumModel) adapter.getData().get(position);
                AlbumUtil.goCourseDetail(getActivity(), model.id);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initFree(AlbumRecommendFreeModel free) {
        // Any missing piece (no free object, no list or an empty list) hides the whole free block
        // and leaves the previous mFreeAlbums in place.
        if (free == null || free.album_list == null || free.album_list.isEmpty()) {
            freeAll.setVisibility(View.GONE);
            return;
        }
        freeAll.setVisibility(View.VISIBLE);
        // Kept so the ll_free slot taps open the album drawn in that slot.
        mFreeAlbums = free.album_list;
        fillSlots(mFreeAlbums, new LinearLayout[]{llFree1, llFree2, llFree3},
                new ImageView[]{ivFree1, ivFree2, ivFree3}, new TextView[]{tvFree1, tvFree2, tvFree3},
                new ImageView[]{ivTop1, ivTop2, ivTop3});

        // end_timestamp is the end of the free period in epoch seconds; the countdown runs in ms.
        long remain = Math.max(0, free.end_timestamp * 1000 - System.currentTimeMillis());
        // Example: an end 90,000 s away gives remain 90,000,000 ms, which is above the 86,400,000
        // ms of a day, so the day field is shown. An end already passed gives 0, not a negative
        // time.
        csvHome.dynamicShow(new DynamicConfig.Builder().setShowDay(remain > 24 * 60 * 60 * 1000).build());
        // The remaining time read back from this view is what the go-study tap hands to
        // HomeFreeActivity.
        csvHome.start(remain);

        ImageView[] avatars = {ivAvatar1, ivAvatar2, ivAvatar3, ivAvatar4, ivAvatar5};
        // A null avatar list counts as zero, which also hides the avatar row.
        int count = free.user_avatar == null ? 0 : free.user_avatar.size();
        rlFreeAvatar.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        // Five image views are filled from at most the first five avatars; with 3 avatars, views 0
        // to 2 show them and views 3 and 4 are hidden.
        for (int i = 0; i < avatars.length; i++) {
            if (i < count) {
                avatars[i].setVisibility(View.VISIBLE);
                GlideUtils.loadCircleImage(getActivity(), avatars[i], free.user_avatar.get(i), R.mipmap.default_image);
            } else {
                avatars[i].setVisibility(View.GONE);
            }
        }
        // An empty or null head count is shown as 0 in the formatted text.
        freeReadNum.setText(getString(R.string.people_received, TextUtils.isEmpty(free.human_count) ? "0" : free.human_count));
    }

    private void initLike(ArrayList<AlbumModel> enjoy) {
        // An empty answer hides the like block and keeps the old mLikeAlbums, which no visible
        // slot can then use.
        if (enjoy == null || enjoy.isEmpty()) {
            likeAll.setVisibility(View.GONE);
            return;
        }
        likeAll.setVisibility(View.VISIBLE);
        mLikeAlbums = enjoy;
        fillSlots(mLikeAlbums, new LinearLayout[]{llLike1, llLike2, llLike3},
                new ImageView[]{ivLike1, ivLike2, ivLike3}, new TextView[]{tvLike1, tvLike2, tvLike3}, null);
    }

    /** Fills up to three cover slots; slots without an album are hidden. */
    private void fillSlots(List<AlbumModel> albums, LinearLayout[] slots, ImageView[] covers, TextView[] titles, ImageView[] badges) {
        // The slot count comes from the arrays, which have three entries at both call sites, so
        // albums past the third are not shown. Example: 2 albums fill slots 0 and 1 and make slot
        // 2 invisible, which keeps its space in the row where GONE would not.
        for (int i = 0; i < slots.length; i++) {
            if (i < albums.size()) {
                AlbumModel album = albums.get(i);
                slots[i].setVisibility(View.VISIBLE);
                GlideUtils.loadRoundImage(getActivity(), covers[i], album.poster, R.mipmap.default_image, AlbumUtil.roundingRadius);
                titles[i].setText(album.title);
                // Only the free block passes badge views; the like block passes null and gets no
                // badges.
                if (badges != null) AlbumUtil.setAlbumRechargeType(badges[i], album.ctype);
            } else {
                slots[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    /** "换一换": asks for another set of albums for the like block. */
    private void changeLike() {
        // Only the like block is refreshed; mHomeModel is left as it is.
        new HomeModel().enjoy(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object modelData) {
                hideLoading();
                // The view may have been destroyed while the request ran, and likeAll is null
                // after unbind.
                if (likeAll == null) return;
                initLike((ArrayList<AlbumModel>) modelData);
            }

            @Override
            public void failed(ResultsModel error) {
                hideLoading();
                ToastUtil.showShortToast(error.getErrorMsg());
            }
        });
    }

    /** One tab per first-level category, each listing that category's albums. */
    private void initCategory() {
        // StartOp is empty, so no loading indicator is shown while the tabs load.
        new HomeModel().category(1, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object modelData) {
                // vpStudyClassify is null once the view is unbound, so a late answer is dropped.
                if (vpStudyClassify == null) return;
                ArrayList<CategoryModel> categoryModels = (ArrayList<CategoryModel>) modelData;
                ArrayList<String> titles = new ArrayList<>();
                mClassifyFragments = new ArrayList<>();
                // A null list gives an adapter with no pages, and the tab row stays empty.
                if (categoryModels != null) {
                    // titles and mClassifyFragments are filled in the same loop, so tab i's title
                    // and page i belong to the same category.
                    for (CategoryModel categoryModel : categoryModels) {
                        titles.add(categoryModel.name);
                        mClassifyFragments.add(HomeStudyClassifyFragment.getInstance(categoryModel, 0));
                    }
                }
                // The child fragment manager makes the pages belong to this fragment rather than
                // to the activity.
                vpStudyClassify.setAdapter(new MyViewPageAdapter(getChildFragmentManager(), mClassifyFragments, titles));
                // setupWithViewPager builds the tabs from the adapter's page titles, which
                // MyViewPageAdapter takes from titles.
                tbStudyClassify.setupWithViewPager(vpStudyClassify);
            }

            @Override
            public void failed(ResultsModel error) {
                ToastUtil.showShortToast(error.getErrorMsg());
            }
        });
    }

    /** 职业测评: opens the recommended survey page, if the server has one. */
    private void openCareerTest() {
        new MemberModel().recommend_exam(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object modelData) {
                hideLoading();
                // The response may arrive after the fragment has left its activity.
                if (!isAdded()) return;
                HomeDataModel dataModel = (HomeDataModel) modelData;
                // Without a survey address, a toast says there is none; without a title, the page
                // falls back to the career-evaluation string.
                if (dataModel != null && !TextUtils.isEmpty(dataModel.exam_url)) {
                    TbsWebViewActivity.loadUrl(getActivity(), dataModel.exam_url,
                            TextUtils.isEmpty(dataModel.title) ? getString(R.string.career_evaluation) : dataModel.title);
                } else {
                    ToastUtil.showShortToast(getString(R.string.no_evaluation_yet));
                }
            }

            @Override
            public void failed(ResultsModel error) {
                hideLoading();
                ToastUtil.showShortToast(error.getErrorMsg());
            }
        });
    }

    private void openBanner(ArrayList<BannerModel> bannerModels) {
        // Only the first banner of the slot is opened, the same one initAdv draws; an empty list
        // does nothing.
        if (bannerModels != null && !bannerModels.isEmpty()) {
            JumpUtil.BannerJump.jump((BaseActivity) getActivity(), bannerModels.get(0), 0);
        }
    }

    private void openAlbum(List<AlbumModel> albums, int index, boolean free) {
        // An index past the list's end is ignored, so a tap on a slot with no album opens nothing.
        if (index >= albums.size()) return;
        // Free-block albums open through startFromFree, and like-block albums through the ordinary
        // course-detail route.
        if (free) {
            CourseDetailsActivity.startFromFree(getActivity(), albums.get(index).id);
        } else {
            AlbumUtil.goCourseDetail(getActivity(), albums.get(index).id);
        }
    }

    @OnClick({R.id.iv_home_search, R.id.iv_home_message, R.id.ll_select, R.id.ll_home_collage, R.id.ll_career_test,
            R.id.ll_vip, R.id.ll_my_course, R.id.rl_select, R.id.ll_free_1, R.id.ll_free_2, R.id.ll_free_3,
            R.id.tv_free_go_study, R.id.iv_adv_1, R.id.rl_vip, R.id.ll_like_1, R.id.ll_like_2, R.id.ll_like_3,
            R.id.iv_adv_2, R.id.rl_study_classify, R.id.ll_change})
    public void onViewClicked(View view) {
        // One handler serves every id listed in @OnClick; ids that share a destination fall
        // through to the same case.
        switch (view.getId()) {
            case R.id.iv_home_search:
                SearchActivity.start(getActivity(), 0);
                break;
            case R.id.iv_home_message:
                ActivityNoticeMessage.start(getActivity());
                break;
            case R.id.ll_select:
            case R.id.rl_select:
                SelectZoneActivity.start(getActivity());
                break;
            case R.id.ll_home_collage:
                // 职场学院 is tab 1 of MainActivity.
                EventBus.getDefault().post(new MainTabBean(1));
                break;
            case R.id.ll_career_test:
                openCareerTest();
                break;
            case R.id.ll_vip:
            case R.id.rl_vip:
                HomeVipActivity.start(getActivity());
                break;
            case R.id.ll_my_course:
                // The member's own courses, not an enterprise's.
                ActivityMyCourse.start(getActivity(), "0");
                break;
            case R.id.ll_free_1:
                openAlbum(mFreeAlbums, 0, true);
                break;
            case R.id.ll_free_2:
                openAlbum(mFreeAlbums, 1, true);
                break;
            case R.id.ll_free_3:
                openAlbum(mFreeAlbums, 2, true);
                break;
            case R.id.tv_free_go_study:
                // Passes the time left on this block's countdown to the free list screen.
                HomeFreeActivity.start(getActivity(), csvHome.getRemainTime());
                break;
            case R.id.iv_adv_1:
                // mHomeModel is null until the first homepage answer, so a tap before then does
                // nothing.
                if (mHomeModel != null) openBanner(mHomeModel.middle_banner);
                break;
            case R.id.iv_adv_2:
                if (mHomeModel != null) openBanner(mHomeModel.bottom_banner);
                break;
            case R.id.ll_like_1:
                openAlbum(mLikeAlbums, 0, false);
                break;
            case R.id.ll_like_2:
                openAlbum(mLikeAlbums, 1, false);
                break;
            case R.id.ll_like_3:
                openAlbum(mLikeAlbums, 2, false);
                break;
            case R.id.rl_study_classify:
                StudyClassifyActivity.start(getActivity());
                break;
            case R.id.ll_change:
                changeLike();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown is stopped before the views are released.
        if (csvHome != null) csvHome.stop();
        // unbind nulls every bound view. Setting unbinder to null next is what the homepage
        // callback checks to drop late answers.
        unbinder.unbind();
        unbinder = null;
    }
}
