// Stand-in for XPopup 1.8 PopupInfo: the options a Builder hands to the popup it makes.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    /** The view an attached popup is placed next to. */
    public View atView;
    /** Whether choosing an entry or pressing a button also closes the popup. */
    public Boolean autoDismiss = true;
}
