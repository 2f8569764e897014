/*
 * Hosts the app's main screen: five tab pages in one container, a round button that reopens the
 * last played course and spins with a progress ring while audio or video plays, and a snackbar
 * that reacts to network loss. onCreate highlights the first tab, registers this activity with the
 * notification center, the network manager and EventBus, and starts requests for the ad banner,
 * member info and a recommended survey. Each onResume rereads the last course from shared
 * preferences as JSON into the courseModel field, which the button's poster and its click path
 * share, and then starts or stops the spin. EventBus events switch tabs or refresh the button, and
 * onDestroy undoes the registrations and the pending progress updates.
 */
package com.torrato.zhi_dao.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.eventbean.MainPlayButtonNotifyEventBean;
import com.torrato.zhi_dao.bean.eventbean.MainTabBean;
import com.torrato.zhi_dao.bean.eventbean.Playfinish;
import com.torrato.zhi_dao.helper.SharedPreferencesHelper;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.BannerModel;
import com.torrato.zhi_dao.model.zhidao.EmployeeModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseDepartmentModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.model.zhidao.home.HomeDataModel;
import com.torrato.zhi_dao.model.zhidao.home.HomeModel;
import com.torrato.zhi_dao.model.zhidao.play.CourseModel;
import com.torrato.zhi_dao.net.NetType;
import com.torrato.zhi_dao.net.Network;
import com.torrato.zhi_dao.net.NetworkManager;
import com.torrato.zhi_dao.net.NetworkUtils;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.system.UpdateManager;
import com.torrato.zhi_dao.ui.home.HomeFragment;
import com.torrato.zhi_dao.ui.mine.MineFragment;
import com.torrato.zhi_dao.ui.play.PlayFragment;
import com.torrato.zhi_dao.ui.play.activity.MyPlayActivity;
import com.torrato.zhi_dao.ui.play.player.AudioPlayer;
import com.torrato.zhi_dao.ui.play.player.VideoPlayer;
import com.torrato.zhi_dao.ui.play.utils.PlayHelper;
import com.torrato.zhi_dao.ui.play.view.CircleImageView;
import com.torrato.zhi_dao.ui.studyCenter.StudyCenterFragment;
import com.torrato.zhi_dao.ui.workplace_college.WorkplaceFragment;
import com.torrato.zhi_dao.ui.workplace_college.view.CustomPopupSurvey;
import com.torrato.zhi_dao.utils.CityHelper;
import com.torrato.zhi_dao.utils.RoundProgressBar;
import com.umeng.socialize.UMShareAPI;

import foundation.base.activity.BaseFragmentActivity;
import foundation.base.fragment.BaseFragment;
import foundation.log.LogUtils;
import foundation.notification.NotificationCenter;
import foundation.notification.NotificationListener;
import foundation.toast.ToastUtil;
import foundation.util.AppUtils;
import foundation.util.DoubleClickExitUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseFragmentActivity implements NotificationListener {

    /**
     * Launches this activity from any context with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        context.startActivity(starter);
    }

    /**
     * Page classes in tab order; a class's position is the index that enableTabItem and selectPage
     * take, so Home is 0, Workplace 1, Play 2, StudyCenter 3 and Mine 4.
     */
    private ArrayList<Class<? extends BaseFragment>> fragments;
    HomeFragment homeFragment = null;
    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_main);
    }

    @Override
    protected ArrayList<Class<? extends BaseFragment>> fragmentClasses() {
        // A fresh list is built on every call, and this order is the only source of the index
        // mapping, so inserting a page shifts every index used by onClick and by MainTabBean
        // senders.
        fragments = new ArrayList<>();
        try {
            // HomeFragment is created reflectively and kept in homeFragment, but only its class
            // goes into the list, so homeFragment.getClass() adds HomeFragment.class.
            homeFragment = (HomeFragment) HomeFragment.class.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        fragments.add(homeFragment.getClass());
        fragments.add(WorkplaceFragment.class);
        fragments.add(PlayFragment.class);
        fragments.add(StudyCenterFragment.class);
        fragments.add(MineFragment.class);

        return fragments;
    }

    @BindView(R.id.tabRL0)
    RelativeLayout tabRL0;
    @BindView(R.id.tabRL1)
    RelativeLayout tabRL1;
    @BindView(R.id.tabRL_shop)
    RelativeLayout tabRLShop;
    @BindView(R.id.tabRL2)
    RelativeLayout tabRL2;
    @BindView(R.id.tabRL3)
    RelativeLayout tabRL3;


    @BindView(R.id.iv_0)
    ImageView iv_0;
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.iv_3)
    ImageView iv_3;
    @BindView(R.id.tv_0)
    TextView tv_0;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_message_num)
    public TextView tvMessageNumber;


    @BindView(R.id.rl_global_player)
    RelativeLayout rlGlobalPlayer;
    @BindView(R.id.iv_global_player)
    CircleImageView ivGlobalPlayer;
    @BindView(R.id.iv_playing)
    ImageView ivPlaying;
    private Animation rotate;
    private boolean isAniming = false; // 圆形图片是否在转动

    @BindView(R.id.roundProgressBar)
    RoundProgressBar roundProgressBar;

    private Handler mHandler = new Handler();
    private boolean isCheckedFirst = false;
    private boolean isLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate: ");
        LogUtils.e("oncreate main" + System.currentTimeMillis());

        // Marks the home tab as selected before anything else runs; no selectPage call is made
        // here.
        enableTabItem(0);

        // This key is the only one onNotification accepts, and onDestroy removes the same key.
        NotificationCenter.defaultCenter.addListener("filterMainActivity", this);
        duClickExitHelper = new DoubleClickExitUtils(this);
        // This registration is paired with the unRegister calls in onDestroy; network() below
        // carries the @Network annotation this manager works with.
        NetworkManager.getDefault().register(this);//网络类初始化的时候就注册进来
        String packageName = AppUtils.getMyPackageName(mContext);
        if (!"com.torrato.zhi_dao".equals(packageName)) {
        }

        // EventBus throws if the same subscriber registers twice, so the check stops a second
        // registration attempt from failing.
        if (!EventBus.getDefault().isRegistered(this))//加上判断
            EventBus.getDefault().register(this);

        // Each request below reports back through its own callback, and none of them depends on
        // another's result.
        getAdv();

        CityHelper.getInstance().downLoadCity();

        // 获取用户信息
        getMemberInfo();
        //在此发起请求实现推荐问卷
        initSurvey();
        initAgreement();
        SharedPreferencesHelper preferencesHelper = new SharedPreferencesHelper(mContext);

    }

    ArrayList<EmployeeModel> employeeModelList;

    /**
     * Requests a recommended exam through MemberModel and opens a CustomPopupSurvey only when the
     * reply carries a non-empty exam_url; StartOp and failed are empty, so a failed request shows
     * nothing.
     */
    private void initSurvey() {
        new MemberModel().recommend_exam(new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object returnData) {
                // The cast expects recommend_exam to hand back a HomeDataModel; a null reply is
                // handled by the check below.
                HomeDataModel dataModel = (HomeDataModel) returnData;
                if (dataModel != null && !TextUtils.isEmpty(dataModel.exam_url)) {
                    new XPopup.Builder(MainActivity.this)
                            .asCustom(new CustomPopupSurvey(MainActivity.this, dataModel))
                            .show();
                }


            }

            @Override
            public void StartOp() {

            }

            @Override
            public void failed(ResultsModel resultsModel) {

            }
        });


    }

    /**
     * Last played course, decoded from the "courseModel" preference in onResume and in goPlay;
     * initGif reads its poster. It is null when nothing was saved.
     */
    private CourseModel courseModel;

    /**
     * Loads the poster only when a course is known, then reloads the rotation animation on every
     * call. Its listener keeps isAniming in step and hides the ivPlaying overlay while the spin
     * runs, showing it again when the spin ends.
     */
    public void initGif() {
        if (courseModel != null) {
            Glide.with(mContext).load(courseModel.poster).into(ivGlobalPlayer);
        }
        //加载旋转动画
        rotate = AnimationUtils.loadAnimation(this, R.anim.global_player_anim);
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAniming = true;
                ivPlaying.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAniming = false;
                ivPlaying.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Spins the button when either singleton player reports playing and stops it otherwise; both
     * the audio and the video check lead to the same startGif.
     */
    public void updatePlayGif() {
        VideoPlayer videoPlayer = VideoPlayer.getInstance(mContext);
        AudioPlayer audioPlayer = AudioPlayer.getInstance(mContext);
        if ((audioPlayer != null && (audioPlayer.isPlaying())) ||
                (videoPlayer != null && videoPlayer.getGSYVideoManager().isPlaying())
                ) {
            startGif();
        } else {
            stopGif();
        }
    }

    /**
     * The guard keeps a running spin from being restarted and the animation from being touched
     * before initGif or view binding has run. The progress callback is posted either way, so the
     * ring starts updating even when the spin was already on.
     */
    public void startGif() {
        if (!isAniming && rotate != null && ivGlobalPlayer != null) {
            ivGlobalPlayer.clearAnimation();
            ivGlobalPlayer.setVisibility(View.VISIBLE);
            ivGlobalPlayer.startAnimation(rotate);
        }
        mHandler.post(mProgressCallback);
    }

    /**
     * Posting the callback makes one more pass, but run only acts while a player reports playing,
     * so a stopped player gets no further updates.
     */
    public void stopGif() {
        ivGlobalPlayer.clearAnimation();
        mHandler.post(mProgressCallback);

    }

    /**
     * Polls playback once a second on the main thread, where mHandler was created, and fills the
     * ring to max times position over duration. It reposts itself only while the computed value
     * lies in 1..max, so a value of 0, for example at the very start, ends the loop until startGif
     * or stopGif posts it again.
     */
    private Runnable mProgressCallback = new Runnable() {

        @Override
        public void run() {
            if (null != roundProgressBar) {
                VideoPlayer videoPlayer = VideoPlayer.getInstance(mContext);
                AudioPlayer audioPlayer = AudioPlayer.getInstance(mContext);
                if (audioPlayer != null && (audioPlayer.isPlaying())) {//播放音频
                    int max = roundProgressBar.getMax();
                    float progress1 = (float) AudioPlayer.getInstance(mContext).getProgress();
                    float duration = (float) AudioPlayer.getInstance(mContext).getDuration();
                    // Worked example: max 100, progress 30000 and duration 120000 give v = 0.25
                    // and i = 25. A duration of 0 gives Infinity or NaN, which cast to
                    // Integer.MAX_VALUE or 0, both outside the range, so nothing is set.
                    float v = progress1 / duration;
                    int i = (int) (max * v);
                    if (i > 0 && i <= max) {
                        roundProgressBar.setProgress(i);
                        mHandler.postDelayed(mProgressCallback,1000);
                    }
                }
                if (videoPlayer != null && videoPlayer.getGSYVideoManager().isPlaying()) {//播放视频
                    int max = roundProgressBar.getMax();  //计算当前视频播放的进度
                    // Casting max to float first makes the division floating point, so the ratio
                    // is not truncated to 0 before multiplying; the same range check as the audio
                    // branch follows.
                    int i = (int) ((float) max * videoPlayer.getGSYVideoManager().getCurrentPosition() / videoPlayer.getGSYVideoManager().getDuration());
                    if (i > 0 && i <= max) {
                        roundProgressBar.setProgress(i);
                        mHandler.postDelayed(mProgressCallback, 1000);
                    }
                }
            }
        }
    };

    private void getMemberInfo() {
        new MemberModel().user_info(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object returnData) {
                boolean empty = TextUtils.isEmpty(DatasStore.getCurMember().mobile);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
            }
        });
    }

    /**
     * Fetches the ad banner and stores it through DatasStore.setFirstAdv; a failed request stores
     * nothing.
     */
    private void getAdv() {
        new HomeModel().adv(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object returnData) {
                final BannerModel bannerModel = (BannerModel) returnData;
                DatasStore.setFirstAdv(bannerModel);
            }

            @Override
            public void failed(ResultsModel resultsModel) {

            }
        });
    }

    private boolean isExit;
    private DoubleClickExitUtils duClickExitHelper;
    private Snackbar snackbarNetwork;

    /**
     * Tabs map to page indexes, not to view order: tabRL0 is 0, tabRL1 is 1, tabRL2 is 3 and
     * tabRL3 is 4, while tabRL_shop never changes the page and opens the last course instead.
     * Index 2 is reachable only through selectIndexPage.
     */
    @OnClick({R.id.tabRL0, R.id.tabRL1, R.id.tabRL2, R.id.tabRL3, R.id.tabRL_shop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tabRL0:
                //首页
                enableTabItem(0);
                selectPage(0);
                break;
            case R.id.tabRL1:
                enableTabItem(1);
                selectPage(1);
                break;
            case R.id.tabRL_shop:
                //打开当前播放的课程
                boolean b = goPlay();

                if (!b) {
                    // goPlay returns false when no course has been saved, so the user is told to
                    // go listen to a course first.
                    ToastUtil.showToast("请先去听课");
                }
                break;
            case R.id.tabRL2:
                enableTabItem(3);
                selectPage(3);
                break;
            case R.id.tabRL3:
                //我的
                enableTabItem(4);
                selectPage(4);
                break;
        }
    }

    /**
     * Rebuilds the last course from its JSON preference; Gson returns null for the empty default,
     * which ends here with false. Otherwise it also updates the courseModel field, passes the
     * course to PlayHelper.getCourseShowPlayList and hands the course, task id and enterprise id
     * to MyPlayActivity.
     */
    private boolean goPlay() {
        String courseModelStr = (String) SharedPreferencesHelper.get("courseModel", "");
        courseModel = new Gson().fromJson(courseModelStr, CourseModel.class);
        if (courseModel == null) return false;
        PlayHelper.getCourseShowPlayList(courseModel);
        MyPlayActivity.start(this, courseModel, courseModel.task_id, courseModel.enterprise_id);
        return true;
    }

    /**
     * Called with the new connection type; Wi-Fi and mobile data both dismiss an open network
     * snackbar, and only NONE shows it.
     */
    @Network(netType = NetType.AUTO)
    public void network(NetType netType) {
        switch (netType) {
            case WIFI:
                if (snackbarNetwork != null && snackbarNetwork.isShownOrQueued()) {
                    snackbarNetwork.dismiss();
                }

                // WiFI_STATE is 1 only on WIFI and 0 on mobile data or NONE.
                DatasStore.WiFI_STATE = 1;
                LogUtils.e("NetDemo", "WIFI");
                break;
            case CMNET:
            case CMWAP:
                if (snackbarNetwork != null && snackbarNetwork.isShownOrQueued()) {
                    snackbarNetwork.dismiss();
                }
                DatasStore.WiFI_STATE = 0;
                LogUtils.e("NetDemo", "移动数据连接");
                break;
            case NONE:
                // The snackbar is built once and reused, anchored to vBackground;
                // LENGTH_INDEFINITE keeps it up until a later WIFI, CMNET or CMWAP change
                // dismisses it, and its action opens the network settings.
                if (snackbarNetwork == null) {
                    snackbarNetwork = Snackbar.make(vBackground, "网络连接失败", Snackbar.LENGTH_INDEFINITE)
                            .setAction("点击去设置网络", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    NetworkUtils.openSetting(MainActivity.this);
                                }
                            });
                }
                DatasStore.WiFI_STATE = 0;
                snackbarNetwork.show();
                LogUtils.e("NetDemo", "网络连接失败");
                break;
        }
    }

    @BindView(R.id.v_background)
    View vBackground;

    private void updateApp() {
        UpdateManager.checkUpdate(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to UMShareAPI first, whatever the request code, so flows that the
        // share SDK started receive their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // 部门选择结果
        if (requestCode == 778 && resultCode == 770) {
            EnterpriseDepartmentModel departmentModel = (EnterpriseDepartmentModel) data.getSerializableExtra("DEPARTMENT_MODEL");
            ToastUtil.showToast("我选中了: " + departmentModel.name + "部门id: " + departmentModel.id);
        }
        // 员工选择结果
        if (requestCode == 880 && resultCode == 881) {
            employeeModelList = (ArrayList<EmployeeModel>) data.getSerializableExtra("EMPLOYEE_SELECT_LIST");
            String[] employeeName = new String[employeeModelList.size()];
            for (int i = 0; i < employeeModelList.size(); i++) {
                employeeName[i] = Objects.requireNonNull(employeeModelList.get(i)).nickname;
            }
            ToastUtil.showToast(Arrays.toString(employeeName));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG, "onStart: ");
    }


    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "onPause: ");
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i(TAG, "onRestart: ");
    }

    @Override
    protected void onResume() {
        LogUtils.e("onResume main" + System.currentTimeMillis());
        super.onResume();

        // Rereading the preference on each resume picks up a course saved while another screen was
        // in front. initGif must run before updatePlayGif, because startGif needs the rotate
        // animation it loads.
        String courseModelStr = (String) SharedPreferencesHelper.get("courseModel", "");
        courseModel = new Gson().fromJson(courseModelStr, CourseModel.class);
        initGif();
        updatePlayGif();

        boolean b = TextUtils.isEmpty(DatasStore.getCurMember().mobile);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy: ");
        NetworkManager.getDefault().unRegister(this);//在Activity退出的时候，注销。
        NetworkManager.getDefault().unRegisterAll();//注销
        NotificationCenter.defaultCenter.removeListener("filterMainActivity", this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Removing the callback stops the once-a-second loop from touching views after the
        // activity is gone.
        mHandler.removeCallbacks(mProgressCallback);

    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG, "onStop: ");
    }

    /**
     * Ignores indexes outside 0..4, then disables all four icon and label pairs and re-enables the
     * pair for the chosen index. Index 2 has no pair, so all stay disabled; isCheckedFirst is true
     * only for index 0.
     */
    public void enableTabItem(int index) {
        if (index <0) return;
        if (4<index) return;

        iv_0.setEnabled(false);
        iv_1.setEnabled(false);
        iv_2.setEnabled(false);
        iv_3.setEnabled(false);
        tv_0.setEnabled(false);
        tv_1.setEnabled(false);
        tv_2.setEnabled(false);
        tv_3.setEnabled(false);
        switch (index) {
            case 0:
                isCheckedFirst = true;
                iv_0.setEnabled(true);
                tv_0.setEnabled(true);
                break;
            case 1:
                isCheckedFirst = false;
                iv_1.setEnabled(true);
                tv_1.setEnabled(true);
                break;
            case 2:
                isCheckedFirst = false;
                break;
            case 3:
                isCheckedFirst = false;
                iv_2.setEnabled(true);
                tv_2.setEnabled(true);
                break;
            case 4:
                isCheckedFirst = false;
                iv_3.setEnabled(true);
                tv_3.setEnabled(true);
                break;
        }
    }

    @Override
    protected int containerViewId() {
        return R.id.contentFL;
    }

    /**
     * Only the back key is intercepted; DoubleClickExitUtils decides whether this press exits, and
     * its return value is passed on as the consumed flag. Its finish callback posts a Playfinish
     * event so subscribers learn the main screen is closing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean b = duClickExitHelper.onKeyDown(keyCode, event, new DoubleClickExitUtils.Callback() {
                @Override
                public void finish() {
                    LogUtils.log("DevUser", "关闭页面处理EventBus");
                    EventBus.getDefault().post(new Playfinish());
                }
            });
            return b;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onNotification(Notification data) {
        // Claims a notification only when its key matches the one registered in onCreate.
        return data.key.equals("filterMainActivity");
    }


    /**
     * Keeps the tab highlight and the page in step; an index outside 0..4 leaves the highlight
     * unchanged but is still passed to selectPage.
     */
    public void selectIndexPage(int index) {
        enableTabItem(index);
        selectPage(index);

    }

    /**
     * Runs on the main thread because it touches views; null events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTab(MainTabBean mainTabBean) {
        if (mainTabBean != null) {
            selectIndexPage(mainTabBean.mPosition);
        }
    }


    /**
     * Any poster of this event makes the spin and the progress ring refresh from the players'
     * current state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTab(MainPlayButtonNotifyEventBean eventBean) {
        if (eventBean != null) {
            updatePlayGif();
        }
    }

    private void initAgreement() {
    }
}
