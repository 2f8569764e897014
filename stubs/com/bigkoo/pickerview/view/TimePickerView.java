// Stand-in for Android-PickerView 4.1 TimePickerView: a year-month-day picker dialog that hands the chosen date to its listener.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView {
    private final PickerOptions options;
    private final Calendar date = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        this.options = options;
    }

    /** Opens on the date last chosen, or today. */
    public void show() {
        new DatePickerDialog(options.context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                date.set(year, month, dayOfMonth);
                if (options.timeSelectListener != null) {
                    options.timeSelectListener.onTimeSelect(date.getTime(), null);
                }
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }
}
