// Stand-in for XPopup 1.8 OnCancelListener: told that the cancel button was pressed.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
