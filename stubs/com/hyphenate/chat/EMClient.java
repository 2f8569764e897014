// Stand-in for the Easemob IM client: no chat service; login succeeds at once and records the user.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatManager chatManager = new EMChatManager();
    private volatile String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up without a chat service. */
    public void init(Context context, EMOptions options) {
    }

    public void login(String username, String password, EMCallBack callback) {
        currentUser = username;
        callback.onSuccess();
    }

    /** The user of the last login, or null after logout. */
    public String getCurrentUser() {
        return currentUser;
    }

    public void logout(boolean unbindDeviceToken) {
        currentUser = null;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    /** No groups are kept. */
    public static class EMGroupManager {
        public void loadAllGroups() {
        }
    }

    /** No conversations are kept. */
    public static class EMChatManager {
        public void loadAllConversations() {
        }
    }
}
