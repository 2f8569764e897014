/*
 * Shows the workplace college home screen: the member's enterprise binding state, course, group
 * and task counts, a banner, and VIP and free recommendation lists, plus entry points to related
 * screens. onCreateView binds the views with ButterKnife, then onActivityCreated registers with
 * EventBus and calls initView, which starts initList. initList fetches enterprise info, records
 * apply_status, fills the header in initListData and only then chains getWorkplaceInfo for the
 * banner and recommendations. Pull-to-refresh and a WorkPlaceNotifyEventBean event both rerun that
 * same chain. The stored apply_status gates every click: only the value 2 lets a banner or entry
 * open its own screen.
 */
package com.torrato.zhi_dao.ui.workplace_college;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.eventbean.WorkPlaceNotifyEventBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.model.zhidao.BannerModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.model.zhidao.workplace.MyEnterpriseInfo;
import com.torrato.zhi_dao.model.zhidao.workplace.WorkPlaceModel;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.ui.home.Activity.SearchActivity;
import com.torrato.zhi_dao.ui.home.utils.BannerHomeLoader;
import com.torrato.zhi_dao.ui.play.view.CircleImageView;
import com.torrato.zhi_dao.ui.workplace_college.activity.ActivityApplyBindEnterprise;
import com.torrato.zhi_dao.ui.workplace_college.activity.ActivityLearnHistory;
import com.torrato.zhi_dao.ui.workplace_college.activity.ActivityMyCourse;
import com.torrato.zhi_dao.ui.workplace_college.activity.ActivityMyDownload;
import com.torrato.zhi_dao.ui.workplace_college.activity.ActivityMyGroup;
import com.torrato.zhi_dao.ui.workplace_college.activity.ActivityMyNotes;
import com.torrato.zhi_dao.ui.workplace_college.activity.ActivityMyTask;
import com.torrato.zhi_dao.ui.workplace_college.activity.ActivityMyTest;
import com.torrato.zhi_dao.ui.workplace_college.activity.EnterpriceKnowledgeActivity;
import com.torrato.zhi_dao.ui.workplace_college.view.CompanyFreeView;
import com.torrato.zhi_dao.ui.workplace_college.view.CompanyVipView;
import com.torrato.zhi_dao.utils.JumpUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import foundation.base.activity.BaseActivity;
import foundation.base.fragment.BaseFragment;
import foundation.glide.GlideUtils;
import foundation.widget.swiperefresh.VerticalSwipeRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * State shared between the network callbacks and the click handlers lives in apply_status and
 * enterprise_id, which are rewritten on each successful enterprise-info load.
 */
public class WorkplaceFragment extends BaseFragment {

    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.moreLayout)
    TextView moreLayout;
    @BindView(R.id.mediaRecycleView)
    RecyclerView mediaRecycleView;
    @BindView(R.id.swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set in onCreateView and released in onDestroyView; after unbind the bound view fields are
     * null, which is why the async callbacks check tvName and banner before touching views.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.head_portrait)
    CircleImageView headPortrait;
    @BindView(R.id.iv_vip_img)
    ImageView ivVipImg;
    @BindView(R.id.iv_administrators)
    ImageView ivAdministrators;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_department_name)
    TextView tvDepartmentName;
    @BindView(R.id.tv_binding_company)
    TextView tvBindingCompany;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.layout_knowledge_base)
    LinearLayout layoutKnowledgeBase;
    @BindView(R.id.tv_knowledge_base)
    TextView tvKnowledgeBase;
    @BindView(R.id.layout_group)
    LinearLayout layoutGroup;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.layout_my_course)
    LinearLayout layoutMyCourse;
    @BindView(R.id.tv_my_course)
    TextView tvMyCourse;
    @BindView(R.id.layout_task)
    LinearLayout layoutTask;
    @BindView(R.id.tv_task)
    TextView tvTask;
    @BindView(R.id.layout_learn_history)
    LinearLayout layoutLearnHistory;
    @BindView(R.id.layout_test)
    LinearLayout layoutTest;
    @BindView(R.id.layout_note)
    LinearLayout layoutNote;
    @BindView(R.id.layout_download)
    LinearLayout layoutDownload;
    @BindView(R.id.company_vip_view)
    CompanyVipView companyVipView;
    @BindView(R.id.company_free_view)
    CompanyFreeView companyFreeView;

    private LinearLayoutManager linearLayoutManager;

    /**
     * Holds the last workplace_info result; it is replaced on every refresh and is assigned even
     * when the view is already gone.
     */
    private WorkPlaceModel workPlaceModel;

    /**
     * Starts at 0 before the first response arrives, so any click made before loading finishes
     * opens the binding screen.
     */
    private int apply_status;
    /**
     * Stays 0 when the response has no enterprise; it is passed to search and to several of the
     * opened activities.
     */
    private int enterprise_id = 0;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_workplace_college);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onActivityCreated from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initRecyclerView();
        initSwipeRefresh();
    }

    @Override
    protected void goNext() {
        super.goNext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here fills the view fields before onActivityCreated calls initView, which uses
        // them straight away.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initView() {
        swipeRefreshLayout.setColorSchemeResources(R.color.primary_color);
        // setRefreshing(false) runs right after the request is started, not when it completes, so
        // the spinner hides before new data arrives.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            initList();
            swipeRefreshLayout.setRefreshing(false);
        });
        initList();
    }

    private void initList() {
        // StartOp is empty here, so this request shows no loading indicator, yet both outcomes
        // still call hideLoading.
        new MemberModel().enterprise_info(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object modelData) {
                hideLoading();
                MyEnterpriseInfo modelData1 = (MyEnterpriseInfo) modelData;
                // The status is stored before the view check, so click gating uses the newest
                // value even if the view was destroyed meanwhile.
                apply_status = modelData1.apply_status;
                // A null bound view means onDestroyView already unbound; the UI update and the
                // follow-up request are both skipped.
                if (tvName == null) {
                    return;
                }
                initListData(modelData1);
                // workplace_info is requested only after enterprise info succeeds, so the
                // recommendation views receive the apply_status just stored; if the first call
                // fails, the banner and lists are not reloaded.
                getWorkplaceInfo();
            }

            @Override
            public void failed(ResultsModel error) {
                hideLoading();
            }
        });
    }

    private void getWorkplaceInfo() {
        new WorkPlaceModel().workplace_info(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                // Paired with the hideLoading calls in both outcomes below.
                showLoading();
            }

            @Override
            public void successful(Object modelData) {
                hideLoading();
                workPlaceModel = (WorkPlaceModel) modelData;
                // Same guard as in initList: after unbind the banner is null and the UI update is
                // skipped.
                if (banner == null) {
                    return;
                }
                initBanner(workPlaceModel.banner);
                initCompanyVipView(workPlaceModel.vip_recommend);
                initCompanyFreeView(workPlaceModel.free_recommend);
            }

            @Override
            public void failed(ResultsModel error) {
                hideLoading();
            }
        });
    }

    private void initCompanyVipView(ArrayList<AlbumModel> vip_recommend) {
        // A null or empty list hides the whole section instead of showing an empty one.
        if (vip_recommend == null || vip_recommend.size() == 0) {
            companyVipView.setVisibility(View.GONE);
        } else {
            companyVipView.setVisibility(View.VISIBLE);
            companyVipView.setData(vip_recommend,apply_status,getActivity());
        }
    }

    private void initCompanyFreeView(ArrayList<AlbumModel> free_recommend) {
        // Same rule as the VIP section: no items means the section is hidden.
        if (free_recommend == null || free_recommend.size() == 0) {
            companyFreeView.setVisibility(View.GONE);
        } else {
            companyFreeView.setVisibility(View.VISIBLE);
            companyFreeView.setData(free_recommend,apply_status,mActivity);
        }
    }

    private void initBanner(ArrayList<BannerModel> bannerModels) {
        banner.setBannerStyle(1);
        banner.setImageLoader(new BannerHomeLoader());
        banner.setImages(bannerModels);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        // Each slide stays for 4000 ms before auto-play moves to the next.
        banner.setDelayTime(4000);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // 未完成企业绑定时跳转至绑定页面，否则按轮播图内容跳转
                if (apply_status != 2) {
                    ActivityApplyBindEnterprise.start(getActivity());
                } else {
                    // position indexes the list captured when the banner was built; enterprise_id
                    // comes from the stored member, which initListData set to the same id before
                    // this request started.
                    JumpUtil.BannerJump.jump((BaseActivity) getActivity(), bannerModels.get(position), DatasStore.getCurMember().enterprise_id);
                }
            }
        });
        // Called after all settings so the banner starts with this configuration and these images.
        banner.start();
    }

    private void initListData(MyEnterpriseInfo myEnterpriseInfo) {
        // The stored member is read, its enterprise_id is overwritten (0 when there is no
        // enterprise), and it is saved back so banner jumps and other readers of DatasStore see
        // the same id.
        MemberModel curMember = DatasStore.getCurMember();
        if (myEnterpriseInfo.enterprise != null) {
            tvKnowledgeBase.setText(myEnterpriseInfo.enterprise.library_count + "个课程");
            tvCompanyName.setText(myEnterpriseInfo.enterprise.name);
            tvGroup.setText(myEnterpriseInfo.enterprise.group_count + "个群组");
            tvMyCourse.setText(myEnterpriseInfo.enterprise.course_count + "个课程");
            tvTask.setText(myEnterpriseInfo.enterprise.task_count + "个待完成");
            enterprise_id = myEnterpriseInfo.enterprise.id;
            curMember.enterprise_id = myEnterpriseInfo.enterprise.id;
        } else {
            tvKnowledgeBase.setText("0个课程");
            tvGroup.setText("0个群组");
            tvMyCourse.setText("0个课程");
            tvTask.setText("0个待完成");
            enterprise_id = 0;
            curMember.enterprise_id = 0;
        }
        DatasStore.setCurMember(curMember);


        // Shows the enterprise logo when an enterprise exists, otherwise the member's avatar, with
        // default_image as the placeholder.
        GlideUtils.loadImage(getActivity(), headPortrait,
                myEnterpriseInfo == null || myEnterpriseInfo.enterprise == null ?
                        curMember.avatar : myEnterpriseInfo.enterprise.logo, R.mipmap.default_image);
        // Both badges come from the stored member and show only when the flag equals 1.
        ivVipImg.setVisibility(curMember.enterprise_vip_status == 1 ? View.VISIBLE : View.GONE);
        ivAdministrators.setVisibility(curMember.enterprise_admin == 1 ? View.VISIBLE : View.GONE);

        // Values 0, 1 and 3 show the nickname, hide the department and show the bind or rebind
        // button with a matching message; any other value leaves these views as they were.
        switch (apply_status) {
            case 0:
                tvName.setText(curMember.nickname);
                tvDepartmentName.setVisibility(View.GONE);
                tvCompanyName.setText("您还未绑定企业哦！");
                tvBindingCompany.setText("绑定/注册企业");
                tvBindingCompany.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvName.setText(curMember.nickname);
                tvDepartmentName.setVisibility(View.GONE);
                tvCompanyName.setText("绑定申请审核中...");
                tvBindingCompany.setText("重新绑定");
                tvBindingCompany.setVisibility(View.VISIBLE);
                break;
            case 2:
                // With status 2 but no enterprise object, nothing in the header changes.
                if (myEnterpriseInfo.enterprise != null) {
                    tvName.setText(myEnterpriseInfo.enterprise.name);
                    tvBindingCompany.setVisibility(View.GONE);
                    // The employee name wins; user_name is shown only when employee_name is null
                    // or empty.
                    if (!TextUtils.isEmpty(myEnterpriseInfo.enterprise.employee_name)) {
                        tvCompanyName.setText(myEnterpriseInfo.enterprise.employee_name);
                    } else {
                        tvCompanyName.setText(myEnterpriseInfo.enterprise.user_name);
                    }
                    // The department is only made visible here; when it is empty, its current
                    // visibility is kept.
                    if (!TextUtils.isEmpty(myEnterpriseInfo.enterprise.department_name)) {
                        tvDepartmentName.setVisibility(View.VISIBLE);
                        tvDepartmentName.setText(myEnterpriseInfo.enterprise.department_name);
                    }
                }
                break;
            case 3:
                tvName.setText(curMember.nickname);
                tvDepartmentName.setVisibility(View.GONE);
                tvCompanyName.setText("绑定申请审核失败");
                tvBindingCompany.setText("重新绑定");
                tvBindingCompany.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initRecyclerView() {
    }

    private void initSwipeRefresh() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering together with the view teardown stops refresh events from reaching a
        // fragment whose views are unbound.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Nulls the bound fields, so callbacks still in flight hit their null checks instead of
        // stale views.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_search, R.id.tv_binding_company, R.id.layout_task, R.id.layout_group, R.id.layout_my_course,
            R.id.layout_knowledge_base, R.id.layout_learn_history, R.id.layout_note, R.id.layout_download, R.id.layout_test})
    public void onViewClicked(View view) {
        // Any status other than 2 sends every click, including search, to the binding screen; with
        // status 2 and an enterprise, tv_binding_company is hidden, so its own case is reached
        // rarely.
        if (apply_status != 2) {
            ActivityApplyBindEnterprise.start(getActivity());
            return;
        }
        switch (view.getId()) {
            case R.id.iv_search:
                SearchActivity.start(getActivity(), enterprise_id);
                break;
            case R.id.tv_binding_company:
                ActivityApplyBindEnterprise.start(getActivity());
                break;
            case R.id.layout_task:
                ActivityMyTask.start(mActivity);
                break;
            case R.id.layout_group:
                ActivityMyGroup.start(getActivity());
                break;
            case R.id.layout_my_course:
                // My course and download take the id as a string, while history, test and note
                // take it as an int; with no enterprise this is "0" or 0.
                ActivityMyCourse.start(mActivity, enterprise_id + "");
                break;
            case R.id.layout_knowledge_base:
                EnterpriceKnowledgeActivity.start(getActivity());
                break;
            case R.id.layout_learn_history:
                ActivityLearnHistory.start(mActivity, enterprise_id);
                break;
            case R.id.layout_test:
                ActivityMyTest.start(mActivity,enterprise_id);
                break;
            case R.id.layout_note:
                ActivityMyNotes.start(mActivity, enterprise_id);
                break;
            case R.id.layout_download:
                ActivityMyDownload.start(mActivity, enterprise_id + "");
                break;
        }
    }

    /**
     * MAIN delivery is needed because initList leads to view updates, which must run on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(WorkPlaceNotifyEventBean event) {
        // Any notify event triggers the full reload chain, the same as a pull-to-refresh.
        initList();
    }
}
