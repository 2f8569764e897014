/*
 * Shows a paged list of collected albums for the course type passed to newInstance, and lets the
 * user check rows and cancel those collections in one batch. The RecyclerView, its adapter and the
 * swipe layout share mCourseModels and mPageNo. Refreshes and event-driven reloads reset mPageNo
 * to 1, and each successful page response moves it on. Edit mode, select-all and delete requests
 * arrive as EventBus events. The fragment registers when its activity is created and unregisters
 * when its view is destroyed. A successful delete posts a notify event that makes every registered
 * instance reload from page one.
 */
package com.torrato.zhi_dao.ui.mine.fragment;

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
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.CheckAllBean;
import com.torrato.zhi_dao.bean.CourseNotifyBean;
import com.torrato.zhi_dao.bean.EditBean;
import com.torrato.zhi_dao.bean.eventbean.CourseCollectionDeleteBean;
import com.torrato.zhi_dao.bean.eventbean.CourseCollectionDeleteNotifyBean;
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

public class CollectionFragment extends BaseFragment {

    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;
    Unbinder unbinder;
    /**
     * Rows shown by the adapter. A page-one response replaces this reference with the response
     * list, and later pages append to it.
     */
    private ArrayList<AlbumModel> mCourseModels = new ArrayList();
    private MyAdapter myAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Next page to request. It is set to 1 before a fresh load and incremented after every
     * page-one response and after each later page that brings data.
     */
    private int mPageNo;
    /**
     * Read from the COURSE_TYPE argument in initView. It is sent with each list request, and
     * delete compares it so that only the matching tab acts.
     */
    private int type = 0;//课程类型

    /**
     * Stores type under COURSE_TYPE in the arguments Bundle, so initView can read it back even
     * after the system recreates the fragment.
     */
    public static Fragment newInstance(int type) {
        CollectionFragment sendListFragment = new CollectionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("COURSE_TYPE", type);
        sendListFragment.setArguments(bundle);
        return sendListFragment;
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_my_course);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The isRegistered check stops a repeated onActivityCreated, for example after the view is
        // rebuilt, from registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView runs before initData so the first request already carries the type from the
        // arguments. initRecyclerView must also come before initData, because the response
        // handlers use myAdapter.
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
        // Binds the @BindView fields to the inflated view. The returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        type = getArguments().getInt("COURSE_TYPE");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls rvMyCourseList and srlMyCourseList, which is why the network callbacks
        // check srlMyCourseList for null before touching the views.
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
        myAdapter = new MyAdapter(R.layout.item_course_list_currency, mCourseModels);
        linearLayoutManager = new LinearLayoutManager(getContext());
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);
        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.primary_color));
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh restarts at page 1, so initListData replaces the list instead
                // of appending to it.
                mPageNo = 1;
                initList();
            }
        });
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AlbumModel courseModel = (AlbumModel) adapter.getData().get(position);
                AlbumUtil.goCourseDetail(getActivity(), courseModel.id, 0, courseModel.enterprise_id);
            }
        });

        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AlbumModel model = (AlbumModel) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.course_check_box:
                        // Toggles select_status between 0 and 1; any value other than 0 becomes 0.
                        if (model.select_status == 0) {
                            model.select_status = 1;
                        } else {
                            model.select_status = 0;
                        }
                        adapter.notifyItemChanged(position);
                        // After each toggle the select-all state is recounted and posted, so the
                        // select-all control outside this list can follow it.
                        isCheckAllSure();
                        break;
                }
            }
        });
        // Load-more requests reuse mPageNo as already advanced by the last successful page.
        myAdapter.setEnableLoadMore(true);
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initList();
            }
        }, rvMyCourseList);
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.foot_bottom_without_text_layout, null);
        myAdapter.addFooterView(footView);
    }

    private void initData() {
        mPageNo = 1;
        initList();
    }

    /**
     * isCheckable is set by EditBean events and read by convert to show or hide each row's
     * checkbox. isCheckAll holds whether every row is checked.
     */
    private boolean isCheckable;
    private boolean isCheckAll;

    /**
     * Counts the checked rows and sets isCheckAll to true only when the count equals the list
     * size: 3 of 3 checked gives true, 2 of 3 gives false. The event is posted with true as its
     * second argument, while onCheck acts only on events whose mIsInner is false.
     */
    private void isCheckAllSure() {
        int number = 0;
        for (AlbumModel info : mCourseModels) {
            if (info.select_status == 1) {
                number++;
            }
        }
        if (number == mCourseModels.size()) {
            isCheckAll = true;
        } else {
            isCheckAll = false;
        }
        EventBus.getDefault().post(new CheckAllBean(isCheckAll, true));
    }

    private void initList() {

        MemberModel model = new MemberModel();
        // Fetches page mPageNo of collections for type. StartOp shows the loading indicator, and
        // both outcomes hide it.
        model.collection_list(type, mPageNo, new BaseModel.BaseModelIB() {

            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                ArrayList<AlbumModel> userCouponModels = (ArrayList<AlbumModel>) object;
                initListData(userCouponModels);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel result) {
                // A null srlMyCourseList means the view was already unbound, so only the loading
                // indicator is cleared.
                if (srlMyCourseList == null) {
                    hideLoading();
                    return;
                }
                // Only a failed later page marks load-more as failed. A failed page 1 just shows
                // the empty view and stops the refresh spinner.
                if (mPageNo > 1) {
                    myAdapter.loadMoreFail();
                }
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
                hideLoading();
                srlMyCourseList.setRefreshing(false);
            }
        });

    }

    /**
     * The parameter shadows the field of the same name: this.mCourseModels is the adapter's list
     * and mCourseModels is the new page.
     */
    private void initListData(ArrayList<AlbumModel> mCourseModels) {
        if (srlMyCourseList == null) {
            return;
        }
        if (srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        // Page 1 swaps in the response as the new list and moves mPageNo to 2 even when the list
        // is empty, leaving the empty view showing.
        if (mPageNo == 1) {
            this.mCourseModels.clear();
            this.mCourseModels = mCourseModels;
            myAdapter.setNewData(this.mCourseModels);
            myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
            mPageNo++;
        } else {
            // On a later page with items, the rows are appended, the load-more spinner finishes
            // and mPageNo advances, so page 2 with data makes it 3. An empty page calls
            // loadMoreEnd(true) to stop paging, and a null page changes nothing.
            if (mCourseModels != null) {
                if (mCourseModels.size() > 0) {
                    this.mCourseModels.addAll(mCourseModels);
                    myAdapter.setNewData(this.mCourseModels);
                    myAdapter.loadMoreComplete();
                    mPageNo++;
                } else {
                    myAdapter.loadMoreEnd(true);
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheck(CheckAllBean bean) {
        // Only events whose mIsInner is false apply; they check or uncheck every row at once.
        if (bean != null && !bean.mIsInner) {
            isCheckAll = bean.mIsCheckAll;
            setCheckAll();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEdit(EditBean bean) {
        // Switching edit mode rebinds every row so that convert shows or hides the checkboxes.
        if (bean != null) {
            isCheckable = bean.mIsCheckable;
            myAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelete(CourseCollectionDeleteBean bean) {
        if (bean != null) {
            delete(bean.mPosition);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void courseNotify(CourseNotifyBean bean) {
        // mCoursetype keeps its initial 0 in this class, so any event whose mCourseType is not 0
        // reloads this list from page 1.
        if (bean != null && bean.mCourseType != this.mCoursetype) {
            initData();
        }
    }

    /**
     * Posted after a successful batch cancel, so every registered instance reloads from page 1 and
     * the cancelled items drop out. EventBus picks this overload rather than the other
     * courseNotify by the event's type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void courseNotify(CourseCollectionDeleteNotifyBean bean) {
        if (bean != null) {
            initData();
        }
    }

    /**
     * Sets every row's select_status to 1 or 0 from isCheckAll, then rebinds the list so the
     * checkboxes match.
     */
    private void setCheckAll() {
        for (AlbumModel info : mCourseModels) {
            info.select_status = isCheckAll ? 1 : 0;
        }
        myAdapter.notifyDataSetChanged();
    }

    /**
     * The parameter is the event's mPosition and is compared with this fragment's type. Only the
     * matching instance cancels its checked rows or shows the empty-selection toast.
     */
    private void delete(int type) {
        // Joins the ids of checked rows with commas: with ids 3 and 7 checked this gives "3,7,",
        // which the trim below turns into "3,7".
        String ids = "";
        for (AlbumModel info : mCourseModels) {
            if (info.select_status == 1) {
                ids += info.id + ",";
            }
        }
        if (ids.length() > 0 && ids.endsWith(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }
        // Nothing is sent when no row is checked, nor by the other instances, which return
        // silently: one delete event cancels the rows of the visible tab and gives at most one toast.
        if (ids.length() == 0 || this.type != type) {
            if (this.type == type) {
                ToastUtil.showShortToast("请选择要取消收藏的课程或书籍");
            }
            return;
        }

        MemberModel model = new MemberModel();
        // Sends the joined ids in one request. The local list is not edited here; it is reloaded
        // when the notify event posted on success comes back to this fragment.
        model.batch_cancel_collection(ids, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                ToastUtil.showShortToast("删除成功");
                EventBus.getDefault().post(new CourseCollectionDeleteNotifyBean());
            }

            @Override
            public void failed(ResultsModel result) {
                hideLoading();
                // On failure the server's error message is shown, and the checked rows stay as
                // they were.
                ToastUtil.showShortToast(result.getErrorMsg());
            }
        });
    }

    /**
     * Compared in courseNotify against the type carried by incoming CourseNotifyBean events.
     */
    private int mCoursetype = 0;

    /**
     * Binds AlbumModel rows into item_course_list_currency. Checkbox visibility comes from the
     * fragment's isCheckable.
     */
    public class MyAdapter extends BaseQuickAdapter<AlbumModel, BaseViewHolder> {
        MyAdapter(@LayoutRes int layoutResId, @Nullable List<AlbumModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AlbumModel item) {
            TextView checkBox = helper.getView(R.id.course_check_box);
            ImageView courseCover = helper.getView(R.id.course_cover);
            TextView courseName = helper.getView(R.id.course_name);
            TextView tvLecturer = helper.getView(R.id.course_lecturer);
            TextView tvLearnNum = helper.getView(R.id.tv_learn_num);
            TextView tvFree = helper.getView(R.id.tv_free);
            TextView tvVipPay = helper.getView(R.id.tv_vip_pay);
            AlbumUtil.setAlbumPrice(mContext, tvVipPay, item);

            tvFree.setVisibility(View.GONE);
            checkBox.setVisibility(isCheckable ? View.VISIBLE : View.GONE);

            GlideUtils.loadRoundImage(mContext, courseCover, item.poster, R.mipmap.default_image, 20);
            checkBox.setVisibility(isCheckable ? View.VISIBLE : View.GONE);
            AlbumUtil.setAlbumKindType((ImageView) helper.getView(R.id.iv_course_img), item.type);
            AlbumUtil.setAlbumRechargeType((ImageView) helper.getView(R.id.iv_vip), item.ctype);

            // Registering the checkbox as a child click target routes its taps to the
            // OnItemChildClickListener set in initRecyclerView.
            helper.addOnClickListener(R.id.course_check_box);
            // The checkbox's selected state follows select_status, which the toggle and select-all
            // code update.
            checkBox.setSelected(item.select_status == 1);
            courseName.setText(item.title);
            tvLecturer.setText("讲师·" + item.lecturer_name);
            tvLearnNum.setText(item.play_count + "人学习");
        }

    }

    private void initSwipeRefresh() {
    }
}
