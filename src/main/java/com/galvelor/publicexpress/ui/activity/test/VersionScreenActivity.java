/*
 * Test screen that reports device details. onCreate reads the SIM serial, subscriber id, Android
 * id and IMEI from system services, derives a UUID from their hashes, and adds the maker, model,
 * SDK level and the Wi-Fi MAC from getMacAddress. It shows all of these in one text view and the
 * screen width from GlobalApp in another.
 */
package com.galvelor.publicexpress.ui.activity.test;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;

import java.util.UUID;

public class VersionScreenActivity extends SwipeBackActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_screen)
    TextView mTvScreen;
    @Bind(R.id.tv_version)
    TextView mTvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_version_screen);
        ButterKnife.bind(this);
        initToolbar(toolbar, "版本与界面");
        TelephonyManager tm = (TelephonyManager) this.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Prefixing with "" turns a null serial into the text "null", so hashCode below never runs
        // on null. getSubscriberId is not prefixed and is appended as it is.
        String Imsi = "" + tm.getSimSerialNumber();
        String a1 = "SIM卡的序列号：" + Imsi;
        String Imsi1 = tm.getSubscriberId();
        String a2 = "\n唯一的用户ID：" + Imsi1;
        String androidId = "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String a3 = "\nandroidId：" + androidId;
        String tmDevice = "" + tm.getDeviceId();
        // Device id built from the hashes of the android id, IMEI and SIM serial
        UUID deviceUuid = new UUID((long) androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | ((long) Imsi.hashCode() & 0xffffffffL));
        // The serial hash is masked to its low 32 bits, so a negative value cannot fill the upper
        // 32 bits and cover the IMEI hash.
        String uniqueId = deviceUuid.toString();
        String a4 = "\nuniqueId：" + uniqueId;
        String a5 = "\nIMEI：" + tmDevice;
        String a6 = "\n手机名称：" + Build.MANUFACTURER;
        String a7 = "\n手机型号：" + Build.MODEL + "，sdk" + Build.VERSION.SDK_INT + "，Android " + Build.VERSION.RELEASE;
        String mac = "\nMAC地址：" + getMacAddress(this);

        // The width values are shown exactly as GlobalApp stores them; this screen does not
        // compute them.
        mTvScreen.setText("屏幕长度：" + GlobalApp.sWidthDp + "dp，像素：" + GlobalApp.sWidthPix + "px");
        mTvVersion.setText(a1 + a2 + a3 + a4 + a5 + a6 + a7 + mac);
    }

    public static String getMacAddress(Context context) {
        // This default is returned as it is when the Wi-Fi service or connection info is
        // unavailable, when the address is empty, or when any exception is thrown.
        String macAddress = "000000000000";
        try {
            WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = (null == wifiMgr ? null : wifiMgr.getConnectionInfo());
            if (null != wifiInfo) {
                // Colons are stripped, so aa:bb:cc:dd:ee:ff becomes aabbccddeeff, the same
                // twelve-character form as the default.
                if (!TextUtils.isEmpty(wifiInfo.getMacAddress()))
                    macAddress = wifiInfo.getMacAddress().replace(":", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAddress;
    }
}
