/*
 * Developer screen that reports which packages from a fixed list are installed, and lets the user
 * check any typed package name. At creation, each entry in appArr is checked through
 * BaseUtils.isAppInstalled. The display names of the installed ones are joined with "、" into the
 * text view. The custom row opens a non-cancelable input dialog, and the entered name is looked up
 * with PackageManager.getPackageInfo. A toast then reports whether that package is installed.
 */
package com.galvelor.publicexpress.ui.activity.test;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.util.BaseUtils;

public class KnowAppInstallActivity extends SwipeBackActivity{

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_apps)
    TextView mTvApps;

    private SystemApp[] appArr = {new SystemApp("com.tencent.qqpimsecure", "腾讯手机安全管家"), new SystemApp("com.qihoo360.mobilesafe", "360安全卫士")};
    /**
     * Field-level buffer that initAppName appends to; it is filled once per activity instance,
     * from onCreate.
     */
    private StringBuilder stringBuilder = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_know_app_install);
        ButterKnife.bind(this);
        initToolbar(toolbar, "查看是否安装某个程序");
        initAppName();
    }

    private void initAppName() {
        for (SystemApp systemApp : appArr) {
            if (BaseUtils.isAppInstalled(systemApp.packageName)) {
                stringBuilder.append(systemApp.appName).append("、");
            }
        }
        // Drops the trailing separator, so with both apps installed the text reads name1、name2
        // rather than ending in 、. With none installed the builder stays empty and the view is
        // blank.
        if (stringBuilder.length() > 1)
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        mTvApps.setText(stringBuilder.toString());
    }

    @OnClick(R.id.rp_custom)
    public void customInput() {
        // The input is set up with allowEmpty false, so an empty name cannot be confirmed and
        // onInput gets a non-empty string.
        new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .cancelable(false)
                .title("自定义输入包名")
                .content("请输入App的包名")
                .input("例如：com.qihoo360.mobilesafe", "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog materialDialog, CharSequence charSequence) {
                        String packageName = charSequence.toString();
                        PackageInfo packageInfo = null;
                        try {
                            // NameNotFoundException leaves packageInfo null, which selects the
                            // not-installed toast below.
                            packageInfo = getPackageManager().getPackageInfo(packageName, 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        if (packageInfo == null) {
                            BaseUtils.Toast("没有安装: " + packageName);
                        } else {
                            BaseUtils.Toast("已经安装: " + packageName);
                        }
                    }
                })
                .positiveText("确定")
                .negativeText("取消").show();
    }

    /**
     * Pairs a package name to check with the label shown when that package is installed.
     */
    public static class SystemApp {
        String packageName;
        String appName;

        public SystemApp(String packageName, String appName) {
            this.packageName = packageName;
            this.appName = appName;
        }
    }
}
