// Stand-in for XPopup 1.8 BasePopupView: a popup shown full screen in its own dialog window, over a dimmed background.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;
    private View content;
    private PopupAnimator animator;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(0x80000000);
    }

    /** The layout inflated as the popup's content, or 0 when createContent builds it. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Makes the content view, placed in this view by its FrameLayout.LayoutParams. */
    protected View createContent() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }

    /** Called once, after the content is in place and before the popup first shows. */
    protected void onCreate() {
    }

    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    public BasePopupView show() {
        if (dialog == null) {
            content = createContent();
            addView(content);
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this);
            onCreate();
            animator = getPopupAnimator();
            if (animator != null) {
                animator.targetView = content;
            }
        }
        if (!dialog.isShowing()) {
            dialog.show();
            if (animator != null) {
                animator.animateShow();
            }
        }
        return this;
    }

    public void dismiss() {
        if (isShow()) {
            if (animator != null) {
                animator.animateDismiss();
            }
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    /** Closes the popup after a choice when the Builder's autoDismiss is on. */
    protected void autoDismiss() {
        if (popupInfo.autoDismiss == null || popupInfo.autoDismiss) {
            dismiss();
        }
    }

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A tap outside the content closes the popup. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && content != null) {
            Rect rect = new Rect();
            content.getHitRect(rect);
            if (!rect.contains((int) event.getX(), (int) event.getY())) {
                dismiss();
            }
        }
        return true;
    }
}
