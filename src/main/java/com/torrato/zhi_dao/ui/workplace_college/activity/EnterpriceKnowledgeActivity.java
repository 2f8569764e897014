/*
 * Shows an enterprise knowledge library as a drill-down browser, with a horizontal breadcrumb row
 * of categories above a vertical list that mixes sub-categories and course albums. Every fetch
 * goes through initListData. Its success callback hands the result to setDataList, which refills
 * mMultiItemEntities, the list shared with the content adapter. Tapping a category in the list
 * appends it to mCategoryModels and fetches its contents. Tapping an earlier breadcrumb entry cuts
 * mCategoryModels back to that entry and fetches again. The breadcrumb entry with is_choice 1 is
 * drawn selected, and its id is the one last requested.
 */
package com.torrato.zhi_dao.ui.workplace_college.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.model.zhidao.CategoryModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseKnowledgeModel;
import com.torrato.zhi_dao.model.zhidao.home.HomeModel;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.ui.home.utils.AlbumUtil;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtils;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 企业知识库
 */
public class EnterpriceKnowledgeActivity extends BaseActivity {

    /**
     * Assigned by EnterpriceKnowledgeActivity_ViewBinding; the adapter setup in initView needs
     * both RecyclerView fields already set.
     */
    @BindView(R.id.rv_knowledge_title)
    RecyclerView rvKnowledgeTitle;
    @BindView(R.id.rv_knowledge_list)
    RecyclerView rvKnowledgeList;


    private KnowLedgeListAdapter knowLedgeListAdapter;
    private KnowledgeTitleAdapter mKnowledgeTitleAdapter;


    /**
     * Breadcrumb path from the root category to the current one. It is reassigned on breadcrumb
     * taps, so the title adapter is handed the new list through setNewData each time.
     */
    private List<CategoryModel> mCategoryModels = new ArrayList<>();
    private List<AlbumModel> mAlbumModels = new ArrayList<>();
    /**
     * Backing list of the content adapter, holding both CategoryModel and AlbumModel items. It is
     * cleared and refilled in place, and the click handler reads it by adapter position, so it
     * must stay the same object as the adapter's data.
     */
    private List<MultiItemEntity> mMultiItemEntities = new ArrayList<>();

    /**
     * Launches the screen with no extras; the root category is built locally in onCreate.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EnterpriceKnowledgeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_enterprice_knowledge);
    }


    /**
     * -----------------------------------------  声明周期方法 ---------------------------------------------
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        // Seeds the breadcrumb with a local root entry that has id 0 and is selected, then loads
        // its contents. The title adapter already holds this same list object, so the entry is
        // part of its data.
        CategoryModel categoryModel = new CategoryModel();
        categoryModel.name = "知识库";
        categoryModel.id = 0;
        categoryModel.is_choice = 1;
        mCategoryModels.add(categoryModel);
        initListData(mCategoryModels.get(0).id);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * -----------------------------------------  自定义的功能方法 ---------------------------------------------
     */

    /**
     * 初始化View
     */
    private void initView() {
        registerBack();
        setTitle("企业知识库");

        // Both adapters must exist before onCreate triggers the first fetch, because the fetch
        // callbacks use knowLedgeListAdapter.
        initKnowledgeTitleRecyclerview();
        initKnowledgeListRecyclerview();
    }

    //知识库产品列表
    private void initKnowledgeListRecyclerview() {
        knowLedgeListAdapter = new KnowLedgeListAdapter(mMultiItemEntities);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvKnowledgeList.setAdapter(knowLedgeListAdapter);
        // The cast that follows assumes the default animator is a SimpleItemAnimator. Turning off
        // change animations keeps rows from flashing when the data is replaced.
        rvKnowledgeList.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) rvKnowledgeList.getItemAnimator()).setSupportsChangeAnimations(false);
        knowLedgeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from mMultiItemEntities instead of the adapter; after setDataList both
                // refer to the same list.
                MultiItemEntity multiItemEntity = mMultiItemEntities.get(position);

                switch (multiItemEntity.getItemType()) {
                    // Type 1 drills into a sub-category. It is marked selected before the loop,
                    // and the loop clears only entries already on the breadcrumb, so the appended
                    // entry stays selected. Example: path [root] and a tap on category id 7 give
                    // [root, 7] with 7 selected, and catalog 7 is requested.
                    case 1:
                        CategoryModel categoryModel1 = (CategoryModel) multiItemEntity;
                        categoryModel1.is_choice = 1;
                        initListData(categoryModel1.id);
                        for (CategoryModel e : mCategoryModels) {
                            e.is_choice = 0;
                        }
                        mCategoryModels.add(categoryModel1);
                        mKnowledgeTitleAdapter.setNewData(mCategoryModels);
                        break;
                    // Type 2 opens the course detail for the album, passing the current member's
                    // enterprise_id.
                    case 2:
                        AlbumModel albumModel = (AlbumModel) multiItemEntity;
                        AlbumUtil.goCourseDetail(EnterpriceKnowledgeActivity.this, albumModel.id, 0, DatasStore.getCurMember().enterprise_id);
                        break;
                }

            }
        });

    }

    private void initKnowledgeTitleRecyclerview() {
        mKnowledgeTitleAdapter = new KnowledgeTitleAdapter(R.layout.item_enterprice_knowledge_title, mCategoryModels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvKnowledgeTitle.setAdapter(mKnowledgeTitleAdapter);
        rvKnowledgeTitle.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) rvKnowledgeTitle.getItemAnimator()).setSupportsChangeAnimations(false);
        mKnowledgeTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CategoryModel categoryModel = (CategoryModel) adapter.getData().get(position);
                // A tap on the already selected entry does nothing, which avoids refetching the
                // same catalog.
                if (categoryModel.is_choice == 1) {
                    return;
                }
                // Copies the path up to and including the tapped entry, then stops, which drops
                // the deeper levels. Every kept entry is unselected except the tapped one.
                // Example: path [root 0, A 5, B 9] and a tap on A give [root 0, A 5] with A
                // selected, and catalog 5 is fetched.
                List<CategoryModel> newList = new ArrayList<>();
                for (CategoryModel e : mCategoryModels) {
                    e.is_choice = 0;
                    newList.add(e);
                    if (e.id == categoryModel.id) {
                        e.is_choice = 1;
                        break;
                    }
                }
                mCategoryModels = newList;
                adapter.setNewData(mCategoryModels);

                initListData(categoryModel.id);
            }
        });

    }

    /**
     * Requests catalog contents for catlog_id, where 0 is the root seeded in onCreate. The loading
     * indicator is shown at start and hidden on either outcome. On failure, the error message is
     * toasted and the empty layout is set on the list.
     */
    private void initListData(int catlog_id) {

        new HomeModel().library_catalog(catlog_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object resultObj) {
                EnterpriseKnowledgeModel model = (EnterpriseKnowledgeModel) resultObj;
                // setDataList runs before hideLoading, so the indicator stays up while the rows
                // are rebuilt.
                setDataList(model);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel res) {
                hideLoading();
                ToastUtil.showShortToast(res.getErrorMsg());
                knowLedgeListAdapter.setEmptyView(R.layout.empty_view, rvKnowledgeList);

            }
        });

    }

    /**
     * Rebuilds the content as all sub-categories followed by all albums. It stamps list_type 1 on
     * catalog entries and 2 on album entries, the same codes registered as item types in
     * KnowLedgeListAdapter. A null model returns before clearing, so the previous rows stay.
     * Example: 2 catalogs and 3 albums give 5 rows, with categories at positions 0–1 and albums at
     * 2–4.
     */
    private void setDataList(EnterpriseKnowledgeModel model) {
        if (model == null) {
            return;
        }

        // Clearing in place keeps the list object that the adapter and the click handler share.
        mMultiItemEntities.clear();

        if (model.catalog != null && model.catalog.size() > 0) {
            for (int i = 0; i < model.catalog.size(); i++) {
                CategoryModel categoryModel = model.catalog.get(i);
                categoryModel.list_type = 1;
            }
            mMultiItemEntities.addAll(model.catalog);
        }

        if (model.album != null && model.album.size() > 0) {
            for (int i = 0; i < model.album.size(); i++) {
                AlbumModel albumModel = model.album.get(i);
                albumModel.list_type = 2;
            }
            mMultiItemEntities.addAll(model.album);
        }

        knowLedgeListAdapter.setNewData(mMultiItemEntities);

        // The empty layout is set only when the catalog and album parts were both missing or
        // empty.
        if (mMultiItemEntities == null || mMultiItemEntities.size() == 0) {
            knowLedgeListAdapter.setEmptyView(R.layout.empty_view, rvKnowledgeList);
        }

    }


    /**
     * Renders one breadcrumb entry; is_choice 1 sets the text's selected state.
     */
    public class KnowledgeTitleAdapter extends BaseQuickAdapter<CategoryModel, BaseViewHolder> {

        KnowledgeTitleAdapter(@LayoutRes int layoutResId, @Nullable List<CategoryModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryModel item) {
            TextView tvCategoryName = helper.getView(R.id.tv_category_name);
            tvCategoryName.setText(item.name);
            tvCategoryName.setSelected(item.is_choice == 1);

            // The root at position 0 has no leading arrow, and every later entry gets an arrow on
            // its left, so the row reads as a path.
            if (helper.getLayoutPosition() == 0) {
                tvCategoryName.setCompoundDrawables(null, null, null, null);

            } else {
                Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_categroy_arrow);
                // setCompoundDrawables draws nothing unless bounds are set, so the bounds are
                // taken from the drawable's minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvCategoryName.setCompoundDrawables(drawable, null, null, null);
            }


        }
    }

    /**
     * Content list adapter with two view types taken from MultiItemEntity.getItemType: 1 binds the
     * category layout and 2 binds the album layout.
     */
    public class KnowLedgeListAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {


        KnowLedgeListAdapter(@Nullable List<MultiItemEntity> data) {
            super(data);
            setMultiTypeDelegate(new MultiTypeDelegate<MultiItemEntity>() {
                @Override
                protected int getItemType(MultiItemEntity entity) {
                    return entity.getItemType();
                }
            });

            // 1: category, 2: album
            getMultiTypeDelegate()
                    .registerItemType(1, R.layout.item_enterprice_knowledge_list_category)
                    .registerItemType(2, R.layout.item_enterprice_knowledge_list_album);

        }


        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            // Switches on the view type, which comes from the entity's getItemType, so each cast
            // matches the layout being bound.
            switch (helper.getItemViewType()) {
                case 1:
                    CategoryModel categoryModel = (CategoryModel) item;

                    ImageView iv_cover = helper.getView(R.id.iv_cover);
                    GlideUtils.loadRoundImage(mContext, iv_cover, categoryModel.cover, R.mipmap.icon_knowledge_category, 20);

                    TextView tv_title = helper.getView(R.id.tv_title);
                    tv_title.setText(categoryModel.name);

                    TextView tv_num = helper.getView(R.id.tv_num);
                    // Shows the album count followed by the word for "courses".
                    tv_num.setText(categoryModel.album_count + "个课程");
                    break;
                case 2:
                    AlbumModel model = (AlbumModel) item;

                    ImageView course_cover = helper.getView(R.id.course_cover);
                    GlideUtils.loadRoundImage(mContext, course_cover, model.poster, R.mipmap.default_image, 20);

                    TextView course_name = helper.getView(R.id.course_name);
                    TextView course_lecturer = helper.getView(R.id.course_lecturer);
                    course_name.setText(model.title);
                    // The lecturer name is shown after a "lecturer" prefix.
                    course_lecturer.setText("讲师·" + model.lecturer_name);
                    // Badge images for the album's type and ctype are set through AlbumUtil.
                    AlbumUtil.setAlbumKindType((ImageView) helper.getView(R.id.iv_course_img), model.type);
                    AlbumUtil.setAlbumRechargeType((ImageView) helper.getView(R.id.iv_top), model.ctype);

                    TextView tv_num_study = helper.getView(R.id.tv_num_study);
                    tv_num_study.setText(model.play_count + "人学习");

                    TextView tv_price = helper.getView(R.id.tv_price);

                    // The price is hidden for every album row in this list.
                    tv_price.setVisibility(View.GONE);

                    break;
            }
        }
    }


}
