/*
 * Lets the user pick a coupon for an album and sends the choice back over the event bus. start()
 * puts the album id in the intent. onCreate reads it, requests the coupon list and wires the list
 * view. A successful load replaces the adapter's data, and a failure shows the empty view. Pulling
 * to refresh repeats the request. Tapping a row posts the chosen coupon and closes the screen.
 */
package com.torrato.zhi_dao.ui.play.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.eventbean.ChoiceCouponBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.model.zhidao.UserCouponModel;
import com.torrato.zhi_dao.utils.TimeUtils;

import foundation.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActivityChoiceCoupon extends BaseActivity {

    /**
     * These are package-private so the generated binding class can assign them directly.
     */
    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;
    private MyAdapter myAdapter;
    /**
     * This is the list the adapter is first built with. initListData later points the field at
     * each freshly loaded list.
     */
    private ArrayList<UserCouponModel> mCourseModels = new ArrayList<>();
    private int mPageNo = 1;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Read from the intent in initView, and 0 if the extra is absent. It is sent with every coupon
     * request.
     */
    private int album_id;

    public static void start(Context context, int album_id) {
        Intent starter = new Intent(context, ActivityChoiceCoupon.class);
        // The key must match the one initView reads.
        starter.putExtra("ALBUM_ID", album_id);
        context.startActivity(starter);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_my_course);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData so album_id is set before the request goes out.
        initView();
        initData();
        initRecyclerView();
    }

    private void initView() {
        this.registerBack();
        setTitle(getString(R.string.choice_coupon));
        album_id = getIntent().getIntExtra("ALBUM_ID", 0);
    }

    private void initRecyclerView() {
        myAdapter = new MyAdapter(R.layout.item_coupon, mCourseModels);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);
        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary_color));
        // A pull reloads the whole list from the first page.
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                initList();
            }
        });
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which is the last list passed
                // to setNewData.
                UserCouponModel courseModel = (UserCouponModel) adapter.getData().get(position);
                // Hand the chosen coupon back to the caller and close
                EventBus.getDefault().post(new ChoiceCouponBean(courseModel));
                finish();
            }
        });
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserCouponModel courseModel = (UserCouponModel) adapter.getData().get(position);
            }
        });
    }

    private void initData() {
        initList();
    }


    /**
     * Each call starts a new request. StartOp shows the loading indicator, and the callbacks below
     * hide it again on success or failure.
     */
    private void initList() {
        new MemberModel().order_coupon(album_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                // The cast relies on order_coupon delivering an ArrayList of UserCouponModel on
                // success.
                ArrayList<UserCouponModel> models = (ArrayList<UserCouponModel>) o;
                initListData(models);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                // The refresh spinner has to be stopped here too, or a failed pull would leave it
                // spinning.
                srlMyCourseList.setRefreshing(false);
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
            }
        });
    }

    /**
     * Stops the refresh spinner if a pull started this load, then swaps in the new list.
     */
    private void initListData(ArrayList<UserCouponModel> courseModels) {
        if (srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        // Clearing empties the old list object before the field is pointed at the new one.
        // setNewData then hands that new list to the adapter.
        mCourseModels.clear();
        mCourseModels = courseModels;
        myAdapter.setNewData(mCourseModels);
        // BaseQuickAdapter shows this empty view whenever the data list is empty, so an empty
        // result shows it instead of a blank list.
        myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
    }

    public class MyAdapter extends BaseQuickAdapter<UserCouponModel, BaseViewHolder> {

        MyAdapter(@LayoutRes int layoutResId, @Nullable List<UserCouponModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserCouponModel courseModel) {
            TextView tv_balance = helper.getView(R.id.tv_balance);
            TextView tv_price_limit = helper.getView(R.id.tv_price_limit);
            TextView tv_use_limit = helper.getView(R.id.tv_use_limit);
            TextView tv_time = helper.getView(R.id.tv_time);

            ImageView iv_overdue = helper.getView(R.id.iv_overdue);
            RelativeLayout rl_coupon_bg = helper.getView(R.id.rl_coupon_bg);

            // Concatenating with an empty string turns the value into a string, so it is shown as
            // text whatever its type.
            tv_balance.setText("" + courseModel.trust_deduction);
            // Builds the minimum-spend label around price_limit.
            tv_price_limit.setText("满" + courseModel.price_limit + "可用");
            tv_use_limit.setText(courseModel.use_limit);
            // The validity range is start_time to end_time, each formatted by TimeUtils.Hourmin.
            tv_time.setText("有效期：" + TimeUtils.Hourmin(courseModel.start_time) + "-" + TimeUtils.Hourmin(courseModel.end_time));

            // Status 0 gives the greyed background with a visible badge, and 1 gives the default
            // background with the badge hidden. Any other value leaves whatever state the recycled
            // row last had.
            switch (courseModel.use_status) {
                case 0:
                    rl_coupon_bg.setBackgroundResource(R.mipmap.bg_coupon_overdue);
                    iv_overdue.setVisibility(View.VISIBLE);
                    iv_overdue.setBackgroundResource(R.mipmap.icon_coupon_not_used);
                    break;
                case 1:
                    iv_overdue.setVisibility(View.GONE);
                    rl_coupon_bg.setBackgroundResource(R.mipmap.bg_coupon_default);
                    break;
            }
        }
    }


}
