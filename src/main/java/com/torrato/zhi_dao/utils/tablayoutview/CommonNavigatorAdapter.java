package com.torrato.zhi_dao.utils.tablayoutview;

import android.content.Context;

/** Supplies the tab strip's titles, one per page, and its indicator (may be null). */
public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
