/*
 * Shows the user's coin balance and a paged history of coin gains and spends. onCreate registers
 * with EventBus, sets the titles, and requests the balance (user_finance) and then page 1 of the
 * history (user_coin_list). Pull-to-refresh, load-more and the OrderNotifyEventBean event all
 * share mPageNo: refresh and the event reset it to 1, and initListData replaces the list on page 1
 * or appends later pages, advancing mPageNo after each page it accepts. The right title opens a
 * recharge explanation page, and the recharge button opens the recharge screen.
 */
package com.torrato.zhi_dao.ui.mine.activity;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.OrderNotifyEventBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.model.zhidao.UserFinanceModel;
import com.torrato.zhi_dao.model.zhidao.UserPointLogModel;
import com.torrato.zhi_dao.ui.mine.web.TbsWebViewActivity;
import com.torrato.zhi_dao.utils.Constant;
import com.torrato.zhi_dao.utils.UrlHelper;

import foundation.base.activity.BaseActivity;
import foundation.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的职贝
 */
public class ActivityVirtualCurrency extends BaseActivity {

    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;
    /**
     * Backing list for the adapter; on page 1 it is swapped for the list object the request
     * returned, and later pages are appended to that object.
     */
    private ArrayList<UserPointLogModel> mCourseModels = new ArrayList<>();
    @BindView(R.id.tv_recharge)
    ImageView tvRecharge;
    @BindView(R.id.tv_balance)
    TextView tvBalance;

    private MyAdapter myAdapter;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_virtualcurrency);
    }

    private int type = 0;
    /**
     * Number of the next page to request, starting at 1; it advances only in initListData after a
     * page is accepted.
     */
    private int mPageNo = 1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityVirtualCurrency.class));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        registerBack();
        setTitle("我的职贝");
        setRightTitle("充值说明");
        initList();
        initRecyclerView();
        // Must run after initRecyclerView, because its callbacks use myAdapter.
        initIntegralList();

    }

    /**
     * Runs on the main thread and reloads both the first history page and the balance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(OrderNotifyEventBean bean) {

        mPageNo = 1;
        initIntegralList();
        initList();
    }


    private void initIntegralList() {
        // Captures the page being requested so that a late reply can be recognised. Example:
        // load-more asks for page 3, then a refresh sets mPageNo to 1; the page-1 reply advances
        // mPageNo to 2, and the page-3 reply (3 ≠ 2) is dropped.
        final int requestPage = mPageNo;
        new MemberModel().user_coin_list(mPageNo, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                LogUtils.e("onSuccess", "4444");

                showLoading();
            }

            @Override
            public void successful(Object result) {
                hideLoading();
                // hideLoading runs before the stale check, so the loading view is cleared even for
                // dropped replies.
                if (requestPage != mPageNo) {
                    return;
                }
                ArrayList<UserPointLogModel> mLogModels = (ArrayList<UserPointLogModel>) result;

                initListData(mLogModels);
            }

            @Override
            public void failed(ResultsModel error) {
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
                // Only a failed load-more that is still current marks the footer as failed; a
                // failed page 1 just shows the empty view and stops the refresh spinner.
                if (requestPage > 1 && requestPage == mPageNo) {
                    myAdapter.loadMoreFail();
                }

                hideLoading();
                srlMyCourseList.setRefreshing(false);
            }
        });
    }

    /**
     * Fetches the balance; StartOp shows no loading view here, but both outcomes still call
     * hideLoading.
     */
    private void initList() {
        new MemberModel().user_finance(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                LogUtils.e("onSuccess", "4444");
            }

            @Override
            public void successful(Object result) {
                hideLoading();
                UserFinanceModel userFinanceModel = (UserFinanceModel) result;
                if (userFinanceModel != null) {

                    // Appending "" turns coin_available into a string before Constant.addComma
                    // formats it.
                    tvBalance.setText(Constant.addComma(userFinanceModel.coin_available + ""));


                }

            }

            @Override
            public void failed(ResultsModel error) {
                hideLoading();
            }
        });
    }

    private void initRecyclerView() {
        myAdapter = new MyAdapter(R.layout.item_virtual_currency_llist, mCourseModels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);
        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.primary_color));
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Resetting to 1 makes initListData replace the list rather than append to it.
                mPageNo = 1;
                initIntegralList();

            }
        });
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        myAdapter.setEnableLoadMore(true);
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests mPageNo, which already points one past the last accepted page.
                initIntegralList();

            }
        }, rvMyCourseList);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the destroyed activity no longer gets events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    protected void goNext() {
        super.goNext();
        // Opens the recharge explanation URL in TbsWebViewActivity, using the same title text that
        // onCreate gives the right title.
        TbsWebViewActivity.loadUrl(this, UrlHelper.url(UrlHelper.RECHARGE), "充值说明");
    }

    /**
     * Trace: page 1 returns 10 rows, so the list becomes those rows and mPageNo becomes 2; page 2
     * returns 5 rows, giving 15 rows and mPageNo 3; page 3 returns none, so the adapter gets
     * loadMoreEnd and mPageNo stays 3. A null reply for a later page changes nothing.
     */
    private void initListData(ArrayList<UserPointLogModel> mCourseModels) {
        if (srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }

        if (mPageNo == 1) {
            this.mCourseModels.clear();
            this.mCourseModels = mCourseModels;

            myAdapter.setNewData(this.mCourseModels);
            myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
            mPageNo++;
        } else {
            if (mCourseModels != null) {
                if (mCourseModels.size() > 0) {
                    this.mCourseModels.addAll(mCourseModels);
                    myAdapter.setNewData(this.mCourseModels);
                    myAdapter.loadMoreComplete();
                    mPageNo++;
                } else {
                    // The true argument hides the end-of-list footer rather than showing it.
                    myAdapter.loadMoreEnd(true);
                }

            }

        }
    }


    /**
     * The recharge button opens ActivityVirtualCurrencyRecharge.
     */
    @OnClick(R.id.tv_recharge)
    public void onViewClicked() {
        ActivityVirtualCurrencyRecharge.start(this);
    }

    /**
     * Binds one coin log entry per row, showing its time, description and signed amount.
     */
    public class MyAdapter extends BaseQuickAdapter<UserPointLogModel, BaseViewHolder> {

        MyAdapter(@LayoutRes int layoutResId, @Nullable List<UserPointLogModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserPointLogModel item) {
            TextView time = (TextView) helper.getView(R.id.tv_time);
            TextView desc = (TextView) helper.getView(R.id.tv_desc);
            TextView integral = (TextView) helper.getView(R.id.tv_integral);
            time.setText(item.ctime);
            desc.setText(item.desc);
            // Only type 1 is shown as a gain; every other type is shown as a spend. For example,
            // coin 50 with type 1 shows "+50", and with type 2 it shows "-50".
            if (item.type == 1) {
                integral.setText("+" + item.coin);

            } else {
                integral.setText("-" + item.coin);
            }

        }
    }
}
