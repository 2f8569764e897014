/*
 * Binds a MagicIndicator to a three-page ViewPager through IndicatorHelper.initMagicIndicator
 * inside a bare FragmentActivity. It checks that tapping a title moves the pager and that moving
 * the pager moves the selected title color. Title views are collected from the strip's view tree,
 * and their order is taken as page order.
 */
package com.torrato.zhi_dao.utils.tablayoutview;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.utils.IndicatorHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A plain Application is configured, so the app's own Application class is not used in this test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TabStripTest {

    /**
     * Pre-order, depth-first walk, so titles are collected in layout order, left to right for a
     * horizontal strip.
     */
    private static void collectTitles(View view, List<SimplePagerTitleView> titles) {
        if (view instanceof SimplePagerTitleView) titles.add((SimplePagerTitleView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTitles(((ViewGroup) view).getChildAt(i), titles);
        }
    }

    @Test
    public void tapOnTitleSwitchesPageAndPageSwitchMovesSelection() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MagicIndicator strip = new MagicIndicator(activity);
        ViewPager pager = new ViewPager(activity);
        // Each page is a bare View returned as its own key, so isViewFromObject can compare by
        // identity and destroyItem can remove it directly.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // The strip is given 120 px of height, and the pager's weight of 1 gives it the rest of
        // the height.
        root.addView(strip, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        activity.setContentView(root);
        IndicatorHelper.initMagicIndicator(activity, strip, Arrays.asList("A", "B", "C"), pager);
        // Idling runs what initMagicIndicator and layout posted, so the title views exist before
        // they are collected.
        shadowOf(Looper.getMainLooper()).idle();

        List<SimplePagerTitleView> titles = new ArrayList<>();
        collectTitles(strip, titles);
        // One title view per name passed in, matching the adapter's count of 3.
        assertEquals(3, titles.size());
        int selected = ContextCompat.getColor(activity, R.color.color_333333);
        int normal = ContextCompat.getColor(activity, R.color.color_999999);
        // Page 0 is current at start, so only the first title has the selected color.
        assertEquals(selected, titles.get(0).getCurrentTextColor());

        // A title tap changes the pager's page, and the idle lets the selection colors update.
        titles.get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(selected, titles.get(1).getCurrentTextColor());
        assertEquals(normal, titles.get(0).getCurrentTextColor());

        // The reverse direction: setting the page in code moves the selected color in the strip.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(selected, titles.get(2).getCurrentTextColor());
        assertEquals(normal, titles.get(1).getCurrentTextColor());
    }
}
