/*
 * Shows the downloaded lessons of one album and lets the user pause, resume, play or delete them.
 * The album comes in as a DownloadBean extra, and initList rebuilds the lesson list from
 * OkDownload's stored tasks whose tag matches that album. The adapter draws each row from the live
 * task state. Listeners registered on resume and on taps redraw the list as downloads change, and
 * they are unregistered on destroy. An edit mode, toggled from the title bar, shows a check mark
 * on each row; the selections feed the select-all box and the delete action, which removes files
 * and tasks and updates or deletes the album's database row.
 */
package com.torrato.zhi_dao.ui.workplace_college.activity;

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
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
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
import com.torrato.zhi_dao.net.Constants;
import com.torrato.zhi_dao.net.NetworkUtils;
import com.torrato.zhi_dao.ui.play.activity.PlayDownloadCourseActivity;
import com.torrato.zhi_dao.ui.play.player.AudioPlayer;
import com.torrato.zhi_dao.ui.play.player.VideoPlayer;
import com.torrato.zhi_dao.utils.DoublEcalculation;
import com.torrato.zhi_dao.utils.DownloadUtils;
import com.torrato.zhi_dao.utils.FormaUtil;
import com.torrato.zhi_dao.utils.RoundProgressBar;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActivityDownloadDetails extends BaseActivity {
	private DownloadBean mDownloadBean;
	@BindView(R.id.rv_my_course_list)
	RecyclerView rvMyCourseList;
	@BindView(R.id.srl_my_course_list)
	SwipeRefreshLayout srlMyCourseList;
	@BindView(R.id.video_title)
	TextView videoTitle;
	@BindView(R.id.video_author)
	TextView videoAuthor;
	@BindView(R.id.course_check_box)
	CheckBox courseCheckBox;
	@BindView(R.id.tv_all_check)
	TextView tvAllCheck;
	@BindView(R.id.tv_all_delete)
	TextView tvAllDelete;
	@BindView(R.id.ll_edit_bottom)
	LinearLayout llEditBottom;
	private int mPageNo;
	private int type;
	private int mAlbum_id;
	private MyAdapter myAdapter;
	private LinearLayoutManager linearLayoutManager;
	private ArrayList<AlbumModel> mCourseModels = new ArrayList<>();
	private String mEnterpriseId;

	/**
	 * Both extras must be put under these keys, because onCreate reads the bean and initView reads
	 * the enterprise id by the same names.
	 */
	public static void start(Context _mContext, DownloadBean bean, String enterpriseId) {
		Intent intent = new Intent(_mContext, ActivityDownloadDetails.class);
		intent.putExtra("DOWNLOAD_BEAN", bean);
		intent.putExtra("ENTERPRISEID", enterpriseId);
		_mContext.startActivity(intent);
	}

	@Override
	protected View onCreateContentView() {
		return inflateContentView(R.layout.activity_download_detail);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The bean must be present, since initData reads its title and lecturer and initList reads
		// its album_id right after.
		mDownloadBean = (DownloadBean) getIntent().getSerializableExtra("DOWNLOAD_BEAN");
		// initView must run before initData, because initList pushes data into the adapter that
		// initRecyclerView creates.
		initView();
		initData();
	}

	private void initView() {
		registerBack();
		setTitle(getString(R.string.download_details));
		setRightTitle(getString(R.string.edit));
		getRightTextView().setTextColor(ContextCompat.getColor(this, R.color.color_999999));
		_navBar.mTxtRelease.setTextColor(getResources().getColor(R.color.title_right_gray));
		_navBar.mTxtRelease.setTextSize(13);
		mEnterpriseId = getIntent().getStringExtra("ENTERPRISEID");
		initRecyclerView();
	}

	boolean isEdit = false;

	@Override
	protected void goNext() {
		super.goNext();
		if (isEdit) {
			llEditBottom.setVisibility(View.GONE);
			setRightTitle(getString(R.string.edit));
		} else {
			setRightTitle(getString(R.string.finish));
			llEditBottom.setVisibility(View.VISIBLE);
		}
		isEdit = !isEdit;
		myAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every stored progress record is restored into an OkDownload task, but only tasks still
		// loading get a list listener here, so their progress redraws rows. Paused or finished
		// tasks get a listener only when tapped.
		List<Progress> list = DownloadManager.getInstance().getAll();
		OkDownload.restore(list);
		for (Progress progress : list) {
			if (progress.status == Progress.LOADING) {
				OkDownload.getInstance().getTask(progress.tag).register(new ListDownloadListener(progress.tag));
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each listener is registered under its task's tag, so unregistering by that tag detaches
		// it and stops callbacks into this activity's adapter.
		for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
			task.unRegister(task.progress.tag);
		}
	}

	private void initRecyclerView() {
		myAdapter = new MyAdapter(R.layout.item_download_detail_list, mCourseModels);
		linearLayoutManager = new LinearLayoutManager(this);
		rvMyCourseList.setAdapter(myAdapter);
		rvMyCourseList.setLayoutManager(linearLayoutManager);
		((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);
		srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary_color));

		srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Pull to refresh re-reads the tasks from storage, and initListData stops the
				// spinner.
				initList();
			}
		});


		myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				AlbumModel item = (AlbumModel) adapter.getData().get(position);
				// The tag is rebuilt from the item the same way convert and the delete action
				// build it, so all three find the same task.
				DownloadTask task = OkDownload.getInstance().getTask(DownloadUtils.createTag(item));
				// A tap acts on the task state. Loading pauses, paused or failed restarts, and
				// finished or none plays. A new listener is registered on each pause or start so
				// that later progress redraws the list.
				if (task.progress.status == Progress.LOADING) {
					task.pause();
					task.register(new ListDownloadListener(task.progress.tag));
				} else if (task.progress.status == Progress.PAUSE) {
					task.start();
					task.register(new ListDownloadListener(task.progress.tag));
				} else if (task.progress.status == Progress.ERROR) {
					task.start();
					task.register(new ListDownloadListener(task.progress.tag));
				} else if (task.progress.status == Progress.FINISH || task.progress.status == Progress.NONE) {
					// When offline, the saved lesson is played straight away with the album
					// poster. When online, any playing video or audio is paused first, and doPlay
					// checks play rights.
					if (!NetworkUtils.isNetWorkAvailable()) {
						PlayDownloadCourseActivity.start(mContext, item, mDownloadBean.poster);
					} else {
						VideoPlayer videoPlayer = VideoPlayer.getInstance(mContext);
						if (videoPlayer != null && videoPlayer.getGSYVideoManager().isPlaying()) {
							videoPlayer.getGSYVideoManager().pause();
						}
						AudioPlayer audioPlayer = AudioPlayer.getInstance(mContext);
						if (audioPlayer != null && audioPlayer.isPlaying()) {
							audioPlayer.pause();
						}
						doPlay(item);
					}
				}
			}
		});
		myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				AlbumModel item = (AlbumModel) adapter.getData().get(position);
				// Only the check view is wired as a child click (see convert). It toggles the
				// status between 0 and 1, redraws that row and re-evaluates select-all.
				if (view.getId() == R.id.tv_course_check) {
					if (item.download_check_status == 0) {
						item.download_check_status = 1;
					} else {
						item.download_check_status = 0;
					}
					adapter.notifyItemChanged(position);
					isCheckAllSure();
				}
			}
		});
	}

	/**
	 * Asks the server whether this enterprise may play the lesson; the loading view shows from
	 * StartOp until success or failure. Only the result "1" opens the player. Results -1 to -4
	 * each show a toast, and any other value does nothing.
	 */
	private void doPlay(final AlbumModel albumModel) {
		MemberModel memberModel = new MemberModel();
		memberModel.playauth(albumModel.album_id, mEnterpriseId, new BaseModel.BaseModelIB() {

			@Override
			public void StartOp() {
				showLoading();
			}

			@Override
			public void successful(Object object) {
				hideLoading();
				switch (object.toString()) {
					case "1":
						// 有权限往下继续
						PlayDownloadCourseActivity.start(mContext, albumModel, mDownloadBean.poster);
						break;
					case "-1":
						ToastUtil.showToast("需开通个人vip");
						break;

					case "-2":
						ToastUtil.showToast("未购买");
						break;

					case "-3":
						ToastUtil.showToast("需开通企业vip");
						break;

					case "-4":
						ToastUtil.showToast("企业未购买");
						break;
				}
			}

			@Override
			public void failed(ResultsModel resultsModel) {
				hideLoading();
				ToastUtil.showToast(resultsModel.getErrorMsg());
			}
		});
	}

	private void initData() {
		videoTitle.setText(mDownloadBean.getTitle());
		videoAuthor.setText("讲师" + "·" + mDownloadBean.getLecturer_name());
		initList();
	}

	/**
	 * Select-all becomes true only when every item is checked. An empty list counts as all
	 * checked, since a count of 0 equals a size of 0.
	 */
	private void isCheckAllSure() {
		int count = 0;
		for (AlbumModel model : mCourseModels) {
			if (model.download_check_status == 1) {
				count++;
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
	 * Keeps the tasks whose tag has a dash and whose second dash-separated part equals the album
	 * id; for example, a tag a-12-b matches album 12. Each row model is the AlbumModel held in the
	 * task's extra2.
	 */
	private void initList() {
		List<Progress> allTasks = DownloadManager.getInstance().getAll();
		ArrayList<AlbumModel> temp = new ArrayList<>();
		List<DownloadTask> tasks = OkDownload.restore(allTasks);
		for (DownloadTask task : tasks) {
			if (task.progress.tag.contains("-") && task.progress.tag.split("-")[1].equals(mDownloadBean.album_id + ""))
				temp.add((AlbumModel) task.progress.extra2);
		}
		initListData(temp);
	}


	/**
	 * The incoming list becomes both this field and the adapter's data, so later check changes
	 * edit the same objects the adapter draws. The empty view shows when no task matches.
	 */
	private void initListData(ArrayList<AlbumModel> datas) {
		if (srlMyCourseList.isRefreshing()) {
			srlMyCourseList.setRefreshing(false);
		}
		mCourseModels.clear();
		mCourseModels = datas;
		myAdapter.setNewData(mCourseModels);
		myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
	}

	boolean isCheckAll = false;

	@OnClick({R.id.course_check_box, R.id.tv_all_delete})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.course_check_box:
				//全选
				isCheckAll = !isCheckAll;
				courseCheckBox.setChecked(isCheckAll);
				setCheckAll();
				break;
			case R.id.tv_all_delete:  //删除
				// For each checked item, this deletes its file under the audio path named by its
				// tag and removes its task if one exists. The item's size text is parsed as a
				// double and added to modify.
				int count = 0;
				double modify = 0;
				for (AlbumModel model : mCourseModels) {
					if (model.download_check_status == 1) {
						count++;
						DownloadTask task = OkDownload.getInstance().getTask(DownloadUtils.createTag(model));
						File file = new File(Constants.AUDIO_PATH + DownloadUtils.createTag(model));
						modify = modify + Double.parseDouble(model.size);
						file.delete();
						if (task != null) {
							task.remove();
						}
					}
				}
				if (count == 0) {
					ToastUtil.showShortToast("请至少选择一条删除");
					return;
				}
				// The album row is found by album_id. If every item was selected, the row is
				// deleted. Otherwise its count drops by the number removed and its size by the
				// summed sizes. For example, 3 lessons totalling 10.5, with two of sizes 2.0 and
				// 3.5 removed, become 1 lesson and 5.0.
				if (count != 0) {
					DownloadBean bean = SQLite.select().from(DownloadBean.class).where(DownloadBean_Table.album_id.is(mDownloadBean.album_id)).querySingle();
					if (bean == null) return;
					if (isCheckAll) {
						bean.delete();
					} else {
						bean.setDownload_count(bean.getDownload_count() - count);
						bean.setSize(DoublEcalculation.sub(Double.parseDouble(bean.getSize()), modify) + "");
						bean.update();
					}
				}
				// Rebuilding the list from the remaining tasks drops the deleted rows.
				initList();
				break;
		}
	}

	private void setCheckAll() {
		for (AlbumModel model : mCourseModels) {
			model.download_check_status = isCheckAll ? 1 : 0;
		}
		myAdapter.notifyDataSetChanged();
	}

	/**
	 * Draws one lesson row from the item and from its live download task, which is looked up again
	 * each time a row binds.
	 */
	public class MyAdapter extends BaseQuickAdapter<AlbumModel, BaseViewHolder> {

		MyAdapter(@LayoutRes int layoutResId, @Nullable List<AlbumModel> data) {
			super(layoutResId, data);
		}


		@Override
		protected void convert(BaseViewHolder helper, AlbumModel item) {
			TextView tvTitle = helper.getView(R.id.tv_title);
			TextView tvCheck = helper.getView(R.id.tv_course_check);
			TextView tvDuration = helper.getView(R.id.tv_duration);
			RelativeLayout rlDownload = helper.getView(R.id.rl_download);
			RoundProgressBar progressBar = helper.getView(R.id.progress_bar);
			ImageView ivDownload = helper.getView(R.id.iv_download);
			ImageView ivStopFinish = helper.getView(R.id.iv_download_finish);
			DownloadTask task = OkDownload.getInstance().getTask(DownloadUtils.createTag(item));
			tvCheck.setVisibility(isEdit ? View.VISIBLE : View.GONE);
			// Registering the child click here lets the item-child listener toggle the check.
			helper.addOnClickListener(R.id.tv_course_check);
			tvCheck.setSelected(item.download_check_status == 1 ? true : false);
			//跟新下载进度
			if (task != null) {
				// None or finished shows the done icon. Waiting and loading show the ring with a
				// percent and a stop or downloading icon. Other states leave the views as the
				// recycled holder had them. A missing task also shows as done.
				if (task.progress.status == Progress.NONE || task.progress.status == Progress.FINISH) {
					//下载完成
					rlDownload.setVisibility(View.GONE);
					ivStopFinish.setVisibility(View.VISIBLE);
				} else if (task.progress.status == Progress.WAITING) {
					//等待
					rlDownload.setVisibility(View.VISIBLE);
					// The percent is current*10000/total in whole numbers, then divided by 100 and
					// truncated. For example, 250 of 1000 gives 2500, then 25.
					progressBar.setProgress((int) (Math.round(task.progress.currentSize * 10000 / task.progress.totalSize) * 1.0f / 100));
					ivStopFinish.setVisibility(View.GONE);
					ivDownload.setVisibility(View.VISIBLE);
					ivDownload.setBackgroundResource(R.mipmap.icon_download_stop);
				} else if (task.progress.status == Progress.LOADING) {
					//下载中
					rlDownload.setVisibility(View.VISIBLE);
					progressBar.setProgress((int) (Math.round(task.progress.currentSize * 10000 / task.progress.totalSize) * 1.0f / 100));
					Log.d(TAG, "convert: " + (int) (Math.round(task.progress.currentSize * 10000 / task.progress.totalSize) * 1.0f / 100));
					ivStopFinish.setVisibility(View.GONE);
					ivDownload.setVisibility(View.VISIBLE);
					ivDownload.setBackgroundResource(R.mipmap.icon_downloading);
				}
			} else {
				rlDownload.setVisibility(View.GONE);
				ivStopFinish.setVisibility(View.VISIBLE);
			}
			// Rows are numbered from 1 by adapter position.
			tvTitle.setText(helper.getPosition() + 1 + "." + item.title);
			// The item's size is parsed as a double and multiplied by 1024 before formatting, so
			// it must be numeric text.
			tvDuration.setText(FormaUtil.sizeFormatNum2String(Double.parseDouble(item.size) * 1024));
		}
	}

	//下载状态回调类
	private class ListDownloadListener extends DownloadListener {

		/**
		 * One listener per task tag. Progress, finish and error redraw the whole list, and an
		 * error is also told to the user.
		 */
		ListDownloadListener(Object tag) {
			super(tag);
		}

		@Override
		public void onStart(Progress progress) {
		}

		@Override
		public void onProgress(Progress progress) {
			// Each callback redraws the whole list, because the listener knows only its tag and
			// not a row position; convert then reads the new state from the task.
			myAdapter.notifyDataSetChanged();
		}

		@Override
		public void onError(Progress progress) {
			// A stack trace is printed only when the progress carries an exception.
			Throwable throwable = progress.exception;
			if (throwable != null) {
				throwable.printStackTrace();
			}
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
}
