// Stand-in for XPopup 1.8 PopupAnimator: animates a popup's content as it shows and goes.
package com.lxj.xpopup.animator;

import android.view.View;

public abstract class PopupAnimator {
    /** The popup's content, set before either animation runs. */
    public View targetView;

    public abstract void animateShow();

    public abstract void animateDismiss();
}
