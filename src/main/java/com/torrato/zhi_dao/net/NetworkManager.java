package com.torrato.zhi_dao.net;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Tells registered objects of each change of the network: their methods annotated with
 * {@link Network} that take one {@link NetType} are called with the new type, those with
 * netType AUTO on every change and the others only when the type matches.
 */
public class NetworkManager {

    private static final NetworkManager instance = new NetworkManager();
    private final List<Object> subscribers = new ArrayList<>();

    public static NetworkManager getDefault() {
        return instance;
    }

    public void init(Application application) {
        application.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                post(NetworkUtils.getNetType());
            }
        }, new IntentFilter(Constants.ANDROID_NET_CHANGE_ACTION));
    }

    public void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unRegister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void unRegisterAll() {
        subscribers.clear();
    }

    void post(NetType netType) {
        for (Object subscriber : new ArrayList<>(subscribers)) {
            for (Method method : subscriber.getClass().getMethods()) {
                Network network = method.getAnnotation(Network.class);
                if (network == null || method.getParameterTypes().length != 1
                        || method.getParameterTypes()[0] != NetType.class) {
                    continue;
                }
                if (network.netType() == NetType.AUTO || network.netType() == netType) {
                    try {
                        method.invoke(subscriber, netType);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
