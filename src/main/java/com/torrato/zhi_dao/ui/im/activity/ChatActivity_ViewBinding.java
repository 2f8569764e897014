/*
 * Connects ChatActivity to its message views when it is bound and disconnects them on unbind. The
 * constructor runs on the UI thread and needs the layout already set, since every lookup is
 * required.
 */
package com.torrato.zhi_dao.ui.im.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

/**
 * Binds ChatActivity's message list and box to its layout and routes send taps to onViewClicked.
 */
public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * The send button is kept here so unbind can detach its listener; the activity has no field for
   * it.
   */
  private View viewSend;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    target.tvMessages = Utils.findRequiredViewAsType(source, R.id.tv_messages, "field 'tvMessages'", TextView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    viewSend = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still pending, so a
    // quick double tap sends the message once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessages = null;
    target.etMessage = null;

    // Removing the listener stops the button from referring to the activity through the anonymous
    // listener.
    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
