/*
 * Runs the search screen: it shows server hot keywords and locally stored history as wrapping tag
 * lists, and a search swaps that frame for a three-tab result pager. Every entry point (tag tap,
 * keyboard search action, search button) goes through goSearch. goSearch rejects empty keys,
 * re-saves the key in DatasStore after dropping any earlier copy, puts the key into the input box
 * and reloads the history list. The first search builds one MySearchFragment per tab with the key.
 * Later searches post a SearchBean on the default EventBus instead, throttled for one second per
 * repeated key.
 */
package com.torrato.zhi_dao.ui.home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.SearchBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.home.HomeModel;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.ui.home.Adapter.HotHistoryAdapter;
import com.torrato.zhi_dao.ui.home.fragment.MySearchFragment;
import com.torrato.zhi_dao.utils.IndicatorHelper;
import com.torrato.zhi_dao.utils.tablayoutview.MagicIndicator;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索界面，用于搜索一切
 * <p>
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.search_image)
    ImageView searchImage;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.ll_search)
    LinearLayout searchLL;
    @BindView(R.id.hot_search_list)
    RecyclerView hotSearchList;
    @BindView(R.id.hot_search_keys)
    RecyclerView hotSearchKeys;
    @BindView(R.id.search_result_vp)
    ViewPager search_vp;
    @BindView(R.id.rl_hot_history)
    RelativeLayout rlHotHistory;
    @BindView(R.id.hot_search_history)
    RecyclerView hotSearchHistory;
    @BindView(R.id.search_frame)
    LinearLayout searchFrame;
    @BindView(R.id.ll_search_result)
    LinearLayout llSearchResult;
    @BindView(R.id.iv_back_search)
    ImageView ivBackSearch;
    Unbinder unbinder;
    @BindView(R.id.ig_search_clean)
    ImageView igSearchClean;
    @BindView(R.id.tv_go_search)
    TextView tvGoSearch;
    @BindView(R.id.tv_clear_history)
    TextView tvClearHistory;
    @BindView(R.id.magic_indicator_search)
    MagicIndicator magicIndicatorSearch;

    //是否已经安装过viewpager
    private boolean isFirstInstall;
    /**
     * Tab titles; the array length also sets how many result fragments initFragment creates, each
     * getting its tab index 0, 1 or 2.
     */
    private static final String[] CHANNELS = new String[]{"全部", "课程", "书籍"};
    /**
     * Arrays.asList gives a fixed-size list backed by CHANNELS, used only as the indicator's title
     * source.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * Built once, on the first search, by initFragment and then handed to IndicatorHelper.initVP;
     * later searches reuse these fragments.
     */
    private ArrayList<Fragment> mFragments;

    /**
     * Shared with hotSearchAdapter, so filling this list and calling notifyDataSetChanged is what
     * refreshes the hot keyword tags.
     */
    private ArrayList<String> mHotkeys = new ArrayList<>();
    /**
     * Shared with hotHistoryAdapter; getHotHistory refills it in reversed stored order, and
     * saveHistory scans it to find an earlier copy of a key.
     */
    private ArrayList<String> mHotHistorys = new ArrayList<>();
    private HotHistoryAdapter hotSearchAdapter;
    private HotHistoryAdapter hotHistoryAdapter;

    /**
     * True for 1000 ms after a refresh event is posted. A second search for the same key inside
     * that window still saves history and updates the text, but posts no event.
     */
    private boolean clickSearch;
    /**
     * Key of the last SearchBean posted; reFreshFragment compares against it to skip a repeat
     * inside the one-second window.
     */
    private String lastRefreshKey = "";
    /**
     * Last key passed to doSearch, also written back into the input box.
     */
    private String search = "";
    /**
     * Read from the intent in onCreate, 0 when the extra is absent, and passed to every result
     * fragment.
     */
    private int mEnterprise_id;

    /**
     * 打开搜索界面
     *
     * @param context    上下文对象
     * @param enterprise 企业ID
     */
    public static void start(Context context, int enterprise) {
        // The extra name must match the one read in onCreate, or the id falls back to 0.
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("ENTERPRISE_ID", enterprise);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return this.inflateContentView(R.layout.activity_search);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEnterprise_id = getIntent().getIntExtra("ENTERPRISE_ID", 0);

        // Must run before getHotData: getHotHistory calls setNewData on hotHistoryAdapter, which
        // initRecyclerView creates.
        initRecyclerView();
        getHotData();
    }

    /**
     * 获取热点信息
     */
    private void getHotData() {
        // Hot keys arrive later through a HomeModel callback, while history is read from
        // DatasStore at once.
        getHotKeys();
        getHotHistory();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化Recyclerview
     */
    private void initRecyclerView() {
        // Tags flow left to right and wrap onto new rows; vertical scrolling is turned off so the
        // list does not scroll by itself.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        hotSearchKeys.setLayoutManager(flexboxLayoutManager);
        hotSearchAdapter = new HotHistoryAdapter(R.layout.hot_history_item_layout, mHotkeys);
        hotSearchKeys.setAdapter(hotSearchAdapter);
        hotSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The key comes from the tapped item's text, trimmed, rather than from the list by
                // position.
                String key = ((TextView) view.findViewById(R.id.tv_history_keys)).getText().toString().trim();
                goSearch(key);
            }
        });

        // Same wrapping, non-scrolling setup as the hot keyword list, but for history.
        FlexboxLayoutManager flexboxLayoutHistory = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        hotSearchHistory.setLayoutManager(flexboxLayoutHistory);
        hotHistoryAdapter = new HotHistoryAdapter(R.layout.hot_history_item_layout, mHotHistorys);
        hotSearchHistory.setAdapter(hotHistoryAdapter);
        hotHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String key = ((TextView) view.findViewById(R.id.tv_history_keys)).getText().toString().trim();
                goSearch(key);
            }
        });

        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the box holds text; doSearch's setText also
                // passes through here.
                igSearchClean.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the keyboard's search action, where event may be null, or a hardware
                // search key; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    // Passed as typed, without trimming, unlike the tag taps.
                    String key = content.getText().toString();
                    goSearch(key);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 获取热词汇
     */
    private void getHotKeys() {
        new HomeModel().hot_search(new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object responseObject) {
                hideLoading();
                // The list is emptied before the null/empty check, while notifyDataSetChanged runs
                // only when keys arrive.
                mHotkeys.clear();
                ArrayList<String> hotKeys = (ArrayList<String>) responseObject;
                if (hotKeys == null || hotKeys.size() == 0) return;
                mHotkeys.clear();
                mHotkeys.addAll(hotKeys);
                hotSearchAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                // On failure the server's error message is shown and the hot keyword list is left
                // as it was.
                ToastUtil.showShortToast(resultsModel.getErrorMsg());
            }

            @Override
            public void StartOp() {
            }
        });
    }


    @OnClick({R.id.search_image, R.id.iv_back_search, R.id.tv_clear_history, R.id.tv_go_search, R.id.ig_search_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clearing the box also returns from the results to the hot/history frame.
            case R.id.ig_search_clean:
                content.setText("");
                setSearchResultVisiable(false);
                igSearchClean.setVisibility(View.GONE);
                break;
            case R.id.tv_go_search:
            case R.id.search_image:
                goSearch(content.getText().toString());
                break;
            case R.id.iv_back_search:
                finish();
                break;
            case R.id.tv_clear_history:
                // Each shown entry is removed from DatasStore one by one before the local list and
                // adapter are emptied.
                for (int i = 0; i < mHotHistorys.size(); i++) {
                    DatasStore.removeSearcHistory(mHotHistorys.get(i));
                }
                mHotHistorys.clear();
                hotHistoryAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * 获取历史关键词
     */
    private void getHotHistory() {
        ArrayList<String> strings = DatasStore.getSearchHistory();
        // With no stored history the header and list are hidden, and mHotHistorys is left as it
        // was.
        if (strings.size() <= 0) {
            rlHotHistory.setVisibility(View.GONE);
            hotSearchHistory.setVisibility(View.GONE);
        } else {
            rlHotHistory.setVisibility(View.VISIBLE);
            hotSearchHistory.setVisibility(View.VISIBLE);
            mHotHistorys.clear();
            mHotHistorys.addAll(strings);
            // Reverses the order returned by DatasStore, so the last entry stored is shown first.
            Collections.reverse(mHotHistorys);
            hotHistoryAdapter.setNewData(mHotHistorys);
        }
    }


    /**
     * 开始查询
     *
     * @param key 搜索词
     */
    private void goSearch(String key) {
        // A null or empty key only shows a prompt; history and results are left unchanged.
        if (TextUtils.isEmpty(key)) {
            ToastUtil.showToast(getString(R.string.input_information));
            return;
        }
        // Saving before getHotHistory lets the reloaded list already include this key.
        saveHistory(key);
        doSearch(key);
        // History is reloaded after the search so the tag list reflects the key just saved.
        getHotHistory();
    }

    /**
     * 进行搜索
     *
     * @param key 搜索字段
     */
    private void doSearch(String key) {
        search = key;
        content.setText(search);
        // Puts the cursor after the last character of the key just written into the box.
        content.setSelection(search.length());
        initSearchContent(search);
        // Drops the keyboard so the result pager is not covered.
        hideSoftInput();
    }


    private void initSearchContent(String key) {
        setSearchResultVisiable(true);
        // isFirstInstall turns true at the end of initSearchResult, so only the first search
        // builds the pager and every later one posts an event.
        if (isFirstInstall) {
            reFreshFragment(key);
        } else initSearchResult(key);
    }

    /**
     * 第一次加载fragment
     *
     * @param key 关键词
     */
    private void initSearchResult(String key) {
        _navBar.mTxtRelease.setTextColor(getResources().getColor(R.color.title_right_gray));
        _navBar.mTxtRelease.setTextSize(13);
        initFragment(key);
        IndicatorHelper.initVP(this, magicIndicatorSearch, mDataList, search_vp, mFragments);
        // With three pages, a limit of 2 keeps every page alive whichever tab is selected, so no
        // result fragment is destroyed while switching tabs.
        search_vp.setOffscreenPageLimit(2);
        isFirstInstall = true;
    }

    /**
     * 保存搜索历史
     */
    private void saveHistory(String key) {
        // Example: history [java, kotlin] and key "java": the stored "java" is removed, then saved
        // again, so it now sits where saveSearchHistory puts new entries.
        for (int i = 0; i < mHotHistorys.size(); i++) {
            String history = mHotHistorys.get(i);
            if (key.equals(history)) {
                DatasStore.removeSearcHistory(key);
            }
        }
        DatasStore.saveSearchHistory(key);
    }

    /**
     * 隐藏软键盘
     */
    void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(content.getWindowToken(), 0);
        }
    }


    /**
     * 初始化fragment
     */
    private void initFragment(String key) {
        mFragments = new ArrayList<>();
        mFragments.clear();
        // Each fragment gets its tab index, the search key and the enterprise id.
        for (int i = 0; i < CHANNELS.length; i++) {
            mFragments.add(MySearchFragment.newInstance(i, key, mEnterprise_id));
        }
    }

    /**
     * 重新加载fragment
     */
    private void reFreshFragment(String key) {
        // Trace: "java" at 0 s posts and schedules a reset at 1 s; "java" again at 0.5 s returns
        // here; "python" at 0.6 s posts; the first reset at 1 s clears the flag, so "python" at
        // 1.1 s posts again.
        if (clickSearch && key.equals(lastRefreshKey)) return;
        lastRefreshKey = key;
        EventBus.getDefault().post(new SearchBean(key));
        clickSearch = true;
        // The Handler is created on the calling thread, so the reset also runs on that thread's
        // looper.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                clickSearch = false;
            }
        }, 1000);
    }

    /**
     * 是否显示搜索布局框架
     *
     * @param open true时显示搜索结果
     */
    public void setSearchResultVisiable(boolean open) {
        // Exactly one of the two areas is visible: the hot/history frame when open is false, the
        // result pager when true.
        searchFrame.setVisibility(open ? View.GONE : View.VISIBLE);
        llSearchResult.setVisibility(open ? View.VISIBLE : View.GONE);
    }

}
