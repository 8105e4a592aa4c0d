package com.galvelor.publicexpress.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvelor.publicexpress.callback.ChooseAddressInterface;
import com.galvelor.publicexpress.ui.activity.BaseLocateActivity;

/**
 * 国家信息获取成功的广播接收者
 * <p>
 * Registered by BaseLocateActivity.bindBroadcast for {@link BaseLocateActivity#ACTION_COUNTRY}.
 * Once the country is known the address chooser can open, so a tap that was waiting for it is
 * replayed through the activity's ChooseAddressInterface.chooseAddress().
 */
public class CountryReceiver extends BroadcastReceiver {
    private Activity activity;

    public CountryReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BaseLocateActivity.ACTION_COUNTRY.equals(intent.getAction())
                && activity instanceof ChooseAddressInterface && !activity.isFinishing()) {
            ((ChooseAddressInterface) activity).chooseAddress();
        }
    }
}
