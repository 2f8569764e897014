/*
 * Shows enterprise-built albums of one course type as a paged, pull-to-refresh list, and lets the
 * user open an album, put it on or off the shelf, delete it, or view its learning data. The course
 * type comes from the fragment arguments and is used both for every list request and to choose
 * each item's menu. initList fetches page mPageNo, and initListData either replaces the list with
 * page 1 or appends a later page. First load, pull-to-refresh and every successful album operation
 * restart from page 1. Views are bound in onCreateView, so all setup waits until
 * onActivityCreated.
 */
package com.torrato.zhi_dao.ui.enterprise.course.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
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
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.ui.enterprise.course.activity.ActivityLearningData;
import com.torrato.zhi_dao.ui.play.activity.CourseDetailsActivity;

import foundation.base.fragment.BaseFragment;
import foundation.glide.GlideUtils;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程列表
 */

public class SelfBuiltCourseFragment extends BaseFragment {

    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;
    Unbinder unbinder;

    private LinearLayoutManager linearLayoutManager;
    /**
     * Page number the next list request asks for. It stays 1 until page 1 has loaded, then goes up
     * by one after each non-empty page.
     */
    private int mPageNo;
    /**
     * Rows the adapter shows. On page 1 this reference is swapped for the returned list, so it has
     * to be handed to the adapter again each time.
     */
    private ArrayList<AlbumModel> mCourseModels = new ArrayList<>();
    private MyAdapter myAdapter;
    /**
     * Menu last opened from an item's operation icon, kept so that a second tap can close it.
     */
    private BasePopupView speedPopupView;

    /**
     * Course type read from the arguments. 3 gives a delete-only menu, 1 and 2 give shelve, delete
     * and learning-data entries, and any other value gives no menu.
     */
    private int type = 0;

    /**
     * Stores the type under "COURSE_TYPE", the key initView reads back.
     */
    public static Fragment newInstance(int courseType) {
        SelfBuiltCourseFragment fragment = new SelfBuiltCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("COURSE_TYPE", courseType);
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
        // initView runs first because both the list request and the menu choice depend on type.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here makes rvMyCourseList and srlMyCourseList usable before onActivityCreated
        // runs the init methods.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        type = getArguments().getInt("COURSE_TYPE");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views back to null, which is why the network callbacks check them before
        // using them.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initRecyclerView() {
        mCourseModels = new ArrayList<>();
        mPageNo = 1;
        myAdapter = new MyAdapter(R.layout.item_self_built_course_list, mCourseModels);
        linearLayoutManager = new LinearLayoutManager(getContext());
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);

        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.primary_color));
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the next result replace the list instead of being
                // appended.
                mPageNo = 1;
                initList();
            }
        });

        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter data, which is the list last passed to setNewData.
                AlbumModel model = (AlbumModel) adapter.getData().get(position);
                CourseDetailsActivity.startFromManager(mActivity,model.id,0, DatasStore.getCurMember().enterprise_id,1);
            }
        });
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AlbumModel model = (AlbumModel) adapter.getData().get(position);
                // Only the operation icon is registered as a child click target in convert, so
                // this is the only id that reaches this listener.
                if (view.getId() == R.id.iv_operation) {
                    switch (type) {
                        case 3:
                            // A view's findViewById returns the view itself when the id matches,
                            // so the menu is anchored to the tapped icon.
                            showDialog(view.findViewById(R.id.iv_operation), model, new String[]{"删除"});
                            break;
                        case 1:
                        case 2:
                            // Status 1 is the state convert draws with the release icon. That
                            // status gets the take-down entry first, and any other status gets the
                            // put-up entry.
                            if (model.status == 1) {
                                showDialog(view.findViewById(R.id.iv_operation), model, new String[]{"下架", "删除", "学习数据"});
                            } else {
                                showDialog(view.findViewById(R.id.iv_operation), model, new String[]{"上架", "删除", "学习数据"});
                            }
                            break;
                    }
                }
            }
        });

        myAdapter.setEnableLoadMore(true);
        // Load-more calls initList with the current mPageNo, which initListData has already moved
        // past the last loaded page.
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initList();
            }
        }, rvMyCourseList);
    }

    private void initData() {
        mPageNo = 1;
        initList();
    }

    private void showDialog(View view, AlbumModel albumModel, String[] albums) {
        // A tap while the menu is open only closes it. The next tap opens a new one.
        if (speedPopupView != null && speedPopupView.isShow()) {
            speedPopupView.dismiss();
            return;
        }
        speedPopupView = new XPopup.Builder(getContext())
                .atView(view)
                .asAttachList(albums,
                        null,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                switch (position) {
                                    case 0://上架/下架
                                        // For type 3 the only entry is delete, so position 0 sends
                                        // state 3, the same value the delete entry at position 1
                                        // sends in the other menus. Otherwise the album's current
                                        // status is sent as the state. For example, picking the
                                        // first entry on an album with status 1 calls
                                        // albumHandle(id, 1).
                                        if (type == 3) {
                                            albumHandle(albumModel.id, 3);
                                        } else {
                                            albumHandle(albumModel.id, albumModel.status);
                                        }
                                        break;
                                    case 1://删除
                                        albumHandle(albumModel.id, 3);
                                        break;
                                    case 2:// 学习数据
                                        ActivityLearningData.start(mActivity, albumModel);
                                        break;
                                }
                            }
                        })
                .show();
    }

    /**
     * Sends the operation with the album id and a state, where 3 is used for every delete. On
     * success the result text is toasted and the list reloads from page 1, so the new status or
     * the removed item appears. On failure only the error message is shown.
     */
    private void albumHandle(int id, int state) {
        MemberModel memberModel = new MemberModel();
        memberModel.album_handle(id, state, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object result) {
                hideLoading();
                ToastUtil.showShortToast(result.toString());
                initData();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showShortToast(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Requests page mPageNo for the current type, with an empty string as the third argument.
     * StartOp shows the loading indicator, and both outcomes hide it again.
     */
    private void initList() {
        MemberModel memberModel = new MemberModel();
        memberModel.ent_album(mPageNo, type, "", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object result) {
                ArrayList<AlbumModel> albumModels = (ArrayList<AlbumModel>) result;
                Log.d(TAG, "successful: " + albumModels.size());
                initListData(albumModels);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // The view may already be unbound and null when the reply arrives, so the empty
                // view is set only while it exists.
                if (rvMyCourseList != null) {
                    myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
                }
                // On page 1 no load-more is in progress, so there is nothing to mark as failed.
                if (mPageNo > 1) {
                    myAdapter.loadMoreFail();
                }
                hideLoading();

                // Stops the pull-to-refresh spinner if the failed request came from a swipe.
                if (srlMyCourseList != null && srlMyCourseList.isRefreshing()) {
                    srlMyCourseList.setRefreshing(false);
                }
            }
        });

    }

    private void initListData(ArrayList<AlbumModel> albumModels) {
        // Stops the spinner before the new rows are applied, both for a refresh and for a
        // load-more.
        if (srlMyCourseList != null && srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        // On a first load or refresh (mPageNo 1), the old rows are cleared, the returned list
        // becomes the adapter data, and mPageNo goes to 2, so the next load-more asks for page 2.
        if (mPageNo == 1) {
            mCourseModels.clear();
            mCourseModels = albumModels;
            myAdapter.setNewData(mCourseModels);
            if (rvMyCourseList != null) {
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
            }
            mPageNo++;
        } else {
            if (albumModels != null) {
                // A non-empty later page is appended and the load-more footer reset. An empty page
                // ends loading more, so no further pages are requested.
                if (albumModels.size() > 0) {
                    mCourseModels.addAll(albumModels);
                    myAdapter.setNewData(mCourseModels);
                    myAdapter.loadMoreComplete();
                    mPageNo++;
                } else {
                    myAdapter.loadMoreEnd(true);
                }
            }
        }
    }

    private void initSwipeRefresh() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fills one item_self_built_course_list row from an AlbumModel.
     */
    public class MyAdapter extends BaseQuickAdapter<AlbumModel, BaseViewHolder> {

        MyAdapter(@LayoutRes int layoutResId, @Nullable List<AlbumModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AlbumModel item) {
            ImageView course_cover = helper.getView(R.id.course_cover);
            ImageView iv_release = helper.getView(R.id.iv_release);
            ImageView iv_operation = helper.getView(R.id.iv_operation);
            ImageView iv_course_img = helper.getView(R.id.iv_course_img);
            TextView course_name = helper.getView(R.id.course_name);
            TextView lecturerName = helper.getView(R.id.course_lecturer);
            TextView tv_learn_num = helper.getView(R.id.tv_learn_num);

            // Registers the operation icon so its taps go to the item-child listener rather than
            // the row click listener.
            helper.addOnClickListener(R.id.iv_operation);

            // Loads the poster with a corner radius of 20, using default_image as the fallback.
            GlideUtils.loadRoundImage(mContext, course_cover, item.poster, R.mipmap.default_image, 20);
            // Status 1 shows the released icon and any other status the not-released icon, which
            // matches the put-up or take-down entry offered in the menu.
            if (item.status == 1) {
                //上线
                iv_release.setBackgroundResource(R.mipmap.icon_release);
            } else {
                // 下线
                iv_release.setBackgroundResource(R.mipmap.icon_not_release);
            }
            // Type 1 draws the course icon, and any other type draws the book icon.
            if (item.type == 1) {
                iv_course_img.setBackgroundResource(R.drawable.item_course_icon);
            } else {
                iv_course_img.setBackgroundResource(R.drawable.item_book_icon);
            }
            course_name.setText(item.title);
            // The lecturer name gets a fixed prefix, and play_count is followed by a learner-count
            // suffix.
            lecturerName.setText("讲师·" + item.lecturer_name);
            tv_learn_num.setText(item.play_count + "人学习");
        }
    }
}
