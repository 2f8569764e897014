/*
 * Shows the member's courses for one course type and enterprise as a paged, pull-to-refresh list
 * loaded through MemberModel.my_course_list. It also has an edit mode where rows can be checked
 * and the checked albums deleted on the server. onCreateView binds the views; onActivityCreated
 * then registers on the default EventBus, reads the arguments, wires the adapter and listeners,
 * and loads page 1, so everything that touches views runs after binding. mPageNo, mCourseModels
 * and the isCheckable and isCheckAll flags are shared by the network callbacks, the click handlers
 * and the bus subscribers, which switch edit mode, select or clear all, trigger deletion and
 * reload on notification.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.AlbumNotifyEventBean;
import com.torrato.zhi_dao.bean.CheckAllBean;
import com.torrato.zhi_dao.bean.CourseNotifyBean;
import com.torrato.zhi_dao.bean.EditBean;
import com.torrato.zhi_dao.bean.eventbean.DeleteBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.ui.home.utils.AlbumUtil;

import foundation.base.fragment.BaseFragment;
import foundation.glide.GlideUtils;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的课程Fragment
 */
public class MyCourseFragment extends BaseFragment {


    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    Unbinder unbinder;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;

    /**
     * Next page to request: reset to 1 for a fresh load and advanced only after a successful
     * response, so a failed load-more asks for the same page again.
     */
    private int mPageNo;
    /**
     * Rows shown by the adapter: replaced by the server's list on page 1 and appended to on later
     * pages.
     */
    private ArrayList<AlbumModel> mCourseModels = new ArrayList<>();
    private MyAdapter myAdapter;
    private int mCoursetype = 0;
    private String mEnterpriseId = "";
    /**
     * 是否可编辑课程列表
     */
    private boolean isCheckable;
    /**
     * 是否全选
     */
    private boolean isCheckAll;
    /**
     * Never reassigned in this class, so every detail screen opened from here receives task id 0.
     */
    private int mTask_id = 0;

    /**
     * Stores the type and id under the keys initView reads back; enterprise_id must be a decimal
     * integer string, because item clicks pass it through Integer.parseInt.
     */
    public static Fragment newInstance(int courseType, String enterprise_id) {

        Bundle args = new Bundle();
        Fragment fragment = new MyCourseFragment();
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
        // The isRegistered guard keeps a second onActivityCreated, for example after the view is
        // recreated, from registering twice, which EventBus rejects with an exception.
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

        myAdapter = new MyAdapter(R.layout.item_my_course_list, mCourseModels);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);
        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.primary_color));
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull restarts paging, and initListData then replaces the whole list with page
                // 1.
                mPageNo = 1;
                initList();
            }
        });

        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AlbumModel model = (AlbumModel) adapter.getData().get(position);
                // Opens the tapped album's course detail; a non-integer enterprise id makes
                // parseInt throw NumberFormatException here.
                AlbumUtil.goCourseDetail(getActivity(), model.album_id, mTask_id, Integer.parseInt(mEnterpriseId));

            }
        });
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AlbumModel model = (AlbumModel) adapter.getData().get(position);
                // The checkbox is the only child view registered in convert; a tap flips
                // select_status between 0 and 1, redraws just that row and recomputes the
                // select-all state.
                if (view.getId() == R.id.course_check_box) {
                    if (model.select_status == 0) {
                        model.select_status = 1;
                    } else {
                        model.select_status = 0;
                    }
                    adapter.notifyItemChanged(position);
                    isCheckAllSure();
                }

            }
        });


        myAdapter.setEnableLoadMore(true);
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests whatever page mPageNo holds, which is 2 after the first page has
                // loaded.
                initList();
            }
        }, rvMyCourseList);

        rvMyCourseList.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.foot_bottom_without_text_layout, null);
        myAdapter.addFooterView(view);

    }

    /**
     * Counts checked rows and sets isCheckAll only when every loaded row is checked, then
     * broadcasts the result. For example, 3 rows with 2 checked posts false; an empty list posts
     * true because 0 equals 0.
     */
    private void isCheckAllSure() {
        int isCheckAllCount = 0;
        for (AlbumModel album : mCourseModels) {
            if (album.select_status == 1) {
                isCheckAllCount += 1;
            }
        }
        if (isCheckAllCount == mCourseModels.size()) {
            isCheckAll = true;
        } else {
            isCheckAll = false;
        }
        EventBus.getDefault().post(new CheckAllBean(isCheckAll, true));
    }

    private void initData() {
        mPageNo = 1;
        initList();
    }

    private void initList() {
        // Each call starts a fresh request for page mPageNo; StartOp shows the loading indicator
        // and both outcomes hide it.
        new MemberModel().my_course_list(mCoursetype, mPageNo, mEnterpriseId, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                ArrayList<AlbumModel> list = (ArrayList<AlbumModel>) object;
                initListData(list);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel model) {
                // On failure the empty view is set so an empty list shows a placeholder, load-more
                // is marked failed only past the first page, and the refresh spinner is always
                // stopped.
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
                if (mPageNo > 1) {
                    myAdapter.loadMoreFail();
                }
                hideLoading();
                srlMyCourseList.setRefreshing(false);
            }
        });
    }

    private void initListData(ArrayList<AlbumModel> models) {

        // The spinner is running only when a swipe started this load.
        if (srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }

        // Page 1 replaces the data: the field then refers to the returned list itself, so later
        // pages append into it, and mPageNo moves to 2 even when the page is empty.
        if (mPageNo == 1) {
            mCourseModels.clear();
            mCourseModels = models;
            myAdapter.setNewData(mCourseModels);
            myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
            mPageNo++;
        } else {
            // For later pages, a non-empty page is appended and paging advances (page 2 with 10
            // rows leaves mPageNo at 3); an empty page ends load-more, and a null page changes
            // nothing.
            if (models != null) {
                if (models.size() > 0) {
                    mCourseModels.addAll(models);
                    myAdapter.setNewData(mCourseModels);
                    myAdapter.loadMoreComplete();
                    mPageNo++;
                } else {
                    myAdapter.loadMoreEnd(true);
                }
            }
        }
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
        if (null != deleteBean) {
            delete();
        }
    }

    /**
     * 修改后重新加载
     *
     * @param courseNotifyBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void courseNotify(CourseNotifyBean courseNotifyBean) {
        // Reloads from page 1 only when the notification names a different course type; a bean
        // carrying this fragment's own type is ignored.
        if (null != courseNotifyBean && courseNotifyBean.mCourseType != mCoursetype) {

            initData();
        }
    }

    /**
     * 删除逻辑
     */
    private void delete() {
        // Builds a comma-separated id list from the checked rows. For example, albums 5 and 9 give
        // "5,9,", which is trimmed to "5,9"; with nothing checked a toast is shown and no request
        // is sent.
        String album_ids = "";
        // 拼接删除ids
        for (AlbumModel album : mCourseModels) {
            if (album.select_status == 1) {
                album_ids += album.album_id + ",";
            }
        }
        if (album_ids.length() > 0 && album_ids.endsWith(",")) {
            album_ids = album_ids.substring(0, album_ids.length() - 1);
        }
        if (album_ids.length() == 0) {
            ToastUtil.showShortToast("请选择要删除的课程或书籍");
            return;
        }
        MemberModel memberModel = new MemberModel();
        memberModel.album_del(album_ids, mEnterpriseId, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                ToastUtil.showShortToast("删除成功");
                // After a successful delete the list reloads from page 1, and two bus events are
                // posted so other subscribers can refresh.
                initData();
                EventBus.getDefault().post(new CourseNotifyBean(mCoursetype));
                EventBus.getDefault().post(new AlbumNotifyEventBean());
            }

            @Override
            public void failed(ResultsModel model) {
                hideLoading();
                ToastUtil.showShortToast(model.getErrorMsg());
            }
        });
    }


    /**
     * 设置是否全选
     */
    private void setCheckAll() {
        // Applies only to rows already loaded; pages fetched later keep the select_status they
        // arrive with.
        for (AlbumModel album : mCourseModels) {
            album.select_status = isCheckAll ? 1 : 0;
        }
        myAdapter.notifyDataSetChanged();
    }

    private void initSwipeRefresh() {
    }


    public class MyAdapter extends BaseQuickAdapter<AlbumModel, BaseViewHolder> {


        MyAdapter(@LayoutRes int layoutResId, @Nullable List<AlbumModel> data) {
            super(layoutResId, data);
        }


        /**
         * Binds one row: cover, kind and charge badges, title, lecturer, and progress shown as a
         * percent. The checkbox appears only in edit mode, and its selected state mirrors
         * select_status == 1.
         */
        @Override
        protected void convert(BaseViewHolder helper, final AlbumModel model) {
            TextView checkBox = helper.getView(R.id.course_check_box);
            ImageView cover = helper.getView(R.id.course_cover);
            ImageView mIvVip = helper.getView(R.id.iv_vip);
            ImageView mIvCourseImg = helper.getView(R.id.iv_course_img);
            TextView courseName = helper.getView(R.id.course_name);
            TextView courseLecturer = helper.getView(R.id.course_lecturer);
            TextView mTvProgress = helper.getView(R.id.tv_progress);
            ProgressBar courseProgressBar = helper.getView(R.id.course_progress_bar);
            GlideUtils.loadRoundImage(mContext, cover, model.poster, R.mipmap.default_image, 20);
            checkBox.setVisibility(isCheckable ? View.VISIBLE : View.GONE);
            AlbumUtil.setAlbumKindType(helper.getView(R.id.iv_course_img), model.type);
            AlbumUtil.setAlbumRechargeType(helper.getView(R.id.iv_vip), model.ctype);

            // Registers the checkbox as a child view, so its taps go to onItemChildClick rather
            // than onItemClick.
            helper.addOnClickListener(R.id.course_check_box);
            checkBox.setSelected(model.select_status == 1);

            courseName.setText(model.title);
            courseLecturer.setText(model.lecturer_name);
            courseProgressBar.setProgress(model.progress);
            mTvProgress.setText("已学" + model.progress + "%");

        }

    }

}
