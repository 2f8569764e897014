// Stand-in for XPopup 1.8 OnConfirmListener: told that the confirm button was pressed.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
