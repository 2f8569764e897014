package com.torrato.zhi_dao.utils.tablayoutview;

import android.view.View;

import java.util.List;

/** The mark of the current title, drawn behind the row of titles. */
public interface IPagerIndicator {
    /** Places the mark under titles[position], moved offset (0..1) of the way to the next title. */
    void onPageScrolled(List<View> titles, int position, float offset);
}
