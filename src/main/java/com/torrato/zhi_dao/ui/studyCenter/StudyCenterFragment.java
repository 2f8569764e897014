/*
 * Shows the study-center screen: once the host activity exists it subscribes to the default
 * EventBus, sets up swipe-to-refresh and requests learning-center data from StudyCenterModel. The
 * success callback fills the two duration texts and the recent, my-course and recommended
 * sections, hiding any section whose list is null or empty. An AlbumNotifyEventBean posted on the
 * bus, or a swipe, repeats the request without the loading dialog. onCreateView binds the
 * annotated fields, and onDestroyView unbinds them and unsubscribes. Five shortcut rows open other
 * screens through onViewClicked.
 */
package com.torrato.zhi_dao.ui.studyCenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.AlbumNotifyEventBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.model.zhidao.studycenter.StudyCenterModel;
import com.torrato.zhi_dao.ui.studyCenter.activity.ActivityMyBought;
import com.torrato.zhi_dao.ui.studyCenter.activity.ActivityMyCertificate;
import com.torrato.zhi_dao.ui.studyCenter.view.MyCourseView;
import com.torrato.zhi_dao.ui.studyCenter.view.RecentLearningView;
import com.torrato.zhi_dao.ui.studyCenter.view.RecommendedCoursesView;
import com.torrato.zhi_dao.ui.workplace_college.activity.ActivityMyDownload;
import com.torrato.zhi_dao.ui.workplace_college.activity.ActivityMyNotes;
import com.torrato.zhi_dao.ui.workplace_college.activity.ActivityMyTest;

import foundation.base.activity.BaseActivity;
import foundation.base.fragment.BaseFragment;
import foundation.log.LogUtils;
import foundation.toast.ToastUtil;
import foundation.widget.swiperefresh.VerticalSwipeRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyCenterFragment extends BaseFragment {
    @BindView(R.id.mediaRecycleView)
    RecyclerView mediaRecycleView;
    @BindView(R.id.swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    Unbinder unbinder;
    @BindView(R.id.tv_learn_time)
    TextView tvLearnTime;
    @BindView(R.id.layout_my_bought)
    LinearLayout layoutMyBought;
    @BindView(R.id.layout_download)
    LinearLayout layoutDownload;
    @BindView(R.id.layout_note)
    LinearLayout layoutNote;
    @BindView(R.id.layout_test)
    LinearLayout layoutTest;
    @BindView(R.id.layout_certificate)
    LinearLayout layoutCertificate;
    @BindView(R.id.recent_learning_view)
    RecentLearningView recentLearningView;
    @BindView(R.id.my_course_view)
    MyCourseView myCourseView;
    @BindView(R.id.recommended_courses_view)
    RecommendedCoursesView recommendedCoursesView;
    @BindView(R.id.tv_learn_mouth_time)
    TextView tvLearnMouthTime;
    @BindView(R.id.recent_img)
    TextView recentImg;
    @BindView(R.id.recentRecycleView)
    RecyclerView recentRecycleView;
    @BindView(R.id.my_course_img)
    TextView myCourseImg;

    private LinearLayoutManager linearLayoutManager;

    @Override
    protected View onCreateContentView() {
        return this.inflateContentView(R.layout.fragment_study_center);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus throws if the same subscriber registers twice. onDestroyView unregisters, so a
        // recreated view registers again here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs after onCreateView has bound the fields, so swipeRefreshLayout is non-null.
        // initView also starts the first fetch, with the loading dialog.
        initView();
        initRecyclerView();
        initSwipeRefresh();
    }

    @Override
    protected void goNext() {
        super.goNext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife builds a StudyCenterFragment_ViewBinding for this fragment, which fills the
        // annotated fields from view and attaches the shortcut click listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        swipeRefreshLayout.setColorSchemeResources(R.color.primary_color);
        // A pull fetches without the loading dialog and stops the spinner at once, so the spinner
        // never waits for the response.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            getData(false);
            swipeRefreshLayout.setRefreshing(false);
        });
        getData(true);
    }

    private void initSwipeRefresh() {
    }

    private void initRecyclerView() {

    }

    /**
     * The loading flag only decides whether StartOp shows the dialog; hideLoading runs on success
     * and failure either way. Only the first load passes true; swipe refresh and bus events pass
     * false.
     */
    private void getData(boolean loading) {
        new StudyCenterModel().learning_center(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                if (loading)
                    StudyCenterFragment.this.showLoading();
            }

            @Override
            public void successful(Object obj) {
                StudyCenterFragment.this.hideLoading();
                // Assumes the callback hands back a StudyCenterModel; any other object throws
                // ClassCastException here.
                StudyCenterModel model = (StudyCenterModel) obj;
                if (model.my_album != null && model.my_album.size() > 0) {
                    LogUtils.log("studycenter_dev", "courseId: " + model.my_album.get(0).album_id + " progress: " + model.my_album.get(0).progress);
                }
                // The response can arrive after onDestroyView. Because unbind nulls every bound
                // field together, a null tvLearnTime means no view may be touched.
                if (tvLearnTime == null)
                    return;
                tvLearnTime.setText(model.total_duration);
                tvLearnMouthTime.setText(model.month_duration);
                initRecentLearningView(model.lately_learn);
                initMyCourseView(model.my_album);
                initRecommendedCoursesView(model.recommend);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // Logs the error message under the studycenter_dev tag and also shows it to the
                // user as a toast.
                LogUtils.log("studycenter_dev", "学习中心刷新接口失败：" + resultsModel.getErrorMsg());
                ToastUtil.showToast(resultsModel.getErrorMsg());
                StudyCenterFragment.this.hideLoading();
            }
        });
    }

    /**
     * A null or empty list sets the section GONE, so it takes no space; otherwise the section is
     * shown and given the list. This section needs a BaseActivity host, because getActivity() is
     * cast.
     */
    private void initRecentLearningView(ArrayList<AlbumModel> lately_learn) {
        if (lately_learn == null || lately_learn.size() == 0) {
            recentLearningView.setVisibility(View.GONE);
        } else {
            recentLearningView.setVisibility(View.VISIBLE);
            recentLearningView.setData(lately_learn, (BaseActivity) getActivity());
        }
    }

    private void initMyCourseView(ArrayList<AlbumModel> my_album) {
        if (my_album == null || my_album.size() == 0) {
            myCourseView.setVisibility(View.GONE);
        } else {
            myCourseView.setVisibility(View.VISIBLE);
            myCourseView.setData(my_album, getActivity());
        }
    }

    private void initRecommendedCoursesView(ArrayList<AlbumModel> recommend) {
        if (recommend == null || recommend.size() == 0) {
            recommendedCoursesView.setVisibility(View.GONE);
        } else {
            recommendedCoursesView.setVisibility(View.VISIBLE);
            recommendedCoursesView.setData(recommend, getActivity());
        }
    }

    /**
     * EventBus delivers this on the main thread because of ThreadMode.MAIN, so it may update
     * views. The event's content is not read; any non-null event triggers a fetch without the
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(AlbumNotifyEventBean albumNotifyEventBean) {
        if (albumNotifyEventBean != null)
            getData(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding twice throws IllegalStateException, so this must run once per onCreateView.
        // After unregistering, change is not called for this fragment; requests already in flight
        // rely on the null check in successful.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * The binding class attaches a debounced listener to each of these five rows, and each click
     * is routed here by view id. The download screen gets mActivity and "0", notes and test get 0,
     * and the others only a context.
     */
    @OnClick({R.id.layout_my_bought, R.id.layout_download, R.id.layout_note, R.id.layout_test, R.id.layout_certificate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_my_bought:
                ActivityMyBought.start(getContext());
                break;
            case R.id.layout_download:
                ActivityMyDownload.start(mActivity,"0");
                break;
            case R.id.layout_note:
                ActivityMyNotes.start(getContext(), 0);
                break;
            case R.id.layout_test:
                ActivityMyTest.start(getContext(), 0);
                break;
            case R.id.layout_certificate:
                ActivityMyCertificate.start(getContext());
                break;
        }
    }
}
