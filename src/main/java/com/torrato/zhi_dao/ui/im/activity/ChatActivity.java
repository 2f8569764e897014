package com.torrato.zhi_dao.ui.im.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.torrato.zhi_dao.R;

import foundation.base.activity.BaseActivity;

/**
 * Chat with one IM conversation (the customer-service channel from the "mine" page): its title,
 * the messages written here and a message box. The IM client keeps no conversations and there is
 * no chat server, so nothing is delivered and a sent message is only shown here.
 */
public class ChatActivity extends BaseActivity {

    private static final String IM_ID = "IM_ID";

    @BindView(R.id.tv_messages)
    TextView tvMessages;
    @BindView(R.id.et_message)
    EditText etMessage;

    public static void start(Context context, String imId) {
        Intent starter = new Intent(context, ChatActivity.class);
        starter.putExtra(IM_ID, imId);
        context.startActivity(starter);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_chat);
    }

    @Override
    protected void onPostInject() {
        registerBack();
        setTitle(getString(R.string.online_customer_service));
        EMClient.getInstance().chatManager().loadAllConversations();
    }

    @OnClick(R.id.tv_send)
    public void onViewClicked() {
        String message = etMessage.getText().toString().trim();
        if (TextUtils.isEmpty(message)) return;
        tvMessages.append(TextUtils.isEmpty(tvMessages.getText()) ? message : "\n" + message);
        etMessage.setText("");
    }
}
