/*
 * Dialog over an activity that shows service and privacy terms with two tappable links, plus agree
 * and decline actions. onCreate sets the layout, binds views, sizes the window to 70% of screen
 * width and centres it, turns off back and outside-tap dismissal, and then builds the linked text.
 * Each link opens TbsWebViewActivity with a URL from UrlHelper. Agreeing dismisses the dialog and
 * stores 1 under "privacy_policy_dialog"; declining dismisses it and ends the process with
 * System.exit(0).
 */
package com.torrato.zhi_dao.ui.login.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import com.torrato.zhi_dao.helper.SharedPreferencesHelper;
import com.torrato.zhi_dao.ui.mine.web.TbsWebViewActivity;
import com.torrato.zhi_dao.utils.UrlHelper;

public class PrivacyPolicyDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_operation)
    TextView tvOperation;
    @BindView(R.id.tv_chancel)
    TextView tvChancel;
    @BindView(R.id.shopping_layout)
    LinearLayout shoppingLayout;
    private String tv_content;
    /**
     * Activity used to reach the window service, to start the web screens and to open preferences.
     */
    private Activity mContext;


    public PrivacyPolicyDialog(@NonNull Activity context) {
        super(context,   R.style.loginDialog);
        mContext =context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy_policy);
        ButterKnife.bind(this);


        Window window = getWindow();
        // Zero padding on the decor view lets the content fill the width set below.
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager windowManager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Width in pixels; for a 1080 px wide screen, lp.width becomes 756.
        int width = windowManager.getDefaultDisplay().getWidth();
        lp.width = (int)(width*0.7); // 宽度设置为屏幕的0.7
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // With both off, the two action views are the only way to close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        initView();

    }

    private void setText() {
        String name ="请你务必审\u61a4阅读、充分理解“服务协议“和“隐私政策”各条款，包括但不限于为了向你提供即时通讯、内容分享等服务我们需要收集你的设备信息、操作日志等个人信息，你可以在“设置中查看，变要班除个人信息并管理你的授权你可阅读《服务协议》和《隐私政策》了解详细信息。如你同意，请点击同意”开始接受我们的服务";
        SpannableStringBuilder builder =new SpannableStringBuilder();
        builder.append(name);
        // The first and last 《 mark the two book-title links; each span is 6 characters, which
        // covers 《, a four-character title and 》. If the text had no 《, indexOf would return -1
        // and setSpan would throw.
        int firstIndex =name.indexOf("《");
        ClickableSpan clickableSpan1 =new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                TbsWebViewActivity.loadUrl(mContext,UrlHelper.url(UrlHelper.MEMBER),"服务协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Sets the link colour and removes the default underline while keeping the other
                // default link styling.
                ds.setColor(Color.parseColor("#0021A6"));
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(clickableSpan1,firstIndex,firstIndex+6,0);
        int secondIndex =name.lastIndexOf("《");
        ClickableSpan clickableSpan2 =new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                TbsWebViewActivity.loadUrl(mContext,UrlHelper.url(UrlHelper.PRIVACY),"隐私政策");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#0021A6"));
                ds.setUnderlineText(false);
            }
        };
        // The second span uses lastIndexOf, so it lands on the last title even though both titles
        // start with the same bracket.
        builder.setSpan(clickableSpan2,secondIndex,secondIndex+6,0);

        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(builder, TextView.BufferType.SPANNABLE);


    }

    private void initView() {
        setText();
    }

    @OnClick({R.id.tv_operation, R.id.tv_chancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_operation:
                dismiss();
                SharedPreferencesHelper sharedPreferencesHelper =new SharedPreferencesHelper(mContext);
                // Stored after dismiss; the flag records consent in preferences under this key.
                sharedPreferencesHelper.put("privacy_policy_dialog",1);
                break;
            case R.id.tv_chancel:
                dismiss();
                // Ends the whole process, not just this screen, when the user declines.
                System.exit(0);
                break;
        }
    }
}
