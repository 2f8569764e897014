/*
 * Shows the groups returned by MemberModel.group_manage, lets the user pick one, posts the pick on
 * the default EventBus as a SelectGroupBean and closes. onCreate runs initView, which wires the
 * adapter, swipe-to-refresh and click listeners, then initData, whose initList fetches the groups.
 * initListData then swaps the fetched list into the adapter. Pull-to-refresh reruns the same full
 * fetch. The selection reaches a screen such as SendEnterpriseGroupNoticeActivity only while that
 * screen is registered on the bus, because posting neither starts nor returns to any activity.
 */
package com.torrato.zhi_dao.ui.enterprise.group.activity;

import android.content.Context;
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
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.BasePopupView;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.eventbean.SelectGroupBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseMyGroup;
import com.torrato.zhi_dao.model.zhidao.MemberModel;

import foundation.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
* 选择集团（从我管理的集团中选择）*/
public class ActivitySelectGroup extends BaseActivity {



    /**
     * ActivitySelectGroup_ViewBinding fills these by id; initView dereferences them right after
     * super.onCreate, so they must be bound by then.
     */
    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;
    @BindView(R.id.iv_dialog_eject)
    ImageView ivDialogEject;
    private int type;
    private int mPageNo;
    private LinearLayoutManager linearLayoutManager;
    private MyAdapter myAdapter;
    private BasePopupView speedPopupView;

    /**
     * Handed to the adapter at construction; initListData later replaces this reference with each
     * fetched list, and the same list also goes to setNewData.
     */
    private ArrayList<EnterpriseMyGroup> mCourseModels=new ArrayList<>();

    /**
     * Takes no extras; the chosen group comes back through EventBus, not onActivityResult.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ActivitySelectGroup.class);
        context.startActivity(starter);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_my_group);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must come first, because initList's callbacks use myAdapter and
        // srlMyCourseList, which initView sets up.
        initView();
        initData();
    }

    private void initView() {
        // The layout's eject icon is hidden; nothing on this screen uses it.
        ivDialogEject.setVisibility(View.GONE);
        registerBack();
        setTitle(getString(R.string.group_select));
        initRecyclerView();
    }

    private void initRecyclerView() {
        myAdapter = new MyAdapter(R.layout.item_group_manage_list, mCourseModels);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(manager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);

        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary_color));
        // A refresh reloads the whole list; the spinner is stopped in initListData on success or
        // in failed.
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initList();
            }
        });

        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which is the list from the latest
                // setNewData.
                EnterpriseMyGroup group = (EnterpriseMyGroup) adapter.getData().get(position);
                // The subscriber uses ThreadMode.MAIN and this runs on the main thread, so it gets
                // the bean before finish runs.
                EventBus.getDefault().post(new SelectGroupBean(group));
                ActivitySelectGroup.this.finish();
            }
        });

        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }

    private void initData() {
        initList();

    }

    /**
     * Each load builds a new MemberModel; StartOp shows the loading dialog, and both outcomes hide
     * it.
     */
    private void initList() {
        MemberModel memberModel=new MemberModel();
        memberModel.group_manage(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object result) {
                // The cast checks only for ArrayList, not its element type; a list of another type
                // would fail later, when a row is cast to EnterpriseMyGroup.
                ArrayList<EnterpriseMyGroup> models = (ArrayList<EnterpriseMyGroup>) result;
                initListData(models);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel errors) {
                // On failure any rows already shown stay; the empty view appears only when the
                // adapter holds no rows.
                if (srlMyCourseList.isRefreshing()) {
                    srlMyCourseList.setRefreshing(false);
                }
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
                hideLoading();
            }
        });
    }

    private void initListData(ArrayList<EnterpriseMyGroup> models) {
        if (srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        // Clearing empties the old list object the adapter held before the reference moves to the
        // new list.
        mCourseModels.clear();
        mCourseModels = models;
        myAdapter.setNewData(mCourseModels);
        myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
    }


    /**
     * Binds one EnterpriseMyGroup to an item_group_manage_list row: title, description and member
     * count.
     */
    public class MyAdapter extends BaseQuickAdapter<EnterpriseMyGroup, BaseViewHolder> {


        MyAdapter(@LayoutRes int layoutResId, @Nullable List<EnterpriseMyGroup> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EnterpriseMyGroup item) {
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvDescription = helper.getView(R.id.tv_description);
            TextView tvEmployeeCount = helper.getView(R.id.tv_employee_count);

            ImageView ivOperation = helper.getView(R.id.iv_operation);
            // The operation icon is registered for child clicks but hidden right away, so it sends
            // no taps to the item-child listener.
            helper.addOnClickListener(R.id.iv_operation);
            ivOperation.setVisibility(View.GONE);


            tvDescription.setText(item.description);
            tvTitle.setText(item.title);
            // For example, an employee_count of 12 shows as "成员：12人".
            tvEmployeeCount.setText("成员：" + item.employee_count + "人");
        }
    }


}
