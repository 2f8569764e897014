// Stand-in for XPopup 1.8 OnSelectListener: told which list entry was chosen.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
