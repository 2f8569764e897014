/*
 * Shows one note, fetched by the id in the NODE_ID extra, with its course cover, lecturer and
 * text, and offers copying the text, opening the course and editing the note. initList requests
 * the detail; on success it stores the result in noteModel and fills the views through
 * initListData. The edit action in goNext and the course block both read noteModel. While the
 * screen is alive it stays registered on the event bus, so a NoteNotifyEventBean refetches and
 * redraws the note.
 */
package com.torrato.zhi_dao.ui.workplace_college.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.eventbean.NoteNotifyEventBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.ui.home.utils.AlbumUtil;
import com.torrato.zhi_dao.utils.CopyUtils;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtils;
import foundation.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityMyNotesDetail extends BaseActivity {

	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_time)
	TextView tvTime;
	@BindView(R.id.tv_note)
	TextView tvNote;
	@BindView(R.id.iv_copy)
	ImageView ivCopy;
	@BindView(R.id.course_cover)
	ImageView courseCover;
	@BindView(R.id.iv_course_img)
	ImageView ivCourseImg;
	@BindView(R.id.tv_lecturer)
	TextView tvLecturer;
	@BindView(R.id.ll_course)
	LinearLayout llCourse;
	/**
	 * Note id from the NODE_ID extra, 0 when absent; every detail request uses it.
	 */
	private int id;
	private AlbumModel noteModel;
	private int mEnterpriseId;

	/**
	 * The enterprise id is only passed on when the course block is tapped.
	 */
	public static void start(Context context, int id, int mEnterpriseId) {
		Intent intent = new Intent(context, ActivityMyNotesDetail.class);
		intent.putExtra("NODE_ID", id);
		intent.putExtra("ENTERPRISEID", mEnterpriseId);
		context.startActivity(intent);
	}


	@Override
	protected View onCreateContentView() {
		return this.inflateContentView(R.layout.activity_note_detail);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		mEnterpriseId = getIntent().getIntExtra("ENTERPRISEID", 0);
		id = getIntent().getIntExtra("NODE_ID", 0);
		initView();
		// The views are set up before the request, and the note fields stay blank until the
		// response arrives.
		initList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * ActivityMyNotesEdit posts this event after a save and then closes back to this screen, so
	 * refetching here shows the edited text.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void NoteNotifyEventBean(NoteNotifyEventBean eventBean) {
		initList();
	}


	private void initView() {
		registerBack();
		setTitle(getString(R.string.my_note_detail));
		setRightTitle(getString(R.string.edit));
		_navBar.mTxtRelease.setTextColor(getResources().getColor(R.color.title_right_gray));
		_navBar.mTxtRelease.setTextSize(13);
	}

	@Override
	protected void goNext() {
		super.goNext();

		// noteModel is assigned only by a successful detail response, so nothing opens until
		// that request has finished.
		if (noteModel == null) return;
		ActivityMyNotesEdit.start(mContext, noteModel.id, noteModel.note);
	}


	private void initList() {
		// On failure noteModel keeps its previous value, which is null on the first load, and the
		// server's error message is shown as a toast.
		new MemberModel().usernote_detail(id, new BaseModel.BaseModelIB() {
			@Override
			public void StartOp() {
				showLoading();
			}

			@Override
			public void successful(Object object) {
				noteModel = (AlbumModel) object;
				initListData(noteModel);
				hideLoading();
			}

			@Override
			public void failed(ResultsModel results) {
				hideLoading();
				ToastUtil.showShortToast(results.getErrorMsg());
			}
		});
	}


	/**
	 * Reads only the model passed in; both callers pass the noteModel just stored.
	 */
	private void initListData(AlbumModel model) {
		tvTitle.setText(model.title);
		tvTime.setText(model.utime);
		tvNote.setText(model.note);
		tvLecturer.setText("讲师·" + model.author_name);

		GlideUtils.loadRoundImage(mContext, courseCover, model.poster, R.mipmap.default_image, 20);
		AlbumUtil.setAlbumKindType(ivCourseImg, model.type);
	}


	@OnClick({R.id.ll_course, R.id.iv_copy})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_course:
				// Taps are ignored until the detail has loaded, because the album id comes from
				// noteModel.
				if (noteModel == null) break;
				AlbumUtil.goCourseDetail(this, noteModel.album_id, 0, mEnterpriseId);
				break;
			case R.id.iv_copy:
				// Copies the text currently shown, which is empty before the first successful
				// response.
				CopyUtils.copyText(mContext, tvNote.getText().toString());
				break;
		}
	}
}
