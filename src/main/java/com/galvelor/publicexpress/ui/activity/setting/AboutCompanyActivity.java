/*
 * Shows the company page. onCreate binds the toolbar and the site address. The link and its label
 * open that address in whatever app handles ACTION_VIEW, and the icon and the text beside it copy
 * a fixed ID to the clipboard with a toast. The options menu's share item builds a ShareSDK share
 * sheet whose link depends on the system language.
 */
package com.galvelor.publicexpress.ui.activity.setting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.util.BaseUtils;

public class AboutCompanyActivity extends SwipeBackActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @BindString(R.string.url_galvelor)
    String galvelorUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_company);
        ButterKnife.bind(this);
        initToolbar(toolbar, R.string.title_activity_about_company);
    }

    /**
     * Both the link and its label open R.string.url_galvelor with ACTION_VIEW. startActivity
     * throws ActivityNotFoundException if no app can handle it.
     */
    @OnClick({R.id.tv_url,R.id.tv_url_name})
    public void click(){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(galvelorUrl));
        startActivity(intent);
    }

    @OnClick({R.id.iv_wx,R.id.tv_wx})
    public void copyWx() {
        // The label and the text of the clip are the same fixed string, and the toast confirms the
        // copy.
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        String wx = "parcelmate2016";
        cmb.setPrimaryClip(ClipData.newPlainText(wx, wx));
        BaseUtils.Toast(R.string.about_company_copy);
    }

    /**
     * Picks the Chinese page only when BaseUtils.getSystemLanguage() returns exactly "zh". "en",
     * "zh-CN" or null all get the English page; because equals is called on the literal, a null
     * language does not throw.
     */
    private void showShare() {
        String url;
        if ("zh".equals(BaseUtils.getSystemLanguage())) {
            url = "http://www.parcelmate.example/pages/home.html";
        } else {
            url = "http://www.parcelmate.example/ZT_en/pages/home.html";
        }
        // 初始化ShareSDK
        ShareSDK.initSDK(this);
        // Title, text, comment and site come from string resources, so they follow the device
        // locale, while the image link is fixed.
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(getString(R.string.share_title));
        // titleUrl跳转链接
        oks.setTitleUrl(url);
        // text是分享文本
        oks.setText(getString(R.string.share_content));
        oks.setImageUrl("http://www.parcelmate.example/img/public/headlogo.png");
        oks.setUrl(url);
        // comment是我对这条分享的评论
        oks.setComment(getString(R.string.share_content));
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.share_title));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(url);
        // 启动分享GUI
        oks.show(this);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_about, menu);
        return true;
    }

    /**
     * Returns true after opening the share sheet to mark the item handled. Any other item goes to
     * the superclass's handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_share) {
            showShare();
            result = true;
        }else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }
}
