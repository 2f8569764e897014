/*
 * Shows a paged list of one album's notes in a pull-to-refresh RecyclerView, where tapping a row
 * opens its detail and each row has a delete action that asks for confirmation. newInstance stores
 * the album and enterprise ids as arguments. onActivityCreated registers with EventBus, reads the
 * ids, builds the list and asks for page 1. initList fetches the page held in mPageNo and hands
 * the result to initListData, which replaces the data on page 1 or appends it on later pages and
 * then advances the counter. Swipe refresh and a NoteNotifyEventBean both reset to page 1, and
 * scrolling to the end asks for the next page.
 */
package com.torrato.zhi_dao.ui.play.fragment;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.eventbean.NoteNotifyEventBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.ui.enterprise.member.dialog.CurrencyDialog;
import com.torrato.zhi_dao.ui.workplace_college.activity.ActivityMyNotesDetail;

import foundation.base.fragment.BaseFragment;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的笔记
 */
public class CourseNoteFragment extends BaseFragment {
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView calls unbind on it, which
     * sets both bound view fields to null.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;
    /**
     * Backs the adapter; on page 1 this reference is replaced by the fetched list, and later pages
     * are appended to it before it is handed back through setNewData.
     */
    private List<AlbumModel> mCourseModels = new ArrayList<>();
    private int type = 0;
    private MyAdapter myAdapter;
    /**
     * Next page to request, starting at 1; it advances only after a page has been applied, so a
     * failed request leaves it on the same page.
     */
    private int mPageNo = 1;
    private int album_id;
    private int mEnterpriseId;

    /**
     * Puts the ids into the fragment's arguments so they survive re-creation; initView reads them
     * back under the same keys.
     */
    public static Fragment newInstance(int album_id, int enterpriseId) {
        CourseNoteFragment fragment = new CourseNoteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ALBUM_ID", album_id);
        bundle.putInt("ENTERPRISE_ID", enterpriseId);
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
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must run before initList so that album_id is set, and initRecyclerView must
        // also run first because initListData writes to myAdapter.
        initView();
        initRecyclerView();
        initList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super inflates the layout from onCreateContentView; binding here fills rvMyCourseList
        // and srlMyCourseList before onActivityCreated uses them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        album_id = getArguments().getInt("ALBUM_ID");
        mEnterpriseId = getArguments().getInt("ENTERPRISE_ID");

    }


    /**
     * Runs on the main thread, so the reload can touch views directly; any non-null event resets
     * to page 1 and fetches the list again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(NoteNotifyEventBean eventBean) {
        if (eventBean != null) {
            mPageNo = 1;
            initList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, which is why the result callbacks check
        // srlMyCourseList and rvMyCourseList for null before using them.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * This fetches page mPageNo. A failure ends the loading, refresh and load-more states, so the
     * page counter stays put and the next attempt asks for the same page.
     */
    private void initList() {
        // StartOp shows the loading indicator before the request, and successful casts the result
        // to a list of AlbumModel.
        new MemberModel().note_note(album_id,mPageNo, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                List<AlbumModel> albumModelList = (List<AlbumModel>) object;
                initListData(albumModelList);
            }

            @Override
            public void failed(ResultsModel error) {
                hideLoading();
                if (srlMyCourseList != null && srlMyCourseList.isRefreshing()) {
                    srlMyCourseList.setRefreshing(false);
                }
                if (mPageNo > 1 && myAdapter != null) {
                    myAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * The note is removed from the server first; only on success is the row at position taken out
     * of the local list and its removal animated, and on failure the server's message is shown
     * while the list stays as it was.
     */
    private void deleteNote(int member_note_id, final int position) {
        new MemberModel().user_note_delete( member_note_id,new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                ToastUtil.showShortToast("删除成功");
                mCourseModels.remove(position);
                myAdapter.notifyItemRemoved(position);
            }

            @Override
            public void failed(ResultsModel error) {
                hideLoading();
                ToastUtil.showShortToast(error.getErrorMsg());
            }
        });
    }

    /**
     * Connects the adapter to mCourseModels and sets the refresh colour and all listeners; this
     * must happen before the first result arrives in initListData.
     */
    private void initRecyclerView() {
        myAdapter = new MyAdapter(R.layout.item_my_notes_list, mCourseModels);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(manager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);
        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.primary_color));
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1, so initListData replaces the list instead of
                // appending to it.
                mPageNo = 1;
                initList();
            }
        });

        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's data, which is the list passed in the latest setNewData
                // call.
                AlbumModel albumModel = (AlbumModel) adapter.getData().get(position);
                ActivityMyNotesDetail.start(mActivity, albumModel.id,mEnterpriseId);
            }
        });

        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final AlbumModel albumModel = (AlbumModel) adapter.getData().get(position);
                // convert registers only the delete view as a child click target, and the note is
                // deleted only after the dialog's confirm click.
                if (view.getId() == R.id.vt_delete) {
                    final CurrencyDialog currencyDialog = new CurrencyDialog(mActivity, "删除该笔记后不可恢复，是否要删除？");
                    currencyDialog.show();
                    currencyDialog.setOnClickListener(new CurrencyDialog.ClickListener() {
                        @Override
                        public void Click() {
                            currencyDialog.dismiss();
                            // position is the row's index at the moment the delete view was
                            // tapped.
                            deleteNote(albumModel.id, position);
                        }
                    });
                }
            }
        });
        myAdapter.setEnableLoadMore(true);
        // Load-more calls initList without changing mPageNo, because after the last successful
        // page the counter already points at the next one.
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initList();
            }
        }, rvMyCourseList);

        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.foot_bottom_without_text_layout, null);
        myAdapter.addFooterView(footView);
    }

    /**
     * For example, once page 1 is shown mPageNo is 2; a load-more that returns 10 items appends
     * them and sets it to 3, while an empty list calls loadMoreEnd and leaves the counter as it
     * is.
     */
    private void initListData(List<AlbumModel> object) {
        if (srlMyCourseList != null && srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        // Page 1 replaces the data and sets the empty view, so an empty first page shows the empty
        // layout.
        if (mPageNo == 1) {
            mCourseModels.clear();
            mCourseModels = object;
            myAdapter.setNewData(mCourseModels);
            if (null != rvMyCourseList) {
                myAdapter.setEmptyView(R.layout.empty_view_no_text, rvMyCourseList);
            }
            mPageNo++;
        } else {
            // A null later page returns here and leaves the load-more state unchanged.
            if (object == null) {
                return;
            }
            if (object.size() > 0) {
                mCourseModels.addAll(object);
                myAdapter.setNewData(mCourseModels);
                myAdapter.loadMoreComplete();
                mPageNo++;
            } else {
                myAdapter.loadMoreEnd(true);
            }
        }
    }

    /**
     * Binds each AlbumModel to the row's title, second title, time and note text, and registers
     * the delete view as a child click so that it goes to the fragment's OnItemChildClickListener
     * instead of the row click.
     */
    public class MyAdapter extends BaseQuickAdapter<AlbumModel, BaseViewHolder> {


        MyAdapter(@LayoutRes int layoutResId, @Nullable List<AlbumModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AlbumModel item) {
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvSecTitle = helper.getView(R.id.tv_second_title);
            TextView tvTime = helper.getView(R.id.tv_time);
            TextView tvNotes = helper.getView(R.id.tv_note);
            TextView tvDelete = helper.getView(R.id.vt_delete);
            helper.addOnClickListener(R.id.vt_delete);
            tvTitle.setText(item.title);
            tvSecTitle.setText(item.item_title);
            tvTime.setText(item.utime);
            tvNotes.setText(item.note);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration lasts from onActivityCreated to here, so refresh events keep arriving while
        // the fragment's view is torn down and rebuilt.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
