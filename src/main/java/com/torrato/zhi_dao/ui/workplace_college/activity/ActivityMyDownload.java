/*
 * Shows the user's downloads in three tabs and lets the user select and delete them. Each tab is a
 * MyDownloadFragment built from a tab index and the enterprise id taken from the launching Intent.
 * The activity and fragments talk over EventBus: the title action posts EditBean to switch edit
 * mode, and select-all posts CheckAllBean. Fragments report their selection back through
 * CheckDownloadCourseDeleteBean and CheckAllBean, and a DeleteBean is posted after rows are
 * removed. Deleting removes the DownloadBean rows through DBFlow, then the matching audio files
 * and OkDownload tasks.
 */
package com.torrato.zhi_dao.ui.workplace_college.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.CheckAllBean;
import com.torrato.zhi_dao.bean.CheckDownloadCourseDeleteBean;
import com.torrato.zhi_dao.bean.EditBean;
import com.torrato.zhi_dao.bean.eventbean.DeleteBean;
import com.torrato.zhi_dao.db.DownloadBean;
import com.torrato.zhi_dao.db.DownloadBean_Table;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.net.Constants;
import com.torrato.zhi_dao.ui.workplace_college.fragment.MyDownloadFragment;
import com.torrato.zhi_dao.utils.DownloadUtils;
import com.torrato.zhi_dao.utils.IndicatorHelper;
import com.torrato.zhi_dao.utils.tablayoutview.MagicIndicator;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityMyDownload extends BaseActivity {

    /**
     * The enterprise id travels under the "ENTERPRISEID" extra, which onCreate reads back. The
     * value "0" selects the rows with enterprise_id 0 in the select-all delete.
     */
    public static void start(Context context, String enterpriseId) {
        Intent starter = new Intent(context, ActivityMyDownload.class);
        starter.putExtra("ENTERPRISEID", enterpriseId);
        context.startActivity(starter);
    }


    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    private ArrayList<Fragment> mFragments;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private String mEnterpriseId;
    /**
     * Three tab titles, one for each fragment added in initFragment, in the same order; both lists
     * are passed together to IndicatorHelper.initVP.
     */
    private final static String[] CHANNELS = {"全部", "课程", "书籍"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    @BindView(R.id.course_check_box)
    CheckBox courseCheckBox;
    /**
     * goNext flips isEdit. isCheckAll follows the check box but is forced false when a fragment
     * posts an inner CheckAllBean, so tv_all_delete then uses the fragment's reported list
     * instead.
     */
    boolean isEdit = false;
    boolean isCheckAll = false;
    @BindView(R.id.tv_all_check)
    TextView tvAllCheck;
    @BindView(R.id.tv_all_delete)
    TextView tvAllDelete;

    @BindView(R.id.ll_edit_bottom)
    View bottomView;

    /**
     * Set by onCheck when a fragment reports a selection list. When false, an empty selection
     * (null downloadBeans) shows the "select at least one" toast.
     */
    private boolean if_have_delete = false;

    /**
     * Last selection reported by a fragment through onCheck(CheckDownloadCourseDeleteBean); it is
     * null until a fragment reports one, and whenever a fragment reports null.
     */
    private List<DownloadBean> downloadBeans;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.acvtivity_my_course);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setTitle(getString(R.string.my_download));
        registerBack();
        setRightTitle(getString(R.string.edit));
        mEnterpriseId = getIntent().getStringExtra("ENTERPRISEID");
        getRightTextView().setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        _navBar.mTxtRelease.setTextColor(getResources().getColor(R.color.title_right_gray));
        _navBar.mTxtRelease.setTextSize(13);
    }

    /**
     * Entering edit mode shows the bottom bar and relabels the title action to finish; leaving it
     * hides the bar and restores edit. isEdit is flipped before the post, so the fragments receive
     * the new mode.
     */
    @Override
    protected void goNext() {
        super.goNext();
        if (isEdit) {
            bottomView.setVisibility(View.GONE);
            setRightTitle(getString(R.string.edit));
        } else {
            setRightTitle(getString(R.string.finish));
            bottomView.setVisibility(View.VISIBLE);
        }
        isEdit = !isEdit;
        EventBus.getDefault().post(new EditBean(isEdit));
    }


    /**
     * Builds three new fragments for tab indices 0, 1 and 2, all with the same enterprise id. This
     * runs on every onResume, so the lists are rebuilt each time the screen comes back.
     */
    private void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.clear();
        mFragments.add(MyDownloadFragment.newInstance(0, mEnterpriseId));
        mFragments.add(MyDownloadFragment.newInstance(1, mEnterpriseId));
        mFragments.add(MyDownloadFragment.newInstance(2, mEnterpriseId));
    }

    @OnClick({R.id.course_check_box, R.id.tv_all_check, R.id.tv_all_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.course_check_box:
            case R.id.tv_all_check:
                // The box and its label toggle the same flag. The post carries mIsInner false, so
                // onCheck(CheckAllBean) keeps isCheckAll as set here.
                isCheckAll = !isCheckAll;
                courseCheckBox.setChecked(isCheckAll);
                EventBus.getDefault().post(new CheckAllBean(isCheckAll, false));
                break;
            case R.id.tv_all_delete:
                // Select-all deletes every DownloadBean row of this screen (personal or enterprise),
                // not only those of the visible tab.
                if (isCheckAll) {
                    // With id "0", rows with enterprise_id 0 match. Any other id matches every row
                    // whose enterprise_id is non-zero, whatever its enterprise.
                    List<DownloadBean> allBeen = SQLite.select().from(DownloadBean.class).where("0".equals(mEnterpriseId)
                            ? DownloadBean_Table.enterprise_id.eq(0) : DownloadBean_Table.enterprise_id.isNot(0)).queryList();
                    for (DownloadBean downloadBean : allBeen) {
                        downloadBean.delete();
                    }
                    // Files and tasks are removed after the rows, using the list already loaded in
                    // memory.
                    delete(allBeen);
                    EventBus.getDefault().post(new DeleteBean());
                } else {
                    // Without select-all, only the list last reported by a fragment is deleted.
                    // Each row is looked up again by album_id, and the single match returned is
                    // deleted.
                    if (downloadBeans != null) {
                        for (DownloadBean courseBean : downloadBeans) {
                            DownloadBean bean = SQLite.select()
                                    .from(DownloadBean.class)
                                    .where(DownloadBean_Table.album_id.is(courseBean.album_id))
                                    .querySingle();
                            if (bean != null) {
                                bean.delete();
                            }
                        }
                        delete(downloadBeans);
                        EventBus.getDefault().post(new DeleteBean());
                    }else if(!if_have_delete){
                        ToastUtil.showShortToast("请至少选择一条删除");
                    }
                }
                break;
        }
    }

    /**
     * Restores every task known to OkDownload's DownloadManager, then compares each bean with each
     * task, so the work grows as beans times tasks. A task matches when the second dash-separated
     * part of its tag equals the album id; for example, the tag "x-42" splits into ["x","42"] and
     * matches album_id 42. For a match, the tag is rebuilt from the task's AlbumModel extra and
     * used to find both the file and the registered task.
     */
    private void delete(List<DownloadBean> downloadBeans) {
        List<DownloadTask> list = OkDownload.restore(DownloadManager.getInstance().getAll());
        for (DownloadBean downloadBean : downloadBeans) {
            for (DownloadTask downloadTask : list) {
                // The contains check keeps split("-")[1] from going out of bounds on a tag without
                // a dash.
                if (downloadTask.progress.tag.contains("-")
                        && downloadTask.progress.tag.split("-")[1]
                        .equals(downloadBean.album_id + "")) {

                    DownloadTask task = OkDownload.getInstance().getTask(DownloadUtils.createTag(
                            (AlbumModel) downloadTask.progress.extra2));

                    String path = Constants.AUDIO_PATH + DownloadUtils.createTag(
                            (AlbumModel) downloadTask.progress.extra2);
                    File delete = new File(path);
                    // The result of File.delete is ignored; a missing file only makes it return
                    // false.
                    delete.delete();
                    // getTask returns null when no task is registered under the rebuilt tag.
                    if (task != null) {
                        task.remove();
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheck(CheckDownloadCourseDeleteBean bean) {
        // Replaces the stored selection; if_have_delete records whether the new one is non-null.
        downloadBeans = bean.downloadBeans;
        if (bean.downloadBeans != null) {
            if_have_delete = true;
        } else {
            if_have_delete = false;
        }
    }

    /**
     * This activity also receives its own CheckAllBean posts. The value then matches isCheckAll,
     * so the box keeps its state. A tab whose rows are all checked (an inner post) checks the box
     * but deletes only its reported rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheck(CheckAllBean bean) {
        if (bean != null) {
            isCheckAll = bean.mIsCheckAll && !bean.mIsInner;
            courseCheckBox.setChecked(bean.mIsCheckAll);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The indicator and pager are rebuilt on each resume. An offscreen limit of 3 keeps the
        // fragments of all three tabs alive.
        initFragment();
        IndicatorHelper.initVP(this, magicIndicator, mDataList, viewPager, mFragments);
        viewPager.setOffscreenPageLimit(3);
    }


    /**
     * Same rebuild as onResume, but the indicator's and pager's child views are cleared first.
     */
    private void refresh() {
        magicIndicator.removeAllViews();
        viewPager.removeAllViewsInLayout();
        initFragment();
        IndicatorHelper.initVP( this, magicIndicator, mDataList, viewPager, mFragments);
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that no event is delivered to the destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
