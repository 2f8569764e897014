package com.torrato.zhi_dao.utils.tablayoutview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * The row of titles with the indicator behind it. In adjust mode the titles share the width
 * evenly; otherwise they keep their own widths and the row scrolls so that the current title
 * sits at scrollPivotX of the width. Which title is current follows the pager, through
 * MagicIndicator and ViewPagerHelper; a tap on a title does what its own click listener says.
 */
public class CommonNavigator extends HorizontalScrollView {

    private final FrameLayout mHolder;
    private final LinearLayout mTitleLayout;
    private final ArrayList<View> mTitles = new ArrayList<>();
    private CommonNavigatorAdapter mAdapter;
    private IPagerIndicator mIndicator;
    private float mScrollPivotX = 0.5f;
    private boolean mAdjustMode;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;
    private int mPosition;
    private float mOffset;

    public CommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        mHolder = new FrameLayout(context);
        mTitleLayout = new LinearLayout(context);
        mHolder.addView(mTitleLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mHolder, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
    }

    /** Asks the adapter for the titles and the indicator; the first title is the current one. */
    void build() {
        setFillViewport(mAdjustMode);
        mTitleLayout.removeAllViews();
        mTitles.clear();
        if (mIndicator != null) mHolder.removeView((View) mIndicator);
        mIndicator = null;
        if (mAdapter == null) return;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View title = (View) mAdapter.getTitleView(getContext(), i);
            mTitleLayout.addView(title, mAdjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            mTitles.add(title);
        }
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator != null) {
            mHolder.addView((View) mIndicator, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        onPageSelected(0);
    }

    void onPageSelected(int position) {
        for (int i = 0; i < mTitles.size(); i++) {
            ((IPagerTitleView) mTitles.get(i)).setPageSelected(i == position);
        }
        // While the pager scrolls, its scroll reports move the indicator; otherwise jump there.
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) onPageScrolled(position, 0);
    }

    void onPageScrolled(int position, float offset) {
        mPosition = position;
        mOffset = offset;
        if (mTitles.isEmpty() || mTitles.get(0).getWidth() == 0) return;
        if (mIndicator != null) mIndicator.onPageScrolled(mTitles, position, offset);
        View from = mTitles.get(Math.min(position, mTitles.size() - 1));
        View to = mTitles.get(Math.min(position + 1, mTitles.size() - 1));
        float center = center(from) + (center(to) - center(from)) * offset;
        scrollTo((int) (center - getWidth() * mScrollPivotX), 0);
    }

    void onPageScrollStateChanged(int state) {
        mScrollState = state;
    }

    private static float center(View view) {
        return (view.getLeft() + view.getRight()) / 2f;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Title positions are known only now.
        onPageScrolled(mPosition, mOffset);
    }
}
