/*
 * Runs the settings screen. onCreate hides the developer rows, binds views, sets the switches from
 * GlobalApp.vibrate and GlobalApp.sound, and sizes the caches in the background. It then shows the
 * app version plus a new-version tip derived from GlobalApp.versionDto. Switch and row changes go
 * through SettingPresenter to save the sound and vibrate preferences. Clearing the cache asks for
 * confirmation and then deletes four directories off the main thread, and the version row asks
 * VersionPresenter to update when Tools.isClickAllowed() permits.
 */
package com.galvelor.publicexpress.ui.activity.setting;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.common.Constants;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.presenter.setting.SettingPresenter;
import com.galvelor.publicexpress.presenter.setting.SettingPresenterImpl;
import com.galvelor.publicexpress.presenter.version.VersionPresenter;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.activity.test.DeveloperActivity;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.FileUtils;
import com.galvelor.publicexpress.util.SharedPrefsUtil;
import com.galvelor.publicexpress.util.Tools;

/**
 * 设置界面
 */
public class SettingActivity extends SwipeBackActivity {
    private SettingPresenter presenter = new SettingPresenterImpl();

    @Bind(R.id.sc_setting_vibrate)
    SwitchCompat mScVibrate;
    @Bind(R.id.sc_setting_sound)
    SwitchCompat mScSound;
    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    @Bind(R.id.tv_setting_cache_size)
    TextView mTvCacheSize;
    @Bind(R.id.tv_version)
    TextView mTvVersionTip;
    @Bind(R.id.tv_app_name_and_version)
    TextView mTvAppVersion;
    @BindString(R.string.app_name)
    String appName;
    private VersionPresenter versionPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Uses findViewById, which works here because setContentView has already run; it does not
        // depend on the bound fields.
        initDevelopTool();
        ButterKnife.bind(this);
        initToolbar(mToolBar, R.string.title_activity_setting);
        initViews();
        calcCacheSize();
        versionPresenter = new VersionPresenter(this);
        initCurrentVersionTip();
        localCheckNewVersion();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // The switch listeners are already attached by bind. If a stored value differs from the
        // layout's default state, setChecked calls vibrateCheck or soundCheck and saves the same
        // value back.
        mScVibrate.setChecked(GlobalApp.vibrate);
        mScSound.setChecked(GlobalApp.sound);
    }

    /**
     * 清除缓存
     */
    @OnClick(R.id.rl_clear_cache)
    public void clearCache() {
        new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .title(R.string.common_dialog_warning_prompt)
                .content(R.string.setting_tips_dialog_cache)
                .positiveText(R.string.common_ok)
                .negativeText(R.string.common_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Deletes the internal cache and files directories, the external cache
                        // directory and Constants.SD_CARD_CACHE_DIR on a background thread. It
                        // then sets the label to "0.00B" directly instead of measuring again.
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected Void doInBackground(Void... params) {
                                //删除缓存
                                FileUtils.deleteDir(getCacheDir());
                                FileUtils.deleteDir(getFilesDir());
                                FileUtils.deleteDir(getExternalCacheDir());
                                FileUtils.deleteDir(Constants.SD_CARD_CACHE_DIR);
                                return null;
                            }

                            @Override
                            protected void onPostExecute(Void aVoid) {
                                mTvCacheSize.setText("0.00B");
                            }
                        }.execute();
                    }
                })
                .show();
    }

    /**
     * 计算缓存大小
     */
    private void calcCacheSize() {
        // Sums directory sizes on a background thread and posts the formatted text to
        // mTvCacheSize. The two external directories count only when
        // FileUtils.hasExternalStoragePermission allows it, while the files and cache directories
        // always count. For example, 1024 bytes of external cache, 0 in the SD card cache, 2048 in
        // files and 0 in cache give 3072 bytes, which FileUtils.formatSize turns into the label
        // text.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                long cacheSize = 0;
                //根据 SD卡权限，判断是否加载SD卡数据
                if (FileUtils.hasExternalStoragePermission(SettingActivity.this)) {
                    cacheSize += FileUtils.getDirSize(getExternalCacheDir()) +
                            FileUtils.getDirSize(Constants.SD_CARD_CACHE_DIR);

                }
                cacheSize += FileUtils.getDirSize(getFilesDir())
                        + FileUtils.getDirSize(getCacheDir());
                String formatSize = FileUtils.formatSize(cacheSize);
                return formatSize;
            }

            @Override
            protected void onPostExecute(String cacheSize) {
                mTvCacheSize.setText(cacheSize);
            }
        }.execute();
    }

    /**
     * Reads the state from the switch rather than from the listener's boolean, so it saves
     * whatever the switch shows after the change.
     */
    @OnCheckedChanged(R.id.sc_setting_sound)
    public void soundCheck(SwitchCompat sc) {
        presenter.saveSoundPref(sc.isChecked());
    }

    @OnCheckedChanged(R.id.sc_setting_vibrate)
    public void vibrateCheck(SwitchCompat sc) {
        presenter.saveVibratePref(sc.isChecked());
    }

    /**
     * toggle changes the switch state, which also fires soundCheck through the bound listener. As
     * a result saveSoundPref runs twice with the same value, once from the listener and once here.
     */
    @OnClick(R.id.rl_sound_notice)
    public void soundClick() {
        mScSound.toggle();
        presenter.saveSoundPref(mScSound.isChecked());
    }

    /**
     * Uses the same toggle-then-save sequence as soundClick, here for vibration.
     */
    @OnClick(R.id.rl_setting_vibrate)
    public void vibrateClick() {
        mScVibrate.toggle();
        presenter.saveVibratePref(mScVibrate.isChecked());
    }

    /**
     * Opens DeveloperActivity. This is reachable only if the row hidden in initDevelopTool is
     * shown again.
     */
    @OnClick(R.id.rl_test)
    public void test() {
        Intent intent = new Intent(this, DeveloperActivity.class);
        startActivity(intent);
    }

    /**
     * 隐藏开发者小工具
     */
    private void initDevelopTool() {
        findViewById(R.id.dev_tool).setVisibility(View.GONE);
        findViewById(R.id.dev_tool_line).setVisibility(View.GONE);
    }

    private void initCurrentVersionTip() {
        String appVersionName = BaseUtils.getAppVersionName();
        mTvAppVersion.setText(appName + " v" + appVersionName);
    }

    /**
     * No tip appears when nothing is cached. With ret 0, server code "5", installed 5 and
     * latest_version "6", 6 - 5 = 1 is not above 1, so there is no tip. With ret 11 the tip shows
     * regardless of the codes.
     */
    private void localCheckNewVersion() {
        if (GlobalApp.versionDto != null) {
            int currentVersionCode = BaseUtils.getAppVersionCode();
            if (!(GlobalApp.versionDto.getRet() == 11)
                    && GlobalApp.versionDto.getRes().getVersion().getVersionCode().equals(currentVersionCode + "")) {
                String string = SharedPrefsUtil.getString("latest_version", "1");
                int spVersionCode = Integer.parseInt(string);
                if (spVersionCode - currentVersionCode > 1) {
                    showNewVersionTip();
                }
            } else {
                showNewVersionTip();
            }

        }
    }

    @OnClick(R.id.rl_version)
    public void clickVersion() {
        // Starts the update only when Tools.isClickAllowed() returns true, whereas
        // AboutActivity always calls updateAPK.
        if (Tools.isClickAllowed()) {
            versionPresenter.updateAPK();
        }
    }

    /**
     * Replaces the default version text with the new-version message in green. Nothing here resets
     * it, so once shown it stays for the life of the activity.
     */
    private void showNewVersionTip() {
        mTvVersionTip.setText(R.string.common_tip_version_found_new);
        mTvVersionTip.setTextColor(getResources().getColor(R.color.main_green_26a65b));
    }

}
