/*
 * Developer toolbox screen where each row opens a test screen or runs a maintenance action. Server
 * and map choices are made in child screens started for result with REQUEST_NET and REQUEST_MAP.
 * onActivityResult then refreshes the two labels, from the returned extra or from
 * GlobalApp.currentMapProvider. Other rows delete the app's shared_prefs files, clear the stored
 * session id, or report whether location permission is granted. The server label is filled at
 * start from TestUtil; the map label is only set once a map selection returns.
 */
package com.galvelor.publicexpress.ui.activity.test;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.activity.common.ChooseAddressBDActivity;
import com.galvelor.publicexpress.ui.activity.common.ChooseAddressWebActivity;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.FileUtils;
import com.galvelor.publicexpress.util.SharedPrefsUtil;
import com.galvelor.publicexpress.util.TestUtil;

import java.io.File;

public class DeveloperActivity extends SwipeBackActivity {

    /**
     * These request codes tell the two child screens apart in onActivityResult.
     */
    private static final int REQUEST_NET = 1000;
    private static final int REQUEST_MAP = 1001;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_current_net)
    TextView mTvCurrentServer;
    @Bind(R.id.tv_current_map)
    TextView mTvCurrentMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
        initToolbar(toolbar, "开发人员工具箱");
        mTvCurrentServer.setText(TestUtil.currentServerName());
    }

    @OnClick(R.id.rp_screen)
    public void screen() {
        startActivity(new Intent(this, VersionScreenActivity.class));
    }

    @OnClick(R.id.rp_net)
    public void net() {
        startActivityForResult(new Intent(this, SelectServerActivity.class), REQUEST_NET);
    }

    @OnClick(R.id.rp_map)
    public void map() {
        startActivityForResult(new Intent(this, SelectLocateActivity.class), REQUEST_MAP);
    }

    @OnClick(R.id.rp_clear_sharedprefence)
    public void clearShared() {
        // The preferences directory path is built from the package name. The toast only reflects
        // whether FileUtils.deleteDirWithout returned true.
        if (FileUtils.deleteDirWithout(new File("/data/data/" + getPackageName() + "/shared_prefs"))) {
            BaseUtils.Toast("删除成功！");
        } else {
            BaseUtils.Toast("删除失败！");
        }
    }

    @OnClick(R.id.rp_clear_jsession_cookie)
    public void clearJSessionCookie() {
        // Clears both the in-memory session id and the saved "JSessionId" entry. The success toast
        // is shown without checking the removal.
        GlobalApp.jsessionid = null;
        SharedPrefsUtil.remove("JSessionId");
        BaseUtils.Toast("清除成功！");
    }

    @OnClick(R.id.rp_know_app_install)
    public void knowAppInstall() {
        startActivity(new Intent(this, KnowAppInstallActivity.class));
    }

    @OnClick(R.id.rp_test_share)
    public void rp_test_share() {
    }

    @OnClick(R.id.rp_test_web_google_map)
    public void rp_test_web_google_map() {
        Intent intent = new Intent(this, ChooseAddressWebActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rp_test_baidu_map)
    public void rp_test_baidu_map() {
        Intent intent = new Intent(this, ChooseAddressBDActivity.class);
        startActivity(intent);
    }

    /**
     * 判断APp定位权限
     */
    @OnClick(R.id.rp_permission_locate)
    public void rp_permission_locate() {
        PackageManager pkm = getPackageManager();
        boolean havePermissionFine = false;
        boolean havePermissionCoarse = false;
        // Permission is checked for the literal package name given here, not for getPackageName().
        if (pkm.checkPermission("android.permission.ACCESS_FINE_LOCATION", "com.galvelor.publicexpress") == PackageManager.PERMISSION_GRANTED){
            havePermissionFine = true;
        }
        if (pkm.checkPermission("android.permission.ACCESS_COARSE_LOCATION", "com.galvelor.publicexpress") == PackageManager.PERMISSION_GRANTED){
            havePermissionCoarse = true;
        }

        // A grant of either fine or coarse location counts as having permission; only when both
        // are missing is the no-permission toast shown.
        if(!havePermissionFine && !havePermissionCoarse){
            BaseUtils.Toast("没有权限");
        }else{
            BaseUtils.Toast("有权限");
        }
    }

    /**
     * 生成带时间戳的事务标识
     */
    private String buildTransaction(final String type) {
        // If currentTimeMillis returned 123, a null type gives "123" and a type of "img" gives
        // "img123".
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so a canceled child screen also reaches these branches. For
        // REQUEST_NET, a null data skips the update.
        switch (requestCode) {
            case REQUEST_NET:
                if (data != null) {
                    String net = data.getStringExtra("server");
                    mTvCurrentServer.setText(net);
                }
                break;
            case REQUEST_MAP:
                // The map label comes from the global provider, not the returned intent. "google"
                // shows the Google label and any other value shows the Baidu label; a null
                // provider makes equals throw here.
                if (GlobalApp.currentMapProvider.equals("google")) {
                    mTvCurrentMap.setText("谷歌地图");
                } else {
                    mTvCurrentMap.setText("百度地图");
                }
                break;
        }
    }

}
