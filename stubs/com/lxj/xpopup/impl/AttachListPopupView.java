// Stand-in for XPopup 1.8 AttachListPopupView: a list of choices placed below (or above) the view it is attached to.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends BasePopupView {
    private final String[] data;
    private final int[] iconIds;
    private final OnSelectListener selectListener;
    private View list;

    public AttachListPopupView(@NonNull Context context, String[] data, int[] iconIds, OnSelectListener selectListener) {
        super(context);
        this.data = data;
        this.iconIds = iconIds;
        this.selectListener = selectListener;
        setBackgroundColor(0x33000000);
    }

    @Override
    protected View createContent() {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setElevation(dp(4));
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(data[i]);
            item.setTextSize(15);
            item.setTextColor(0xFF333333);
            item.setMinWidth(dp(110));
            item.setPadding(dp(16), dp(12), dp(16), dp(12));
            if (iconIds != null && i < iconIds.length) {
                item.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                item.setCompoundDrawablePadding(dp(8));
            }
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectListener != null) {
                        selectListener.onSelect(position, data[position]);
                    }
                    autoDismiss();
                }
            });
            box.addView(item);
        }
        box.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        list = box;
        return box;
    }

    /** Puts the list under the attached view, left edges lined up, moving it where it would leave the screen. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = popupInfo.atView;
        int w = list.getMeasuredWidth(), h = list.getMeasuredHeight();
        int x = (getWidth() - w) / 2, y = (getHeight() - h) / 2;
        // Without an atView the list stays centred here, whereas XPopup 1.8 throws for an attach
        // popup that has neither an atView nor a touch point.
        if (anchor != null) {
            int[] at = new int[2], me = new int[2];
            anchor.getLocationOnScreen(at);
            getLocationOnScreen(me);
            x = at[0] - me[0];
            if (x + w > getWidth()) {
                x = at[0] - me[0] + anchor.getWidth() - w;
            }
            y = at[1] - me[1] + anchor.getHeight();
            if (y + h > getHeight() && at[1] - me[1] - h >= 0) {
                y = at[1] - me[1] - h;
            }
        }
        x = Math.max(0, x);
        list.layout(x, y, x + w, y + h);
    }
}
