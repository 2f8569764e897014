/*
 * Shows a full-width dialog built from dialog_member_layout with three image actions, all
 * forwarded to one ClickListener. The exchange-code image maps to Click, the VIP-code image to
 * Click1, and the cancel image to Click2. The dialog never dismisses itself on these taps; closing
 * it is up to the listener, which must be registered before the user can tap. All setup happens in
 * onCreate, in order: inflate, bind, then size the window.
 */
package com.torrato.zhi_dao.ui.enterprise.member.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrato.zhi_dao.R;

public class MemberDialog extends Dialog {


    @BindView(R.id.iv_use_exchange_code)
    ImageView ivUseExchangeCode;
    @BindView(R.id.iv_grant_vip_code)
    ImageView ivGrantVipCode;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    private Context mContext;
    private ClickListener onClickListener;

    public MemberDialog(@NonNull Context context) {
        super(context, R.style.loginDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_member_layout);
        // Must follow setContentView so the three image views can be found and their clicks routed
        // to onViewClicked.
        ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE); // 获取屏幕宽、高用
        DisplayMetrics d = new DisplayMetrics();
        // The full default display width, since the factor is 1; a 720-pixel display gives 720.
        lp.width = (int) (wm.getDefaultDisplay().getWidth() * 1);
        dialogWindow.setAttributes(lp);
        // An outside tap or the back key dismisses the dialog without any ClickListener call.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }


    public void setOnClickListener(ClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    @OnClick({R.id.iv_use_exchange_code, R.id.iv_grant_vip_code, R.id.iv_cancel})
    public void onViewClicked(View view) {
        // Any other view id is ignored.
        switch (view.getId()) {
            case R.id.iv_use_exchange_code://使用兑换码
                onClickListener.Click();
                break;
            case R.id.iv_grant_vip_code://赠送vip码
                onClickListener.Click1();
                break;
            case R.id.iv_cancel://取消
                onClickListener.Click2();
                break;
        }
    }

    public interface ClickListener {
        void Click();

        void Click1();

        void Click2();

    }
}
