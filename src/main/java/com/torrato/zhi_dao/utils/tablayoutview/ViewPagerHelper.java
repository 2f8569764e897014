/*
 * Subscribes a tab strip to a pager by adding a listener that forwards each scroll, selection and
 * scroll-state report to the MagicIndicator, dropping the pixel offset.
 */
package com.torrato.zhi_dao.utils.tablayoutview;

import android.support.v4.view.ViewPager;

/** Lets a ViewPager's page changes drive a tab strip. */
public class ViewPagerHelper {
    /**
     * Each call adds another listener, so binding the same pair twice forwards every report twice.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
