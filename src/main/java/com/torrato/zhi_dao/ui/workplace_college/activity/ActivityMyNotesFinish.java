/*
 * Creates a new note for a course item. The album id, item id and enterprise id come from the
 * intent and are sent with the typed text when the next action is taken. Empty input is rejected
 * with a toast. A successful save shows the response text, posts a NoteNotifyEventBean so open
 * note screens reload, and closes. On failure only the loading indicator is hidden, and the screen
 * stays open with the text kept.
 */
package com.torrato.zhi_dao.ui.workplace_college.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.eventbean.NoteNotifyEventBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class ActivityMyNotesFinish extends BaseActivity {


	@BindView(R.id.et_content)
	EditText etContent;
	/**
	 * Holds the ALBUM_ID extra, which is passed as the first argument of usernote_add.
	 */
	private int id;
	private int album_item_id;
	/**
	 * Overwritten in onCreate, where it defaults to 0 when the extra is absent.
	 */
	private int mEnterprise_id = 0;

	/**
	 * onCreate reads these extras back under the same keys, and each defaults to 0 when missing.
	 */
	public static void start(Context context, int albumId, int albumItemId, int enterpriseId) {
		Intent intent = new Intent(context, ActivityMyNotesFinish.class);
		intent.putExtra("ALBUM_ID", albumId);
		intent.putExtra("ALBUM_ITEM_ID", albumItemId);
		intent.putExtra("ENTERPRISE_ID", enterpriseId);
		context.startActivity(intent);
	}


	@Override
	protected View onCreateContentView() {
		return this.inflateContentView(R.layout.activity_note_finish);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		id = getIntent().getIntExtra("ALBUM_ID", 0);
		album_item_id = getIntent().getIntExtra("ALBUM_ITEM_ID", 0);
		mEnterprise_id = getIntent().getIntExtra("ENTERPRISE_ID", 0);
		initView();
	}


	private void initView() {
		registerBack();
		setTitle(getString(R.string.note_add));
		setRightTitle(getString(R.string.finish));
		_navBar.mTxtRelease.setTextColor(getResources().getColor(R.color.title_right_gray));
		_navBar.mTxtRelease.setTextSize(13);
	}

	@Override
	protected void goNext() {
		super.goNext();
		// Empty text is rejected before any request; TextUtils.isEmpty lets whitespace-only text
		// through.
		if (TextUtils.isEmpty(etContent.getText().toString())) {
			ToastUtil.showToast("请输入笔记内容");
		} else {
			initList();
		}
	}


	private void initList() {
		new MemberModel().usernote_add(id, album_item_id, etContent.getText().toString(), mEnterprise_id, new BaseModel.BaseModelIB() {
			@Override
			public void StartOp() {
				showLoading();
			}

			@Override
			public void successful(Object object) {
				ToastUtil.showToast(object.toString());
				// Posting the event tells the note list and detail screens, which subscribe to it,
				// to reload.
				EventBus.getDefault().post(new NoteNotifyEventBean());
				hideLoading();
				finish();

			}

			@Override
			public void failed(ResultsModel results) {
				// No message is shown here; the loading indicator is hidden and the typed text
				// stays in place for another try.
				hideLoading();
			}
		});
	}
}
