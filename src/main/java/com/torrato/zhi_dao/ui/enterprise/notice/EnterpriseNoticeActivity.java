/*
 * Shows a paged list of notices loaded through EnterpriseModel.message_list. The first load,
 * pull-to-refresh, an EnterpriseMessageNotifyEventBean event and load-more all go through
 * initList. After each response, initListData uses mPageNo to decide whether the page replaces the
 * list or is appended to it. Tapping a row opens the detail screen with that notice's id, and the
 * add button opens SendEnterpriseNoticeActivity. The EventBus subscription is made in onCreate and
 * dropped in onDestroy, so events only reach a live screen.
 */
package com.torrato.zhi_dao.ui.enterprise.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.eventbean.EnterpriseMessageNotifyEventBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseNoticeModel;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtils;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnterpriseNoticeActivity extends BaseActivity {


    @BindView(R.id.rv_enterprise_notice)
    RecyclerView rvEnterpriseNotice;
    @BindView(R.id.srl_enterprise_notice)
    SwipeRefreshLayout srlEnterpriseNotice;
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    /**
     * Page number that the next request asks for. It starts at 1, refresh and events reset it to
     * 1, and initListData raises it after each accepted page; for example, after the first page it
     * is 2, so the next load-more asks for page 2.
     */
    private int mPageNo = 1;
    /**
     * Backing list for the adapter. On page 1 it is replaced by the returned list object, so
     * setNewData must follow to point the adapter at the new list.
     */
    private ArrayList<EnterpriseNoticeModel> mEnterpriseNoticeModels=new ArrayList<>();
    private MyAdapter myAdapter;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_enterprice_notice_list);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, EnterpriseNoticeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // greenrobot EventBus throws if the same subscriber is registered twice, so this check
        // keeps onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        registerBack();
        setTitle("公告通知");
        initRecyclerview();
        initData();
    }

    /**
     * Runs on the main thread, and any non-null event reloads from page 1. No loading dialog is
     * shown because initList gets false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NoteNotifyEventBean(EnterpriseMessageNotifyEventBean enterpriseMessageNotifyEventBean) {
        if (enterpriseMessageNotifyEventBean!=null){
            mPageNo=1;
            initList(false);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initRecyclerview() {
         myAdapter = new MyAdapter(R.layout.item_enterprise_notice, mEnterpriseNoticeModels);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvEnterpriseNotice.setAdapter(myAdapter);
        rvEnterpriseNotice.setLayoutManager(manager);
        ((SimpleItemAnimator) rvEnterpriseNotice.getItemAnimator()).setSupportsChangeAnimations(false);

        srlEnterpriseNotice.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary_color));
        srlEnterpriseNotice.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts over from page 1, so initListData replaces the list
                // instead of appending.
                mPageNo = 1;
                initList(false);
            }
        });
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which is the list last passed to
                // setNewData.
                EnterpriseNoticeModel enterpriseNoticeModel= (EnterpriseNoticeModel) adapter.getData().get(position);
                EnterpriseNoticeDetialActivity.start(EnterpriseNoticeActivity.this,enterpriseNoticeModel.id);
            }
        });
        myAdapter.setEnableLoadMore(true);
        // Load-more does not touch mPageNo, because initListData has already moved it one past the
        // last page loaded. Passing rvEnterpriseNotice binds the trigger to that RecyclerView's
        // scrolling.
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initList(false);
            }
        }, rvEnterpriseNotice);
    }

    private void initData() {
        initList(true);
    }

    /**
     * isShowing only decides whether StartOp shows the loading dialog, and only initData passes
     * true. Both result paths call hideLoading either way.
     */
    private void initList(final boolean isShowing) {
        EnterpriseModel model=new EnterpriseModel();
        model.message_list(mPageNo, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                if (isShowing){
                    showLoading();
                }
            }

            @Override
            public void successful(Object object) {
                // The callback delivers an Object, so this cast assumes message_list hands back a
                // list of EnterpriseNoticeModel.
                ArrayList<EnterpriseNoticeModel> enterpriseNoticeModel= (ArrayList<EnterpriseNoticeModel>) object;
                initListData(enterpriseNoticeModel);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                // A failed refresh must still stop the spinner, or it would keep spinning.
                if (srlEnterpriseNotice.isRefreshing()){
                    srlEnterpriseNotice.setRefreshing(false);
                }
                // mPageNo is above 1 only while loading more pages, so only that case marks
                // load-more as failed. mPageNo is not raised here, so a retry asks for the same
                // page again.
                if (mPageNo>1){
                    myAdapter.loadMoreFail();
                }
                ToastUtil.showShortToast(resultsModel.getErrorMsg());
                // Sets the placeholder shown when the adapter has no rows to show.
                myAdapter.setEmptyView(R.layout.empty_view,rvEnterpriseNotice);
            }
        });
    }

    private void initListData(ArrayList<EnterpriseNoticeModel> enterpriseNoticeModels) {
        // Any successful response ends the refresh spinner before the data is applied.
        if (srlEnterpriseNotice.isRefreshing()){
            srlEnterpriseNotice.setRefreshing(false);
        }
            // A response for page 1 replaces the list. Later pages are appended only if they
            // contain items, and an empty page ends load-more.
            if (mPageNo==1){
                mEnterpriseNoticeModels.clear();
                mEnterpriseNoticeModels=enterpriseNoticeModels;
                myAdapter.setNewData(mEnterpriseNoticeModels);
                myAdapter.setEmptyView(R.layout.empty_view,rvEnterpriseNotice);
                // After the first page, mPageNo becomes 2 whatever the size of the page was.
                mPageNo++;
            }else if (enterpriseNoticeModels!=null){
                if (enterpriseNoticeModels.size()>0){
                    mEnterpriseNoticeModels.addAll(enterpriseNoticeModels);
                    // Passing the same, now longer list again makes the adapter rebind with the
                    // appended rows.
                    myAdapter.setNewData(mEnterpriseNoticeModels);
                    myAdapter.loadMoreComplete();
                    mPageNo++;
                }
                else {
                    // An empty page leaves mPageNo unchanged. Passing true asks BaseQuickAdapter
                    // to hide its end-of-list footer instead of showing it.
                    myAdapter.loadMoreEnd(true);
                }
            }
    }

    @OnClick(R.id.iv_add)
    public void onViewClicked() {
        SendEnterpriseNoticeActivity.start(this);
    }

    /**
     * Binds one notice row: text fields, the receiver count with its suffix, and up to five
     * receiver avatars through initAvatars.
     */
    public class MyAdapter extends BaseQuickAdapter<EnterpriseNoticeModel,BaseViewHolder> {

        MyAdapter(@LayoutRes int layoutResId, @Nullable List<EnterpriseNoticeModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EnterpriseNoticeModel item) {
            TextView tv_title=helper.getView(R.id.tv_title);
            TextView tv_send_time=helper.getView(R.id.tv_send_time);
            TextView tv_content=helper.getView(R.id.tv_content);
            TextView tv_send_name=helper.getView(R.id.tv_send_name);
            TextView tv_receiver_num=helper.getView(R.id.tv_receiver_num);
            View rl_free_avatar=helper.getView(R.id.rl_free_avatar);
            // The avatar strip is shown only when receiver_count is positive. It is hidden when
            // the count is 0 or negative.
            if (item.receiver_count>0){
                rl_free_avatar.setVisibility(View.VISIBLE);
            }else {
                rl_free_avatar.setVisibility(View.GONE);
            }
            tv_title.setText(item.title);
            tv_send_time.setText(item.utime);
            tv_content.setText(item.content);
            tv_send_name.setText(item.sender_name);
            tv_receiver_num.setText(item.receiver_count+"人");
            initAvatars(item,rl_free_avatar);

        }
    }


    /**
     * Finds the five avatar ImageViews inside the given view and hides all of them first. Rows are
     * recycled, so avatars from an earlier item would otherwise stay visible. Then it shows one
     * slot per non-empty URL, up to five. For example, with 7 receivers count is 5 and the loop
     * stops at i == 5. With 3 receivers where the second URL is empty, slots 0 and 2 are shown.
     */
    private void initAvatars(EnterpriseNoticeModel item, View view) {
        ImageView[] ivAvatars=new ImageView[5];
        ivAvatars[0]=view.findViewById(R.id.iv_avatar_1);
        ivAvatars[1]=view.findViewById(R.id.iv_avatar_2);
        ivAvatars[2]=view.findViewById(R.id.iv_avatar_3);
        ivAvatars[3]=view.findViewById(R.id.iv_avatar_4);
        ivAvatars[4]=view.findViewById(R.id.iv_avatar_5);

        for (ImageView imageView : ivAvatars) {
            // INVISIBLE, not GONE, keeps each slot's space, so shown avatars stay at their fixed
            // positions.
            imageView.setVisibility(View.INVISIBLE);
        }


        if (item.receiver_list!=null&&item.receiver_list.size()>0){
            // at most five avatars are shown
            int count = item.receiver_list.size() > 5 ? 5 : item.receiver_list.size();
            for (int i = 0; i < item.receiver_list.size(); i++) {
                if (i == count) {
                    break;
                }
                // An empty URL leaves its slot hidden, but later entries still use their own index
                // i, so they do not shift left.
                if (!TextUtils.isEmpty(item.receiver_list.get(i))){
                    ivAvatars[i].setVisibility(View.VISIBLE);
                    // R.mipmap.test_avatar is the placeholder passed to the Glide helper while the
                    // image loads.
                    GlideUtils.loadCircleImageWithBoder(this,ivAvatars[i],item.receiver_list.get(i),R.mipmap.test_avatar);
                }

            }

        }
    }
}
