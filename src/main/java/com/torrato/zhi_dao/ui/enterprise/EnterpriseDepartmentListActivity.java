/*
 * Shows a department tree as a flat, indented, pull-to-refresh list and returns the tapped
 * department to the caller. start launches it for a result; onCreate reads the extra, then
 * initView sets up the adapter and listeners before initData issues the first department_tree
 * request. On success initListData refills the shared list by flattening the tree depth-first; on
 * failure the rows stay as they were and the empty view is set. A tap sets result code 770 with
 * the chosen model under DEPARTMENT_MODEL and finishes.
 */
package com.torrato.zhi_dao.ui.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseDepartmentModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;

import foundation.base.activity.BaseActivity;
import foundation.util.DpUtil;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseDepartmentListActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rvMyList;
    @BindView(R.id.srl_list)
    SwipeRefreshLayout srlMyList;
    private MyAdapter myAdapter;
    /**
     * The same list instance is given to the adapter and refilled in place on every load, so the
     * adapter and this field always share one backing list.
     */
    private ArrayList<EnterpriseDepartmentModel> mEnterpriseDepartmentModels = new ArrayList<>();

    private String mEnterpriseId;

    /**
     * The caller must match request code 778 in onActivityResult and expect result code 770; the
     * "ENTERPRISEID" key must match the one read in onCreate.
     */
    public static void start(BaseActivity mContext, String enterpriseId) {
        Intent intent = new Intent(mContext, EnterpriseDepartmentListActivity.class);
        intent.putExtra("ENTERPRISEID", enterpriseId);
        mContext.startActivityForResult(intent, 778);
    }

    @Override
    protected View onCreateContentView() {
        return super.inflateContentView(R.layout.activity_enterprise_department_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the activity was started without this extra.
        mEnterpriseId = this.getIntent().getStringExtra("ENTERPRISEID");
        this.initView();
        this.initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        this.registerBack();
        this.setTitle("选择部门");
        this.initRecyclerView();
    }

    private void initRecyclerView() {
        // The adapter is built before any data arrives, over the still-empty shared list.
        myAdapter = new EnterpriseDepartmentListActivity.MyAdapter(R.layout.item_department_select, mEnterpriseDepartmentModels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvMyList.setAdapter(myAdapter);
        rvMyList.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) rvMyList.getItemAnimator()).setSupportsChangeAnimations(false);
        srlMyList.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary_color));
        srlMyList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reruns the same request; the spinner is stopped in initListData on
                // success or in failed.
                EnterpriseDepartmentListActivity.this.initList();
            }
        });
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getData is the flattened list, so position maps straight to a node at any depth,
                // parents included.
                EnterpriseDepartmentModel enterpriseDepartmentModel = (EnterpriseDepartmentModel) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("DEPARTMENT_MODEL", enterpriseDepartmentModel);
                setResult(770, intent);
                finish();
            }
        });
    }

    private void initData() {
        this.initList();
    }

    private void initList() {
        MemberModel mMemberModel = new MemberModel();
        mMemberModel.department_tree(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                // Every request shows the loading state here; both successful and failed hide it
                // again.
                EnterpriseDepartmentListActivity.this.showLoading();
            }

            @Override
            public void successful(Object responseObject) {

                // The response is cast unchecked to a list of root departments whose children sit
                // in each node's nodes list.
                ArrayList<EnterpriseDepartmentModel> enterpriseDepartmentModels = (ArrayList<EnterpriseDepartmentModel>) responseObject;
                EnterpriseDepartmentListActivity.this.initListData(enterpriseDepartmentModels);
                EnterpriseDepartmentListActivity.this.hideLoading();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                if (EnterpriseDepartmentListActivity.this.srlMyList.isRefreshing()) {
                    EnterpriseDepartmentListActivity.this.srlMyList.setRefreshing(false);
                }
                // The earlier rows are not cleared on failure, so after a failed refresh the old
                // list stays on screen.
                EnterpriseDepartmentListActivity.this.myAdapter.setEmptyView(R.layout.empty_view, EnterpriseDepartmentListActivity.this.rvMyList);
                EnterpriseDepartmentListActivity.this.hideLoading();
            }
        });
    }

    private void initListData(ArrayList<EnterpriseDepartmentModel> list) {
        if (srlMyList.isRefreshing()) {
            srlMyList.setRefreshing(false);
        }
        // Clearing first keeps a refresh from appending a second copy of the tree.
        mEnterpriseDepartmentModels.clear();
        addElements(list);
        myAdapter.setNewData(mEnterpriseDepartmentModels);
        myAdapter.setEmptyView(R.layout.empty_view, rvMyList);
    }

    // Flattens the department tree depth-first into the list
    private void addElements(ArrayList<EnterpriseDepartmentModel> nodes) {
        if (null == nodes || nodes.size() == 0) {
            return;
        }

        // Each parent is added before its children, for example A with children B (which has child
        // C) and D gives A, B, C, D; a null or empty nodes list ends the recursion at a leaf.
        for (EnterpriseDepartmentModel dm: nodes) {
            mEnterpriseDepartmentModels.add(dm);

            this.addElements(dm.nodes);
        }
    }

    public class MyAdapter extends BaseQuickAdapter<EnterpriseDepartmentModel, BaseViewHolder> {
        MyAdapter(@LayoutRes int layoutResId, @Nullable List<EnterpriseDepartmentModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EnterpriseDepartmentModel item) {
            View viewShape = helper.getView(R.id.iv_space);
            RelativeLayout.LayoutParams rootParmas = (RelativeLayout.LayoutParams) viewShape.getLayoutParams();
            // Indent grows with depth: deep 0 gives zero width, deep 2 gives 36dp converted to
            // pixels.
            rootParmas.width = item.deep * DpUtil.dip2px(18.0F);
            viewShape.setLayoutParams(rootParmas);

            ImageView ivOpenTips = helper.getView(R.id.iv_open_tips);
            TextView tvTitle = helper.getView(R.id.tv_title);
            // Both branches set visibility because rows are recycled and would otherwise keep a
            // previous item's arrow state.
            if (null != item.nodes && item.nodes.size() > 0) {
                ivOpenTips.setVisibility(View.VISIBLE);
            }else {
                ivOpenTips.setVisibility(View.GONE);
            }
            tvTitle.setText(item.name);
        }
    }

}
