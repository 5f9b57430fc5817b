/*
 * Handles connectivity-change broadcasts by checking the active network and showing a short toast
 * when none is connected; broadcasts with any other action return at once.
 */
package com.galdefen.pigai.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galdefen.basic.utils.ToastUtil;

/**
 * 网络状态变化广播：网络断开时提示用户
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network, so the toast still shows.
        NetworkInfo networkInfo = connMgr == null ? null : connMgr.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            ToastUtil.showShort(context, "网络连接已断开，请检查网络设置");
        }
    }
}
