/*
 * Shows an enterprise's membership summary (logo, name, VIP status and expiry, remaining monthly,
 * quarterly and yearly cards, employee counts) above a paged, pull-to-refresh list of employee VIP
 * cards. onCreate registers with EventBus and builds the list. initData then requests the
 * enterprise header through MemberModel.ent_info and starts page 1 through initList. initListData
 * merges each returned page into mCourseModels and advances mPageNo; pulling to refresh resets
 * mPageNo to 1, while load-more reuses the current value. A NotifyMemberSericeBean event reruns
 * initData, and the eject icon opens a MemberDialog that links to the exchange-code and grant-VIP
 * screens.
 */
package com.torrato.zhi_dao.ui.enterprise.member.activity;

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
import com.torrato.zhi_dao.bean.NotifyMemberSericeBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseVipCardModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.ui.enterprise.member.dialog.MemberDialog;
import com.torrato.zhi_dao.ui.play.view.CircleImageView;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityMemberService extends BaseActivity {

    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_monthly_card)
    TextView tvMonthlyCard;
    @BindView(R.id.tv_season_card)
    TextView tvSeasonCard;
    @BindView(R.id.tv_year_card)
    TextView tvYearCard;
    @BindView(R.id.iv_dialog_eject)
    ImageView ivDialogEject;
    @BindView(R.id.tv_employee_ava)
    TextView tvEmployeeAva;
    @BindView(R.id.tv_employee_count)
    TextView tvEmployeeCount;

    private MyAdapter myAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Backing list for myAdapter, handed to setNewData after every page; on page 1 it is replaced
     * by the response list itself rather than filled.
     */
    private ArrayList<EnterpriseVipCardModel> mCourseModels = new ArrayList<>();
    /**
     * Next page to request: set to 1 before a fresh load and incremented only after a page is
     * accepted, so a failed request asks for the same page again.
     */
    private int mPageNo;
    private int type;

    /**
     * Binds one EnterpriseVipCardModel to each row of item_vip_employee_llist, copying its text
     * fields straight into the row views.
     */
    public class MyAdapter extends BaseQuickAdapter<EnterpriseVipCardModel, BaseViewHolder> {

        MyAdapter(@LayoutRes int layoutResId, @Nullable List<EnterpriseVipCardModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EnterpriseVipCardModel item) {
            TextView tvName = (TextView) helper.getView(R.id.tv_name);
            TextView tvSex = (TextView) helper.getView(R.id.tv_sex);
            TextView tvDepartment = (TextView) helper.getView(R.id.tv_department);
            TextView tvUsed = (TextView) helper.getView(R.id.tv_used);
            TextView tvCard = (TextView) helper.getView(R.id.tv_card);
            TextView tvStartTime = (TextView) helper.getView(R.id.tv_start_time);
            TextView tvEndTime = (TextView) helper.getView(R.id.tv_end_time);

            tvName.setText(item.nickname);
            // Sex code 1 shows the male label, 2 the female label, and any other value the "not
            // set" label.
            if (item.sex == 1) {
                tvSex.setText("男");
            } else if (item.sex == 2) {
                tvSex.setText("女");
            } else {
                tvSex.setText("未设置");
            }
            tvDepartment.setText(item.department_name);
            tvUsed.setText(item.vip_desc);
            tvCard.setText(item.code);
            tvStartTime.setText(item.start_time);
            tvEndTime.setText(item.end_time);
        }
    }

    /**
     * Starts the screen with no extras; everything it shows is fetched in onCreate.
     */
    public static void start(Context ctx) {
        Intent it = new Intent(ctx, ActivityMemberService.class);
        ctx.startActivity(it);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_member_management);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, so register only when not
        // yet registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The adapter and listeners must exist before initData runs, because the list response
        // calls into myAdapter.
        initView();
        initData();
    }

    private void initView() {
        registerBack();
        setTitle(getString(R.string.member_service));
        initRecyclerView();

    }

    /***************
     * RecyclerView
     ****************/
    private void initRecyclerView() {
        myAdapter = new MyAdapter(R.layout.item_vip_employee_llist, mCourseModels);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(manager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);
        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary_color));

        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes initListData replace the list instead of appending to
                // it.
                mPageNo = 1;
                initList();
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
                EnterpriseVipCardModel model = (EnterpriseVipCardModel) adapter.getData();
                switch (view.getId()) {

                }
            }
        });

        // Load-more requests mPageNo, which has already been advanced past the last loaded page;
        // for example, after page 1 succeeds the next request is for page 2.
        myAdapter.setEnableLoadMore(true);
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initList();
            }
        }, rvMyCourseList);

    }

    /**
     * 初始化数据
     */
    private void initData() {

        MemberModel model = new MemberModel();
        // StartOp here shows no loading indicator, but both outcomes call hideLoading, which also
        // hides the indicator shown by initList's StartOp.
        model.ent_info(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object res) {
                hideLoading();
                EnterpriseModel userModel = (EnterpriseModel) res;
                initDetailData(userModel);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
            }
        });

        // The list load starts at once, alongside the header request, without waiting for it.
        mPageNo = 1;
        initList();
    }

    private void initDetailData(EnterpriseModel userModel) {
        // A null response leaves the header as it was; otherwise vip_card must be non-null,
        // because its counts are read without a check.
        if (userModel != null) {
            GlideUtils.loadCircleImage(mContext, ivAvatar, userModel.logo, R.mipmap.not_login_avatar);
            tvName.setText(userModel.name);
            // An is_vip of 1 shows the badge and the expiry date; any other value hides the badge
            // and prompts the user to open a membership.
            if (userModel.is_vip == 1) {
                ivVip.setVisibility(View.VISIBLE);
                tvDate.setText("有效期至：" + userModel.vip_end_time);
            } else {
                ivVip.setVisibility(View.GONE);
                tvDate.setText("请开通会员");
            }
            // Appending "" turns each count into a String, so setText takes it as text.
            tvMonthlyCard.setText(userModel.vip_card.card_remain_month + "");
            tvSeasonCard.setText(userModel.vip_card.card_remain_quarter + "");
            tvYearCard.setText(userModel.vip_card.card_remain_year + "");
            tvEmployeeAva.setText(userModel.vip_card.employee_ava + "");
            tvEmployeeCount.setText(userModel.vip_card.employee_count + "");
        }
    }

    private void initList() {
        MemberModel model = new MemberModel();

        model.vip_employee(mPageNo, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object res) {
                // The response must be an ArrayList of card models, or this cast fails.
                ArrayList<EnterpriseVipCardModel> paymentBean = (ArrayList<EnterpriseVipCardModel>) res;
                initListData(paymentBean);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // A failure always ends the refresh spinner; only pages after the first report a
                // load-more failure, which lets the adapter offer a retry.
                hideLoading();
                srlMyCourseList.setRefreshing(false);
                if (mPageNo > 1) {
                    myAdapter.loadMoreFail();
                }
            }

        });
    }

    private void initListData(ArrayList<EnterpriseVipCardModel> paymentBeans) {
        // Ends the spinner whether this load came from a pull or from initData.
        if (srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        // Page 1 replaces the whole list, even when it is empty, and sets mPageNo to 2.
        if (mPageNo == 1) {
            mCourseModels.clear();
            mCourseModels = paymentBeans;
            myAdapter.setNewData(mCourseModels);
            mPageNo++;
        } else {
            // For later pages, a non-empty page is appended and advances mPageNo, and an empty
            // page ends load-more with the end footer hidden; a null page changes nothing.
            if (paymentBeans != null) {
                if (paymentBeans.size() > 0) {
                    mCourseModels.addAll(paymentBeans);
                    myAdapter.setNewData(mCourseModels);
                    myAdapter.loadMoreComplete();
                    mPageNo++;
                } else {
                    myAdapter.loadMoreEnd(true);
                }
            }
        }
    }

    /**
     * The eject icon stays hidden while the dialog is open. Only Click2 dismisses the dialog and
     * shows the icon again; Click and Click1 open other screens and leave the dialog up.
     */
    @OnClick(R.id.iv_dialog_eject)
    public void onViewClicked() {
        ivDialogEject.setVisibility(View.GONE);
        MemberDialog memberModel = new MemberDialog(mContext);
        memberModel.show();
        memberModel.setOnClickListener(new MemberDialog.ClickListener() {
            @Override
            public void Click() {
                // 兑换码
                ActivityExchangeCode.start(mContext);
            }

            @Override
            public void Click1() {
                // 赠送VIP
                ActivityGrantVipCode.start(mContext);
            }

            @Override
            public void Click2() {
                memberModel.dismiss();
                ivDialogEject.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy matches the registration in onCreate, so the bus stops
        // delivering events to a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Runs on the main thread so that initData can touch views; it reloads the header and resets
     * the list to page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(NotifyMemberSericeBean notifyMemberSericeBean) {
        initData();
    }

}
