/*
 * Builds a bottom dialog offering three choices plus cancel, and reports the picked choice to a
 * listener as its visible text and a numeric code. The dialog is fully built in the constructor
 * through init, so show can be called at once. Each choice dismisses the dialog before notifying
 * the listener.
 */
package com.torrato.zhi_dao.ui.workplace_college.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.system.AppContext;

public class ActionSheet_Sex {
    private Context mContext;
    private Dialog dlg;
    private OnActionSheetSexSelectedListener onActionSheetSexSelectedListener;

    public interface OnActionSheetSexSelectedListener {
        /**
         * content is the tapped option's text; sex is 1, 2 or 3 for the first, second and third
         * option.
         */
        public void onSelected(String content, int sex);
    }

    public ActionSheet_Sex(Context context, OnActionSheetSexSelectedListener onSelectedListener) {
        mContext = context;
        onActionSheetSexSelectedListener = onSelectedListener;
        init();
    }


    public void init() {
        dlg = new Dialog(mContext, R.style.ActionSheet);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.actionsheet_select_sex, null);
        // Stretches the sheet to at least the width held in AppContext.sWidth.
        layout.setMinimumWidth((int) AppContext.sWidth);
        final TextView T_1 = layout.findViewById(R.id.T_1);
        final TextView T_2 = layout.findViewById(R.id.T_2);
        final TextView T_3 = layout.findViewById(R.id.T_3);
        TextView cancel = layout.findViewById(R.id.cancel);
        T_1.setOnClickListener(v -> {
            dlg.dismiss();
            // The listener may be null; the dialog still closes.
            if (onActionSheetSexSelectedListener != null) {
                onActionSheetSexSelectedListener.onSelected(T_1.getText().toString(),1);
            }
        });

        T_2.setOnClickListener(v -> {
            dlg.dismiss();
            if (onActionSheetSexSelectedListener != null) {
                onActionSheetSexSelectedListener.onSelected(T_2.getText().toString(),2);
            }
        });

        T_3.setOnClickListener(v -> {
            dlg.dismiss();
            if (onActionSheetSexSelectedListener != null) {
                onActionSheetSexSelectedListener.onSelected(T_3.getText().toString(),3);
            }
        });
        // Cancel only closes the dialog and never calls the listener.
        cancel.setOnClickListener(v -> dlg.dismiss());
        Window w = dlg.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        final int cMakeBottom = -1000;
        // The window is anchored to the bottom with x at 0 and this fixed y offset, and the
        // updated attributes are pushed to the dialog before its content is set.
        lp.y = cMakeBottom;
        lp.gravity = Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(lp);
        dlg.setContentView(layout);

    }

    public void show() {
        dlg.show();
    }

}
