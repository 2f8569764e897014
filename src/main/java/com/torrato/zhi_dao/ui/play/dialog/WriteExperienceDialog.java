/*
 * Creates a dialog with the dialog_style theme that shows the dialog_industry layout when it is
 * created; the context passed to the constructor is kept in mContext.
 */
package com.torrato.zhi_dao.ui.play.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.torrato.zhi_dao.R;

public class WriteExperienceDialog extends Dialog implements View.OnClickListener {

    private Context mContext;


    public WriteExperienceDialog(Context context) {
        super(context, R.style.dialog_style);
        mContext = context;
    }



    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set in onCreate, so it is only inflated when the dialog is first shown.
        setContentView(R.layout.dialog_industry);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
