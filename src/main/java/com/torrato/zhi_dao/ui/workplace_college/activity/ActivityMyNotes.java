/*
 * Shows a paged list of notes for one enterprise id, with pull-to-refresh, load-more, deletion,
 * and links to each note's detail and course screens. Every load goes through initList, which
 * requests the page held in mPageNo and hands the result to initListData. initListData replaces
 * the list on page 1, appends on later pages, and advances mPageNo after each page it shows. The
 * first load, a pull and a NoteNotifyEventBean from the event bus all reset mPageNo to 1 first, so
 * notes saved in other screens reload the list from the top. The adapter's click listeners map a
 * row position back to its AlbumModel.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.eventbean.NoteNotifyEventBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.ui.home.utils.AlbumUtil;
import com.torrato.zhi_dao.ui.play.activity.CourseDetailsActivity;
import com.torrato.zhi_dao.ui.play.view.CircleImageView;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtils;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityMyNotes extends BaseActivity {

	@BindView(R.id.srl_my_course_list)
	SwipeRefreshLayout srlMyCourseList;
	@BindView(R.id.rv_my_course_list)
	RecyclerView rvMyCourseList;
	private MyAdapter myAdapter;
	/**
	 * Backing list for the adapter. initListData replaces this reference on page 1 and passes the
	 * new list to the adapter, so later appends and deleteNote's removals act on the list that the
	 * last page-1 load returned.
	 */
	private ArrayList<AlbumModel> mCourseModels = new ArrayList<>();
	private int type;
	/**
	 * Next page to request. It is incremented in initListData only after a page is handled, so a
	 * failed request leaves it unchanged and a retry asks for the same page; after pages 1 and 2
	 * load, it is 3.
	 */
	private int mPageNo;
	/**
	 * Enterprise id from the launching intent, 0 when absent; sent with each list request and
	 * passed on to the detail and course screens.
	 */
	private int mEnterpriseId;

	/**
	 * Puts the enterprise id under the ENTERPRISEID extra, which onCreate reads back.
	 */
	public static void start(Context context, int enterprise_id) {
		Intent intent = new Intent(context, ActivityMyNotes.class);
		intent.putExtra("ENTERPRISEID", enterprise_id);
		context.startActivity(intent);
	}

	@Override
	protected View onCreateContentView() {
		return this.inflateContentView(R.layout.fragment_my_course);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The check avoids registering the same subscriber twice, which EventBus rejects with an
		// exception; onDestroy unregisters it.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		mEnterpriseId = getIntent().getIntExtra("ENTERPRISEID", 0);
		// initView builds myAdapter before initData starts the first request, because the response
		// callbacks use the adapter.
		initView();
		initData();
	}


	/**
	 * ActivityMyNotesEdit and ActivityMyNotesFinish post this event after a successful save;
	 * resetting to page 1 reloads the whole list so the changed note appears.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void NoteNotifyEventBean(NoteNotifyEventBean eventBean) {
		mPageNo = 1;
		initList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}


	private void initView() {
		registerBack();
		setTitle(getString(R.string.my_note));
		initRecyclerView();
	}


	private void initRecyclerView() {
		myAdapter = new MyAdapter(R.layout.item_my_notes_list1, mCourseModels);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		rvMyCourseList.setAdapter(myAdapter);
		rvMyCourseList.setLayoutManager(layoutManager);
		((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);
		srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary_color));
		// 列表刷新时的监听事件
		srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull reloads from page 1. initListData stops the spinner when a response
				// arrives, and the failure path in initList also stops it.
				mPageNo = 1;
				initList();
			}
		});
		// 列表的点击事件
		myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The adapter's data is the list last passed to setNewData, so the position
				// indexes the note shown in that row.
				AlbumModel courseModel = (AlbumModel) adapter.getData().get(position);
				ActivityMyNotesDetail.start(mContext, courseModel.id, mEnterpriseId);
			}
		});
		myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				AlbumModel courseModel = (AlbumModel) adapter.getData().get(position);
				// Only child views registered with addOnClickListener in convert reach this
				// listener. The delete button asks for confirmation first, while the course block
				// opens the course at the note's album and task.
				switch (view.getId()) {
					case R.id.vt_delete://删除
						deleteNote(courseModel.id, position);
						break;
					case R.id.ll_note_course:
						CourseDetailsActivity.start(mContext, courseModel.album_id, courseModel.task_id, mEnterpriseId);
						break;
				}
			}
		});
		// Load-more requests the page in mPageNo without resetting it. initListData then calls
		// loadMoreComplete, or loadMoreEnd on an empty page, and the failure path calls
		// loadMoreFail.
		myAdapter.setEnableLoadMore(true);
		myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				initList();
			}
		}, rvMyCourseList);
	}


	/**
	 * Shows a confirm dialog, and asks the server to delete the note by id only after the user
	 * confirms; cancelling does nothing. After the server reports success, the row at position is
	 * removed locally, and notifyItemRemoved updates just that row instead of rebinding the whole
	 * list.
	 */
	private void deleteNote(final int id, final int position) {
		XPopup.Builder builder = new XPopup.Builder(ActivityMyNotes.this);
		ConfirmPopupView popupView = builder.asConfirm("提示", "删除该笔记不可恢复，是否要删除?", "取消", "删除", new OnConfirmListener() {
			@Override
			public void onConfirm() {
				new MemberModel().user_note_delete(id, new BaseModel.BaseModelIB() {
					@Override
					public void StartOp() {
						showLoading();
					}

					@Override
					public void successful(Object object) {
						hideLoading();
						mCourseModels.remove(position);
						myAdapter.notifyItemRemoved(position);
						ToastUtil.showShortToast(object.toString());
					}

					@Override
					public void failed(ResultsModel results) {
						hideLoading();
						ToastUtil.showShortToast(results.getErrorMsg());
					}

				});
			}
		}, new OnCancelListener() {
			@Override
			public void onCancel() {
			}
		}, false);
		popupView.show();

	}

	/**
	 * Description: 初始化数据
	 */
	private void initData() {
		mPageNo = 1;
		initList();
	}


	/**
	 * Description:列表数据
	 */
	private void initList() {
		// Requests page mPageNo. A successful response is cast to a list of AlbumModel and passed
		// to initListData, which chooses between replacing and appending. On failure the empty
		// view is set, the refresh spinner stops and load-more is marked failed, so the user can
		// retry the same page.
		new MemberModel().user_note(mPageNo, mEnterpriseId, new BaseModel.BaseModelIB() {
			@Override
			public void StartOp() {
				showLoading();
			}

			@Override
			public void successful(Object object) {
				ArrayList<AlbumModel> courseModels = (ArrayList<AlbumModel>) object;
				initListData(courseModels);
				hideLoading();
			}

			@Override
			public void failed(ResultsModel results) {
				myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
				srlMyCourseList.setRefreshing(false);
				myAdapter.loadMoreFail();
				hideLoading();
			}
		});
	}

	private void initListData(ArrayList<AlbumModel> noteModels) {
		// Stops the pull-to-refresh spinner whether or not this response came from a pull.
		if (srlMyCourseList.isRefreshing()) {
			srlMyCourseList.setRefreshing(false);
		}
		// Page 1 replaces the whole list and sets the empty view, which shows when the page has no
		// notes; mPageNo becomes 2 even when page 1 is empty.
		if (mPageNo == 1) {
			mCourseModels.clear();
			mCourseModels = noteModels;
			myAdapter.setNewData(mCourseModels);
			myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
			mPageNo += 1;
		} else {
			// Later pages are appended and advance mPageNo. An empty page tells the adapter there
			// is no more data, with true hiding the load-more footer. A null page leaves the list
			// and mPageNo unchanged.
			if (noteModels != null) {
				if (noteModels.size() > 0) {
					mCourseModels.addAll(noteModels);
					myAdapter.setNewData(mCourseModels);
					myAdapter.loadMoreComplete();
					mPageNo += 1;
				} else {
					myAdapter.loadMoreEnd(true);
				}
			}
		}
	}


	/**
	 * Binds one note row. Title, update time, note text, lecturer, cover and kind badge come from
	 * the AlbumModel, while the name and avatar always come from the current member in DatasStore.
	 */
	public class MyAdapter extends BaseQuickAdapter<AlbumModel, BaseViewHolder> {

		MyAdapter(@LayoutRes int layoutResId, @Nullable List<AlbumModel> data) {
			super(layoutResId, data);
		}

		@Override
		protected void convert(BaseViewHolder baseViewHolder, AlbumModel courseModel) {
			TextView tv_title = baseViewHolder.getView(R.id.tv_title);
			TextView tv_time = baseViewHolder.getView(R.id.tv_time);
			TextView tv_name = baseViewHolder.getView(R.id.tv_name);
			TextView tv_note = baseViewHolder.getView(R.id.tv_note);
			TextView tv_lecturer = baseViewHolder.getView(R.id.tv_lecturer);
			TextView vt_delete = baseViewHolder.getView(R.id.vt_delete);
			ImageView course_cover = baseViewHolder.getView(R.id.course_cover);
			ImageView iv_course_img = baseViewHolder.getView(R.id.iv_course_img);
			CircleImageView head_portrait = baseViewHolder.getView(R.id.head_portrait);
			MemberModel curMember = DatasStore.getCurMember();
			// Registering these child views routes their clicks to the activity's
			// OnItemChildClickListener.
			baseViewHolder.addOnClickListener(R.id.vt_delete);
			baseViewHolder.addOnClickListener(R.id.ll_note_course);
			tv_title.setText(courseModel.title);
			tv_time.setText(courseModel.utime);
			tv_note.setText(courseModel.note);
			tv_name.setText(curMember.nickname);
			tv_lecturer.setText("讲师·" + courseModel.author_name);

			GlideUtils.loadRoundImage(mContext, course_cover, courseModel.poster, R.mipmap.default_image, 20);
			AlbumUtil.setAlbumKindType(iv_course_img, courseModel.type);
			GlideUtils.loadImage(mContext, head_portrait, curMember.avatar, R.mipmap.test_avatar);
		}
	}

}
