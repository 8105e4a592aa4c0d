package com.galvelor.publicexpress.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.NetWorkUtils;

/**
 * 监听网络变化（ConnectivityManager.CONNECTIVITY_ACTION，由主界面动态注册），断网时提示。
 */
public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The sticky broadcast delivered on registration reports the current state, so an
        // offline start is reported too.
        if (!NetWorkUtils.isNetWorkUsed(context)) {
            BaseUtils.Toast(R.string.common_tip_no_network);
        }
    }
}
