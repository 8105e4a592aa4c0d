package com.galvelor.publicexpress.presenter.setting;

import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.util.SharedPrefsUtil;

/**
 * 设置实现接口
 * @see com.galvelor.publicexpress.presenter.setting.SettingPresenter
 */
public class SettingPresenterImpl implements SettingPresenter {

    /**
     * 接口实现, 设置声音偏好
     *
     * Save the sound preference, if sound is true, it will play
     *
     * @param flag Whether user allows to play the sound
     */
    @Override
    public void saveSoundPref(boolean flag) {
        // The static field changes first, so readers of GlobalApp see the new value at once.
        // commit() then writes the stored value synchronously on the calling thread.
        GlobalApp.sound = flag;
        SharedPrefsUtil.getInstance().edit().putBoolean("setting_sound", flag).commit();
    }

    /**
     * 接口实现, 设置震动偏好
     *
     * Save vibrate preference, if vibrate is true, it will vibrate
     *
     * @param flag Whether user allows to vibrate
     */
    @Override
    public void saveVibratePref(boolean flag) {
        // Same pattern, stored under "setting_vibrate".
        GlobalApp.vibrate = flag;
        SharedPrefsUtil.getInstance().edit().putBoolean("setting_vibrate", flag).commit();
    }

    /**
     * 接口实现, 设置推送偏好
     *
     * Save the push preference, if push is true, it will put the msg to the notification
     *
     * @param flag Whether user allows to put msg to the notification
     */
    @Override
    public void savePushPref(boolean flag) {
        // Same pattern, stored under "setting_push".
        GlobalApp.msgPush = flag;
        SharedPrefsUtil.getInstance().edit().putBoolean("setting_push", flag).commit();
    }
}
