/*
 * Lets callers subscribe to connectivity changes. register creates one receiver per listener for
 * the connectivity broadcast, and unregister removes it. A static map ties each listener to its
 * receiver, so unregister can find the same receiver object again. A listener is called only when
 * a broadcast arrives while a network is available.
 */
package com.teltefen.mama.base.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.yanzhenjie.nohttp.tools.NetUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 网络变化监听器。
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Keyed by listener, which keeps each listener to one receiver. An entry stays here, holding
     * both objects, until unregister is called with the same listener.
     */
    private static Map<NetworkChangeListener, NetworkChangeReceiver> receivers = new LinkedHashMap<>();

    /**
     * 注册监听器。
     *
     * @param context  context.
     * @param listener listener.
     */
    public static void register(Context context, NetworkChangeListener listener) {
        // Registering the same listener a second time does nothing, so no second receiver is
        // created.
        if (!receivers.containsKey(listener)) {
            NetworkChangeReceiver receiver = new NetworkChangeReceiver(listener);
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(receiver, filter);
            receivers.put(listener, receiver);
        }
    }

    /**
     * 取消监听器。
     *
     * @param context  context.
     * @param listener listener.
     */
    public static void unregister(Context context, NetworkChangeListener listener) {
        // Unknown listeners are ignored, so a second unregister call does not pass an already
        // unregistered receiver to the context.
        if (receivers.containsKey(listener)) {
            NetworkChangeReceiver receiver = receivers.remove(listener);
            context.unregisterReceiver(receiver);
        }
    }

    private NetworkChangeListener listener;

    public NetworkChangeReceiver(NetworkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that leave no network available are dropped, so listeners hear only of
        // changes where a network is available.
        if (NetUtils.isNetworkAvailable()) {
            listener.onNetworkChanged();
        }
    }

    public interface NetworkChangeListener {

        void onNetworkChanged();

    }
}
