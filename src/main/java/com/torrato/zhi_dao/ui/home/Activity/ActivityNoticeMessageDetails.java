/*
 * Shows the title, time and text of one MessageModel handed over by start(). onPostInject reads
 * the model back under Constant.MESSAGE_MODEL, the same key start() writes, and closes the screen
 * when it is missing.
 */
package com.torrato.zhi_dao.ui.home.Activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.zhidao.MessageModel;
import com.torrato.zhi_dao.utils.Constant;

import foundation.base.activity.BaseActivity;

/**
 * 消息详情: title, time and text of one message from the message list. The list marks the message
 * read before it opens this screen.
 */
public class ActivityNoticeMessageDetails extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;

    public static void start(Context context, MessageModel messageModel) {
        Intent starter = new Intent(context, ActivityNoticeMessageDetails.class);
        // The key must match the one onPostInject reads back.
        starter.putExtra(Constant.MESSAGE_MODEL, messageModel);
        context.startActivity(starter);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_notice_message_details);
    }

    @Override
    protected void onPostInject() {
        registerBack();
        setTitle(getString(R.string.message_details));
        MessageModel messageModel = (MessageModel) getIntent().getSerializableExtra(Constant.MESSAGE_MODEL);
        // Without the extra there is nothing to show, so the screen closes; the return skips
        // filling the text fields.
        if (messageModel == null) {
            finish();
            return;
        }
        tvTitle.setText(messageModel.title);
        tvTime.setText(messageModel.time);
        tvContent.setText(messageModel.content);
    }
}
