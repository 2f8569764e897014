/*
 * An AppBarLayout behavior that, on each touch down, stops any fling still running in its
 * inherited scroller and then hands the event to the standard behavior. It reads the scroller by
 * reflection from the class two levels above the runtime class.
 */
package com.torrato.zhi_dao.utils;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.OverScroller;

import java.lang.reflect.Field;

public class FixAppBarLayout extends AppBarLayout.Behavior {
    private static final String TAG = "AppBarLayoutBehavior";

    public FixAppBarLayout() {
    }

    public FixAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // Only ACTION_DOWN triggers the abort, so a running fling ends as soon as a new touch
        // begins.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 按下时停止惯性滚动
            Object field = getSuperSuperField(this, "mScroller");
            if (null != field && field instanceof OverScroller) {
                ((OverScroller) field).abortAnimation();
            }
        }
        // Always delegates, so the default drag handling runs whether or not an abort happened.
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    /**
     * Reads a field two superclasses above the owner's runtime class, which is the parent of
     * AppBarLayout.Behavior only while the runtime class is exactly FixAppBarLayout. Any
     * reflection failure is printed and yields null, and the caller then skips the abort.
     */
    private Object getSuperSuperField(Object owner, String fieldName) {
        Object value = null;
        Class<?> clazz = owner.getClass();
        try {
            Field field = clazz.getSuperclass().getSuperclass().getDeclaredField(fieldName);
            field.setAccessible(true);
            value = field.get(owner);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }
}
