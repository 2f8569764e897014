// Stand-in for Umeng's UMShareConfig: the sign-in option the app sets has nothing to act on here.
package com.umeng.socialize;

public class UMShareConfig {

    public void isNeedAuthOnGetUserInfo(boolean need) {
    }
}
