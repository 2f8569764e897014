/*
 * Handles a push-notification click by showing a layout; when the push library delivers the
 * message, it logs the body and, if someone is logged in, closes itself and opens the main screen.
 */
package com.torrato.zhi_dao.notification;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.ui.MainActivity;
import com.umeng.message.UmengNotifyClickActivity;

/***
 * 精简版的MipushTestActivity代码，只用于跳转到相应的Activity
 * 
 */

public class MipushTestActivity extends UmengNotifyClickActivity {
	private static String TAG = MipushTestActivity.class.getName();



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mi_push_test);
	

	}

	@Override
	public void onMessage(Intent intent) {
		super.onMessage(intent);
		String body = intent.getStringExtra("body");
		Log.i(TAG, body);
		// When no one is logged in, the activity stays open on its own layout instead of moving to
		// the main screen.
		if(DatasStore.isLogin())
		{
			finish();
			MainActivity.start(MipushTestActivity.this);
		}
	}

}
