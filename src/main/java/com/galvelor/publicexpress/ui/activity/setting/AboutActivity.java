/*
 * Runs the about screen. onCreate binds views, sets up the toolbar and shows the app name with its
 * version. It then compares the version data cached in GlobalApp.versionDto with the installed
 * build to decide whether to turn the version label green with a new-version message. Taps on the
 * rows hand off to a VersionPresenter for updating, to DialogUtil for a phone call, or to
 * AboutCompanyActivity, and the share item in the options menu opens ShareSDK's one-key share
 * sheet.
 */
package com.galvelor.publicexpress.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.presenter.version.VersionPresenter;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.DialogUtil;
import com.galvelor.publicexpress.util.SharedPrefsUtil;
import com.galvelor.publicexpress.util.Tools;

public class AboutActivity extends SwipeBackActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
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
        setContentView(R.layout.activity_about);
        // Must come before initToolbar and the version methods, which read toolbar, appName and
        // the two TextViews filled in here.
        ButterKnife.bind(this);
        initToolbar(toolbar, R.string.title_activity_about);
        versionPresenter = new VersionPresenter(this);
        initCurrentVersionTip();
        localCheckNewVersion();

    }

    private void initCurrentVersionTip() {
        String appVersionName = BaseUtils.getAppVersionName();
        // With appName "Foo" and version name "1.2" the label reads "Foo v1.2".
        mTvAppVersion.setText(appName + " v" + appVersionName);
    }

    /**
     * Does nothing when no version data is cached. When ret is not 11 and the server's version
     * code string equals the installed code, the tip shows only if the stored latest_version
     * (default "1") exceeds the installed code by more than one: installed 5 with stored 7 shows
     * it, but stored 6 does not. When ret is 11 or the codes differ, the tip shows at once.
     * Integer.parseInt throws if the stored value is not a number.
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
        versionPresenter.updateAPK();
    }

    private void showNewVersionTip() {
        mTvVersionTip.setText(R.string.common_tip_version_found_new);
        mTvVersionTip.setTextColor(getResources().getColor(R.color.main_green_26a65b));
    }

    @OnClick(R.id.rl_phone)
    public void callPhone(){
        DialogUtil.callPhone(this,getString(R.string.setting_phone_number));
    }
    @OnClick(R.id.company_desc)
    public void companyDesc(){
        // Opens the company page only when Tools.isClickAllowed() returns true.
        if (Tools.isClickAllowed()) {
            Intent intent = new Intent(this, AboutCompanyActivity.class);
            startActivity(intent);
        }

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_about, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_share) {
            showShare();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }
    /**
     * Initializes ShareSDK on every call, then fills the share sheet with fixed title, text, link
     * and image values. SSO is turned off for authorization before the sheet opens.
     */
    private void showShare() {
        // 初始化ShareSDK
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle("ParcelMate互递");
        // titleUrl跳转链接
        oks.setTitleUrl("http://sys.parcelmate.example/");
        // text是分享文本
        oks.setText("ParcelMate互递");
        oks.setImageUrl("http://sys.parcelmate.example/img/public/headlogo.png");
        oks.setUrl("http://sys.parcelmate.example/");
        // comment是我对这条分享的评论
        oks.setComment("ParcelMate互递");
        // site是分享此内容的网站名称
        oks.setSite("ParcelMate互递");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://sys.parcelmate.example/");
        // 启动分享GUI
        oks.show(this);
    }

}
