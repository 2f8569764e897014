/*
 * A grid layout manager that keeps GridLayoutManager's span layout but reports that it can never
 * scroll vertically, so a RecyclerView using it does not scroll on that axis.
 */
package com.torrato.zhi_dao.ui.workplace_college.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class NoScroolManager extends GridLayoutManager {
    public NoScroolManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public NoScroolManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public NoScroolManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning false blocks vertical scrolling even when the items are taller than the view.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
