/*
 * Walks the settings, feedback, help, company-info and developer screens. It checks both what each
 * screen shows and the state it leaves behind: static flags on GlobalApp, the stored preference,
 * the clipboard, the base URL in URLConstants and the started intents. Pages the app loads over
 * HTTP are fetched for real from the test server to check their content. Screens started for a
 * result are opened by the test itself. Their result is handed back with receiveResult() before
 * the caller's labels are checked.
 */
package com.galvelor.publicexpress.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.ui.activity.MainActivity;
import com.galvelor.publicexpress.ui.activity.common.CommonSuccessActivity;
import com.galvelor.publicexpress.ui.activity.setting.AboutCompanyActivity;
import com.galvelor.publicexpress.ui.activity.setting.SettingActivity;
import com.galvelor.publicexpress.ui.activity.setting.SuggestActivity;
import com.galvelor.publicexpress.ui.activity.test.DeveloperActivity;
import com.galvelor.publicexpress.ui.activity.test.KnowAppInstallActivity;
import com.galvelor.publicexpress.ui.activity.test.SelectLocateActivity;
import com.galvelor.publicexpress.ui.activity.test.SelectServerActivity;
import com.galvelor.publicexpress.ui.activity.test.VersionScreenActivity;
import com.galvelor.publicexpress.ui.activity.usehelp.HelpActivity;
import com.galvelor.publicexpress.ui.activity.usehelp.HelpContentActivity;
import com.galvelor.publicexpress.util.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

/** Jobs H4-H8 and I: settings, update check, feedback, help, company info, developer screens. */
public class SettingsTest extends HomeCase {

    @Test
    public void settingsKeepSwitchesAndOfferTheNewerVersion() {
        SettingActivity settings = open(SettingActivity.class);
        assertEquals("Public Express v1.0",
                ((TextView) settings.findViewById(R.id.tv_app_name_and_version)).getText().toString());
        // Sound starts on. One click on its row turns both the static flag and the stored
        // preference off. The preference is read with a default of true, so only a written false
        // passes.
        assertTrue(((SwitchCompat) settings.findViewById(R.id.sc_setting_sound)).isChecked());
        click(settings, R.id.rl_sound_notice);
        assertFalse(GlobalApp.sound);
        assertFalse(SharedPrefsUtil.getBoolean("setting_sound", true));
        click(settings, R.id.rl_setting_vibrate);
        assertFalse(GlobalApp.vibrate);
        // The app (version code 1) is older than the one the backend offers.
        click(settings, R.id.rl_version);
        // The update check answers asynchronously. The test waits until the newest dialog is the
        // update dialog, and only then reads the version the backend returned.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && text(R.string.dialog_version_update_title).equals(
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString()));
        assertEquals(11, GlobalApp.versionDto.getRet().intValue());
        // An installed app market is offered beside the direct download.
        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "com.android.vending";
        market.activityInfo.applicationInfo = new ApplicationInfo();
        // The market is registered for the app-market main intent before the confirm click, so it
        // is already known when the choices dialog is built after that click.
        Shadows.shadowOf(settings.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_MARKET), market);
        clickDialog(DialogAction.POSITIVE);
        RecyclerView markets = (RecyclerView) ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView()
                .findViewById(R.id.rv_dialog);
        // The count of 2 holds only while the registered market is present.
        assertEquals(2, markets.getAdapter().getItemCount());
        click(settings, R.id.rl_clear_cache);
        // Clearing the cache asks first. The size label drops to 0.00B only after the positive
        // button, and that is awaited too, since the label updates later.
        assertEquals("Prompt", ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
        clickDialog(DialogAction.POSITIVE);
        waitForText(settings, R.id.tv_setting_cache_size, "0.00B");
    }

    @Test
    public void feedbackIsRefusedWhenEmptyAndSentOtherwise() {
        SuggestActivity suggest = open(SuggestActivity.class);
        // With the content field empty, saving shows a toast and starts no screen.
        menu(suggest, R.id.action_save);
        assertToast(text(R.string.suggest_content_not_allow_empty));
        assertNull(Shadows.shadowOf(suggest).getNextStartedActivity());
        type(suggest, R.id.et_content, "Please add more cities");
        menu(suggest, R.id.action_save);
        // With text typed, saving opens the success screen. Its previous button leads back to the
        // home screen.
        CommonSuccessActivity done = follow(suggest, CommonSuccessActivity.class);
        assertEquals(text(R.string.suggestion_success_thank_you),
                ((TextView) done.findViewById(R.id.tv_desc)).getText().toString());
        click(done, R.id.btn_previous);
        assertEquals(MainActivity.class.getName(), waitForIntent(done).getComponent().getClassName());
    }

    @Test
    public void helpOpensQuestionPagesAndCopiesTheWechatId() throws Exception {
        HelpActivity help = open(HelpActivity.class);
        // The fourth question opens a content page. Its web view loads the rule URL with the
        // question number appended, so getRuleType() followed by 4.
        click(help, R.id.faq4);
        HelpContentActivity page = follow(help, HelpContentActivity.class);
        assertEquals("如何申请递送人?", page.getSupportActionBar().getTitle().toString());
        String url = Shadows.shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(URLConstants.getRuleType() + "4", url);
        // The page is fetched over HTTP and read whole with the \A delimiter, so its heading can
        // be matched against the page title.
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            assertTrue(s.useDelimiter("\\A").next().contains("<h3>如何申请递送人?</h3>"));
        }
        // The copy row puts the id on the clipboard and confirms it with a toast. The website row
        // starts a view intent.
        click(help, R.id.follow_wechat);
        assertToast(text(R.string.about_company_copy));
        assertEquals("expressdemo2016", clipboard());
        click(help, R.id.ll_website);
        assertEquals(Intent.ACTION_VIEW, waitForIntent(help).getAction());
    }

    @Test
    public void helpListIsLoaded() {
        HelpActivity help = open(HelpActivity.class);
        final ListView list = (ListView) help.findViewById(R.id.lv_usehelp);
        // The list fills from a later answer, so the test waits until the adapter holds at least
        // one item.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() > 0;
            }
        });
    }

    @Test
    public void companyInfoOpensSiteCopiesIdAndShares() throws Exception {
        AboutCompanyActivity about = open(AboutCompanyActivity.class);
        click(about, R.id.tv_url);
        // The site row starts a view intent whose data is the URL string resource itself.
        Intent site = waitForIntent(about);
        assertEquals(text(R.string.url_galvelor), site.getDataString());
        // The stand-in serves the site's page (here on the test's own port).
        try (InputStream in = new URL(server.baseUrl() + site.getData().getPath().substring(1)).openStream();
             Scanner s = new Scanner(in, "UTF-8")) {
            assertTrue(s.useDelimiter("\\A").next().contains("Public Express"));
        }
        click(about, R.id.tv_wx);
        assertEquals("parcelmate2016", clipboard());
        menu(about, R.id.action_share);
        // Share goes through a chooser that wraps a send intent. The send text only needs to
        // contain the share string.
        Intent share = waitForIntent(about);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(text(R.string.share_content)));
    }

    @Test
    public void developerScreensSwitchServerAndMapProvider() {
        SettingActivity settings = open(SettingActivity.class);
        // The developer row opens the developer screen. Its version-screen and install rows are
        // each followed to their screens.
        click(settings, R.id.rl_test);
        DeveloperActivity dev = follow(settings, DeveloperActivity.class);
        click(dev, R.id.rp_screen);
        follow(dev, VersionScreenActivity.class);
        click(dev, R.id.rp_know_app_install);
        follow(dev, KnowAppInstallActivity.class);
        click(dev, R.id.rp_net);
        ShadowActivity shadow = Shadows.shadowOf(dev);
        // The server picker is started for a result, so the test takes that intent and opens the
        // picker with it.
        ShadowActivity.IntentForResult net = shadow.getNextStartedActivityForResult();
        SelectServerActivity select = open(SelectServerActivity.class, net.intent);
        click(select, R.id.rp_server_zi);
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        String host = server.baseUrl().replace("http://", "").replace("/", "");
        input.getInputEditText().setText(host);
        input.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(server.baseUrl(), URLConstants.getBaseUrl());
        // The picker finishes once the custom server is set. Its result code and intent are then
        // passed by hand to the developer screen, which then shows the custom-server label.
        waitFor(select::isFinishing);
        shadow.receiveResult(net.intent, Shadows.shadowOf(select).getResultCode(),
                Shadows.shadowOf(select).getResultIntent());
        assertTrue(((TextView) dev.findViewById(R.id.tv_current_net)).getText().toString().startsWith("自定义"));
        click(dev, R.id.rp_map);
        ShadowActivity.IntentForResult map = shadow.getNextStartedActivityForResult();
        SelectLocateActivity locate = open(SelectLocateActivity.class, map.intent);
        // The map picker shows the current provider before the first option is chosen. Once its
        // result is handed back, the developer screen names the newly chosen provider.
        assertEquals("百度地图", ((TextView) locate.findViewById(R.id.tv_current_selection)).getText().toString());
        click(locate, R.id.rp_selection_1);
        waitFor(locate::isFinishing);
        shadow.receiveResult(map.intent, Shadows.shadowOf(locate).getResultCode(),
                Shadows.shadowOf(locate).getResultIntent());
        assertEquals("谷歌地图", ((TextView) dev.findViewById(R.id.tv_current_map)).getText().toString());
        // Clearing the session cookie shows a toast and sets the static session id to null.
        click(dev, R.id.rp_clear_jsession_cookie);
        assertToast("清除成功！");
        assertNull(GlobalApp.jsessionid);
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip, so something must have been copied before this
        // is called.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
