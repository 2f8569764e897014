/*
 * Shows a paged, pull-to-refresh list of messages of one type, loaded from
 * MemberModel.message_list and drawn by the inner adapter. The type is read from the fragment
 * arguments in initView, then used both for each request and to choose which markers a row shows.
 * mPageNo is shared by the refresh listener, the load-more listener and the EventBus handler:
 * setting it to 1 makes the next response replace the list, while later pages are appended.
 * Tapping an unread row first marks it read on the server, then opens the same screen a read row
 * would, posts a read event and redraws that one row.
 */
package com.torrato.zhi_dao.ui.home.fragment;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.eventbean.MessageNotifyEventBean;
import com.torrato.zhi_dao.bean.eventbean.MessageReadNotifyEventBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.model.zhidao.MessageModel;
import com.torrato.zhi_dao.ui.home.Activity.ActivityNoticeMessageDetails;
import com.torrato.zhi_dao.utils.JumpUtil;

import foundation.base.activity.BaseActivity;
import foundation.base.fragment.BaseFragment;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment {

    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;

    private MyAdapter myAdapter;
    Unbinder unbinder;

    /**
     * Backing list for the adapter; a first-page load replaces this field with the list returned
     * by the server and hands that same list to the adapter through setNewData.
     */
    private ArrayList<MessageModel> mMessageModels = new ArrayList<>();
    /**
     * Next page to request; 1 means the response replaces the list, and it moves up by one after
     * page 1 and after each non-empty later page.
     */
    private int mPageNo;

    private LinearLayoutManager linearLayoutManager;
    /**
     * Message type from the arguments; it is sent with every request and decides which views
     * convert shows for a row.
     */
    private int type = 0;

    /**
     * Fills one row from a MessageModel; the layout is chosen by the fragment's type field, and
     * the read state by the item's is_read.
     */
    public class MyAdapter extends BaseQuickAdapter<MessageModel, BaseViewHolder> {
        MyAdapter(@LayoutRes int layoutResId, @Nullable List<MessageModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MessageModel item) {
            RelativeLayout layout_notice = helper.getView(R.id.layout_notice);
            ImageView ivNotice = helper.getView(R.id.iv_notice);
            ImageView iv_point = helper.getView(R.id.iv_point);
            ImageView iv_message_unread = helper.getView(R.id.iv_message_unread);
            TextView tv_title = helper.getView(R.id.tv_title);
            TextView tv_time = helper.getView(R.id.tv_time);
            TextView tvMessageDetails = helper.getView(R.id.tv_message_details);
            // Type 1 lists hide the notice block; any other type shows it.
            if (type == 1) {
                layout_notice.setVisibility(View.GONE);

            } else {
                layout_notice.setVisibility(View.VISIBLE);
            }
            // ctype 1 gets the announcement icon; any other value gets the notice icon.
            if (item.ctype == 1) {
                ivNotice.setBackgroundResource(R.mipmap.message_announcement);
            } else {
                ivNotice.setBackgroundResource(R.mipmap.message_notice);
            }
            // The dot shows for any is_read other than 1, whatever the list type.
            if (item.is_read == 1) {
                iv_point.setVisibility(View.GONE);
            } else {
                iv_point.setVisibility(View.VISIBLE);
            }

            // Only type 1 lists use the separate unread marker; for other types it stays hidden
            // even on unread items.
            if (type == 1) {
                if (item.is_read == 1) {
                    iv_message_unread.setVisibility(View.GONE);
                } else {
                    iv_message_unread.setVisibility(View.VISIBLE);
                }
            } else {
                iv_message_unread.setVisibility(View.GONE);
            }

            tv_title.setText(item.title);
            tv_time.setText(item.time);
            tvMessageDetails.setText(item.content);
        }
    }

    /**
     * The type is stored in the arguments under "MESSAGE_TYPE" so initView can read it back, also
     * when the system recreates the fragment.
     */
    public static Fragment newInstance(int type) {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putInt("MESSAGE_TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_my_course);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The guard keeps a second onActivityCreated from registering again, which EventBus
        // rejects; initView must run before initData because the request sends type, and
        // initRecyclerView before it because the callbacks use myAdapter.
        super.onActivityCreated(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initRecyclerView();
        initSwipeRefresh();
        initData();
    }

    /**
     * Runs on the main thread; any non-null notify event reloads from page 1, replacing the shown
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateItemStatus(MessageNotifyEventBean messageNotifyEventBean) {
        if (messageNotifyEventBean != null) {
            mPageNo = 1;
            initList();
        }
    }

    @Override
    protected void goNext() {
        super.goNext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated view fields; the unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        type = getArguments().getInt("MESSAGE_TYPE");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, which is why the request callbacks check
        // rvMyCourseList and srlMyCourseList before using them.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initRecyclerView() {
        myAdapter = new MyAdapter(R.layout.item_push_message_list, mMessageModels);
        linearLayoutManager = new LinearLayoutManager(getContext());
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);
        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.primary_color));
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                initList();
            }
        });
        //设置监听
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's data, which is the list last passed to setNewData.
                MessageModel messageModel = (MessageModel) adapter.getData().get(position);
                if (messageModel.is_read == 1) {//已读，直接跳转
                    // Type 1 with a non-zero target_type goes through JumpUtil; every other read
                    // item opens the detail screen.
                    if (messageModel.type == 1 && messageModel.target_type != 0) {
                        JumpUtil.MessageJump.jump((BaseActivity) getActivity(), messageModel);
                    } else {
                        ActivityNoticeMessageDetails.start(mActivity, messageModel);
                    }
                } else {
                    // Unread items navigate only after the server confirms the read.
                    messageRead(messageModel, position);
                }
            }
        });
        myAdapter.setEnableLoadMore(true);
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests mPageNo as it stands, which initListData has already advanced past the
                // last loaded page.
                initList();
            }
        }, rvMyCourseList);
        View bottom_view = LayoutInflater.from(getActivity()).inflate(R.layout.foot_bottom_without_text_layout, null);
        myAdapter.addFooterView(bottom_view);
    }

    private void initData() {
        mPageNo = 1;
        initList();
    }

    private void initList() {
        // StartOp shows the loading view; the success and failure callbacks both hide it again.
        new MemberModel().message_list(type, mPageNo, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object res) {
                // Unchecked cast: the callback is expected to deliver an ArrayList of
                // MessageModel.
                ArrayList<MessageModel> translationModels = (ArrayList<MessageModel>) res;
                initListData(translationModels);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel results) {
                // Only pages after the first come from load-more, so only they report a load-more
                // failure.
                if (mPageNo > 1) {
                    myAdapter.loadMoreFail();
                }
                if (rvMyCourseList != null) {
                    // With the empty view set, a list that has no items shows the placeholder
                    // instead of a blank area.
                    myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
                }
                hideLoading();
                if (srlMyCourseList != null) {
                    srlMyCourseList.setRefreshing(false);
                }
            }
        });
    }

    private void initListData(ArrayList<MessageModel> translationModels) {
        // Stops the pull-to-refresh spinner when the request came from a swipe.
        if (srlMyCourseList != null && srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        // Example: a refresh loads page 1 with 10 items and mPageNo becomes 2; load-more returns
        // 10 more, giving 20 items and mPageNo 3; an empty page 3 calls loadMoreEnd and mPageNo
        // stays 3.
        if (mPageNo == 1) {
            mMessageModels.clear();
            mMessageModels = translationModels;
            myAdapter.setNewData(mMessageModels);
            if (rvMyCourseList != null) {
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
            }
            //自增加
            mPageNo++;
        } else if (null != translationModels) {
            if (translationModels.size() > 0) { // mPageNo  ++
                mMessageModels.addAll(translationModels);
                myAdapter.setNewData(mMessageModels);
                myAdapter.loadMoreComplete();
                //自增加
                mPageNo++;
            } else {
                // Ends paging for this list; the true argument asks the adapter to hide its end
                // view.
                myAdapter.loadMoreEnd(true);
            }
        }
    }

    private void initSwipeRefresh() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens in onDestroy, so events that arrive after onDestroyView still
        // start a reload, and the null checks on the view fields cover that gap.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /***
     * 消息设置为已读
     */
    private void messageRead(MessageModel messageModel, int position) {
        // position is the row that was tapped; the success callback uses it to update the local
        // item and redraw that row.
        new MemberModel().message_read(messageModel.id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object res) {
                // Same rule as a click on an already read item.
                if (messageModel.type == 1 && messageModel.target_type != 0) {
                    JumpUtil.MessageJump.jump((BaseActivity) getActivity(), messageModel);
                }else
                {
                    ActivityNoticeMessageDetails.start(mActivity, messageModel);
                }
                // Tells other subscribers that a message was read.
                EventBus.getDefault().post(new MessageReadNotifyEventBean());
                // Updates the local copy instead of fetching the list again, so the dot hides at
                // once.
                mMessageModels.get(position).is_read = 1;

                myAdapter.notifyItemChanged(position);

            }

            @Override
            public void failed(ResultsModel results) {
                // On failure the item stays unread, nothing is opened, and the server's error text
                // is shown.
                hideLoading();
                ToastUtil.showShortToast(results.getErrorMsg());

            }
        });
    }
}
