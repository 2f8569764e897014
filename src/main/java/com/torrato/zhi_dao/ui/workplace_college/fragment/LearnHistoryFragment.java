/*
 * Shows a paged list of the user's learning history for one type and enterprise, both taken from
 * the arguments, and lets rows be selected and deleted. onActivityCreated registers on EventBus,
 * reads the arguments, builds the adapter and loads page 1; initList requests a page and
 * initListData merges it, with mPageNo shared between them. Editing is driven by events: EditBean
 * shows the check boxes, CheckAllBean selects or clears all rows, and DeleteBean deletes the
 * selected ones. After a deletion the fragment reloads itself and posts CourseNotifyBean, so
 * instances with a different type reload too.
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
import com.torrato.zhi_dao.bean.CheckAllBean;
import com.torrato.zhi_dao.bean.CourseNotifyBean;
import com.torrato.zhi_dao.bean.EditBean;
import com.torrato.zhi_dao.bean.eventbean.DeleteBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.model.zhidao.play.CourseModel;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.ui.home.utils.AlbumUtil;
import com.torrato.zhi_dao.ui.play.activity.MyPlayActivity;
import com.torrato.zhi_dao.ui.play.utils.PlayHelper;

import foundation.base.activity.BaseActivity;
import foundation.base.fragment.BaseFragment;
import foundation.glide.GlideUtils;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学习历史
 */

public class LearnHistoryFragment extends BaseFragment {

    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;
    /**
     * Created here so the adapter has a list from the start. A page-1 response replaces the
     * reference and later pages append to it. The select_status of each row holds the selection,
     * where 1 means selected.
     */
    private ArrayList<AlbumModel> mCourseModels = new ArrayList<>();
    private int type = 0;
    private int mPageNo;
    private MyAdapter myAdapter;
    Unbinder unbinder;
    /**
     * Whether every loaded row is selected. It is set by isCheckAllSure after a tap, or by an
     * outside CheckAllBean and then applied by setCheckAll.
     */
    private boolean isCheckAll;
    /**
     * Set from EditBean; while true, convert shows the check box on every row.
     */
    private boolean isCheckable;
    /**
     * Enterprise id from the arguments, used only in list requests; goPlay and delete use the
     * current member's enterprise id instead.
     */
    private int enterprise_id;
    /**
     * The tab's type, as the sender tag in CourseNotifyBean; it is compared in courseNotify.
     */
    private int mCoursetype = 0;

    /**
     * Both values go into the arguments bundle, which survives recreation, and initView reads them
     * back.
     */
    public static Fragment newInstance(int type, int enterprise_id) {
        LearnHistoryFragment fragment = new LearnHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("COURSE_TYPE", type);
        bundle.putInt("ENTERPRISE_ID", enterprise_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_my_course);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onActivityCreated from failing; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Arguments must be read before initData sends type and enterprise_id, and the adapter
        // must exist before any response arrives.
        this.initView();
        this.initRecyclerView();
        this.initSwipeRefresh();
        this.initData();
    }

    @Override
    protected void goNext() {
        super.goNext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        // One argument feeds both the request type and the tag compared in courseNotify.
        mCoursetype = type = getArguments().getInt("COURSE_TYPE");
        enterprise_id = getArguments().getInt("ENTERPRISE_ID");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, which the success callback in initList checks
        // for.
        unbinder.unbind();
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
                // Page 1 makes the next successful reply replace the rows, which also drops any
                // selection they held.
                mPageNo = 1;
                initList();
            }
        });

        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens by album_id, while delete collects each row's id.
                AlbumModel albumModel = (AlbumModel) adapter.getData().get(position);
                //查看课程
                goPlay(albumModel.album_id);
            }
        });

        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AlbumModel course_info = (AlbumModel) adapter.getData().get(position);
                // Only the check box is registered as a clickable child, in convert. A status of 0
                // becomes 1, and any other value becomes 0.
                if (view.getId() == R.id.course_check_box) {
                    //编辑 多选
                    if (course_info.select_status == 0) {
                        course_info.select_status = 1;
                    } else {
                        course_info.select_status = 0;
                    }
                    // Redraws just this row; with change animations off, it updates without a
                    // cross-fade.
                    adapter.notifyItemChanged(position);
                    isCheckAllSure();
                }
            }
        });


        myAdapter.setEnableLoadMore(true);
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initList();
            }
        }, rvMyCourseList);
        // A bottom footer is added below the rows, after load-more is set up.
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.foot_bottom_without_text_layout, null);
        myAdapter.addFooterView(footView);
    }

    /**
     * Counts rows with select_status 1 against the total. With 5 rows and 5 selected, isCheckAll
     * becomes true; with 4 selected it becomes false; an empty list gives 0 of 0 and so true. The
     * result is posted as a CheckAllBean whose second argument is true.
     */
    private void isCheckAllSure() {
        int check_num = 0;
        for (AlbumModel course_info : mCourseModels) {
            if (course_info.select_status == 1) {
                check_num++;
            }
        }
        if (check_num == mCourseModels.size()) {
            isCheckAll = true;
        } else {
            isCheckAll = false;
        }
        EventBus.getDefault().post(new CheckAllBean(isCheckAll, true));
    }

    private void initSwipeRefresh() {

    }

    private void initData() {
        // Shows the loading indicator, which both initList callbacks hide, and restarts at page 1;
        // delete and courseNotify also reload through here.
        showLoading();
        mPageNo = 1;
        initList();
    }

    /**
     * 查看课程
     *
     * @param courseId
     */
    private void goPlay(int courseId) {
        // Fetches the album detail before opening the player; StartOp shows loading and each
        // outcome hides it.
        MemberModel memberModel = new MemberModel();
        int enterpriseId = DatasStore.getCurMember().enterprise_id;
        memberModel.album_detailNew(courseId, enterpriseId, 0, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object baseResp) {
                hideLoading();
                CourseModel courseModel = (CourseModel) baseResp;
                // The detail passes through PlayHelper.getCourseShowPlayList before
                // MyPlayActivity.start receives it, and the cast requires the host activity to be
                // a BaseActivity.
                PlayHelper.getCourseShowPlayList(courseModel);
                MyPlayActivity.start((BaseActivity) getActivity(), courseModel, 0, DatasStore.getCurMember().enterprise_id);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // On failure only the returned message is shown and no screen opens.
                ToastUtil.showShortToast(resultsModel.getErrorMsg());
                hideLoading();
            }
        });
    }


    private void initList() {
        MemberModel memberModel = new MemberModel();
        // Each request carries type, the current mPageNo and the enterprise id from the arguments.
        memberModel.userlearn_list(type, mPageNo, enterprise_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object baseResp) {
                // If the view was destroyed before the reply, unbind has set this field to null.
                // Returning here skips all view work, hideLoading included.
                if (srlMyCourseList == null) {
                    return;
                }
                ArrayList<AlbumModel> courseModels = (ArrayList<AlbumModel>) baseResp;
                initListData(courseModels);
                hideLoading();

            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // On failure the footer is marked failed only past page 1, the empty view is set,
                // and the spinner stops; mPageNo stays, so a retry asks for the same page.
                if (mPageNo > 1) {
                    myAdapter.loadMoreFail();
                }
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
                hideLoading();
                srlMyCourseList.setRefreshing(false);
            }
        });
    }

    private void initListData(ArrayList<AlbumModel> courseModels) {
        // Stops the pull-to-refresh spinner when the request came from a swipe.
        if (srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        // Example: after a refresh mPageNo is 1, a 15-row reply replaces the rows and mPageNo
        // becomes 2; a 15-row second page grows the list to 30 and mPageNo to 3; an empty page
        // then ends load-more and mPageNo stays 3.
        if (mPageNo == 1) {
            mCourseModels.clear();
            // The new rows carry the select_status values sent in the reply, so earlier selections
            // are not kept.
            mCourseModels = courseModels;
            myAdapter.setNewData(mCourseModels);
            myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
            mPageNo++;
        } else {
            // A null page past the first is ignored: nothing is added and the page number stays.
            if (courseModels != null) {
                if (courseModels.size() > 0) {
                    mCourseModels.addAll(courseModels);
                    myAdapter.setNewData(mCourseModels);
                    myAdapter.loadMoreComplete();
                    mPageNo++;
                } else {
                    // Passing true hides the end-of-list footer instead of showing a no-more-data
                    // view.
                    myAdapter.loadMoreEnd(true);
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheck(CheckAllBean checkAllBean) {
        // Only events whose mIsInner is false change the selection; every row is then set to match
        // mIsCheckAll.
        if (checkAllBean != null) {
            if (!checkAllBean.mIsInner) {
                this.isCheckAll = checkAllBean.mIsCheckAll;
                setCheckAll();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEdit(EditBean editBean) {
        if (editBean != null) {
            // Rebinds every row so convert can show or hide each check box; the selection on the
            // rows is left as it is.
            this.isCheckable = editBean.mIsCheckable;
            myAdapter.notifyDataSetChanged();
        }
    }


    public class MyAdapter extends BaseQuickAdapter<AlbumModel, BaseViewHolder> {

        MyAdapter(@LayoutRes int layoutResId, @Nullable List<AlbumModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AlbumModel item) {
            // The check box view is fetched as a TextView, and its selected state, not a checked
            // state, mirrors select_status.
            TextView courseCheckBox = helper.getView(R.id.course_check_box);
            ImageView ivCover = helper.getView(R.id.course_cover);
            ImageView ivVipCurrency = helper.getView(R.id.iv_vip);
            ImageView ivCourse = helper.getView(R.id.iv_course_img);//角标
            TextView tvCourseName = helper.getView(R.id.course_name);
            TextView tvCourseLecturer = helper.getView(R.id.course_lecturer);
            TextView osPlayProgress = helper.getView(R.id.tv_progress);
            ProgressBar courseProgressBar = helper.getView(R.id.course_progress_bar);
            GlideUtils.loadRoundImage(mContext, ivCover, item.poster, R.mipmap.default_image, 20);

            courseCheckBox.setVisibility(isCheckable ? View.VISIBLE : View.GONE);
            // The badge and VIP icons are chosen by AlbumUtil from item.type and item.ctype.
            AlbumUtil.setAlbumKindType((ImageView) helper.getView(R.id.iv_course_img), item.type);
            AlbumUtil.setAlbumRechargeType((ImageView) helper.getView(R.id.iv_vip), item.ctype);
            // Registers the check box so its clicks reach onItemChildClick with this row's
            // position.
            helper.addOnClickListener(R.id.course_check_box);
            courseCheckBox.setSelected(item.select_status == 1);
            tvCourseName.setText(item.title);
            tvCourseLecturer.setText(item.lecturer_name);
            // Progress feeds both the bar and the label: 40 sets the bar to 40 and the text to
            // 已学40%.
            courseProgressBar.setProgress(item.progress);
            osPlayProgress.setText("已学" + item.progress + "%");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelete(DeleteBean deleteBean) {
        // Nothing in the event is read; any DeleteBean deletes the current selection.
        if (deleteBean != null) {
            delete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void courseNotify(CourseNotifyBean courseNotifyBean) {
        if (courseNotifyBean != null) {
            // Reloads only for events tagged with another course type. delete posts this
            // fragment's own tag after reloading itself, so it is not reloaded twice.
            if (courseNotifyBean.mCourseType != mCoursetype) {
                initData();
            }
        }
    }


    private void delete() {
        // Joins the ids of selected rows with commas: ids 12 and 15 give "12,15,", and the
        // trailing comma is then cut to leave "12,15".
        String album_ids = "";
        for (AlbumModel course_info : mCourseModels) {
            if (course_info.select_status == 1) {
                album_ids += course_info.id + ",";
            }
        }
        if (album_ids.length() > 0) {
            if (album_ids.endsWith(",")) {
                album_ids = album_ids.substring(0, album_ids.length() - 1);
            }
        }
        // With nothing selected, a toast asks for a choice and no request is sent.
        if (album_ids.length() == 0) {
            ToastUtil.showShortToast("请选择要删除的课程或书籍");
            return;
        }
        MemberModel memModel = new MemberModel();
        int enterpriseId = DatasStore.getCurMember().enterprise_id;
        memModel.userlearn_del(album_ids, enterpriseId, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object baseResp) {
                hideLoading();
                ToastUtil.showShortToast("删除成功");
                // The list reloads from page 1, and CourseNotifyBean carries this fragment's type
                // so that instances of other types reload as well.
                initData();
                EventBus.getDefault().post(new CourseNotifyBean(mCoursetype));
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showShortToast(resultsModel.getErrorMsg());
            }
        });
    }


    /**
     * Sets select_status to 1 or 0 on every loaded row according to isCheckAll, then rebinds the
     * whole list; nothing is posted from here.
     */
    private void setCheckAll() {
        for (AlbumModel course_info : this.mCourseModels) {
            course_info.select_status = this.isCheckAll ? 1 : 0;
        }
        myAdapter.notifyDataSetChanged();
    }

}
