/*
 * Shows the names from a list of IndustryModel in a ListView inside a dialog built from
 * dialog_industry, with one dialog_industry_item row per entry. The constructor only stores the
 * list, the starting position and the listener. onCreate builds the views, scrolls near that
 * position and wires up the clicks. Tapping an entry passes its position and model to the
 * ReturnListener, if one was given, and closes the dialog. Tapping the outer layout closes it with
 * no callback.
 */
package com.torrato.zhi_dao.ui.workplace_college.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.zhidao.IndustryModel;

import java.util.List;

public class IndustryDialog extends Dialog implements
        View.OnClickListener {

    private ListView listView;
    private Context mContext;
    private int pos;
    private List<IndustryModel> strs;

    RelativeLayout globalLayout;
    private ReturnListener returnListener;
    /**
     * 返回点击位置
     */
    public interface ReturnListener {
        public void callback(int pos, IndustryModel str);
    }

    /**
     * strs is kept as given, not copied, and is read on every getView call. pos is used only for
     * the initial scroll.
     */
    public IndustryDialog(Context context, List<IndustryModel> strs, int pos, ReturnListener returnListener) {
        super(context, R.style.dialog_style);
        this.returnListener = returnListener;
        mContext = context;
        this.pos = pos;
        this.strs = strs;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        v.getId();

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_industry);

        globalLayout = (RelativeLayout) findViewById(R.id.globalLayout);

        listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(new SimpleAdapter());
        // Puts the entry two rows before pos at the top. With pos 5, the list opens at index 3, so
        // the given entry shows as the third visible row.
        listView.setSelection(pos - 2);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int pos, long id) {
                // This pos is the tapped row and shadows the field. Since this class adds no
                // header views, it equals the index into strs.
                IndustryModel str = (IndustryModel) listView.getItemAtPosition(pos);
                if (returnListener != null) {
                    returnListener.callback(pos, str);
                }

                // Runs whether or not a listener exists, so one tap on an entry always closes the
                // dialog.
                IndustryDialog.this.dismiss();
            }
        });
        // A tap on the outer layout closes the dialog without reporting any choice.
        globalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IndustryDialog.this.dismiss();
            }
        });
    }

    class SimpleAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return strs.size();
        }

        @Override
        public IndustryModel getItem(int position) {
            return strs.get(position);
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is ignored, so no row view is
            // reused.
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_industry_item, null);
            TextView name = (TextView) view.findViewById(R.id.contentTextView);
            name.setText(this.getItem(position).name);
            // The fixed text color overrides whatever color the item layout sets.
            name.setTextColor(Color.parseColor("#343434"));
            return view;
        }

    }

}
