/*
 * Centered dialog, 60% of the screen width, showing an optional title, content text and action
 * label. Each of the three is hidden when its text is null or empty. onCreate binds the views,
 * sizes the window and then runs initView to apply the texts. Tapping the action label calls the
 * ClickListener stored by setOnClickListener. The dialog does not dismiss itself on that tap.
 */
package com.torrato.zhi_dao.ui.play.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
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

public class DefaultDialog extends Dialog {

    @BindView(R.id.shopping_layout)
    LinearLayout shoppingLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_operation)
    TextView tvOperation;
    private ClickListener onClickListener;
    private Context mContext;
    /**
     * Fixed at construction and applied once by initView from onCreate.
     */
    private String tv_title,tv_content,tv_operation;
    public DefaultDialog(@NonNull Context context,String title,String content,String operation) {
        super(context, R.style.loginDialog);
        this.mContext = context;
        this.tv_title = title;
        this.tv_content = content;
        this.tv_operation = operation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_default_layout);
        ButterKnife.bind(this);
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        // A 1080-pixel-wide display gives (int) (1080 * 0.6) = 648. Height keeps the window's
        // existing value.
        lp.width = (int) (display.getWidth() * 0.6);

        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        initView();
    }

    private void initView(){
        // TextUtils.isEmpty is true for both null and "", so either input hides the view with GONE
        // and frees its space.
        if (!TextUtils.isEmpty(tv_title)){
            tvTitle.setText(tv_title);
        }else {
            tvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(tv_content)){
            tvContent.setText(tv_content);
        }else {
            tvContent.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(tv_operation)){
            tvOperation.setText(tv_operation);
        }else {
            tvOperation.setVisibility(View.GONE);
        }
    }

    /**
     * Read only when the action is tapped, so it may be set after show().
     */
    public void setOnClickListener(ClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface ClickListener {
        void Click();
    }

    @OnClick(R.id.tv_operation)
    public void onViewClicked() {
        // The listener must be set before the user taps, since it is called without a null check.
        onClickListener.Click();
    }
    private ClickListener1 onClickListener1;
    public void setOnClickListener1(ClickListener1 onClickListener) {
        this.onClickListener1 = onClickListener;
    }

    public  interface  ClickListener1 {
         void Click1();
    }
}
