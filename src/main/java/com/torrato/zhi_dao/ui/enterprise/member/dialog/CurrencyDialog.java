/*
 * Shows a centered confirmation dialog, 60% of the screen wide, with an optional message and two
 * actions. The message passed to the constructor is applied only in onCreate, after the layout is
 * inflated and the views are bound. Tapping cancel dismisses the dialog. Tapping the operation
 * view hands control to the ClickListener registered through setOnClickListener, so that listener
 * must be set before the user can tap.
 */
package com.torrato.zhi_dao.ui.enterprise.member.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrato.zhi_dao.R;

public class CurrencyDialog extends Dialog {

    @BindView(R.id.shopping_layout)
    LinearLayout shoppingLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_operation)
    TextView tvOperation;
    @BindView(R.id.tv_chancel)
    TextView tvChancel;
    private Context mContext;
    /**
     * Message kept until initView runs; null or empty hides the content view.
     */
    private String tv_content;
    private ClickListener onClickListener;
    private ClickListener1 onClickListener1;

    public CurrencyDialog(@NonNull Context context, String tv_content) {
        // The window takes the loginDialog style.
        super(context, R.style.loginDialog);
        mContext = context;
        this.tv_content = tv_content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_currencylayout);
        // Binding must come after setContentView, because the bound views exist only once the
        // layout is inflated; it also wires both click targets to onViewClicked.
        ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        // Removes the decor view's padding so the content fills the window width set below.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE); // 获取屏幕宽、高用
        DisplayMetrics d = new DisplayMetrics();
        // The width is 60% of the default display width, truncated to an int; a 1080-pixel-wide
        // display gives 648.
        lp.width = (int) (wm.getDefaultDisplay().getWidth() * 0.6);
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // Both an outside tap and the back key close the dialog without reaching either listener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    private void initView() {


        // TextUtils.isEmpty treats null and "" alike, so either one hides the message view instead
        // of leaving a blank line.
        if (!TextUtils.isEmpty(tv_content)) {
            tvContent.setText(tv_content);
        } else {
            tvContent.setVisibility(View.GONE);
        }
    }

    public void setOnClickListener(ClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    @OnClick({R.id.tv_chancel, R.id.tv_operation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_chancel://取消
                dismiss();
                break;

            case R.id.tv_operation:
                // The dialog stays open here; closing it after the action is left to the listener.
                onClickListener.Click();
                break;
        }
    }

    public void setOnClickListener1(ClickListener1 onClickListener) {
        this.onClickListener1 = onClickListener;
    }

    public interface ClickListener1 {
        void Click1();
    }

    public interface ClickListener {
        void Click();

    }
}
