/*
 * A width-limited dialog that lists SwitchVideoModel choices and reports the tapped position.
 * initList builds the content, so it must be called before the dialog is shown; a tap dismisses
 * the dialog first and then calls the listener.
 */
package com.torrato.zhi_dao.ui.play.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.zhidao.play.SwitchVideoModel;

import java.util.List;

public class SwitchVideoTypeDialog extends Dialog {

    private Context mContext;
    private ListView listView = null;
    private ArrayAdapter<SwitchVideoModel> adapter = null;
    private OnListItemClickListener onItemClickListener;
    private List<SwitchVideoModel> data;

    public SwitchVideoTypeDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化listview的方法
     */
    public void initList(List<SwitchVideoModel> data,OnListItemClickListener onItemClickListener) {
        // Also sets the window width, because the content view has to exist before these
        // attributes are adjusted.
        this.onItemClickListener = onItemClickListener;
        this.data = data;

        View view = LayoutInflater.from(mContext).inflate(R.layout.switch_video_dialog, null);
        listView = (ListView) view.findViewById(R.id.switch_dialog_list);
        setContentView(view);

        // This ArrayAdapter constructor shows each item's toString() and expects the item layout's
        // root to be a TextView.
        adapter = new ArrayAdapter<>(mContext,R.layout.switch_video_dialog_item,data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OnItemClickListener());

        //设置dialog的显示样式
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics();
        // For example, a 1080 px wide screen gives an 864 px wide dialog.
        lp.width = (int) (d.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
    }

    /**
     * listview的点击事件
     */
    private class OnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            dismiss();
            // The listener is the one passed to initList, so a tap before initList has been called
            // would find none.
            onItemClickListener.onItemClick(position);
        }
    }

    /**
     * listview的item点击click的接口回调方法
     */
    public interface OnListItemClickListener {
        void onItemClick(int position);
    }
}
