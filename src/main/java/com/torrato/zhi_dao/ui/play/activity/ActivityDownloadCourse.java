/*
 * Lists the audio items of one course and lets the user tick items and start downloading them. The
 * list comes from MemberModel.download_menu and is held in mCourseModels, which the adapter also
 * renders. Each item's tick state is its download_check_status field (1 ticked, 0 not). goDownload
 * starts an OkDownload task for each ticked item, adds their sizes into the shared size field and
 * then writes the per-course totals to a DownloadBean row. Rows read their state from the
 * OkDownload task for their tag, or from a finished file on disk. Download listeners redraw the
 * whole list on each event, and onResume restores saved tasks and reattaches listeners to those
 * still loading.
 */
package com.torrato.zhi_dao.ui.play.activity;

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
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.db.DownloadBean;
import com.torrato.zhi_dao.db.DownloadBean_Table;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.model.zhidao.play.CourseModel;
import com.torrato.zhi_dao.net.Constants;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.ui.mine.activity.SettingActivity;
import com.torrato.zhi_dao.utils.DownloadUtils;
import com.torrato.zhi_dao.utils.FormaUtil;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActivityDownloadCourse extends BaseActivity {
    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;
    @BindView(R.id.course_check_box)
    CheckBox courseCheckBox;
    @BindView(R.id.tv_all_check)
    TextView tvAllCheck;
    @BindView(R.id.tv_all_download)
    TextView tvAllDownload;

    private int mPageNo;
    private int type;
    private CourseModel mCourseModel;
    private int mEnterprise_id;
    private MyAdapter myAdapter;
    /**
     * Backs the adapter. initListData swaps in the list from the server and hands the same
     * reference to the adapter, so goDownload, setCheckAll and isCheckAllSure walk exactly the
     * rows on screen.
     */
    private ArrayList<AlbumModel> mCourseModels = new ArrayList<>();
    /**
     * Mirrors the header checkbox. Clicking the checkbox flips it, and isCheckAllSure recomputes
     * it after each row toggle.
     */
    boolean isCheckAll = false;
    /**
     * Sent to download_menu. It is 1 only when the course's album_type is 31, otherwise 0.
     */
    private int is_free = 0;
    private int mAlbum_id;
    /**
     * Running sum of parsed AlbumModel.size values. goDownload resets it, startDown adds to it
     * once per ticked item, and saveDownloadDb stores it.
     */
    private double size=0;

    /**
     * 跳转下载
     * @param mContext
     */
    public static void start(Context mContext, CourseModel mModel, int enterprise_id) {
        // The bundle keys must match the ones onCreate reads. Without this intent mCourseModel is
        // null and initList fails on its first access.
        Intent intent = new Intent(mContext, ActivityDownloadCourse.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("DOWNLOAD_COURSE_MODEL", mModel);
        mBundle.putInt("ENTERPRISE_ID", enterprise_id);
        intent.putExtras(mBundle);
        mContext.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_download_course);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing ENTERPRISE_ID falls back to 0.
        mCourseModel = (CourseModel) getIntent().getSerializableExtra("DOWNLOAD_COURSE_MODEL");
        mEnterprise_id = getIntent().getIntExtra("ENTERPRISE_ID", 0);
        // initView must run first, because initList's callbacks use myAdapter and the refresh
        // layout that it sets up.
        initView();
        initData();
    }

    private void initView() {
        registerBack();
        setTitle(getString(R.string.download_course));
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The adapter starts on the empty field list. initListData replaces its data once the
        // server answers.
        myAdapter = new MyAdapter(R.layout.item_batch_down_adapter_item, mCourseModels);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(manager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);
        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary_color));
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reloads the whole list from the server. Any ticks the user had made are
                // lost with the old models.
                ActivityDownloadCourse.this.mPageNo = 1;
                initList();
            }
        });

        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row only resumes a task in PAUSE state. A missing task or one in any
                // other state is left alone.
                AlbumModel mAlbumModel = (AlbumModel) adapter.getData().get(position);
                DownloadTask task = OkDownload.getInstance().getTask(DownloadUtils.createTag(mAlbumModel));
                if (task != null && task.progress.status == Progress.PAUSE) {
                    task.start();
                }
            }
        });

        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AlbumModel mAlbumModel = (AlbumModel) adapter.getData().get(position);
                // Only the tick view flips the flag: 0 becomes 1, and any other value becomes 0.
                // After the redraw, the header checkbox is resynced.
                if (view.getId() == R.id.tv_course_check) {
                    if (mAlbumModel.download_check_status == 0) {
                        mAlbumModel.download_check_status = 1;
                    } else {
                        mAlbumModel.download_check_status = 0;
                    }
                    adapter.notifyItemChanged(position);
                    isCheckAllSure();
                }
            }
        });
    }


    private void initData() {
        this.mPageNo = 1;
        initList();
    }


    private void initList() {
        // For example, album_type 31 sends is_free 1 and album_type 30 sends 0.
        if (mCourseModel.album_type == 31) {
            is_free = 1;
        } else {
            is_free = 0;
        }
        MemberModel memberModel = new MemberModel();
        // StartOp shows the loader. successful replaces the list. failed shows the empty view and
        // stops the refresh spinner, so a failed pull-to-refresh does not spin forever.
        memberModel.download_menu(mCourseModel.id, mEnterprise_id, is_free, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                // Assumes download_menu hands back an ArrayList of AlbumModel. Any other type
                // throws ClassCastException here.
                ArrayList<AlbumModel> mModels = (ArrayList<AlbumModel>) object;
                initListData(mModels);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
                hideLoading();
                if (srlMyCourseList.isRefreshing()) {
                    srlMyCourseList.setRefreshing(false);
                }
            }
        });
    }

    private void initListData(ArrayList<AlbumModel> mCourseModels) {
        if (srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        // The new list replaces the field, and the adapter is pointed at the same reference. The
        // empty view then appears whenever that list has no items.
        this.mCourseModels.clear();
        this.mCourseModels = mCourseModels;
        myAdapter.setNewData(this.mCourseModels);
        myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
    }

    @OnClick({R.id.course_check_box, R.id.tv_all_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.course_check_box:
                // XOR with true flips the flag. The widget's own checked state is then overwritten
                // with the field, so the two cannot drift apart.
                isCheckAll = isCheckAll ^ true;
                courseCheckBox.setChecked(isCheckAll);
                setCheckAll();
                break;
            case R.id.tv_all_download:
                // Downloading goes ahead only if the no-Wi-Fi setting is on or Wi-Fi is connected.
                // Otherwise a confirm dialog is shown.
                if(DatasStore.getNoWifiDownloadState()||NetworkUtils.isWifiConnected()) {
                    goDownload();
                }else {
                    // In asConfirm the third and fourth strings are the cancel and confirm button
                    // labels. The settings label therefore sits on the cancel button, and onCancel
                    // opens SettingActivity, while confirm only shows a toast.
                    new XPopup.Builder(ActivityDownloadCourse.this).autoDismiss(true)
                            .asConfirm("提示", "仅wifi可以下载课程", "去设置", "仅wifi下载", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    ToastUtil.showToast("请设置打开非WIFI下载开关或者连接可用WIFI后重新下载！");
                                }
                            }, new OnCancelListener() {

                                @Override
                                public void onCancel() {
                                    SettingActivity.into(ActivityDownloadCourse.this);
                                }
                            }, false).show();
                }
                break;
        }
    }

    private void goDownload() {
        // Counts the ticked rows. With none ticked, a toast is shown and nothing is started or
        // saved.
        int count = 0;
        for (AlbumModel bean : mCourseModels) {
            if (bean.download_check_status == 1) {
                count = count + 1;
            }
        }
        if (count == 0) {
            ToastUtil.showShortToast("请至少选择一条下载");
            return;
        }
        // size only sums the items of this batch
        size = 0;
        for (AlbumModel mAlbumModel : mCourseModels) {
            if (mAlbumModel.download_check_status == 1) {
                String tag = DownloadUtils.createTag(mAlbumModel);
                // startDown adds the item's size and clears its tick. After this loop no row is
                // ticked, and notifyDataSetChanged redraws them all.
                startDown(tag, mAlbumModel);
            }
        }
        ToastUtil.showShortToast("开始下载");
        // Runs after the loop because it needs the finished size sum. For example, ticked sizes
        // "2.5" and "1.5" give size 4.0 and count 2.
        saveDownloadDb(count);
        myAdapter.notifyDataSetChanged();
    }

    private void saveDownloadDb(int count) {
        // Looks up the row for this course by album_id equal to the course id.
        DownloadBean downloadBean = SQLite.select().from(DownloadBean.class)
                .where(DownloadBean_Table.album_id.is(mCourseModel.id))
                .querySingle();
        if (downloadBean != null){
            // Adds to the stored totals. The size is kept as a string, so it is parsed and written
            // back: stored "12.5" plus a batch of 4.0 becomes "16.5". A stored size that is not
            // numeric throws NumberFormatException.
            downloadBean.setDownload_count(downloadBean.getDownload_count()+count);
            downloadBean.setSize(""+(size+Double.parseDouble(downloadBean.getSize())));
            downloadBean.update();
        }else{
            // First batch for this course: a new row is filled from mCourseModel. lecturer_info
            // must be non-null here.
            DownloadBean mBean=new DownloadBean();
            mBean.setEnterprise_id(mEnterprise_id);
            mBean.setAlbum_id(mCourseModel.id);
            mBean.setLecturer_name(mCourseModel.lecturer_info.name);
            mBean.setPoster(mCourseModel.poster);
            mBean.setSize(""+size);
            mBean.setDownload_count(count);
            mBean.setTitle(mCourseModel.title);
            mBean.setType(mCourseModel.type);
            mBean.insert();
        }
    }

    public void startDown(String tag, AlbumModel mAlbumModel) {
        // mAlbumModel.size must parse as a double. Otherwise NumberFormatException is thrown
        // before the tick is cleared or a task is made.
        size=Double.parseDouble(mAlbumModel.size)+size;
        GetRequest<File> request = OkGo.<File>get(mAlbumModel.play_link)
                .headers("Referer", "https://app.course.example")
                .params("bbb", "222");
        // The tick is cleared whether or not a new task is created below.
        mAlbumModel.download_check_status=0;
        // The tag identifies the task. If a task with this tag already exists, it is left as it
        // is, so ticking an item again does not start a second download.
        if (!OkDownload.getInstance().hasTask(tag)) {
            // The file is named by the tag. convert and setCheckAll look for a finished file at
            // Constants.AUDIO_PATH plus the same tag. save() persists the progress, so onResume
            // can restore the task, and extra2 carries the model with it.
            OkDownload.request(tag, request)
                    .fileName(tag)
                    .extra2(mAlbumModel)
                    .save()
                    .register(mDownloadListener)
                    .start();
        }
    }

    /**
     * Renders one row per AlbumModel. The tick view is shown only for items that have no task and
     * no file on disk. Other rows show the download icon and the word downloaded, paused, or a
     * percentage.
     */
    public class MyAdapter extends BaseQuickAdapter<AlbumModel, BaseViewHolder> {

        MyAdapter(@LayoutRes int layoutResId, @Nullable List<AlbumModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AlbumModel model) {
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView checkBox = helper.getView(R.id.tv_course_check);
            TextView TextSizeTV = helper.getView(R.id.tv_duration);
            ImageView iv_download = helper.getView(R.id.iv_download);
            final String tag = DownloadUtils.createTag(model);
            DownloadTask task = OkDownload.getInstance().getTask(tag);
            tvTitle.setText(model.title);
            // Routes taps on the tick view to the OnItemChildClickListener set in
            // initRecyclerView.
            helper.addOnClickListener(R.id.tv_course_check);
            // The tick view shows its selected state through setSelected, driven by
            // download_check_status.
            if (model.download_check_status == 1) {
                checkBox.setSelected(true);
            } else {
                checkBox.setSelected(false);
            }
            File mFile = new File(Constants.AUDIO_PATH + DownloadUtils.createTag(model));
            // No task for this tag: a file at AUDIO_PATH plus the tag counts as downloaded.
            // Otherwise the row is tickable and shows the size.
            if (task == null) {
                if (mFile.exists()) {
                    TextSizeTV.setText("已下载");
                    iv_download.setVisibility(View.VISIBLE);
                    checkBox.setVisibility(View.GONE);
                } else {
                    iv_download.setVisibility(View.GONE);
                    checkBox.setVisibility(View.VISIBLE);
                    // The size string is parsed and multiplied by 1024 before formatting. For
                    // example, "2.5" is passed as 2560.0.
                    TextSizeTV.setText(FormaUtil.sizeFormatNum2String(Double.parseDouble(model.size) * 1024));
                }
            } else {
                // With a task, FINISH and PAUSE get fixed labels. Any other status shows a
                // percentage.
                if (task.progress.status == Progress.FINISH) {
                    TextSizeTV.setText("已下载");
                    iv_download.setVisibility(View.VISIBLE);
                    checkBox.setVisibility(View.GONE);
                } else {
                    if (task.progress.status == Progress.PAUSE) {
                        TextSizeTV.setText("暂停");
                        iv_download.setVisibility(View.VISIBLE);
                        checkBox.setVisibility(View.GONE);
                    } else {
                        // Percent with two decimals: the long division gives hundredths of a
                        // percent, and the result is then divided by 100. For example, 1234 of
                        // 5000 bytes gives 12340000 / 5000 = 2468, so the row shows 24.68%.
                        float percent = Math.round(task.progress.currentSize * 10000 / task.progress.totalSize) * 1.0f / 100;
                        TextSizeTV.setText(percent + "%");
                        iv_download.setVisibility(View.VISIBLE);
                        checkBox.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /************************* 关于OkHttp的部分属性回调 ****************************/
    private DownloadListener mDownloadListener = new DownloadListener(ActivityDownloadCourse.this) {
        // Shared by every task started from this screen and tagged with the activity. The
        // callbacks do not know which row changed, so each one redraws the whole list.
        @Override
        public void onStart(Progress progress) {

        }

        @Override
        public void onProgress(Progress progress) {
            if (progress == null) return;
            myAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Progress progress) {
            // Errors print the stack trace, show a toast and redraw, so the row leaves its
            // percentage view.
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
            ToastUtil.showShortToast("下载失败");
            myAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            myAdapter.notifyDataSetChanged();
        }

        @Override
        public void onRemove(Progress progress) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // OkDownload tasks outlive this activity. The first call removes the ListDownloadListener
        // registered under the task's tag, and the second removes the shared listener, so no
        // callback reaches this adapter afterwards.
        for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
            task.unRegister(task.progress.tag);
            task.unRegister(mDownloadListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads all saved progress records and rebuilds their tasks in OkDownload. Only tasks
        // still in LOADING get a ListDownloadListener. This runs on every resume, not only the
        // first.
        List<Progress> values = DownloadManager.getInstance().getAll();
        OkDownload.restore(values);
        for (Progress progress : values) {
            if (progress.status == Progress.LOADING) {
                OkDownload.getInstance().getTask(progress.tag).register(new ListDownloadListener(progress.tag));
            }
        }
    }

    /**
     * Same callbacks as mDownloadListener, but keyed by the task's own tag, which lets onDestroy
     * remove it with unRegister(tag).
     */
    private class ListDownloadListener extends DownloadListener {
        ListDownloadListener(Object tag) {
            super(tag);
        }

        @Override
        public void onStart(Progress progress) {
        }

        @Override
        public void onProgress(Progress progress) {
            if (progress == null) return;
            myAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
            ToastUtil.showShortToast("下载失败");
            myAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            myAdapter.notifyDataSetChanged();
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }

    /**
     * 刷新全选框的显示状态
     */
    private void isCheckAllSure() {
        // The header is checked only when every row is ticked. An empty list gives 0 == 0, so the
        // header shows checked.
        int count = 0;
        for (AlbumModel bean : mCourseModels) {
            if (bean.download_check_status == 1) {
                count = count + 1;
            }
        }
        if (count == mCourseModels.size()) {
            isCheckAll = true;
        } else {
            isCheckAll = false;
        }
        courseCheckBox.setChecked(isCheckAll);
    }

    /**
     * Applies isCheckAll to the eligible rows, then redraws every row.
     */
    private void setCheckAll() {
        for (AlbumModel bean : mCourseModels) {
            String tag = DownloadUtils.createTag(bean);
            // Select-all only changes rows with no task and no downloaded file, the rows that show
            // a checkbox. The others keep their flag.
            if (OkDownload.getInstance().getTask(tag) == null && !new File(Constants.AUDIO_PATH + tag).exists()) {
                bean.download_check_status = isCheckAll ? 1 : 0;
            }
        }
        myAdapter.notifyDataSetChanged();
    }
}
