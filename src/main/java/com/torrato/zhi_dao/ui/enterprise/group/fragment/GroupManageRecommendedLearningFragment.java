/*
 * Shows a group's recommended albums as a paged, swipe-refreshable list and lets the user remove
 * an album from the group. onActivityCreated reads the group id from the arguments, wires the
 * adapter and listeners, then loads page 1. Each page comes from MemberModel.group_recommend and
 * is merged by initListData, which keeps mPageNo pointing at the next page to fetch. Tapping a row
 * opens course detail. The row's operation icon opens a one-item popup, then a confirmation
 * dialog, then remove_album, after which the row is dropped locally.
 */
package com.torrato.zhi_dao.ui.enterprise.group.fragment;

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
import android.widget.CheckBox;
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
import com.torrato.zhi_dao.ui.enterprise.member.dialog.CurrencyDialog;
import com.torrato.zhi_dao.ui.home.utils.AlbumUtil;

import foundation.base.fragment.BaseFragment;
import foundation.glide.GlideUtils;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupManageRecommendedLearningFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;
    private MyAdapter myAdapter;
    /**
     * Backing list handed to the adapter. Page 1 replaces it with the returned list, so it is not
     * the same object for the fragment's whole lifetime.
     */
    private ArrayList<AlbumModel> mCourseModels = new ArrayList<>();
    /**
     * Next page number to request. It is set to 1 for the initial load and for pull-to-refresh,
     * and advanced by one after each page that yields data.
     */
    private int mPageNo;
    private boolean isCheckable;
    private boolean isCheckAll;
    /**
     * Group whose recommendations are listed and from which albums are removed, read from the
     * "GROUP_ID" argument.
     */
    private int mGroup_id;
    private String mEnterpriseId = "";
    /**
     * Currently attached action popup, kept so that a second tap on the icon while it is open
     * closes it instead of opening another.
     */
    private BasePopupView speedPopupView;

    //实例化方法，用于返回Fragment的实例对
    public static Fragment newInstance(int group, String EnterpriseId) {

        Fragment fragment = new GroupManageRecommendedLearningFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("GROUP_ID", group);
        bundle.putString("ENTERPRISE_ID", EnterpriseId);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    protected View onCreateContentView() {
        View contentView = inflateContentView(R.layout.fragment_my_course);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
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
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here fills rvMyCourseList and srlMyCourseList from the root view;
        // onDestroyView's unbind sets them back to null.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initView() {
        Bundle bundle = getArguments();
        // getArguments is read without a null check, so the fragment is expected to be created
        // through newInstance.
        mGroup_id = bundle.getInt("GROUP_ID");
        mEnterpriseId = bundle.getString("ENTERPRISE_ID");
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

    private void initRecyclerView() {
        myAdapter = new MyAdapter(R.layout.item_enterprise_group_recommended_learning_list, mCourseModels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(linearLayoutManager);
        //负责recyclerview item动画
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rvMyCourseList.getItemAnimator();
        // With change animations off, notifyItemRangeChanged after a delete rebinds rows in place
        // rather than cross-fading them.
        itemAnimator.setSupportsChangeAnimations(false);

        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.primary_color));
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes initListData replace the list rather than append to it.
                mPageNo = 1;
                initList();
            }
        });
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AlbumModel albumModel = (AlbumModel) adapter.getData().get(position);
                // Uses the clicked album's id to open its course detail screen.
                AlbumUtil.goCourseDetail(getActivity(),albumModel.id);
            }
        });
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                                  @Override
                                                  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                                      AlbumModel albumModel = (AlbumModel) adapter.getData().get(position);
                                                      switch (view.getId()){
                                                          case R.id.iv_operation:
                                                              // Only the operation icon is registered as a child
                                                              // click target in convert, so this is the sole case;
                                                              // the popup is anchored to that icon.
                                                              showDialog(view.findViewById(R.id.iv_operation),albumModel,position);
                                                              break;
                                                      }
                                                  }
                                              }

        );
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end, and initList
        // then fetches the page mPageNo already points to.
        myAdapter.setEnableLoadMore(true);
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

    private void initList() {

        MemberModel mMemberModel = new MemberModel();
        mMemberModel.group_recommend(mGroup_id, mPageNo, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                // The bound views are nulled on unbind, so a response arriving after the view is
                // destroyed is dropped here and only the loading indicator is cleared.
                if (srlMyCourseList == null) {
                    hideLoading();
                    return;
                }
                // The callback delivers an untyped object, which is cast to a list of albums.
                ArrayList<AlbumModel> myPagingArrayList = (ArrayList<AlbumModel>) object;
                initListData(myPagingArrayList);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel error) {
                // On failure the empty view is shown, and for any page after the first the
                // adapter's load-more footer is also switched to its failed state.
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
                if (mPageNo > 1) {
                    myAdapter.loadMoreFail();
                }
                hideLoading();
                srlMyCourseList.setRefreshing(false);
            }
        });
    }

    private void initListData(ArrayList<AlbumModel> myCourseModels) {
        if (srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        // On the first page the returned list becomes the data set and mPageNo advances to 2. A
        // later page of 10 albums appends and moves it to 3, while an empty page calls
        // loadMoreEnd(true) without advancing. A null later page changes nothing.
        if (mPageNo == 1) {
            mCourseModels.clear();
            mCourseModels = myCourseModels;
            myAdapter.setNewData(mCourseModels);

            // The empty view is set after the new data, so an empty first page shows it.
            myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);

            mPageNo += 1;
        } else {
            if (myCourseModels != null) {
                if (myCourseModels.size() > 0) {
                    mCourseModels.addAll(myCourseModels);
                    myAdapter.setNewData(mCourseModels);
                    myAdapter.loadMoreComplete();
                    mPageNo += 1;
                } else {
                    myAdapter.loadMoreEnd(true);
                }
            }
        }
    }
    private void showDialog(View view, AlbumModel albumModel, final int pos) {
        // A second tap on the icon while the popup is visible just closes it.
        if (speedPopupView != null && speedPopupView.isShow()) {
            speedPopupView.dismiss();
        } else {
            speedPopupView = new XPopup.Builder(mActivity)
                    .atView(view)
                    .asAttachList(new String[]{"删除"},
                            null,
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    // Index 0 is the only entry, "删除" (delete); the popup is
                                    // closed before the confirmation dialog opens.
                                    if (position==0){
                                        speedPopupView.dismiss();
                                        showIfDelete(pos,albumModel);
                                    }
                                }
                            })
                    .show();
        }
    }
    private void showIfDelete(int pos, AlbumModel albumModel){
        // Asks the user to confirm deleting the course. Deletion starts only from the dialog's
        // click callback.
        final CurrencyDialog currencyDialog = new CurrencyDialog(mActivity, "确认要删除此课程吗？");
        currencyDialog.show();
        currencyDialog.setOnClickListener(new CurrencyDialog.ClickListener() {
            @Override
            public void Click() {
                currencyDialog.dismiss();
                departmentDel(pos,albumModel);

            }
        });
    }

    /**
     * Removes the album from the group on the server by group id and album id; pos is the adapter
     * position captured when the icon was tapped.
     */
    private void departmentDel(final int pos, AlbumModel albumModel) {
        MemberModel mMemberModel = new MemberModel();
        mMemberModel.remove_album(mGroup_id, albumModel.id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }
            @Override
            public void successful(Object object) {
                hideLoading();
                ToastUtil.showShortToast("操作成功");
                // Removing at pos and then notifying the range from pos onward rebinds the rows
                // that shifted up, so their positions stay current.
                myAdapter.remove(pos);
                myAdapter.notifyItemRangeChanged(pos,myAdapter.getItemCount());
            }
            @Override
            public void failed(ResultsModel error) {
                hideLoading();
                ToastUtil.showShortToast(error.getErrorMsg());
            }
        });
    }

 private void initSwipeRefresh() {

    }


    public class MyAdapter extends BaseQuickAdapter<AlbumModel, BaseViewHolder> {

        MyAdapter(@LayoutRes int layoutResId, @Nullable List<AlbumModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AlbumModel item) {
            // Binds one album row. The checkbox is always hidden, the cover is loaded with rounded
            // corners and a default placeholder, and the charge-type badge is set from ctype.
            CheckBox checkBox = helper.getView(R.id.course_check_box);
            ImageView course_cover = helper.getView(R.id.course_cover);
            ImageView iv_vip = helper.getView(R.id.iv_vip);
            ImageView iv_course_img = helper.getView(R.id.iv_course_img);
            TextView course_name = helper.getView(R.id.course_name);
            TextView course_lecturer = helper.getView(R.id.course_lecturer);
            TextView tv_learn_num = helper.getView(R.id.tv_learn_num);
            ImageView iv_operation = helper.getView(R.id.iv_operation);

            GlideUtils.loadRoundImage(mContext, course_cover, item.poster, R.mipmap.default_image, 20);
            checkBox.setVisibility(View.GONE);
            //收费类型
            AlbumUtil.setAlbumRechargeType(iv_vip, item.ctype);
            // Registering the icon here is what lets onItemChildClick receive its taps.
            helper.addOnClickListener(R.id.iv_operation);
            //专辑类型
            if (item.type == 1) {
                iv_course_img.setBackgroundResource(R.drawable.item_course_icon);
            } else {
                iv_course_img.setBackgroundResource(R.drawable.item_book_icon);
            }
            course_name.setText(item.title);
            course_lecturer.setText(item.lecturer_name);
            // Shows the play count followed by "人学习" (people learning).
            tv_learn_num.setText(item.play_count + "人学习");
        }
    }

}
