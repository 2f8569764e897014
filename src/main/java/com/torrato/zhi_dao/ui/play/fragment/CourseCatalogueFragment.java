/*
 * Shows a course's catalogue as a list of category headers and lesson rows, taken from the
 * CourseModel in the fragment arguments, and behaves differently in detail, play or manager mode.
 * initView reads the arguments before initRecyclerView builds the adapter over the course's
 * showCourseItem list. Tapping a playable row posts PlayIndexVideoBean in play mode; outside play
 * and manager mode it asks the server for the item and then opens MyPlayActivity. EventBus events,
 * subscribed from onActivityCreated to onDestroy, move the playing highlight, update completion or
 * study time, and open the draft dialog.
 */
package com.torrato.zhi_dao.ui.play.fragment;

import android.os.Bundle;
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
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.eventbean.AlbumItemNotifyEventBean;
import com.torrato.zhi_dao.bean.eventbean.PlayIndexItemVideoBean;
import com.torrato.zhi_dao.bean.eventbean.PlayIndexVideoBean;
import com.torrato.zhi_dao.bean.eventbean.VideoManuscriptsBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.AlbumItemModel;
import com.torrato.zhi_dao.model.zhidao.CourseCategoryModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.model.zhidao.play.BaseMultiItemModel;
import com.torrato.zhi_dao.model.zhidao.play.CourseModel;
import com.torrato.zhi_dao.net.Constants;
import com.torrato.zhi_dao.ui.play.activity.MyPlayActivity;
import com.torrato.zhi_dao.ui.play.dialog.AnnexDialog;
import com.torrato.zhi_dao.ui.play.dialog.DraftDialog;
import com.torrato.zhi_dao.ui.play.utils.PlayHelper;
import com.torrato.zhi_dao.utils.DownloadUtils;
import com.torrato.zhi_dao.utils.TimeUtils;

import foundation.base.activity.BaseActivity;
import foundation.base.fragment.BaseFragment;
import foundation.toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseCatalogueFragment extends BaseFragment {
    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;

    Unbinder unbinder;

    private MyAdapter myAdapter;
    /**
     * After initView this field and mCourseModel.showCourseItem refer to the same list, which is
     * also what the adapter is built from.
     */
    private List<BaseMultiItemModel> mCourseItemModels = new ArrayList<>();
    private CourseModel mCourseModel;

    /**
     * 在详情页里面 为详情页 在播放页面 为播放页,
     */
    private int mTypePosition = 0;
    /**
     * The mode comes from the COURSE_POSITION_TYPE argument; if it is missing, Bundle.getInt gives
     * 0, which matches none of these, so all three is-checks are false and taps behave as in
     * detail mode.
     */
    public static final int TYPE_IN_DETAIL = 1;
    public static final int TYPE_IN_PLAY = 2;
    public static final int TYPE_IN_MANAGER = 3;
    /**
     * Both ids stay 0 when the two-argument newInstance is used, because getInt returns 0 for
     * absent keys.
     */
    private int mEnterpriseId = 0;
    private int mTaskId = 0;

    public boolean isInDetail() {
        return mTypePosition == TYPE_IN_DETAIL;
    }

    public boolean isInPlay() {
        return mTypePosition == TYPE_IN_PLAY;
    }

    public boolean isInManger() {
        return mTypePosition == TYPE_IN_MANAGER;
    }

    /**
     * Stores the course model and the mode constant (TYPE_IN_DETAIL, TYPE_IN_PLAY or
     * TYPE_IN_MANAGER) in the arguments, leaving enterprise and task ids unset.
     */
    public static Fragment newInstance(CourseModel model, int position) {
        CourseCatalogueFragment fragment = new CourseCatalogueFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("COURSE_MODEL", model);
        bundle.putInt("COURSE_POSITION_TYPE", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the two-argument factory, plus the enterprise id and task id that are sent with the
     * album_item request and passed on to MyPlayActivity.
     */
    public static Fragment newInstance(CourseModel model, int position, int enterpriseId, int taskId) {
        CourseCatalogueFragment fragment = new CourseCatalogueFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("COURSE_MODEL", model);
        bundle.putInt("COURSE_POSITION_TYPE", position);
        bundle.putInt("ENTERPRISE_ID", enterpriseId);
        bundle.putInt("task_id", taskId);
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
        // The guard avoids registering twice if the activity is recreated while this instance is
        // kept, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initRecyclerView, which uses rvMyCourseList and
        // srlMyCourseList.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initRecyclerView();
        initSwipeRefresh();
        return view;
    }

    private void initView() {
        // Arguments always exist when the fragment comes from newInstance; the model must be
        // present, since its showCourseItem is read right away.
        mCourseModel = (CourseModel) getArguments().getSerializable("COURSE_MODEL");
        mCourseItemModels = mCourseModel.showCourseItem;
        mTypePosition = getArguments().getInt("COURSE_POSITION_TYPE");
        mEnterpriseId = getArguments().getInt("ENTERPRISE_ID");
        mTaskId = getArguments().getInt("task_id");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Builds the adapter over the course items, adds an empty-state view and a footer, and wires
     * row and child click handling by mode.
     */
    private void initRecyclerView() {
        myAdapter = new MyAdapter(mCourseItemModels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);//去除闪烁
        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.primary_color));
        myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
        // Pull-to-refresh is switched off, so the colour scheme set above is not seen through user
        // pulls.
        srlMyCourseList.setEnabled(false);

        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only playable rows react: play mode hands the index to the player through
                // EventBus, manager mode does nothing, and detail or unset mode starts the server
                // lookup through play.
                if (PlayHelper.isPlayItem(myAdapter.getData().get(position))) {
                    if (isInPlay()) {
                        EventBus.getDefault().post(new PlayIndexVideoBean(position));
                    } else {
                        if (!isInManger()) {
                            play(position, mEnterpriseId, mTaskId);
                        }
                    }
                }
            }
        });

        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // These child clicks come from the draft and link icons registered in showItem;
                // they act only in play mode and on playable rows, which are cast to
                // AlbumItemModel.
                MultiItemEntity model = (MultiItemEntity) adapter.getData().get(position);
                if (!isInPlay()) {
                    return;
                }
                if (!PlayHelper.isPlayItem(model)) {
                    return;
                }
                AlbumItemModel item = (AlbumItemModel) model;
                switch (view.getId()) {
                    case R.id.iv_play_draft:
                        //文案
                        new DraftDialog(mActivity, item.desc_url).show();
                        break;
                    case R.id.iv_play_link:
                        //录音连接
                        initList(item.id);
                        break;
                    default:
                        break;
                }
            }
        });
        // Inflated with no parent and added after the data, so data indexes still equal adapter
        // positions.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.foot_bottom_without_text_layout, null);
        myAdapter.addFooterView(view);
    }

    /**
     * 去播放界面的点击逻辑
     */
    private void goPlayPage(AlbumItemModel item) {
        // Records the chosen item on the shared course model, so the model handed to
        // MyPlayActivity carries that item's id.
        if (mCourseModel != null) mCourseModel.lately_album_item_id = item.id;
        MyPlayActivity.start((BaseActivity) getActivity(), mCourseModel, mTaskId, mEnterpriseId);
    }

    /**
     * Bounds are checked against showCourseItem: with five items, position 5 or -1 returns at
     * once; an item whose is_play is 0 is skipped without any message.
     */
    private void play(int position, int enterpriseId, int taskId) {
        this.mEnterpriseId = enterpriseId;
        this.mTaskId = taskId;
        if (mCourseModel.showCourseItem == null || mCourseModel.showCourseItem.size() <= 0)
            return;
        if (position < 0 || position >= mCourseModel.showCourseItem.size()) return;
        AlbumItemModel model = PlayHelper.change2AlbumItem(mCourseModel.showCourseItem.get(position));
        if (model.is_play == 0) {
            return;
        }
        getCurrentItemUrl(model);
    }

    private void getCurrentItemUrl(final AlbumItemModel model) {
        // The fifth argument is 1 only when album_type is 31, otherwise 0; loading is shown on
        // start and hidden on either result, and a null item leads to a toast instead of
        // navigation.
        new MemberModel().album_item(mCourseModel.type, mCourseModel.id, model.id, mEnterpriseId, mCourseModel.album_type == 31 ? 1 : 0, new BaseModel.BaseModelIB() {

            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                AlbumItemModel baseBean = (AlbumItemModel) data;
                if (baseBean != null) {
                    goPlayPage(model);
                } else {
                    ToastUtil.showShortToast("课程有误");
                }
            }

            @Override
            public void failed(ResultsModel errorMsg) {
                hideLoading();
                ToastUtil.showShortToast(errorMsg.getErrorMsg());
            }
        });

    }

    /**
     * Clears isPlaying on every playable item in mCourseItemModels, then sets it on the item at
     * pos in the adapter data; this relies on both holding the same items, and pos counts header
     * rows too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playIndexVideo(PlayIndexItemVideoBean videoBean) {
        if (videoBean != null) {
            AlbumItemModel model = (AlbumItemModel) myAdapter.getData().get(videoBean.pos);
            for (BaseMultiItemModel baseMultiItemModel : mCourseItemModels) {
                if (PlayHelper.isPlayItem(baseMultiItemModel)) {
                    AlbumItemModel albumItemModel = (AlbumItemModel) baseMultiItemModel;
                    albumItemModel.isPlaying = false;
                }
            }
            model.isPlaying = true;
            // A full refresh is needed because the previously highlighted row must also be redrawn
            // in its normal colour.
            myAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateItemStatus(AlbumItemNotifyEventBean videoBean) {

        if (videoBean != null) {
            // Type 1 marks the item complete and type 2 stores the new study time; any other type
            // changes nothing but still redraws that one row.
            AlbumItemModel model = (AlbumItemModel) myAdapter.getData().get(videoBean.position);
            switch (videoBean.type) {
                case 1:
                    model.is_complete = 1;
                    break;
                case 2:
                    model.study_duration = videoBean.studyTime;
                    break;
            }
            myAdapter.notifyItemChanged(videoBean.position);
        }

    }

    /**
     * 录音链接列表
     */
    private void initList(int id) {
        // Fetches the attachment list for one item and shows it in AnnexDialog; start and failure
        // callbacks do nothing, so a failed request shows no message.
        new MemberModel().album_annex(id, new BaseModel.BaseModelIB() {

            @Override
            public void successful(Object data) {
                ArrayList listData = (ArrayList) data;
                new AnnexDialog(mActivity, listData).show();
            }

            @Override
            public void StartOp() {

            }

            @Override
            public void failed(ResultsModel errorMsg) {

            }
        });
    }

    /**
     * Binds four row types from BaseMultiItemModel.getItemType: two category header levels, lesson
     * rows and a bottom row; type 4 has a layout but no data binding in convert.
     */
    public class MyAdapter extends BaseQuickAdapter<BaseMultiItemModel, BaseViewHolder> {

        MyAdapter(@Nullable List<BaseMultiItemModel> data) {
            super(data);
            setMultiTypeDelegate(new MultiTypeDelegate<BaseMultiItemModel>() {
                @Override
                protected int getItemType(BaseMultiItemModel baseMultiItemModel) {
                    return baseMultiItemModel.getItemType();
                }
            });
            // Each type number must match what getItemType returns, otherwise the adapter has no
            // layout for that row.
            getMultiTypeDelegate().registerItemType(1, R.layout.item_play_category_one)
                    .registerItemType(2, R.layout.item_play_category_two)
                    .registerItemType(3, R.layout.item_play_list_under)
                    .registerItemType(4, R.layout.item_play_bottom);
        }

        @Override
        protected void convert(BaseViewHolder helper, BaseMultiItemModel item) {
            switch (item.getItemType()) {
                case 1:
                    CourseCategoryModel model1 = (CourseCategoryModel) item;
                    helper.<TextView>getView(R.id.tv_name_one).setText(model1.name);
                    break;
                case 2:
                    CourseCategoryModel model2 = (CourseCategoryModel) item;
                    helper.<TextView>getView(R.id.tv_name_two).setText(model2.name);
                    break;
                case 3:
                    showItem(helper, (AlbumItemModel) item);
                    break;
            }
        }

        /**
         * Draws one lesson row; because rows are recycled, every view's text, colour and
         * visibility is set again on each bind.
         */
        void showItem(BaseViewHolder helper, AlbumItemModel model) {
            helper.addOnClickListener(R.id.iv_play_draft);
            helper.addOnClickListener(R.id.iv_play_link);
            ImageView ivIcon = helper.getView(R.id.iv_play_icon);
            ImageView ivDraft = helper.getView(R.id.iv_play_draft);
            ImageView ivLink = helper.getView(R.id.iv_play_link);
            TextView tvIndex = helper.getView(R.id.tv_position);
            TextView tvName = helper.getView(R.id.tv_title);
            TextView tvPeriod = helper.getView(R.id.tv_duration);
            TextView tvPlay = helper.getView(R.id.tv_play_state);
            TextView tvStudyTime = helper.getView(R.id.tv_study_time);
            ivDraft.setVisibility(isInPlay() ? View.VISIBLE : View.GONE);
            //录音连接切换
            if (model.annex_switch == 1 && isInPlay()) {
                ivLink.setVisibility(View.VISIBLE);
            } else {
                ivLink.setVisibility(View.GONE);
            }
            //文稿切换
            if (model.description_is_show == 1 && isInPlay()) {
                ivDraft.setVisibility(View.VISIBLE);
            } else {
                ivDraft.setVisibility(View.GONE);
            }

            tvPeriod.setText(TimeUtils.formatDuration2(model.duration));


            // The number is the adapter position plus one, so headers are counted: a header at 0
            // makes the first lesson show 2.
            tvIndex.setText("" + (helper.getPosition() + 1));
            tvName.setText(model.title + "");
            // Black is set first so a recycled row does not keep grey or highlight colours;
            // completed rows then turn grey, and the playing colour below wins over grey.
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            tvIndex.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            if (model.is_complete == 1) {
                tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                tvIndex.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                tvStudyTime.setText("已学完");
            } else {
                // A partial study time is shown only for unfinished items with time above 0 that
                // are not playing now.
                if (model.study_duration > 0 && !model.isPlaying) {
                    tvStudyTime.setText("已学" + TimeUtils.formatDuration2(model.study_duration));
                } else {
                    tvStudyTime.setText("");
                }
            }
            if (model.isPlaying) {
                tvName.setTextColor(ContextCompat.getColor(mContext, R.color.primary_color));
                tvIndex.setTextColor(ContextCompat.getColor(mContext, R.color.primary_color));
            }
            // Duration is hidden by default and shown again only for types 1 and 2; the trial
            // label follows try_see but is hidden for types 3 to 6.
            tvPeriod.setVisibility(View.GONE);
            tvPlay.setVisibility(model.try_see == 1 ? View.VISIBLE : View.GONE);
            switch (model.type) {
                case 1:
                    ivIcon.setBackgroundResource(R.mipmap.icon_paly_audio);
                    tvPlay.setText("试看");
                    tvPeriod.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    ivIcon.setBackgroundResource(R.mipmap.icon_play_video);
                    tvPlay.setText("试听");
                    tvPeriod.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    ivIcon.setBackgroundResource(R.mipmap.icon_play_test);
                    tvPlay.setVisibility(View.GONE);
                    break;
                case 4:
                    ivIcon.setBackgroundResource(R.mipmap.icon_play_question);
                    tvPlay.setVisibility(View.GONE);
                    break;
                case 5:
                    ivIcon.setBackgroundResource(R.mipmap.icon_play_pdf);
                    tvPlay.setVisibility(View.GONE);
                    break;
                case 6:
                    ivIcon.setBackgroundResource(R.mipmap.icon_play_pdf);
                    tvPlay.setVisibility(View.GONE);
                    break;
            }
            // Both checks use the same tag from DownloadUtils, one for the download task and one
            // as a file name under AUDIO_PATH; either one replaces the trial label with the
            // downloaded label and makes it visible.
            DownloadTask task = OkDownload.getInstance().getTask(DownloadUtils.createTag(model));
            File audioCatalog = new File(Constants.AUDIO_PATH + DownloadUtils.createTag(model));
            // status 5: download finished
            if (task != null && task.progress.status == 5) {
                tvPlay.setText("已下载");
                tvPlay.setVisibility(View.VISIBLE);
            }
            if (audioCatalog.exists()) {
                tvPlay.setText("已下载");
                tvPlay.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initSwipeRefresh() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onActivityCreated, so events stop
        // reaching this fragment once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoManuscripts(VideoManuscriptsBean bean) {
        // Acts only in play mode; pos indexes the full adapter data, headers included, and that
        // item must be an AlbumItemModel.
        if (bean != null && isInPlay()) {
            AlbumItemModel model = (AlbumItemModel) myAdapter.getData().get(bean.pos);
            new DraftDialog(mActivity, model.desc_url).show();
        }
    }


}
