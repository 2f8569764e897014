/*
 * A single-line, centred text title that the tab strip switches between its selected and normal
 * look through setPageSelected. The setters only store values, so a change shows on the next
 * setPageSelected call, such as the one CommonNavigator.build makes through onPageSelected(0).
 */
package com.torrato.zhi_dao.utils.tablayoutview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/** A text title: selected and normal titles differ in colour and, when set, in size (sp) and typeface. */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {

    /**
     * Colours left unset stay 0, which draws fully transparent text.
     */
    private int mNormalColor;
    private int mSelectedColor;
    private int mNormalTextSize;
    private int mSelectedTextSize;
    private Typeface mNormalTypeface;
    private Typeface mSelectedTypeface;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // In non-adjust mode titles wrap their text, so this 10 dp on each side sets the gap
        // between neighbouring titles.
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setNormalTextSize(int normalTextSize) {
        mNormalTextSize = normalTextSize;
    }

    public void setSelectedTextSize(int selectedTextSize) {
        mSelectedTextSize = selectedTextSize;
    }

    public void setmNormalTypeface(Typeface normalTypeface) {
        mNormalTypeface = normalTypeface;
    }

    public void setmNSelectedTypeface(Typeface selectedTypeface) {
        mSelectedTypeface = selectedTypeface;
    }

    @Override
    public void setPageSelected(boolean selected) {
        setTextColor(selected ? mSelectedColor : mNormalColor);
        int size = selected ? mSelectedTextSize : mNormalTextSize;
        // A size of 0, the unset default, keeps the size the title already has. For example, with
        // normal 14 and selected unset, a title selected after being normal stays at 14.
        if (size > 0) setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        Typeface typeface = selected ? mSelectedTypeface : mNormalTypeface;
        // A null typeface keeps the previous one. A title given only a selected typeface keeps it
        // after it is deselected.
        if (typeface != null) setTypeface(typeface);
    }
}
