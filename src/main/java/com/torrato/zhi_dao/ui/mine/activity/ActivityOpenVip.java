/*
 * VIP purchase screen: shows the stored member's avatar, name and VIP term, the coin balance, and
 * a three-column grid of VIP packages, and buys the selected package with coins. mPackages and
 * mSelected are shared by the grid adapter and the open button. The adapter draws the item at
 * mSelected as selected and moves the selection on tap, and the button buys
 * mPackages.get(mSelected). After a purchase the balance and member are reloaded and the member
 * change is posted on EventBus. The balance is also reloaded on every resume, so returning from
 * the recharge screen shows the new amount.
 */
package com.torrato.zhi_dao.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.MemberNotifyEventBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.model.zhidao.RechargeVipModel;
import com.torrato.zhi_dao.model.zhidao.UserFinanceModel;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.utils.Constant;
import com.torrato.zhi_dao.utils.TimeUtils;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtils;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 开通/续费VIP: the member's VIP state, the coin balance and the VIP packages. A package is
 * bought with coins (user/coin_buy_vip); coins themselves are bought on the recharge screen.
 */
public class ActivityOpenVip extends BaseActivity {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_vip_date)
    TextView tvVipDate;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.rv_vip_package)
    RecyclerView rvVipPackage;
    @BindView(R.id.tv_open)
    TextView tvOpen;

    /**
     * Replaced wholesale, not filled in place, when the package list arrives; it starts empty so
     * the grid and the open button work before then.
     */
    private List<RechargeVipModel> mPackages = new ArrayList<>();
    /** Index of the chosen package in mPackages; the first one is chosen when the list arrives. */
    private int mSelected = 0;

    public static void start(Context context) {
        Intent starter = new Intent(context, ActivityOpenVip.class);
        context.startActivity(starter);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_open_vip);
    }

    @Override
    protected void onPostInject() {
        registerBack();
        setTitle(getString(R.string.open_vip));
        // The adapter reads mPackages directly, so it is set once here and only notified when the
        // list is replaced.
        rvVipPackage.setLayoutManager(new GridLayoutManager(this, 3));
        rvVipPackage.setAdapter(new PackageAdapter());
        // Drawn from DatasStore's current member so the header fills without a request;
        // refreshMember redraws it after a purchase.
        showMember(DatasStore.getCurMember());
        initPackages();
    }

    /** The balance changes on the recharge screen, so it is read again whenever this screen shows. */
    @Override
    protected void onResume() {
        super.onResume();
        initUserFinance();
    }

    private void showMember(MemberModel memberModel) {
        // A null member leaves the layout's default texts in place.
        if (memberModel == null) return;
        GlideUtils.loadCircleImage(this, ivAvatar, memberModel.avatar, R.mipmap.default_image);
        tvName.setText(memberModel.nickname);
        // Only vip_status 1 counts as active: it shows the end date via TimeUtils.Day and the
        // renew label. Any other value shows not-opened and the open label.
        if (memberModel.vip_status == 1) {
            tvVipDate.setText("VIP有效期至：" + TimeUtils.Day(memberModel.vip_end_time));
            tvOpen.setText(R.string.renew_vip);
        } else {
            tvVipDate.setText(R.string.vip_not_opened_yet);
            tvOpen.setText(R.string.open_vip);
        }
    }

    private void initUserFinance() {
        new MemberModel().user_finance(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object data) {
                UserFinanceModel userFinanceModel = (UserFinanceModel) data;
                // Runs with no loading dialog; a failure or a null result leaves the last shown
                // balance.
                if (userFinanceModel != null) {
                    tvBalance.setText(Constant.addComma(userFinanceModel.coin_available + ""));
                }
            }

            @Override
            public void failed(ResultsModel m) {
            }
        });
    }

    private void initPackages() {
        new MemberModel().vip_package(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                // A null result becomes an empty list. The selection resets to the first package,
                // so mSelected stays within the new list whenever it is not empty.
                mPackages = data == null ? new ArrayList<RechargeVipModel>() : (List<RechargeVipModel>) data;
                mSelected = 0;
                rvVipPackage.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void failed(ResultsModel m) {
                hideLoading();
                ToastUtil.showShortToast(m.getErrorMsg());
            }
        });
    }

    @OnClick({R.id.tv_open, R.id.tv_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_open:
                // Guards an empty or not-yet-loaded list: with 0 packages and mSelected 0, the
                // check 0 >= 0 shows the choose-package toast instead of calling get.
                if (mSelected >= mPackages.size()) {
                    ToastUtil.showShortToast(getString(R.string.choose_vip_package));
                    return;
                }
                buyVip(mPackages.get(mSelected));
                break;
            case R.id.tv_recharge:
                ActivityVirtualCurrencyRecharge.start(this);
                break;
        }
    }

    /** Pays the package in coins; the server refuses when the balance is short. */
    private void buyVip(RechargeVipModel vipModel) {
        new MemberModel().coin_buy_vip(vipModel.id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                // A non-null result is shown as the message through toString; otherwise the stock
                // success text is used.
                ToastUtil.showShortToast(data == null ? getString(R.string.open_success) : data.toString());
                // Reloads the balance and the member side by side, both without a loading dialog.
                initUserFinance();
                refreshMember();
            }

            @Override
            public void failed(ResultsModel m) {
                hideLoading();
                ToastUtil.showShortToast(m.getErrorMsg());
            }
        });
    }

    /** Reloads the member (user_info stores it) so this screen and the "mine" page show the new VIP term. */
    private void refreshMember() {
        new MemberModel().user_info(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object data) {
                showMember((MemberModel) data);
                // Posted after the member is redrawn, so any EventBus subscribers can reload their
                // member display.
                EventBus.getDefault().post(new MemberNotifyEventBean());
            }

            @Override
            public void failed(ResultsModel m) {
            }
        });
    }

    /** VIP packages in the recharge-grid item: the term over its price in coins. */
    class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_list, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // Using the bound position in the click listener is what the suppressed RecyclerView
            // lint check flags. It holds here because every tap calls notifyDataSetChanged, which
            // rebinds all items with fresh positions.
            RechargeVipModel model = mPackages.get(position);
            holder.tvVirtual.setText(model.duration_mark);
            // The price shows as the coin amount plus 职贝, e.g. coin 300 shows 300职贝.
            holder.tvMoney.setText(model.coin + "职贝");
            holder.rlRechargeBg.setBackgroundResource(position == mSelected
                    ? R.drawable.bg_item_virtualcurrency_recharge_selected : R.drawable.bg_item_virtualcurrency_recharge_default);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // notifyDataSetChanged rebinds every item, so the old selection loses its
                    // highlight and the tapped one gains it.
                    mSelected = position;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mPackages.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvMoney, tvVirtual;
            View rlRechargeBg;

            ViewHolder(View itemView) {
                super(itemView);
                rlRechargeBg = itemView.findViewById(R.id.rl_recharge_bg);
                tvMoney = itemView.findViewById(R.id.tv_money);
                tvVirtual = itemView.findViewById(R.id.tv_virtual);
            }
        }
    }
}
