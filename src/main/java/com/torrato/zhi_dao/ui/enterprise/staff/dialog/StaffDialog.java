package com.torrato.zhi_dao.ui.enterprise.staff.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrato.zhi_dao.R;

/**
 * Full-width dialog of the staff screen with four buttons, each mapped to one method of
 * ClickListener.
 */
public class StaffDialog extends Dialog {

    private Context mContext;
    private StaffDialog.ClickListener onClickListener;

    public StaffDialog(@NonNull Context context) {
        super(context, R.style.loginDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_staff_layout);
        ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        lp.width = wm.getDefaultDisplay().getWidth();
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // An outside tap or back press counts as cancel, so the caller can restore its screen.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (onClickListener != null) {
                    onClickListener.Click3();
                }
            }
        });
    }

    public void setOnClickListener(StaffDialog.ClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * None of the buttons dismiss the dialog themselves; the listener handles closing.
     */
    @OnClick({R.id.tv_send_notice, R.id.tv_add_department, R.id.tv_add_employee, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_notice://发送通知
                onClickListener.Click();
                break;
            case R.id.tv_add_department://添加部门
                onClickListener.Click1();
                break;
            case R.id.tv_add_employee://添加员工
                onClickListener.Click2();
                break;
            case R.id.tv_cancel://取消
                onClickListener.Click3();
                break;
        }
    }

    /**
     * Click sends a notice, Click1 adds a department, Click2 adds an employee, Click3 cancels.
     */
    public interface ClickListener {
        void Click();

        void Click1();

        void Click2();

        void Click3();
    }
}
