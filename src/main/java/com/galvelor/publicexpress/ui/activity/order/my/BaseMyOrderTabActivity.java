/*
 * Opens courier tracking from the order tabs only once the current country is known. Without a
 * country, tract starts locating and sets waitToOpenChooseAddress, and the country broadcast then
 * calls chooseAddress, which runs tract again. The receiver is bound in onStart and unregistered
 * in onStop.
 */
package com.galvelor.publicexpress.ui.activity.order.my;

import android.text.TextUtils;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.ui.activity.BaseMyOrderLocateActivity;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.LocationUtil;

/**
 * 我的订单（发出的/收到的）标签页的基类。列表项的“追踪”按钮把递送人ID放进 uid，再调用 tract()。
 */
public abstract class BaseMyOrderTabActivity extends BaseMyOrderLocateActivity {

    /**
     * 要追踪的递送人ID
     */
    public String uid;

    /**
     * 追踪 uid 对应的递送人位置。还不知道当前国家时先定位，国家确定后（chooseAddress）再打开追踪。
     */
    public void tract() {
        if (TextUtils.isEmpty(GlobalApp.currentCountry)) {
            BaseUtils.Toast(R.string.common_tip_wait_locate);
            waitToOpenChooseAddress = true;
            // Skips starting a second location request while one is already running.
            if (!isLocating) {
                initLocationService();
            }
        } else {
            waitToOpenChooseAddress = false;
            LocationUtil.strategyOpenTract(this, uid);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so the country broadcast is heard while visible.
        bindBroadcast();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(receiver);
    }

    /**
     * 当前国家已确定（CountryReceiver）：若追踪在等待定位，则继续追踪
     */
    @Override
    public void chooseAddress() {
        if (waitToOpenChooseAddress) {
            // Cleared first so that, if the country is still empty, tract sets the flag again and
            // keeps waiting.
            waitToOpenChooseAddress = false;
            tract();
        }
    }
}
