/*
 * Shows a paged list of free albums under a header countdown, with a popup that filters the list
 * by type. onCreate reads the countdown length from the launch intent, builds the title and the
 * list with its header, then requests the first page. The header's countdown needs that value, so
 * it must be read first. initData resets paging for a new filter, while pull-to-refresh and
 * load-more reuse the stored type and mPageNo through initList, whose callback hands each page to
 * initListData. mCourseModels is the list the adapter displays, and time carries the countdown's
 * remaining milliseconds across detaches and refreshes.
 */
package com.torrato.zhi_dao.ui.home.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.model.zhidao.home.HomeModel;
import com.torrato.zhi_dao.ui.home.utils.AlbumUtil;
import com.torrato.zhi_dao.ui.play.activity.CourseDetailsActivity;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtils;
import foundation.util.DpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 限时免费页
 */
public class HomeFreeActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.rv_free)
    RecyclerView rvFree;
    /**
     * List shown by the adapter; after the first page it becomes the very list returned by the
     * request, and later pages are appended to it.
     */
    private List<AlbumModel> mCourseModels = new ArrayList<AlbumModel>();
    private MyAdapter myAdapter;
    /**
     * Built lazily on the first tap of the right title and reused for every later tap.
     */
    private BasePopupView basePopupView;
    /**
     * Filter passed to the request; set by initData and reused by refresh and load-more.
     */
    private int type;
    /**
     * Next page to request: initData and refresh reset it to 1, and each page that returns data
     * adds one.
     */
    private int mPageNo;
    private View headView;
    CountdownView csvHome;
    /**
     * Countdown length in milliseconds handed to the header's CountdownView; refreshed from the
     * view's remaining time on detach and on pull-to-refresh.
     */
    private long time;
    /**
     * Wall-clock time of the header's last detach; it stays 0 until the first detach, so the first
     * attach restarts with time unchanged.
     */
    private long detachTime;
    @BindView(R.id.srf_free)
    SwipeRefreshLayout srfFree;

    /**
     * lastData travels as a long extra and is read back in onCreate as the countdown length.
     */
    public static void start(Context context, long lastData) {
        Intent intent = new Intent(context, HomeFreeActivity.class);
        intent.putExtra("lastData", lastData);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.acvtivity_home_free);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置状态栏为透明
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View
                .SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // setStatusBarColor only takes effect while this flag is set, and the fullscreen layout
        // flags let the content draw under the now transparent status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Must run before initRecyclerView, because initHead reads time to pick the day display
        // and start the countdown. When the extra is missing, the current time in seconds is used
        // instead.
        time = getIntent().getLongExtra("lastData", System.currentTimeMillis() / 1000);
        initTitle();
        initRecyclerView();
        initData(0);
    }

    private void initTitle() {
        tvTitle.setText("限时免费");
        tvTitle.setTextColor(Color.WHITE);
        tvRightTitle.setVisibility(View.VISIBLE);
        tvRightTitle.setText("全部");
        Drawable downDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_white_down_arraw);
        // Bounds are required because setCompoundDrawables, unlike its intrinsic-bounds variant,
        // draws nothing for a drawable without them.
        downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
        tvRightTitle.setCompoundDrawablePadding(DpUtil.dip2px(5.0F));
        tvRightTitle.setCompoundDrawables(null, null, downDrawable, null);
    }

    @OnClick({R.id.iv_back, R.id.tv_right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right_title:
                // The first tap builds and shows the popup, and later taps toggle that same
                // instance. Picking an entry passes its position (0, 1 or 2 for the three entries)
                // to initData as the new type, which reloads from page 1.
                if (basePopupView == null) {
                    basePopupView = new XPopup.Builder(HomeFreeActivity.this)
                            .atView(tvRightTitle)  // 依附于所点击的View
                            .asAttachList(new String[]{"全部", "课程", "书籍"}, null,
                                    new OnSelectListener() {
                                        public void onSelect(int position, String text) {
                                            tvRightTitle.setText(text);
                                            initData(position);
                                        }
                                    })
                            .show();
                } else {
                    if (basePopupView.isShow()) {
                        basePopupView.dismiss();
                    } else {
                        basePopupView.show();
                    }
                }
                break;
        }
    }

    private void initRecyclerView() {
        myAdapter = new MyAdapter(R.layout.item_list_album_free, mCourseModels);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvFree.setAdapter(myAdapter);
        rvFree.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) rvFree.getItemAnimator()).setSupportsChangeAnimations(false);
        srfFree.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary_color));
        srfFree.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Saving the live remaining time keeps time current, so a later reattach of the
                // header restarts from it rather than from an older value.
                if (csvHome != null) {
                    time = csvHome.getRemainTime();
                }
                mPageNo = 1;
                initList(type);
            }
        });
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AlbumModel albumModel = (AlbumModel) adapter.getData().get(position);
                CourseDetailsActivity.startFromFree(HomeFreeActivity.this, albumModel.id);
            }
        });
        myAdapter.setEnableLoadMore(true);
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests page mPageNo with the current filter; mPageNo was already advanced past
                // the last page that returned data.
                initList(type);
            }
        }, rvFree);
        initHead();

    }

    private void initHead() {
        headView = LayoutInflater.from(this).inflate(R.layout.home_free_head_layout, null);
        myAdapter.addHeaderView(headView);
        // Keeps the header visible when the empty view is shown.
        myAdapter.setHeaderAndEmpty(true);
        TextView tvTitle = headView.findViewById(R.id.tv_date);
        csvHome = headView.findViewById(R.id.csv_date);

        tvTitle.setText("距结束还剩：");
        //超过一天时显示天数
        DynamicConfig.Builder builder = new DynamicConfig.Builder();
        DynamicConfig dynamicConfig;
        // 24 * 60 * 60 * 1000 is one day in milliseconds (86,400,000). For example, a time of
        // 90,000,000 shows a day field, while 3,600,000 shows hours only.
        if (time > 24 * 60 * 60 * 1000) {
            dynamicConfig = builder
                    .setShowDay(true)
                    .build();

        } else {
            dynamicConfig = builder
                    .setShowDay(false)
                    .build();
        }
        csvHome.dynamicShow(dynamicConfig);
        csvHome.start(time);
        // RecyclerView can detach the header when it scrolls off screen. Each reattach restarts
        // the countdown from the remaining time saved at detach, less the time spent detached.
        csvHome.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Example: 60,000 ms remained at detach and the header returns 15,000 ms later, so
                // the countdown restarts at 45,000. Math.max keeps a long absence from going below
                // 0.
                if (detachTime > 0) {
                    time = Math.max(0, time - (System.currentTimeMillis() - detachTime));
                }
                csvHome.start(time);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                time = csvHome.getRemainTime();
                detachTime = System.currentTimeMillis();
            }
        });

    }

    /**
     * Binds each AlbumModel to one row of item_list_album_free.
     */
    public class MyAdapter extends BaseQuickAdapter<AlbumModel, BaseViewHolder> {

        MyAdapter(@LayoutRes int layoutResId, @Nullable List<AlbumModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AlbumModel item) {
            // Rounded cover with radius 20, falling back to default_image.
            GlideUtils.loadRoundImage(mContext, helper.getView(R.id.course_cover), item.poster, R.mipmap
                    .default_image, 20);
            TextView tvName = helper.getView(R.id.course_name);
            TextView tvLecturerName = helper.getView(R.id.course_lecturer);
            tvName.setText(item.title);
            tvLecturerName.setText("讲师·" + item.lecturer_name);
            // type and ctype choose the icons of the two image views through AlbumUtil.
            AlbumUtil.setAlbumKindType((ImageView) helper.getView(R.id.iv_course_img), item.type);
            AlbumUtil.setAlbumRechargeType((ImageView) helper.getView(R.id.iv_top), item.ctype);
            TextView tvNumStudy = helper.getView(R.id.tv_num_study);

            tvNumStudy.setText(item.play_count + "人学习");
        }
    }

    private void initData(int type) {
        // Stored so refresh and load-more request the same filter; the page is reset because a new
        // filter starts a new list.
        this.type = type;
        mPageNo = 1;
        initList(type);
    }

    private void initList(int type) {
        new HomeModel().homeFree(mPageNo, type, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                // Each request shows the loading indicator here, and both the success and the
                // failure path hide it again.
                showLoading();
            }

            @Override
            public void successful(Object o) {
                // 强转

                ArrayList<AlbumModel> data = (ArrayList) o;
                // The unchecked cast above relies on the model delivering an ArrayList of
                // AlbumModel.
                initListData(data);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // mPageNo only exceeds 1 after a first page has loaded, so only a failed load-more
                // marks the footer as failed. A failed first page or refresh just shows the empty
                // view and stops the spinner.
                if (mPageNo > 1) {
                    myAdapter.loadMoreFail();
                }
                myAdapter.setEmptyView(R.layout.empty_view, rvFree);
                hideLoading();
                srfFree.setRefreshing(false);
            }

        });

    }

    /**
     * The parameter shadows the field: mCourseModels here is the page just received, and
     * this.mCourseModels is the displayed list.
     */
    private void initListData(ArrayList<AlbumModel> mCourseModels) {
        if (srfFree != null) {
            if (srfFree.isRefreshing()) {
                srfFree.setRefreshing(false);
            }
        }
        // The first page replaces the displayed list with the received one and advances the
        // counter to 2.
        if (mPageNo == 1) {
            this.mCourseModels.clear();
            this.mCourseModels = mCourseModels;
            myAdapter.setNewData(this.mCourseModels);
            myAdapter.setEmptyView(R.layout.empty_view, rvFree);
            mPageNo++;
        } else {
            // A later page is appended, and the counter advances, only if it holds data. An empty
            // page ends load-more with loadMoreEnd(true), which hides the end footer, and a null
            // page changes nothing.
            if (mCourseModels != null) {
                if (mCourseModels.size() > 0) {
                    this.mCourseModels.addAll(mCourseModels);
                    myAdapter.setNewData(this.mCourseModels);
                    myAdapter.loadMoreComplete();
                    mPageNo++;
                } else {
                    myAdapter.loadMoreEnd(true);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
