// Stand-in for Android-PickerView 4.1 PickerOptions: the settings a builder hands to the picker it makes.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    /** Option text size in sp, 0 for the default. */
    public int textSizeContent;
    public int dividerColor = 0xFFD5D5D5;
    public int option1, option2;
    public int bgColorWheel = Color.WHITE;
    public int bgColorTitle = 0xFFF5F5F5;
    public int textColorCancel = 0xFF666666;
    public int textColorConfirm = 0xFF057DFF;
    /** Whether changing a column moves the columns after it back to their first option. */
    public boolean restoreItem;
    /** Whether the labels stand once beside each column instead of after every option. */
    public boolean centerLabel = true;
    public String label1, label2, label3;
    /** The colour over the rest of the screen; 0 leaves the default dim. */
    public int outSideColor;
}
