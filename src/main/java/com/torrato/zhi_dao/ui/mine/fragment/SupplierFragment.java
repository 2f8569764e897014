/*
 * Shows a paged, pull-to-refresh list of courses for one supplier and enterprise, and opens a
 * course's detail page when a row is tapped. The two ids come in through the arguments set by
 * newInstance and are read in initView. onActivityCreated then builds the list and asks for page 1
 * through initList, which calls MemberModel.supplier_course with the current mPageNo. A successful
 * reply goes to initListData: page 1 replaces the list, later pages are appended, and mPageNo goes
 * up only when data arrived. A swipe resets mPageNo to 1, and load-more requests whatever page
 * mPageNo now holds.
 */
package com.torrato.zhi_dao.ui.mine.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.ui.home.utils.AlbumUtil;

import foundation.base.fragment.BaseFragment;
import foundation.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Views are bound in onCreateView and used from onActivityCreated onward, so they are null before
 * the first call and after onDestroyView.
 */
public class SupplierFragment extends BaseFragment {
    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;
    Unbinder unbinder;
    /**
     * Read from the ENTERPRISE_ID argument and sent, together with supplier_id and mPageNo, with
     * every list request.
     */
    private int mEnterprise_id;
    /**
     * Backing list for the adapter; after page 1 it is the reply list itself, and later pages are
     * added to it.
     */
    private ArrayList<AlbumModel> mCourseModels = new ArrayList<>();

    private MyAdapter myAdapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * 供应id
     */
    private int supplier_id;
    /**
     * 查询页码
     */
    private int mPageNo = 1;

    /**
     * The keys written here must match the ones initView reads; a fragment created another way has
     * no arguments for initView to read.
     */
    public static Fragment newInstance(int supplier_id, int enterprise_id) {
        SupplierFragment f = new SupplierFragment();
        Bundle b = new Bundle();
        b.putInt("SUPPLIER_ID", supplier_id);
        b.putInt("ENTERPRISE_ID", enterprise_id);
        f.setArguments(b);
        return f;
    }

    @Override
    protected View onCreateContentView() {
        // The layout must hold rv_my_course_list and srl_my_course_list, since the generated
        // binding requires both ids.
        return this.inflateContentView(R.layout.fragment_my_course);
    }

    //做些控件的初始化
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The ids must be read before initData, because the first request sends them; the adapter
        // must exist before any reply, so initRecyclerView also runs first.
        initView();
        initRecyclerView();
        initSwipeRefresh();
        initData();
    }

    @Override
    protected void goNext() {
        super.goNext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The bound fields are set only from here on, and onActivityCreated runs after this
        // method.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        // Bundle.getInt returns 0 when a key is absent, so a missing id becomes 0 rather than an
        // error.
        supplier_id = getArguments().getInt("SUPPLIER_ID");
        mEnterprise_id= getArguments().getInt("ENTERPRISE_ID");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the two view fields; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void initRecyclerView() {
        // The adapter starts on the empty initial list and is given new lists later through
        // setNewData.
        myAdapter = new MyAdapter(R.layout.item_course_list_currency_little, mCourseModels);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(manager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);
        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(mActivity, R.color.primary_color));
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 sends the reply down initListData's replace branch instead of
                // appending to the old pages.
                mPageNo = 1;
                initList();
            }
        });
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The position indexes the adapter's current data, which is the list last given to
                // setNewData.
                AlbumModel albumModel = (AlbumModel) adapter.getData().get(i);
                AlbumUtil.goCourseDetail(SupplierFragment.this.getActivity(), albumModel.id);
            }
        });
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        myAdapter.setEnableLoadMore(true);
        // Asks for the page mPageNo already points to; for example, once page 1 has loaded,
        // mPageNo is 2, so page 2 is requested.
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initList();
            }
        }, rvMyCourseList);
    }

    private void initData() {
        initList();
    }


    private void initList() {
        // StartOp shows loading, then either successful or failed hides it again.
        new MemberModel().supplier_course(supplier_id, mEnterprise_id, mPageNo, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object response) {
                // The cast is unchecked; the reply is taken to be a list of AlbumModel.
                ArrayList<AlbumModel> models = (ArrayList<AlbumModel>) response;
                initListData(models);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel model) {
                // mPageNo is left as it was, so a retry or another load-more asks for the same
                // page again.
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
                myAdapter.loadMoreFail();
                hideLoading();
                srlMyCourseList.setRefreshing(false);
            }
        });
    }

    /**
     * 处理课程列表+分页
     *
     * @param datas
     */

    private void initListData(ArrayList<AlbumModel> datas) {
        // Stops the spinner when the load came from a swipe.
        if (srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        // Example: page 1 returns 10 rows, so mPageNo becomes 2. Page 2 returns 10 more, giving 20
        // rows, and mPageNo becomes 3. Page 3 returns none, so loading ends and mPageNo stays at
        // 3.
        if (mPageNo == 1) {
            mCourseModels.clear();
            mCourseModels = datas;
            myAdapter.setNewData(mCourseModels);
            //设置无数据时显示的空布局
            myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
            // Page 1 advances the counter even when the reply is empty.
            mPageNo++;
        } else {
            // A null page adds nothing and marks load-more failed; an empty page ends load-more
            // with the end footer hidden.
            if (datas == null) {
                myAdapter.loadMoreFail();
            } else if (datas.size() > 0) {
                mCourseModels.addAll(datas);
                myAdapter.setNewData(mCourseModels);
                //更新数据完成隐藏footer
                myAdapter.loadMoreComplete();
                // Advanced only after rows were added.
                mPageNo++;
            } else {
                //更新完成
                myAdapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initSwipeRefresh() {

    }

    /**
     * Fills the compact course row from one AlbumModel; it is used only for this fragment's list.
     */
    public class MyAdapter extends BaseQuickAdapter<AlbumModel, BaseViewHolder> {

        MyAdapter(@LayoutRes int layoutResId, @Nullable List<AlbumModel> data) {
            //绑定布局
            super(layoutResId, data);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        protected void convert(BaseViewHolder helper, final AlbumModel item) {
            CheckBox cb = helper.getView(R.id.course_check_box);
            ImageView courseCover = helper.getView(R.id.course_cover);
            ImageView iv_vip = helper.getView(R.id.iv_vip);
            ImageView iv_course_img = helper.getView(R.id.iv_course_img);
            TextView course_name = helper.getView(R.id.course_name);
            TextView course_lecturer = helper.getView(R.id.course_lecturer);
            TextView tv_learn_num = helper.getView(R.id.tv_learn_num);
            TextView tv_free = helper.getView(R.id.tv_free);
            TextView tv_vip_pay = helper.getView(R.id.tv_vip_pay);
            GlideUtils.loadRoundImage(mContext, courseCover, item.poster, R.mipmap.default_image, 20);
            // The shared row layout has a checkbox and a VIP-pay label that this list does not
            // use, so both are hidden on every bind.
            cb.setVisibility(View.GONE);
            tv_vip_pay.setVisibility(View.GONE);
            // Membership icon, kind icon and price label are set by AlbumUtil from ctype, type and
            // the whole item.
            AlbumUtil.setAlbumRechargeType(iv_vip, item.ctype);
            AlbumUtil.setAlbumKindType(iv_course_img, item.type);
            AlbumUtil.setAlbumPrice(mContext, tv_free, item);
            course_name.setText(item.title);
            course_lecturer.setText(item.lecturer_name);
            // play_count is shown followed by the suffix "人学习".
            tv_learn_num.setText(item.play_count + "人学习");
        }
    }


}
