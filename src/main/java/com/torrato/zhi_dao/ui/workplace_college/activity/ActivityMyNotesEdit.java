/*
 * Edits the text of an existing note. The note id and current text arrive in the intent, the text
 * prefills the input, and the navigation bar's next action saves. goNext rejects empty input with
 * a toast; otherwise initList sends the id and text to the server. On success it posts a
 * NoteNotifyEventBean, so the list and detail screens reload, then closes this screen.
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

public class ActivityMyNotesEdit extends BaseActivity {

	@BindView(R.id.et_content)
	EditText etContent;
	/**
	 * Note id from the NODE_ID extra, 0 when absent.
	 */
	private int id;
	private String content;

	public static void start(Context context, int id, String content) {
		Intent intent = new Intent(context, ActivityMyNotesEdit.class);
		intent.putExtra("NODE_ID", id);
		intent.putExtra("CONTENT", content);
		context.startActivity(intent);
	}


	@Override
	protected View onCreateContentView() {
		return this.inflateContentView(R.layout.activity_note_finish);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		id = getIntent().getIntExtra("NODE_ID", 0);
		content = getIntent().getStringExtra("CONTENT");
		// A null CONTENT extra leaves the input empty, because TextView treats null text as empty.
		etContent.setText(content);
		initView();
	}


	private void initView() {
		registerBack();
		setTitle(getString(R.string.my_note_edit));
		setRightTitle(getString(R.string.finish));
		_navBar.mTxtRelease.setTextColor(getResources().getColor(R.color.title_right_gray));
		_navBar.mTxtRelease.setTextSize(13);
	}

	@Override
	protected void goNext() {
		super.goNext();
		// Empty text is rejected before any request is sent; whitespace-only text passes, because
		// TextUtils.isEmpty checks only for null or zero length.
		if (TextUtils.isEmpty(etContent.getText().toString())) {
			ToastUtil.showToast("请输入笔记内容");
		} else {
			initList();
		}
	}


	private void initList() {
		new MemberModel().usernote_edit(id, etContent.getText().toString(), new BaseModel.BaseModelIB() {
			@Override
			public void StartOp() {
				showLoading();
			}

			@Override
			public void successful(Object object) {
				ToastUtil.showToast(object.toString());
				hideLoading();
				// Posting before finish lets subscribed screens on the back stack reload while
				// this one closes.
				EventBus.getDefault().post(new NoteNotifyEventBean());
				finish();
			}

			@Override
			public void failed(ResultsModel results) {
				// On failure the screen stays open with the text intact and shows a message.
				hideLoading();
				ToastUtil.showToast("笔记保存失败，请重试");
			}
		});
	}
}
