/*
 * A CoordinatorLayout that notifies an optional listener each time it is asked whether to
 * intercept a touch event, then leaves the decision to CoordinatorLayout unchanged.
 */
package com.torrato.zhi_dao.utils;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CoordinatorLayoutFix extends CoordinatorLayout {

    public CoordinatorLayoutFix(Context context) {
        super(context);
    }

    public CoordinatorLayoutFix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorLayoutFix(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The listener runs before the parent decides, and its call has no effect on the returned
        // result.
        if (mListener != null) {
            mListener.onIntercept();
        }
        return super.onInterceptTouchEvent(ev);
    }

    private OnInterceptTouchListener mListener;

    /**
     * Only one listener is kept, replacing any earlier one; passing null stops the notifications.
     */
    public void setOnInterceptTouchListener(OnInterceptTouchListener listener) {
        mListener = listener;
    }

    public interface OnInterceptTouchListener {
        void onIntercept();
    }

}
