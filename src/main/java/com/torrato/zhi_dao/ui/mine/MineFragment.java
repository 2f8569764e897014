/*
 * Shows the signed-in member's profile page: it fetches the member record through
 * MemberModel.user_info and binds name, avatar, introduction, VIP state and enterprise-admin state
 * to views that ButterKnife binds in onCreateView. The record is reloaded on the first setup in
 * initView, on pull-to-refresh, whenever onVisible is called, and whenever a MemberNotifyEventBean
 * arrives on the EventBus, so several requests may overlap. EventBus registration happens in
 * onActivityCreated and is undone in onDestroyView together with the view unbinding. Responses can
 * arrive after that point, so the callbacks check the bound fields for null before touching views.
 * Every tap on the page goes through one switch that opens another screen or a web page. The
 * online-service entry first checks runtime permissions.
 */
package com.torrato.zhi_dao.ui.mine;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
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

import com.hyphenate.chat.EMClient;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.MemberNotifyEventBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.OssModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.oss.OssManager;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.ui.enterprise.course.activity.ActivityEnterpriseCourseManagement;
import com.torrato.zhi_dao.ui.enterprise.group.activity.ActivityGroupManage;
import com.torrato.zhi_dao.ui.enterprise.member.activity.ActivityMemberService;
import com.torrato.zhi_dao.ui.enterprise.notice.EnterpriseNoticeActivity;
import com.torrato.zhi_dao.ui.enterprise.staff.activity.ActivityStaffManage;
import com.torrato.zhi_dao.ui.enterprise.task.activity.EnterpriseTaskManagerActivity;
import com.torrato.zhi_dao.ui.im.activity.ChatActivity;
import com.torrato.zhi_dao.ui.mine.activity.ActivityFeedback;
import com.torrato.zhi_dao.ui.mine.activity.ActivityIntegral;
import com.torrato.zhi_dao.ui.mine.activity.ActivityMyCollection;
import com.torrato.zhi_dao.ui.mine.activity.ActivityMyConcerns;
import com.torrato.zhi_dao.ui.mine.activity.ActivityMyCoupon;
import com.torrato.zhi_dao.ui.mine.activity.ActivityMyOrder;
import com.torrato.zhi_dao.ui.mine.activity.ActivityOpenVip;
import com.torrato.zhi_dao.ui.mine.activity.ActivityReferralCode;
import com.torrato.zhi_dao.ui.mine.activity.ActivityVirtualCurrency;
import com.torrato.zhi_dao.ui.mine.activity.MyInfoActivity;
import com.torrato.zhi_dao.ui.mine.activity.SettingActivity;
import com.torrato.zhi_dao.ui.mine.utils.MyUserProvider;
import com.torrato.zhi_dao.ui.mine.web.TbsWebViewActivity;
import com.torrato.zhi_dao.ui.play.view.CircleImageView;
import com.torrato.zhi_dao.utils.TimeUtils;
import com.torrato.zhi_dao.utils.UrlHelper;

import foundation.base.fragment.BaseFragment;
import foundation.glide.GlideUtils;
import foundation.log.LogUtils;
import foundation.permissions.EasyPermissions;
import foundation.toast.ToastUtil;
import foundation.widget.recyclerView.swiperefreshlayout.SuperSwipeRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements PermissionCallbacks as the receiver for permission results; of its two hooks only the
 * denied one acts, by showing a toast.
 */
public class MineFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.setting)
    ImageView setting;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_my_qr_code)
    TextView tvMyQrCode;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_vip_time)
    TextView tvVipTime;
    @BindView(R.id.iv_open_vip)
    ImageView ivOpenVip;
    @BindView(R.id.ll_my_info)
    LinearLayout llMyInfo;
    @BindView(R.id.tv_my_word)
    TextView tvMyWord;
    @BindView(R.id.ll_virtual_currency)
    LinearLayout llVirtualCurrency;
    @BindView(R.id.ll_point)
    LinearLayout llPoint;
    @BindView(R.id.my_notes)
    LinearLayout myNotes;
    @BindView(R.id.my_test)
    LinearLayout myTest;
    @BindView(R.id.my_focus)
    LinearLayout myFocus;
    @BindView(R.id.my_collections)
    LinearLayout myCollections;
     @BindView(R.id.online_service)
    LinearLayout onlineService;
    @BindView(R.id.ll_feed_back)
    LinearLayout llFeedBack;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_institutions_cooperation)
    LinearLayout llInstitutionsCooperation;
    @BindView(R.id.ll_adv_cooperation)
    LinearLayout llAdvCooperation;
    @BindView(R.id.swp_mine)
    SuperSwipeRefreshLayout swpMine;
    @BindView(R.id.cv_enterprise)
    CardView cvEnterprise;
    @BindView(R.id.ll_course_management)
    LinearLayout llCourseManagement;
    @BindView(R.id.ll_task_management)
    LinearLayout llTaskManagement;
    @BindView(R.id.ll_staff_management)
    LinearLayout llStaffManagement;
    @BindView(R.id.ll_group_management)
    LinearLayout llGroupManagement;
    @BindView(R.id.ll_member_services)
    LinearLayout llMemberServices;
    @BindView(R.id.ll_announcement_notice)
    LinearLayout llAnnouncementNotice;

    /**
     * Made visible only when enterprise_vip_status is 1; otherwise it is INVISIBLE, so it keeps
     * its space in the layout.
     */
    @BindView(R.id.iv_company_vip)
    ImageView ivCompanyVip;

    /**
     * Switched between the yes and no VIP icons in initData according to vip_status.
     */
    @BindView(R.id.iv_mine_vip)
    ImageView ivMineVip;

    /**
     * Holds the last successful user_info result. It is null until the first success, and the
     * QR-code click reads it.
     */
    private MemberModel mMemberModel;
    /**
     * Request code 99 is sent with the permission request so that its result can be matched to it.
     */
    private static final int MAIN_PERMISSIONS = 99;
    /**
     * Returned by ButterKnife.bind and used in onDestroyView to release the view bindings.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.mine_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * EventBus delivers this on the main thread, so it may touch views. Any non-null event
     * triggers a full reload, and the event's content is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(MemberNotifyEventBean bean) {
        if (bean != null) {
            getUserInfo();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The isRegistered guard is needed because EventBus throws if the same subscriber
        // registers twice, and onActivityCreated can run again for this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs after the views are bound, because initView uses swpMine straight away.
        initView();

    }

    private void initView() {
        swpMine.setColorSchemeResources(R.color.primary_color);
        // A pull starts a new request; the request callbacks stop the spinner again on success or
        // failure.
        swpMine.setOnRefreshListener(() -> getUserInfo());
        getUserInfo();
        // The OSS configuration is fetched once per activity creation, unlike the user info, which
        // is refetched on each trigger.
        initOss();
    }

    @Override
    protected void onVisible() {
        // Reloads every time the base class reports the fragment as visible. This comes on top of
        // the load in initView.
        super.onVisible();
        getUserInfo();
    }


    /**
     * Fetches the OSS configuration and hands it to OssManager.initOSS. A failure only shows the
     * error message, and nothing retries the fetch.
     */
    private void initOss() {
        MemberModel model = new MemberModel();
        model.Oss_info(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object object) {
                // The cast relies on Oss_info delivering an OssModel as its success object.
                OssModel model = (OssModel) object;
                OssManager.initOSS(model);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showShortToast(resultsModel.getErrorMsg());
            }

        });
    }

    /**
     * Each call builds a new MemberModel to make the request. The three callbacks keep the refresh
     * spinner in step with the request.
     */
    private void getUserInfo() {
        MemberModel model = new MemberModel();
        model.user_info(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                // The spinner is turned on only if it is not already spinning, since a pull
                // gesture has already started it. swpMine is null once the view has been unbound.
                if (swpMine != null && !swpMine.isRefreshing()) {
                    swpMine.setRefreshing(true);
                }

            }

            @Override
            public void successful(Object object) {
                // The spinner is stopped before binding data. The null check only guards the
                // spinner; initData runs only while the views are bound.
                if (swpMine != null && swpMine.isRefreshing()) {
                    swpMine.setRefreshing(false);
                }
                // The result is stored before the view check, so the field holds the latest member
                // even if the view has gone.
                mMemberModel = (MemberModel) object;
                if (tvName != null) {
                    initData(mMemberModel);
                }

            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // The error toast shows even when the view is gone; the spinner is stopped only if
                // it still exists.
                ToastUtil.showShortToast(resultsModel.getErrorMsg());
                if (swpMine != null && swpMine.isRefreshing()) {
                    swpMine.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Requires bound views. Each flag is compared with 1, so 0 or any other value takes the "not"
     * branch.
     */
    private void initData(MemberModel model) {
        LogUtils.d("ivAvatar", model.avatar);
        // not_login_avatar is passed to GlideUtils as the fallback image for the avatar URL.
        GlideUtils.loadImage(getActivity(), ivAvatar, model.avatar, R.mipmap.not_login_avatar);
        tvName.setText(model.nickname);
        if (model.enterprise_vip_status == 1) {
            ivCompanyVip.setVisibility(View.VISIBLE);
        } else {
            ivCompanyVip.setVisibility(View.INVISIBLE);
        }
        // An empty or null introduction leaves the text already in tvMyWord unchanged rather than
        // clearing it.
        if (!TextUtils.isEmpty(model.introduction)) {
            tvMyWord.setText(model.introduction);
        }
        // 判断会员是否到期
        if (model.vip_status == 1) {
            // When vip_status is 1, the end time is formatted by TimeUtils.Day and appended to the
            // label, and all three images switch to their VIP variants.
            tvVipTime.setText("VIP有效期至：" + TimeUtils.Day(model.vip_end_time));
            ivVip.setImageResource(R.drawable.img_vip);
            ivOpenVip.setImageResource(R.drawable.img_vip_renew);
            ivMineVip.setImageResource(R.drawable.icon_mine_vip_yes);
        } else {
            tvVipTime.setText("开通VIP，观看专属课程");
            ivVip.setImageResource(R.mipmap.img_not_vip);
            ivOpenVip.setImageResource(R.drawable.img_vip_opening);
            ivMineVip.setImageResource(R.drawable.icon_mine_vip_no);
        }
        // GONE rather than INVISIBLE, so for non-admins the enterprise card takes no space in the
        // layout.
        if (model.enterprise_admin == 1) {
            cvEnterprise.setVisibility(View.VISIBLE);
        } else {
            cvEnterprise.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound fields to null, and the request callbacks rely on that in their
        // null checks.
        unbinder.unbind();
        // Pairs with the registration in onActivityCreated, so the destroyed view no longer
        // receives events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtil.showShortToast("请同意联系客服所需权限");
    }

    /**
     * Returns true only when all four checked permissions are already held. Otherwise it starts a
     * request through the activity and returns false, so the caller does nothing on this tap.
     * onPermissionsGranted is empty, so after granting the user must tap again.
     */
    protected boolean checkPermissions() {
        boolean status = true;
        if (!EasyPermissions.hasPermissions(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
            EasyPermissions.requestPermissions(getActivity(), getString(R.string.permission_tips), R.string.dialog_positive,
                    R.string.dialog_negative, MAIN_PERMISSIONS, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
            status = false;
        }
        return status;
    }

    private void GotuKefu() {

    }

    private void goIntoChatPage() {

    }

    /**
     * One handler serves every id in the list; views not listed never reach the switch.
     */
    @OnClick({R.id.setting, R.id.iv_open_vip, R.id.ll_my_info, R.id.ll_virtual_currency, R.id.ll_point, R.id.my_notes, R.id.my_test, R.id.my_focus, R.id.my_collections, R.id.online_service, R.id.ll_feed_back, R.id.ll_content, R.id.ll_institutions_cooperation, R.id.ll_adv_cooperation, R.id.ll_course_management, R.id.ll_task_management, R.id.ll_staff_management, R.id.ll_group_management, R.id.ll_member_services, R.id.ll_announcement_notice, R.id.tv_my_qr_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting:
                SettingActivity.into(getActivity());
                break;
            case R.id.tv_my_qr_code:
                // user info may not have loaded yet
                if (mMemberModel != null) {
                    ActivityReferralCode.start(getContext(), mMemberModel.referral_qrcode, mMemberModel.referral_code);
                }
                break;
            case R.id.ll_my_info:
                MyInfoActivity.start(getActivity());
                break;
            case R.id.iv_open_vip:
                ActivityOpenVip.start(mActivity);
                break;
            case R.id.ll_virtual_currency:
                ActivityVirtualCurrency.start(getActivity());
                break;
            case R.id.ll_point:
                ActivityIntegral.start(getActivity());
                break;
            case R.id.my_notes:
                ActivityMyCoupon.start(getActivity());
                break;
            case R.id.my_test:
                ActivityMyOrder.start(getActivity());
                break;
            case R.id.my_focus:
                ActivityMyConcerns.start(getActivity());
                break;
            case R.id.my_collections:
                ActivityMyCollection.start(getActivity());
                break;
            case R.id.online_service:
                if (checkPermissions()) {
                    // Opens the chat only when checkPermissions returned true.
                    ChatActivity.start(getActivity(), "KEFU_CHANNEL_IM_ID");
                }
                break;
            case R.id.ll_feed_back:
                ActivityFeedback.start(getActivity());
                break;
            case R.id.ll_content:
                // Before opening the content page, registers the current IM user with
                // MyUserProvider, taking nickname and avatar from the member cached in DatasStore
                // rather than from mMemberModel.
                MyUserProvider.getInstance().setUser(EMClient.getInstance().getCurrentUser(), DatasStore.getCurMember().nickname, DatasStore.getCurMember().avatar);
                // UrlHelper.url builds the address from the CONTENT key, and the string literal is
                // passed as the page title.
                TbsWebViewActivity.loadUrl(getActivity(), UrlHelper.url(UrlHelper.CONTENT), "内容供应");
                break;
            case R.id.ll_institutions_cooperation:
                TbsWebViewActivity.loadUrl(getActivity(), UrlHelper.url(UrlHelper.INSTITUTION), "机构合作");
                break;
            case R.id.ll_adv_cooperation:
                TbsWebViewActivity.loadUrl(getActivity(), UrlHelper.url(UrlHelper.ADVERT), "广告合作");
                break;
            case R.id.ll_course_management:
                ActivityEnterpriseCourseManagement.start(getActivity());
                break;
            case R.id.ll_task_management:
                EnterpriseTaskManagerActivity.start(getActivity());
                break;
            case R.id.ll_staff_management:
                ActivityStaffManage.start(mActivity);
                break;
            case R.id.ll_group_management:
                ActivityGroupManage.start(getActivity());
                break;
            case R.id.ll_member_services:
                ActivityMemberService.start(mActivity);
                break;
            case R.id.ll_announcement_notice:
                EnterpriseNoticeActivity.start(mActivity);
                break;
            default:
                break;
        }
    }
}
