/*
 * Shows a paged, pull-to-refresh list of experience posts for one album and lets the user share a
 * post or publish a new one. onActivityCreated reads the album id from the arguments, wires the
 * adapter and loads page 1 through initList. Refresh resets mPageNo to 1, while load-more reuses
 * the current mPageNo, and initListData either replaces or appends the list before advancing the
 * page. A ShowExperienceBean arriving on the event bus stores an item id and reveals the bottom
 * input bar, and send posts the typed text against album_id and that item id. Network callbacks
 * null-check bound views because onDestroyView unbinds them.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.eventbean.ShowExperienceBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.AlbumExperienceModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.ui.play.dialog.ExperienceShare;
import com.torrato.zhi_dao.ui.play.view.CircleImageView;

import foundation.base.fragment.BaseFragment;
import foundation.glide.GlideUtils;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 *
 * 课程心得
 *
 *
 */
public class CourseExperienceFragment extends BaseFragment {
    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.send)
    TextView send;
    Unbinder unbinder;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rl_fragment)
    LinearLayout rlFragment;

    private int album_id;  //专辑id
    /**
     * Next page to request; 1 means a fresh load that replaces the list, and it advances only
     * after a page arrives successfully.
     */
    private int mPageNo;
    private MyAdapter myAdapter;
    /**
     * Backing list for the adapter; a first-page load swaps in the server's list, so later pages
     * append to that list instead.
     */
    private List<AlbumExperienceModel> mCourseModels = new ArrayList<>();
    private int type = 0;
    /**
     * Item id from the last ShowExperienceBean event; stays 0 until such an event arrives and is
     * sent with every new post.
     */
    private int mItem_id;

    /**
     * The album id goes into the arguments under ALBUM_ID so it survives fragment re-creation;
     * initView reads it back.
     */
    public static Fragment newInstance(int album_id) {
        CourseExperienceFragment fragment = new CourseExperienceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ALBUM_ID", album_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View onCreateContentView() {
        return this.inflateContentView(R.layout.fragment_course_eperience);
    }

    /**
     * Runs after onCreateView has bound the views, so the RecyclerView and refresh layout exist
     * here; album_id must be read before initList sends the first request.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initRecyclerView();
        initSwipeRefresh();
        mPageNo = 1;
        initList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout through onCreateContentView; binding here fills the
        // @BindView fields before onActivityCreated uses them.
        View parent = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, parent);
        return parent;
    }

    private void initView() {
        album_id = getArguments().getInt("ALBUM_ID");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus throws if an object registers twice and onResume can run many times, so
        // registration is guarded; it is undone only in onDestroy, so events still arrive while
        // the fragment is paused.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Requests page mPageNo of the album's experiences. Success hands the list to initListData;
     * failure stops the refresh spinner and, past page 1, marks the load-more footer as failed.
     */
    private void initList() {
        new MemberModel().album_experience(album_id, mPageNo, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                // The callback delivers an untyped Object, and the cast relies on the model
                // handing back a list of AlbumExperienceModel.
                List<AlbumExperienceModel> mCourseModels = (List<AlbumExperienceModel>) data;
                initListData(mCourseModels);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                if (srlMyCourseList != null && srlMyCourseList.isRefreshing()) {
                    srlMyCourseList.setRefreshing(false);
                }
                if (mPageNo > 1) {
                    myAdapter.loadMoreFail();
                }
                ToastUtil.showShortToast(resultsModel.getErrorMsg());
                hideLoading();
            }
        });
    }

    /**
     * 心得分享
     */
    private void shareExperience(int id) {
        // Asks the server for a share link for the given experience id and, on success, opens the
        // ExperienceShare dialog with the returned value as its URL.
        new MemberModel().experience_share(id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                String url = data.toString();
                ExperienceShare experienceShare = new ExperienceShare(mActivity, url);
                experienceShare.show();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showShortToast(resultsModel.getErrorMsg());
                hideLoading();
            }
        });
    }

    private void initRecyclerView() {
        // The adapter starts on the same list instance the fragment holds.
        myAdapter = new MyAdapter(R.layout.item_my_experience_list, mCourseModels);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvMyCourseList.setAdapter(myAdapter);
        // After the layout manager is set, change animations are turned off, so rows rebound by
        // setNewData redraw in place instead of cross-fading.
        rvMyCourseList.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator())
                .setSupportsChangeAnimations(false);
        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.primary_color));

        // Pull-to-refresh restarts from page 1, which makes initListData replace the list instead
        // of appending.
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                initList();
            }
        });

        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which is the list last passed
                // to setNewData.
                AlbumExperienceModel model = (AlbumExperienceModel) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_share:   //心得分享
                        shareExperience(model.id);
                        break;
                }
            }
        });
        myAdapter.setEnableLoadMore(true);
        // Load-more calls initList with the current mPageNo, which initListData has already
        // advanced; for example, after page 1 loads, mPageNo is 2, so the next request asks for
        // page 2.
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initList();
            }
        }, rvMyCourseList);
        // The footer is inflated with no parent, so no container layout params are applied to its
        // root.
        View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.foot_bottom_without_text_layout, null);
        myAdapter.addFooterView(view2);

    }

    /**
     * Merges one page into the list. For page 1 the old list is cleared, the new list becomes the
     * backing list, the empty view is attached in case there are no rows, and mPageNo moves to 2.
     * For later pages a non-empty result is appended and loading continues, an empty result ends
     * load-more with loadMoreEnd(true), and a null result changes nothing.
     */
    private void initListData(List<AlbumExperienceModel> mCourseModels) {
        // The spinner is stopped whatever page arrived, since a pull-to-refresh load also ends
        // here.
        if (srlMyCourseList != null && srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        if (mPageNo == 1) {
            this.mCourseModels.clear();
            this.mCourseModels = mCourseModels;
            myAdapter.setNewData(mCourseModels);
            if (rvMyCourseList != null) {
                myAdapter.setEmptyView(R.layout.empty_view_no_text, rvMyCourseList);
            }
            mPageNo++;
        } else if (mCourseModels != null) {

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

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.send)
    public void onViewClicked() {
        // Only a zero-length string is rejected, so text made only of spaces still reaches send.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            ToastUtil.showToast("请输入心得内容");
        } else {
            send();
        }
    }

    /**
     * 发表心得
     */
    private void send() {
        // Posts the typed text for this album and the item id from the last ShowExperienceBean. On
        // success the list is not reloaded; the input bar is only hidden and cleared.
        new MemberModel().experience_add(album_id, mItem_id, editText.getText().toString(), new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                ToastUtil.showToast(data.toString());
                hideLoading();
                // llBottom is null once the view is unbound, so a reply arriving after
                // onDestroyView skips the UI update.
                if (llBottom != null) {
                    llBottom.setVisibility(View.GONE);
                    editText.getText().clear();
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showShortToast(resultsModel.getErrorMsg());
                hideLoading();
            }
        });
    }

    /**
     * Delivered on the main thread, so it can touch views directly; it sets which item the next
     * post belongs to and opens the input bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showExperienceBean(ShowExperienceBean showExperienceBean) {
        mItem_id = showExperienceBean.id;
        if (llBottom != null) {
            llBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds one AlbumExperienceModel per row of item_my_experience_list.
     */
    public class MyAdapter extends BaseQuickAdapter<AlbumExperienceModel, BaseViewHolder> {

        MyAdapter(@LayoutRes int layoutResId, @Nullable List<AlbumExperienceModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper,
                               AlbumExperienceModel data) {
            CircleImageView circleImageView = helper.getView(R.id.circle_image);
            ImageView ivShare = helper.getView(R.id.iv_share);
            TextView tvTitle = helper.getView(R.id.tv_title);  //名字
            TextView tvTime = helper.getView(R.id.tv_time);  //时间
            TextView tvContent = helper.getView(R.id.tv_content);  //内容
            TextView tv_share_count = helper.getView(R.id.tv_share_count);  //分享数
            GlideUtils.loadImage(mContext, circleImageView, data.user_avatar, R.mipmap.default_image);
            tvTitle.setText(data.user_nickname);
            tvTime.setText(data.time);
            tvContent.setText(data.content);
            // Registers the share icon so its taps reach the fragment's OnItemChildClickListener.
            helper.addOnClickListener(R.id.iv_share);
            // Concatenating with an empty string turns the count into text for setText.
            tv_share_count.setText(data.share_count + "");
        }
    }

    private void initSwipeRefresh() {

    }
}
