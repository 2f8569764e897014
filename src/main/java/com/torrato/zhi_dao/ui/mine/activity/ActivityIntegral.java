/*
 * Shows the user's points balance and a paged log of point changes, and its goNext opens a rules
 * web page. onCreate sets up the list and then starts two independent requests: initList puts the
 * balance into tvBalance, and initIntegralList fetches page mPageNo of the log. mPageNo is the
 * shared paging cursor. A pull-to-refresh sets it back to 1, initListData advances it after each
 * page that arrives, and the load-more listener requests whatever page it points to at that
 * moment.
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
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.model.zhidao.UserFinanceModel;
import com.torrato.zhi_dao.model.zhidao.UserPointLogModel;
import com.torrato.zhi_dao.ui.mine.web.TbsWebViewActivity;
import com.torrato.zhi_dao.utils.Constant;
import com.torrato.zhi_dao.utils.UrlHelper;

import foundation.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityIntegral extends BaseActivity {
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;
    /**
     * Backing list for the adapter; initListData swaps it for the received list on page 1 and
     * appends to it on later pages.
     */
    private ArrayList<UserPointLogModel> mCourseModels;
    private MyAdapter myAdapter;

    @Override
    protected View onCreateContentView() {
        View view = inflateContentView(R.layout.activity_integral);
        return view;
    }

    /**
     * Next log page to request. It only advances after a page arrives, so a page that failed is
     * requested again on the next load-more.
     */
    private int mPageNo;

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityIntegral.class);
        context.startActivity(intent);
    }

    /**
     * Runs before onCreate, so the adapter built in initRecyclerView gets a non-null list and the
     * first request asks for page 1.
     */
    public ActivityIntegral() {
        mCourseModels = new ArrayList<>();
        mPageNo = 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle("积分");
        setRightTitle("积分规则");
        initRecyclerView();
        initList();
        initIntegralList();

    }

    private void initRecyclerView() {
        myAdapter = new MyAdapter(R.layout.item_integral_llist, mCourseModels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(linearLayoutManager);
        // Disabling change animations stops rows from cross-fading when their contents are
        // rebound.
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) rvMyCourseList.getItemAnimator();
        simpleItemAnimator.setSupportsChangeAnimations(false);
        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.primary_color));
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes initListData replace the list instead of appending to
                // it.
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
        // Fired as the list scrolls near its end; it asks for the current mPageNo, so it depends
        // on initListData having already advanced the cursor.
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initIntegralList();
            }
        }, rvMyCourseList);

    }

    private void initList() {
        // This request's StartOp does nothing, so it never shows the loading indicator itself; the
        // log request started right after it does.
        new MemberModel().user_finance(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object obj) {
                hideLoading();
                UserFinanceModel userFinanceModel = (UserFinanceModel) obj;
                if (userFinanceModel != null) {
                    // point is turned into a string and formatted by Constant.addComma before it
                    // is shown.
                    tvBalance.setText(Constant.addComma(userFinanceModel.point + ""));
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
            }
        });
    }

    private void initIntegralList() {
        new MemberModel().point_log_list(mPageNo, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object obj) {
                hideLoading();
                // This local list shadows the field and holds only the page just received;
                // initListData decides whether it replaces or extends the field.
                ArrayList<UserPointLogModel> mCourseModels = (ArrayList<UserPointLogModel>) obj;
                initListData(mCourseModels);

            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // On failure the empty view is set and the refresh spinner stopped. The load-more
                // footer is marked failed only past page 1, since a first-page or refresh request
                // has no load-more in progress.
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
                hideLoading();
                srlMyCourseList.setRefreshing(false);
                if (mPageNo > 1) {
                    myAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    protected void goNext() {
        super.goNext();
        TbsWebViewActivity.loadUrl(this, UrlHelper.url(UrlHelper.INTEGRAL), "积分规则");
    }

    /**
     * Page 1 replaces the list and sets the empty view, so an empty first page shows empty_view. A
     * later page with rows is appended, load-more is marked complete and the cursor advances. An
     * empty later page ends loading with the end footer hidden, and a null later page changes
     * nothing. Example: 10 rows on page 1 leave mPageNo at 2, 10 more on page 2 give 20 rows and
     * mPageNo 3, and an empty page 3 keeps mPageNo at 3.
     */
    private void initListData(ArrayList<UserPointLogModel> mCourseModels) {
        if (srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        if (mPageNo == 1) {
            // Clearing happens on the old list before the reference is swapped, and the adapter
            // still points at that list until setNewData runs.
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
                    myAdapter.loadMoreEnd(true);
                }
            }
        }
    }

    /**
     * Binds each log entry's time, description and signed point amount into one row.
     */
    public class MyAdapter extends BaseQuickAdapter<UserPointLogModel, BaseViewHolder> {

        MyAdapter(@LayoutRes int layoutResId, @Nullable List<UserPointLogModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserPointLogModel item) {
            TextView tvTime = helper.getView(R.id.tv_time);
            TextView tvDesc = helper.getView(R.id.tv_desc);
            TextView tvIntegral = helper.getView(R.id.tv_integral);
            tvTime.setText(item.ctime);
            tvDesc.setText(item.desc);
            // Type 1 is shown as a gain and every other type as a deduction: point 5 gives "+5积分"
            // or "-5积分". The value is printed as stored, with no comma formatting.
            if (item.type == 1){
                tvIntegral.setText("+" + item.point + "积分");
            }else{
                tvIntegral.setText("-" + item.point + "积分");
            }
        }
    }
}
