/*
 * Shows a two-level category browser: a list of top-level categories and, for the chosen one, a
 * pager of HomeStudyClassifyFragment pages with a tab strip above it. onCreate sets up the list
 * first, then requests the categories through HomeModel.category(0, ...). On success the first
 * entry is marked chosen and its pages are built. Tapping another row moves the mark and rebuilds
 * the pages. mFirstDataList is shared by the list adapter, the click handler and the network
 * callback, and the is_choice flag on its items decides which row is drawn as selected.
 */
package com.torrato.zhi_dao.ui.home.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.CategoryModel;
import com.torrato.zhi_dao.model.zhidao.home.HomeModel;
import com.torrato.zhi_dao.ui.home.Adapter.MyViewPageAdapter;
import com.torrato.zhi_dao.ui.home.fragment.HomeStudyClassifyFragment;
import com.torrato.zhi_dao.utils.MyVpAdapter;
import com.torrato.zhi_dao.utils.tablayoutview.CommonNavigator;
import com.torrato.zhi_dao.utils.tablayoutview.CommonNavigatorAdapter;
import com.torrato.zhi_dao.utils.tablayoutview.IPagerIndicator;
import com.torrato.zhi_dao.utils.tablayoutview.IPagerTitleView;
import com.torrato.zhi_dao.utils.tablayoutview.LinePagerIndicator;
import com.torrato.zhi_dao.utils.tablayoutview.MagicIndicator;
import com.torrato.zhi_dao.utils.tablayoutview.SimplePagerTitleView;
import com.torrato.zhi_dao.utils.tablayoutview.UIUtil;
import com.torrato.zhi_dao.utils.tablayoutview.ViewPagerHelper;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StudyClassifyActivity extends BaseActivity {
    @BindView(R.id.rv_study_classify_first)
    RecyclerView rvStudyClassifyFirst;
    @BindView(R.id.magic_indicator)
    MagicIndicator tbStudyClassify;
    @BindView(R.id.vp_study_classify)
    ViewPager vpStudyClassify;

    private FirstAdapter myFirstAdapter;
    private MyViewPageAdapter myViewPageAdapter;

    /**
     * Starts empty so the adapter has a list before data arrives; the success callback replaces
     * this reference with the fetched list and passes it to the adapter through setNewData.
     */
    private ArrayList<CategoryModel> mFirstDataList = new ArrayList<>();

    /**
     * Pages for the pager; initTab clears and refills it on every call, so it only holds pages for
     * the category chosen last.
     */
    private ArrayList<Fragment> baseFragmentList = new ArrayList<>();


    /**
     * Opens the screen with a plain explicit intent carrying no extras.
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, StudyClassifyActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_study_classify);
    }

    /**
     * initView must run before initData, because the network callback calls setNewData on
     * myFirstAdapter, which initFirstList creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        registerBack();
        setTitle("分类");

        initFirstList();
    }

    private void initData() {
        getCategoryData();
    }

    private void initFirstList() {
        myFirstAdapter = new FirstAdapter(R.layout.item_study_classify_first, mFirstDataList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

        rvStudyClassifyFirst.setAdapter(myFirstAdapter);
        rvStudyClassifyFirst.setLayoutManager(mLayoutManager);
        ((SimpleItemAnimator) rvStudyClassifyFirst.getItemAnimator()).setSupportsChangeAnimations(false);

        myFirstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                // Every flag is cleared first so at most one row is marked. notifyDataSetChanged
                // then redraws all rows, since both the old and the new choice change.
                for (CategoryModel change : mFirstDataList) {
                    change.is_choice = 0;
                }

                mFirstDataList.get(position).is_choice = 1;
                adapter.notifyDataSetChanged();

                // Tapping the row that is already chosen also rebuilds the pager, which recreates
                // its pages.
                initTab(mFirstDataList.get(position));

            }
        });

    }

    //获取第一列分类标签数据
    private void getCategoryData() {
        new HomeModel().category(0, new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object object) {
                // Both outcomes hide the loading indicator before doing anything else.
                hideLoading();

                // The result is treated as a list of CategoryModel and replaces the field
                // outright, so later taps index into this list.
                ArrayList<CategoryModel> categoryModels = (ArrayList<CategoryModel>) object;
                mFirstDataList = categoryModels;

                // With a null or empty result no row is marked and initTab is not called, so the
                // pager keeps whatever it had, which is nothing on first load.
                if (mFirstDataList != null && mFirstDataList.size() > 0) {
                    mFirstDataList.get(0).is_choice = 1;
                    initTab(mFirstDataList.get(0));
                }

                myFirstAdapter.setNewData(mFirstDataList);

            }


            @Override
            public void failed(ResultsModel error) {
                hideLoading();

                ToastUtil.showShortToast(error.getErrorMsg());
            }

            @Override
            public void StartOp() {

            }
        });
    }

    /**
     * Builds one page per child of the given category, with one tab titled with that child's name.
     * For example, children [A, B, C] give three pages and three tabs. A category with no children
     * gets a single page for itself and the tab strip is hidden.
     */
    private void initTab(final CategoryModel model) {

        // Resets the shared page list and detaches the old adapter first, so no page from the
        // previously chosen category remains.
        baseFragmentList.clear();
        vpStudyClassify.setAdapter(null);


        final ArrayList<CategoryModel> categoryModels = model.child;
        if (categoryModels == null || categoryModels.isEmpty()) {
            tbStudyClassify.setVisibility(View.GONE);
            baseFragmentList.add(HomeStudyClassifyFragment.getInstance(model, 1));
        } else {

            String[] mStringsList = new String[categoryModels.size()];
            for (int i = 0; i < categoryModels.size(); i++) {
                CategoryModel categoryModel = categoryModels.get(i);
                baseFragmentList.add(HomeStudyClassifyFragment.getInstance(categoryModel, 1));
                // Visibility is set inside the loop. An empty child list is handled by the branch
                // above, like a null one.
                tbStudyClassify.setVisibility(View.VISIBLE);
                mStringsList[i] = categoryModel.name;
            }
        }

        // Receives null or an empty list when there are no children; the navigator then reports
        // zero tabs.
        initMagicIndicator(categoryModels);
        // A new adapter is created on each call, over the same baseFragmentList instance that was
        // just refilled.
        MyVpAdapter vpAdapter = new MyVpAdapter(getSupportFragmentManager(), baseFragmentList);
        vpStudyClassify.setAdapter(vpAdapter);

    }

    /**
     * Creates a fresh navigator on each call. Its tab count comes from the children list: zero
     * when it is null or empty, otherwise one tab per child. It is then bound to the pager so the
     * tabs follow page changes.
     */
    private void initMagicIndicator(final ArrayList<CategoryModel> categoryModels) {
        tbStudyClassify.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent));

        CommonNavigator commonNavigator = new CommonNavigator(getApplicationContext());

        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categoryModels == null ? 0 : categoryModels.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // getTitleView is only reached for an index below getCount, so categoryModels is
                // non-null here.
                simplePagerTitleView.setText(categoryModels.get(index).name);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(getApplicationContext(), R.color.color_666666));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getApplicationContext(), R.color.primary_color));

                simplePagerTitleView.setSelectedTextSize(14);
                simplePagerTitleView.setNormalTextSize(14);
                simplePagerTitleView.setmNormalTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                simplePagerTitleView.setmNSelectedTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tab i selects page i, which holds because both were made from child i of
                        // the same list in initTab.
                        vpStudyClassify.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator pagerIndicator = new LinePagerIndicator(context);

                pagerIndicator.setMode(2);
                // The offset and line width are converted from dp to pixels, while the round
                // radius is passed as a raw value.
                pagerIndicator.setYOffset(UIUtil.dip2px(context, 3));
                pagerIndicator.setLineWidth(UIUtil.dip2px(context, 15));
                pagerIndicator.setRoundRadius(6);
                pagerIndicator.setColors(ContextCompat.getColor(getApplicationContext(), R.color.primary_color));
                return pagerIndicator;
            }
        });

        tbStudyClassify.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tbStudyClassify, vpStudyClassify);
    }

    /**
     * Draws one top-level category row. An is_choice of 1 bolds the title, shows both selection
     * markers and sets the selected state; any other value gives the plain form.
     */
    public class FirstAdapter extends BaseQuickAdapter<CategoryModel, BaseViewHolder> {

        FirstAdapter(@LayoutRes int layoutResId, @Nullable List<CategoryModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CategoryModel item) {
            TextView tvKindTitleFirst = helper.getView(R.id.tv_kind_first_title);
            tvKindTitleFirst.setText(item.name);
            tvKindTitleFirst.setTypeface(item.is_choice == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

            View vSelect = helper.getView(R.id.v_select);
            View ivSelectTip = helper.getView(R.id.iv_select_tip);
            vSelect.setVisibility(item.is_choice == 1 ? View.VISIBLE : View.GONE);
            ivSelectTip.setVisibility(item.is_choice == 1 ? View.VISIBLE : View.GONE);

            tvKindTitleFirst.setSelected(item.is_choice == 1 ? true : false);
        }
    }
}
