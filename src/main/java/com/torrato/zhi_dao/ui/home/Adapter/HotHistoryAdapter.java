/*
 * Shows each string from the list as the text of one row's tv_history_keys view.
 */
package com.torrato.zhi_dao.ui.home.Adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.zhi_dao.R;

import java.util.List;

public class HotHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Holds the same list reference that was handed to the base adapter.
     */
    private List<String> mKeysData;

    public HotHistoryAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        mKeysData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvHistoryKeys = helper.getView(R.id.tv_history_keys);
        tvHistoryKeys.setText(item);
    }
}
