package com.torrato.zhi_dao.ui.mine.utils;

import java.util.HashMap;
import java.util.Map;

/** The nickname and avatar shown for each chat user name. */
public class MyUserProvider {

    private static final MyUserProvider instance = new MyUserProvider();
    private final Map<String, String[]> users = new HashMap<>();

    public static MyUserProvider getInstance() {
        return instance;
    }

    public void setUser(String username, String nickname, String avatar) {
        users.put(username, new String[]{nickname, avatar});
    }
}
