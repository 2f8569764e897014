// Stand-in for Umeng push's IUmengRegisterCallback: hears the device token after PushAgent.register.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);
}
