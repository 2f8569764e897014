/*
 * Lets the user pick learning interests from a two-level category list loaded from the server,
 * then saves the chosen ids. initData fetches the list, and setHobbyDataList flattens it into
 * mCategoryModels: each parent as a header row followed by its children as selectable rows. That
 * same list is handed to the adapter and read by the grid's span lookup and the click listener.
 * Taps toggle is_choice on child rows only, and selectHobby sends the selected child ids as one
 * comma-joined string. The type extra picks the mode: 0 is first-time selection with a skip
 * action, 1 is adjusting from the personal center, where the right action saves.
 */
package com.torrato.zhi_dao.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.CategoryModel;
import com.torrato.zhi_dao.model.zhidao.home.HomeModel;
import com.torrato.zhi_dao.ui.MainActivity;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectHobbyActivity extends BaseActivity {
    /**
     * Intent extra key for the mode: 0 is first-time selection, 1 is adjusting from the personal
     * center.
     */
    public static final String TYPE = "type";
    @BindView(R.id.rv_hobby)
    RecyclerView rvHobby;
    @BindView(R.id.tv_submit_hobby)
    TextView tvSubmitHobby;
    private HobbyAdapter myAdapter;
    /**
     * Set from the intent in initView, and 0 when the extra is absent; it decides titles, the back
     * action, the right action and what happens after a save.
     */
    private int mType = 0;
    /**
     * Flattened rows: list_type 1 for parent headers and 2 for selectable children.
     */
    private List<CategoryModel> mCategoryModels = new ArrayList<>();

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SelectHobbyActivity.class);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_hobby);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs first so that myAdapter exists before any data callback reaches
        // setHobbyDataList, which calls myAdapter.setNewData.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 返回按钮点击事件
     */
    protected void goBack() {
        // The back action finishes only in mode 1; in mode 0 this method returns without doing
        // anything.
        if (mType == 1) { //个人中心
            finish();
        }
    }


    private void initView() {
        // Read before the mode checks below and before goBack, goNext or a save can run.
        mType = getIntent().getIntExtra(TYPE, 0);
        registerBack();
        if (mType == 0) {
            setTitle("选择学习兴趣");
            setRightTitle("跳过");
            registerBackTitle("");
            tvSubmitHobby.setVisibility(View.VISIBLE);
        } else {
            setTitle("调整学习兴趣");
            setRightTitle("完成");
            tvSubmitHobby.setVisibility(View.GONE);
        }
        getRightTextView().setTextColor(ContextCompat.getColor(this, R.color.primary_color));
        initRecyclerview();
    }

    /**
     * Right title action: in mode 0 it skips straight to MainActivity without saving, and in mode
     * 1 it saves.
     */
    protected void goNext() {
        super.goNext();
        if (mType == 0) {//跳过
            MainActivity.start(this);
            finish();
        } else { //保存
            selectHobby();
        }
    }

    private void initRecyclerview() {
        myAdapter = new HobbyAdapter(mCategoryModels);
        // Four columns: child rows take one span each, so four fit per row, and headers take all
        // four and fill the width. For example, a parent with 6 children gives a header row, then
        // a row of 4 and a row of 2.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mCategoryModels.get(position).list_type == 2 ? 1 : 4;
            }
        });
        rvHobby.setAdapter(myAdapter);
        rvHobby.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) rvHobby.getItemAnimator()).setSupportsChangeAnimations(false);

        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CategoryModel model = mCategoryModels.get(position);
                switch (model.list_type) {
                    case 2:
                        // Flips between 1 and 0, and any value other than 1 becomes 1. Header rows
                        // (list_type 1) ignore taps.
                        model.is_choice = model.is_choice == 1 ? 0 : 1;
                        adapter.notifyItemChanged(position);
                        break;
                    default:
                        break;

                }
            }
        });
    }

    private void initData() {
        new HomeModel().get_interest_list(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object result) {
                // Expects the result to be an ArrayList of CategoryModel; any other type throws
                // ClassCastException here.
                ArrayList<CategoryModel> hobbyModels = (ArrayList<CategoryModel>) result;
                setHobbyDataList(hobbyModels);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel results) {
                hideLoading();
                ToastUtil.showShortToast(results.getErrorMsg());
            }
        });
    }

    private void setHobbyDataList(ArrayList<CategoryModel> result) {
        // A null result keeps the previous rows and adapter data unchanged.
        if (result == null) return;
        // Cleared first so that a reload does not append duplicates.
        mCategoryModels.clear();
        for (int i = 0; i < result.size(); i++) {
            CategoryModel categoryModel = result.get(i);
            // list_type is overwritten on every model, whatever the server sent, because the view
            // types and span sizes depend on it.
            categoryModel.list_type = 1;
            mCategoryModels.add(categoryModel);
            // A parent with a null or empty child list adds only its header. For example, A with
            // children a1 and a2, then B with none, gives A(1), a1(2), a2(2), B(1).
            if (result.get(i).child == null || !(result.get(i).child.size() > 0))
                continue;
            for (int j = 0; j < result.get(i).child.size(); j++) {
                CategoryModel info = result.get(i).child.get(j);
                info.list_type = 2;
                mCategoryModels.add(info);
            }
        }
        myAdapter.setNewData(mCategoryModels);
    }

    private void selectHobby() {
        // Collects only selected child rows. For example, chosen ids 3 and 7 give "3,7,", and the
        // trailing comma is stripped below to give "3,7".
        String ids = "";
        for (CategoryModel categoryModel : mCategoryModels) {
            if (categoryModel.list_type == 2 && categoryModel.is_choice == 1) {
                ids += categoryModel.id + ",";
            }
        }
        if (ids.length() > 0 && ids.endsWith(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }
        // With nothing selected no request is sent. This applies to both the submit button and the
        // mode 1 right action.
        if (ids.length() == 0) {
            ToastUtil.showShortToast("请选择兴趣");
            return;
        }

        new HomeModel().save_interest(ids, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object result) {
                hideLoading();
                ToastUtil.showShortToast("设置成功");
                // In mode 0 the main screen opens before this one finishes; in mode 1 it just
                // finishes back to the caller.
                if (mType == 0) {
                    MainActivity.start(SelectHobbyActivity.this);
                }
                finish();

            }

            @Override
            public void failed(ResultsModel results) {
                hideLoading();
                ToastUtil.showShortToast(results.getErrorMsg());
            }
        });
    }

    /**
     * Submit button, shown only in mode 0.
     */
    @OnClick(R.id.tv_submit_hobby)
    public void onViewClicked() {
        selectHobby();
    }

    public class HobbyAdapter extends BaseQuickAdapter<CategoryModel, BaseViewHolder> {

        HobbyAdapter(@Nullable List<CategoryModel> data) {
            super(data);
            // The row's list_type is its view type: 1 uses the header layout and 2 uses the
            // selectable inner layout.
            setMultiTypeDelegate(new MultiTypeDelegate<CategoryModel>() {
                @Override
                protected int getItemType(CategoryModel entity) {
                    return entity.list_type;
                }
            });
            getMultiTypeDelegate()
                    .registerItemType(1, R.layout.item_hobby_out)
                    .registerItemType(2, R.layout.item_hobby_inner);
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryModel item) {
            switch (helper.getItemViewType()) {
                case 1:
                    TextView tvOutTitle = helper.getView(R.id.tv_out_title);
                    tvOutTitle.setText(item.name);
                    break;
                case 2:
                    TextView tvInnerTitle = helper.getView(R.id.tv_inner_title);
                    // Shows is_choice through the view's selected state, and is reset on every
                    // bind because rows are recycled.
                    tvInnerTitle.setSelected(item.is_choice == 1);
                    tvInnerTitle.setText(item.name);
                    break;
                default:
                    break;

            }
        }
    }

}
