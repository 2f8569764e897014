/*
 * Shows the user's coin balance and a three-column grid of recharge packages, then turns the
 * chosen package and payment method into a payment order and hands it to the WeChat or Alipay SDK.
 * onCreate registers on EventBus, sets up the grid, defaults to Alipay and fires two requests, one
 * for the balance and one for the package list. The package list is shared by the activity and
 * ListAdapter, and its selcet flag is the only record of which package is chosen; onViewClicked
 * reads that flag when the recharge button is tapped. Any OrderNotifyEventBean posted on the bus
 * reloads the balance.
 */
package com.torrato.zhi_dao.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.OrderNotifyEventBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.model.zhidao.RechargeModel;
import com.torrato.zhi_dao.model.zhidao.UserFinanceModel;
import com.torrato.zhi_dao.utils.Constant;

import foundation.base.activity.BaseActivity;
import foundation.log.LogUtils;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import payment.alipay.AliPay;
import payment.wxpay.WXPay;
import payment.wxpay.WXPayInfo;

public class ActivityVirtualCurrencyRecharge extends BaseActivity {
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.alipay_cb)
    CheckBox alipayCb;
    @BindView(R.id.wechat_cb)
    CheckBox wechatCb;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Replaced wholesale by the list from recharge_list; until then it is empty, so a recharge tap
     * finds no selected package.
     */
    private List<RechargeModel> rechargeModels = new ArrayList<>();
    private ListAdapter listAdapter;
    /**
     * Payment channel sent to the server and used to pick the SDK; holds "alipay" or "wxpay", set
     * in onCreate and by the two checkboxes.
     */
    private String PayType;


    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_virtualcurrency_recharge);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, ActivityVirtualCurrencyRecharge.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered guard avoids registering twice, which EventBus rejects for a subscriber
        // that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        registerBack();
        setTitle("职贝充值");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rv.setLayoutManager(gridLayoutManager);
        // The two checkboxes act as a radio pair, so one must start checked; Alipay is the default
        // and PayType is set to match it.
        alipayCb.setChecked(true);
        PayType = "alipay";
        initUserFinance();
        initList();
    }

    /**
     * Fetches the account figures and writes coin_available into tvBalance, formatted by
     * Constant.addComma; a failed request leaves the old text in place. Called at start and again
     * from change().
     */
    private void initUserFinance() {
        new MemberModel().user_finance(new BaseModel.BaseModelIB() {

            @Override
            public void StartOp() {
                LogUtils.e("onSuccess", "4444");
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                UserFinanceModel userFinanceModel = (UserFinanceModel) data;
                if (userFinanceModel != null) {
                    tvBalance.setText(Constant.addComma(userFinanceModel.coin_available + ""));
                }
            }

            @Override
            public void failed(ResultsModel m) {
                hideLoading();
            }
        });
    }

    /**
     * Runs on the main thread because it ends up touching views; any OrderNotifyEventBean,
     * whatever it carries, reloads the balance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(OrderNotifyEventBean buyCarchangeBean) {
        initUserFinance();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding this destroyed activity and from delivering
        // events to its released views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //初始化充值列表
    private void initList() {
        // Each click sets both boxes explicitly, so clicking the box that is already checked keeps
        // it checked instead of toggling it off.
        alipayCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PayType = "alipay";
                alipayCb.setChecked(true);
                wechatCb.setChecked(false);
            }
        });
        wechatCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PayType = "wxpay";
                wechatCb.setChecked(true);
                alipayCb.setChecked(false);
            }
        });
        // On success the server's list replaces rechargeModels and a new adapter is built over it,
        // which also marks the first package selected; on failure the server's message is shown.
        new MemberModel().recharge_list(new BaseModel.BaseModelIB() {

            @Override
            public void StartOp() {
                LogUtils.e("onSuccess", "4444");
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                rechargeModels = (List<RechargeModel>) data;

                listAdapter = new ListAdapter(rechargeModels);
                rv.setAdapter(listAdapter);

            }

            @Override
            public void failed(ResultsModel m) {
                hideLoading();
                ToastUtil.showShortToast(m.getErrorMsg());
            }
        });
    }

    @OnClick(R.id.tv_recharge)
    public void onViewClicked() {
        // Takes the id of the first package with selcet == 1; if none is flagged, for example
        // before the list has loaded, an empty id is sent.
        String id = "";
        for (RechargeModel rechargeModel : rechargeModels) {
            if (rechargeModel.selcet == 1) {
                id = rechargeModel.id + "";
                break;
            }
        }
        new MemberModel().pay(id, PayType, new BaseModel.BaseModelIB() {

            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                // For WeChat, value 3 is stored under "paytype" in the "data" preferences to tag
                // the payment as a coin recharge, then the data is cast to WXPayInfo and passed to
                // WXPay. Otherwise the response's string form goes to AliPay.payCore as the order
                // info.
                if (PayType == "wxpay") {
                    SharedPreferences settings = getSharedPreferences("data", 0);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putInt("paytype", 3);//3职贝
                    editor.commit();
                    WXPayInfo model = (WXPayInfo) data;
                    WXPay.pay(ActivityVirtualCurrencyRecharge.this, model);
                } else {
                    AliPay.payCore(ActivityVirtualCurrencyRecharge.this, null, data.toString());

                }

                hideLoading();
            }

            @Override
            public void failed(ResultsModel m) {
                hideLoading();
                ToastUtil.showShortToast(m.getErrorMsg());
            }
        });
    }

    //充值列表adapter
    public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {
        /**
         * Same list object as rechargeModels, so selection changes made here are seen by
         * onViewClicked.
         */
        private List<RechargeModel> list;

        public ListAdapter(List<RechargeModel> rechargeModels) {
            list = rechargeModels;
            // Preselects the first package so tapping recharge without choosing still sends an id;
            // an empty list leaves nothing selected.
            if (list.size() > 0) {
                list.get(0).selcet = 1;
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View v = layoutInflater.inflate(R.layout.item_recharge_list, parent, false);
            ViewHolder itemHolder = new ViewHolder(v);
            return itemHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // Price gets a 元 suffix and the coin count is shown as a plain number; the background
            // drawable follows the selcet flag.
            holder.tvMoney.setText(list.get(position).price + "元");
            holder.tvVirtual.setText(list.get(position).coin + "");
            if (list.get(position).selcet == 1) {
                holder.rlRechargeBg.setBackgroundResource(R.drawable.bg_item_virtualcurrency_recharge_selected);
            } else {
                holder.rlRechargeBg.setBackgroundResource(R.drawable.bg_item_virtualcurrency_recharge_default);
            }
            holder.getmHolder().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears every flag and then sets this one, keeping exactly one package
                    // selected; notifyDataSetChanged rebinds all cells so the old choice loses its
                    // highlight. Example: three packages with the first selected, tapping the
                    // third gives flags 0, 0, 1.
                    for (RechargeModel rechargeModel : list) {
                        rechargeModel.selcet = 0;
                    }
                    list.get(position).selcet = 1;
                    notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        //ViewHolder 用于保存View,提高效率
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvMoney, tvVirtual;
            RelativeLayout rlRechargeBg;
            /**
             * Root item view, used as the tap target for the whole cell.
             */
            private View mHolder;

            public ViewHolder(View holder) {
                super(holder);
                tvMoney = holder.findViewById(R.id.tv_money);
                tvVirtual = holder.findViewById(R.id.tv_virtual);
                rlRechargeBg = holder.findViewById(R.id.rl_recharge_bg);
                mHolder = holder;
            }

            public View getmHolder() {
                return mHolder;
            }
        }
    }

}
