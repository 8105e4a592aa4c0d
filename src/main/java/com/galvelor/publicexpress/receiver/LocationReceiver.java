package com.galvelor.publicexpress.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.service.BaseLocationService;
import com.galvelor.publicexpress.ui.activity.BaseLocateActivity;

/**
 * 定位结果的广播接收者
 * <p>
 * Declared in the manifest for {@link BaseLocationService#LOCATION_ACTION}. The location services
 * broadcast each outcome; it goes to the activity in front (GlobalApp.currentActivity) when that
 * one locates, i.e. is a BaseLocateActivity, through BaseLocateActivity.receiver(Intent).
 */
public class LocationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getStringExtra("action") == null) {
            return;
        }
        Activity activity = GlobalApp.currentActivity;
        if (activity instanceof BaseLocateActivity && !activity.isFinishing()) {
            ((BaseLocateActivity) activity).receiver(intent);
        } else {
            System.out.println("LocationReceiver: no locating activity in front, action = " + intent.getStringExtra("action"));
        }
    }
}
