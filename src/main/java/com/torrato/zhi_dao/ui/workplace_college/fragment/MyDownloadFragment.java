/*
 * Lists downloads stored in the local DBFlow database for one course type and enterprise scope,
 * with the same edit-mode checking as the course list but without paging. onActivityCreated
 * registers on the default EventBus, reads the arguments, wires the adapter and runs the first
 * query. Every later reload reruns the whole query and replaces the list. Checking rows posts the
 * checked DownloadBeans and the select-all state on the bus, while incoming bus events switch edit
 * mode, select or clear all, and trigger reloads after deletes or course changes.
 */
package com.torrato.zhi_dao.ui.workplace_college.fragment;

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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.CheckAllBean;
import com.torrato.zhi_dao.bean.CheckDownloadCourseDeleteBean;
import com.torrato.zhi_dao.bean.CourseNotifyBean;
import com.torrato.zhi_dao.bean.EditBean;
import com.torrato.zhi_dao.bean.eventbean.DeleteBean;
import com.torrato.zhi_dao.db.DownloadBean;
import com.torrato.zhi_dao.db.DownloadBean_Table;
import com.torrato.zhi_dao.ui.home.utils.AlbumUtil;
import com.torrato.zhi_dao.ui.workplace_college.activity.ActivityDownloadDetails;
import com.torrato.zhi_dao.utils.FormaUtil;

import foundation.base.fragment.BaseFragment;
import foundation.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的下载Fragment
 */
public class MyDownloadFragment extends BaseFragment {


    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    Unbinder unbinder;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;

    private int mPageNo;
    /**
     * Current query result shown by the adapter, replaced wholesale on each reload.
     */
    private List<DownloadBean> mCourseModels = new ArrayList<>();
    private MyAdapter myAdapter;
    private int mCoursetype = 0;
    /**
     * Must be non-null, since initList compares it with "0" to choose between personal rows
     * (enterprise_id 0) and enterprise rows (any non-zero id).
     */
    private String mEnterpriseId;
    /**
     * 是否可编辑课程列表
     */
    private boolean isCheckable;
    /**
     * 是否全选
     */
    private boolean isCheckAll;

    public static Fragment newInstance(int courseType, String enterprise_id) {

        Bundle args = new Bundle();
        Fragment fragment = new MyDownloadFragment();
        args.putInt("COURSE_TYPE", courseType);
        args.putString("ENTERPRISE_ID", enterprise_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_my_course);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The isRegistered guard keeps a repeated onActivityCreated from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initRecyclerView();
        initSwipeRefresh();
        initData();
    }

    @Override
    protected void goNext() {
        super.goNext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding right after the base class inflates the content view makes the @BindView fields
        // usable before onActivityCreated builds the list.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        mCoursetype = getArguments().getInt("COURSE_TYPE");
        mEnterpriseId = getArguments().getString("ENTERPRISE_ID");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unregistering together with the view teardown stops bus events from reaching the adapter
        // and views after unbind.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void initRecyclerView() {

        myAdapter = new MyAdapter(R.layout.item_download_list, mCourseModels);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);
        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.primary_color));
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                // A pull reruns the full database query.
                initList();
            }
        });

        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DownloadBean model = (DownloadBean) adapter.getData().get(position);
                // Opens the detail screen for the tapped download, passing the enterprise id
                // string unchanged.
                ActivityDownloadDetails.start(mActivity, model, mEnterpriseId);

            }
        });
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DownloadBean model = (DownloadBean) adapter.getData().get(position);
                // The checkbox is the only child view registered in convert; a tap flips
                // check_status between 0 and 1, redraws that row and recomputes the selection.
                if (view.getId() == R.id.course_check_box) {
                    if (model.check_status == 0) {
                        model.check_status = 1;
                    } else {
                        model.check_status = 0;
                    }
                    adapter.notifyItemChanged(position);
                    isCheckAllSure();
                }

            }
        });


        View view = LayoutInflater.from(getActivity()).inflate(R.layout.foot_bottom_without_text_layout, null);
        myAdapter.addFooterView(view);

    }

    /**
     * Collects checked rows and sets isCheckAll when all loaded rows are checked. It posts the
     * checked list, or null when nothing is checked, and then the select-all state. For example, 4
     * of 4 checked posts all four rows and true; an empty list also yields true.
     */
    private void isCheckAllSure() {
        List<DownloadBean> downloadBeanList = new ArrayList<>();
        int isCheckAllCount = 0;
        for (DownloadBean album : mCourseModels) {
            if (album.check_status == 1) {
                downloadBeanList.add(album);
                isCheckAllCount += 1;
            }
        }
        if (isCheckAllCount == mCourseModels.size()) {
            isCheckAll = true;
        } else {
            isCheckAll = false;
        }
        EventBus.getDefault().post(new CheckDownloadCourseDeleteBean(isCheckAllCount != 0 ? downloadBeanList : null));
        EventBus.getDefault().post(new CheckAllBean(isCheckAll, true));
    }

    private void initData() {
        initList();

    }

    private void initList() {
        // Type 0 takes every type, while 1 and 2 also require the type column to match. An id of
        // "0" selects enterprise_id 0; any other id selects every row with a non-zero
        // enterprise_id, not only that enterprise's rows. Queries run synchronously on the calling
        // thread, and any other type leaves the list untouched.
        if (mCoursetype == 0) {

            // 选中POJO中所有字段
            if (mEnterpriseId.equals("0")) {
                List<DownloadBean> downloadBeans = SQLite.select()
                        .from(DownloadBean.class)
                        .where(DownloadBean_Table.enterprise_id.eq(0))
                        .queryList();
                initListData(downloadBeans);
            } else {
                List<DownloadBean> downloadBeans = SQLite.select()
                        .from(DownloadBean.class)
                        .where(DownloadBean_Table.enterprise_id.isNot(0))
                        .queryList();
                initListData(downloadBeans);
            }
        } else if (mCoursetype == 1) {
            // 选中POJO中所有字段
            if (mEnterpriseId.equals("0")) {
                // The inner clause groups both conditions, so the filter reads as (type = 1 AND
                // enterprise_id = 0).
                OperatorGroup where = OperatorGroup.clause(OperatorGroup.clause()
                        .and(DownloadBean_Table.type.eq(1))
                        .and(DownloadBean_Table.enterprise_id.eq(0)));

                List<DownloadBean> downloadBeans = SQLite.select()
                        .from(DownloadBean.class)
                        .where(where)
                        .queryList();
                initListData(downloadBeans);
            } else {
                OperatorGroup where = OperatorGroup.clause(OperatorGroup.clause()
                        .and(DownloadBean_Table.type.eq(1))
                        .and(DownloadBean_Table.enterprise_id.isNot(0)));

                List<DownloadBean> downloadBeans = SQLite.select()
                        .from(DownloadBean.class)
                        .where(where)
                        .queryList();
                initListData(downloadBeans);
            }
        } else if (mCoursetype == 2) {
            // 选中POJO中所有字段
            if (mEnterpriseId.equals("0")) {

                OperatorGroup where = OperatorGroup.clause(OperatorGroup.clause()
                        .and(DownloadBean_Table.type.eq(2))
                        .and(DownloadBean_Table.enterprise_id.eq(0)));
                List<DownloadBean> downloadBeans = SQLite.select()
                        .from(DownloadBean.class)
                        .where(where)
                        .queryList();
                initListData(downloadBeans);
            } else {
                OperatorGroup where = OperatorGroup.clause(OperatorGroup.clause()
                        .and(DownloadBean_Table.type.eq(2))
                        .and(DownloadBean_Table.enterprise_id.isNot(0)));

                List<DownloadBean> downloadBeans = SQLite.select()
                        .from(DownloadBean.class)
                        .where(where)
                        .queryList();
                initListData(downloadBeans);
            }
        }
    }

    private void initListData(List<DownloadBean> models) {

        // Clears the spinner only when a swipe started the reload; the field then points at the
        // query's own list of freshly loaded objects.
        if (srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        mCourseModels.clear();
        mCourseModels = models;
        myAdapter.setNewData(mCourseModels);
        myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
    }

    /**
     * 全选&&反选
     *
     * @param checkAllBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheck(CheckAllBean checkAllBean) {
        // Only beans whose mIsInner is false apply their select-all value to every loaded row.
        if (null != checkAllBean && !checkAllBean.mIsInner) {
            isCheckAll = checkAllBean.mIsCheckAll;
            setCheckAll();
        }
    }

    /**
     * 是否可编辑
     *
     * @param editBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEdit(EditBean editBean) {
        if (null != editBean) {
            isCheckable = editBean.mIsCheckable;
            // Makes convert run again for every row, so checkbox visibility follows the new flag.
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 删除
     *
     * @param deleteBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelete(DeleteBean deleteBean) {
        // Only re-queries the database and replaces the list; no rows are removed here, and the
        // reloaded rows are new objects from the query.
        initData();

    }

    /**
     * 修改后重新加载
     *
     * @param courseNotifyBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void courseNotify(CourseNotifyBean courseNotifyBean) {
        // Reloads only when the notification names a different course type; a bean carrying this
        // fragment's own type is ignored.
        if (null != courseNotifyBean && courseNotifyBean.mCourseType != mCoursetype) {

            initData();
        }
    }


    /**
     * 设置是否全选
     */
    private void setCheckAll() {
        // Sets check_status on the loaded objects in memory only; nothing is saved back to the
        // database.
        for (DownloadBean album : mCourseModels) {
            album.check_status = isCheckAll ? 1 : 0;
        }
        myAdapter.notifyDataSetChanged();
    }

    private void initSwipeRefresh() {
    }


    public class MyAdapter extends BaseQuickAdapter<DownloadBean, BaseViewHolder> {


        MyAdapter(@LayoutRes int layoutResId, @Nullable List<DownloadBean> data) {
            super(layoutResId, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, final DownloadBean model) {
            TextView checkBox = helper.getView(R.id.course_check_box);
            ImageView cover = helper.getView(R.id.course_cover);
            ImageView mIvCourseImg = helper.getView(R.id.iv_course_img);
            TextView courseName = helper.getView(R.id.course_name);
            TextView mTvDownloadCount = helper.getView(R.id.tv_download_count);
            TextView mTvSize = helper.getView(R.id.tv_download_size);
            GlideUtils.loadRoundImage(mContext, cover, model.poster, R.mipmap.default_image, 20);
            checkBox.setVisibility(isCheckable ? View.VISIBLE : View.GONE);
            AlbumUtil.setAlbumKindType(helper.getView(R.id.iv_course_img), model.type);

            checkBox.setSelected(model.check_status == 1);
            // Registers the checkbox as a child view, so its taps go to onItemChildClick rather
            // than onItemClick.
            helper.addOnClickListener(R.id.course_check_box);
            courseName.setText(model.title);
            mTvDownloadCount.setText("已下载" + model.getDownload_count());
            mTvSize.setText(FormaUtil.sizeFormatNum2String(Double.parseDouble(model.size) * 1024));
        }

    }

}
