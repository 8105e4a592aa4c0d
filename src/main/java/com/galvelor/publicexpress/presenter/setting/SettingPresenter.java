/*
 * Declares saving of the sound, vibration and push on/off settings.
 */
package com.galvelor.publicexpress.presenter.setting;

/**
 * 设置接口
 */
public interface SettingPresenter {
    void saveSoundPref(boolean flag);
    void saveVibratePref(boolean flag);
    void savePushPref(boolean flag);
}
