package com.torrato.zhi_dao.utils.tablayoutview;

/** A title in the tab strip; the strip tells it whether its page is the current one. */
public interface IPagerTitleView {
    void setPageSelected(boolean selected);
}
