package com.torrato.zhi_dao.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.OverScroller;

import java.lang.reflect.Field;

/**
 * AppBarLayout behavior whose running fling can be stopped: a fling of the bar itself and a fling
 * of the scrolling content that still moves the bar.
 */
public class CustomBehavior extends AppBarLayout.Behavior {

    /** The content view whose fling (a non-touch nested scroll) is moving the bar, if any. */
    private View mFlingTarget;

    public CustomBehavior() {
    }

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        mFlingTarget = type == ViewCompat.TYPE_NON_TOUCH ? target : null;
    }

    public void stopFling() {
        // The bar's own fling runs on the OverScroller kept by the support library's HeaderBehavior.
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("scroller");
                field.setAccessible(true);
                Object scroller = field.get(this);
                if (scroller instanceof OverScroller) ((OverScroller) scroller).abortAnimation();
                break;
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException e) {
                break;
            }
        }
        if (mFlingTarget != null) {
            ViewCompat.stopNestedScroll(mFlingTarget, ViewCompat.TYPE_NON_TOUCH);
            mFlingTarget = null;
        }
    }
}
