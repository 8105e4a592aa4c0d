/*
 * Runs the app's home screen: a toolbar and navigation drawer around one content fragment.
 * onCreate binds the views, registers a connectivity receiver and the EventBus subscription, and
 * wires the drawer toggle. It then shows MainFragment3, starts the update and exchange-rate
 * requests and, when GlobalApp.imei is empty, asks for the phone-state permission. Each onResume
 * redraws the drawer header from the shared GlobalApp.token and GlobalApp.accountInfo, and fetches
 * account data when none is loaded; onNewIntent can reset that header or set a login flag. Drawer
 * items close the drawer and open their screen after a short delay, some only after a login or
 * deliver check, and the message menu icon follows GlobalApp.hasNewMsg.
 */
package com.galvelor.publicexpress.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.account.AccountInfoDto;
import com.galvelor.publicexpress.bean.wallet.ExchangeRateDto;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.event.common.MessageEvent;
import com.galvelor.publicexpress.model.account.BaseAccountInfoModel;
import com.galvelor.publicexpress.model.account.BaseAccountInfoModelImpl;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.presenter.version.VersionPresenter;
import com.galvelor.publicexpress.receiver.NetworkReceiver;
import com.galvelor.publicexpress.ui.activity.applydeliver.ApplyDeliverFirstActivity;
import com.galvelor.publicexpress.ui.activity.auth.LoginActivity;
import com.galvelor.publicexpress.ui.activity.information.AccountInformationActivity;
import com.galvelor.publicexpress.ui.activity.message.MessageActivity;
import com.galvelor.publicexpress.ui.activity.order.deliver.FindOrderToolTabActivity;
import com.galvelor.publicexpress.ui.activity.order.my.MySendOrderTabActivity;
import com.galvelor.publicexpress.ui.activity.order.plan.PlanTabActivity;
import com.galvelor.publicexpress.ui.activity.setting.AboutCompanyActivity;
import com.galvelor.publicexpress.ui.activity.setting.SettingActivity;
import com.galvelor.publicexpress.ui.activity.setting.SuggestActivity;
import com.galvelor.publicexpress.ui.activity.usehelp.HelpActivity;
import com.galvelor.publicexpress.ui.activity.wallet.WalletActivity;
import com.galvelor.publicexpress.ui.fragment.MainFragment3;
import com.galvelor.publicexpress.ui.widget.StarView;
import com.galvelor.publicexpress.util.AccountInfoUtil;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.DialogUtil;
import com.galvelor.publicexpress.util.ImageLoaderUtil;
import com.galvelor.publicexpress.util.Log;
import com.galvelor.publicexpress.util.SessionUtil;
import com.galvelor.publicexpress.util.SharedPrefsUtil;
import com.galvelor.publicexpress.util.Tools;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 首页Activity,各个待选Fragment的容器
 */
@RuntimePermissions
public class MainActivity extends BaseLocateActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @Bind(R.id.head_photo)
    ImageView head_photo;

    @Bind(R.id.tv_user_name)
    TextView account_name;

    @Bind(R.id.starview)
    StarView starView;

    @Bind(R.id.ll_star_top)
    LinearLayout mLlStarTop;

    @Bind(R.id.rl_apply)
    View mRlApply;

    @Bind(R.id.rl_apply_line)
    View mRlApplyLine;

    @Bind(R.id.ll_rece_plan)
    View mLlRecePlan;

    /**
     * Created by initFragment and then placed into R.id.fr_content by onCreate; it is the only
     * fragment this activity places.
     */
    private MainFragment3 mainFragment3;
    /**
     * Null until onCreateOptionsMenu inflates the menu; resetAccountInfo guards against that case,
     * while the other menu methods use it directly.
     */
    private MenuItem menuMsg;

    /**
     * Static, so a first back press arms exit for every MainActivity instance at once; a timer
     * clears it 1.5 seconds later.
     */
    private static boolean readyExit = false;

    /**
     * Milliseconds between closing the drawer and starting the chosen screen.
     */
    private static final int START_ACT_DELAY_TIME = 200;

    /**
     * Built while the activity is constructed on the main thread, so the runnables posted to it
     * run on that thread and can call startActivity.
     */
    private Handler delayHandler = new Handler();
    /**
     * Created on the first loadAccountInfo call and reused afterwards.
     */
    private BaseAccountInfoModel baseAccountInfoModel;

    private VersionPresenter versionPresenter;

    /**
     * Set by onNewIntent for action 2 and cleared again in onResume when a token is present.
     */
    public boolean isFromLoginOrRegister;

    // 网络状态监听广播接收者
    private NetworkReceiver networkReceiver;

    /**
     * Order matters: ButterKnife.bind must fill the fields before init uses mToolbar and initViews
     * uses the drawer, and initFragment must create mainFragment3 before it is placed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        init();
        initViews();
        initFragment();

        replaceContentFragment(mainFragment3);
        // Created here because onResume calls checkMustUpdate on it, and onResume always follows
        // onCreate.
        versionPresenter = new VersionPresenter(this);
        versionPresenter.updateAPK();
        getExchangeRate();
        setAutoShowRetry(false);
        // The permission flow runs only when no identifier is stored yet; the dispatcher then
        // calls getIMEI, show, deny or never below.
        if (TextUtils.isEmpty(GlobalApp.imei)) {
            MainActivityPermissionsDispatcher.getIMEIWithCheck(this);
        }
    }

    /**
     * 获取汇率,只提供CAD对RMB的实时汇率
     */
    public void getExchangeRate() {
        // The response is kept only when ret is 1 and a CAD-to-CNY value is present; then the rate
        // and the current time are saved side by side. A failed or rejected request leaves any
        // earlier saved values untouched.
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestUrl = URLConstants.getExchangeRate();
        RequestManager.execute(this, false, false, ExchangeRateDto.class, requestParam, new RequestTask<ExchangeRateDto>() {
            @Override
            public void onSuccess(ExchangeRateDto response) {
                if (response != null && response.getRet() == 1) {

                    if (null != response.getRes() && null != response.getRes().getCadToCny()) {
                        Log.d("getExchangeRate:当前汇率", response.getRes().getCadToCny());
                        SharedPrefsUtil.putString("exchange_rate", response.getRes().getCadToCny());
                        SharedPrefsUtil.putString("exchange_rate_time", Tools.getNowDate());
                    }
                }
            }
        });
    }

    /**
     * If no account with a phone number is loaded, the local copy is read and a server fetch
     * started, whose success calls this method again to draw the header; otherwise the header is
     * drawn at once.
     */
    private void initAccount() {
        if (null == GlobalApp.accountInfo || TextUtils.isEmpty(GlobalApp.accountInfo.getPhone())) {
            AccountInfoUtil.loadLocalAccountInfo();
            loadAccountInfo();
        } else {
            changeHeadPic(GlobalApp.accountInfo.getHeadPic());
            changeUserName(GlobalApp.accountInfo.getFirstName(), GlobalApp.accountInfo.getFamilyName());
            starView.setStar(GlobalApp.accountInfo.getPtitle());

            // getDeliver() == 1 hides the apply item and shows the plan item; any other value does
            // the reverse.
            if (GlobalApp.accountInfo.getDeliver() == 1) {
                showApplyDeliver(false);
                showSchedule(true);
            } else {
                showApplyDeliver(true);
                showSchedule(false);
            }
        }
    }

    private void init() {
        //监听网络状态
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkReceiver();
        registerReceiver(networkReceiver, filter);
        mToolbar.setNavigationIcon(R.mipmap.icon_menu);

        setSupportActionBar(mToolbar);

        EventBus.getDefault().register(this);
    }

    private void initViews() {
        // The toggle links the toolbar's navigation button to the drawer; invalidating the menu on
        // each open and close makes onPrepareOptionsMenu reapply the message icon.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View view) {
                invalidateOptionsMenu();// calls onPrepareOptionsMenu()
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu();// calls onPrepareOptionsMenu()
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        // The plan item starts hidden; initAccount or resetAccountInfo later decide whether it
        // shows.
        showSchedule(false);
    }

    private void initFragment() {
        mainFragment3 = new MainFragment3();
    }

    /**
     * Wallet, receive-order, create-plan and apply pass SessionUtil.loginCheck first; when it
     * returns false nothing is opened.
     */
    @OnClick(R.id.rl_wallet)
    public void wallet() {
        mDrawerLayout.closeDrawers();
        if (SessionUtil.loginCheck(this)) {
            menuGoTo(WalletActivity.class);
        }
    }

    @OnClick(R.id.rl_send_order)
    public void sendOrder() {
        mDrawerLayout.closeDrawers();
        menuGoTo(MySendOrderTabActivity.class);
    }

    /**
     * A deliver value other than 1 offers the apply screen in a dialog; 1 opens
     * FindOrderToolTabActivity with 2 under INTENT_PARAM_FRAGMENT after the usual 200 ms delay.
     */
    @OnClick(R.id.rl_receive_order)
    public void receiveOrder() {
        mDrawerLayout.closeDrawers();
        if (SessionUtil.loginCheck(this)) {
            if (GlobalApp.accountInfo.getDeliver() != 1) {
                DialogUtil.notDeliverToApply(this, new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        startActivity(new Intent(MainActivity.this, ApplyDeliverFirstActivity.class));
                        mDrawerLayout.closeDrawers();
                    }
                });
            } else {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(MainActivity.this, FindOrderToolTabActivity.class);
                        intent.putExtra("INTENT_PARAM_FRAGMENT", 2);
                        startActivity(intent);
                    }
                }, START_ACT_DELAY_TIME);
            }
        }
    }

    @OnClick(R.id.ll_suggest)
    public void suggest() {
        mDrawerLayout.closeDrawers();
        menuGoTo(SuggestActivity.class);
    }

    @OnClick(R.id.rl_help)
    public void help() {
        mDrawerLayout.closeDrawers();
        menuGoTo(HelpActivity.class);
    }

    @OnClick(R.id.rl_customer_service)
    public void rl_customer_service() {
        mDrawerLayout.closeDrawers();
        menuGoTo(AboutCompanyActivity.class);
    }

    /**
     * Same deliver check as receiveOrder, but the value 1 opens PlanTabActivity instead.
     */
    @OnClick(R.id.rl_create_plan)
    public void createPlan() {
        mDrawerLayout.closeDrawers();
        if (SessionUtil.loginCheck(this)) {

            if (GlobalApp.accountInfo.getDeliver() != 1) {
                DialogUtil.notDeliverToApply(this, new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        startActivity(new Intent(MainActivity.this, ApplyDeliverFirstActivity.class));
                        mDrawerLayout.closeDrawers();
                    }
                });
            } else {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(MainActivity.this, PlanTabActivity.class);
                        intent.putExtra("INTENT_PARAM_FRAGMENT", 2);
                        startActivity(intent);
                    }
                }, START_ACT_DELAY_TIME);
            }
        }
    }

    @OnClick(R.id.rl_apply)
    public void apply() {
        mDrawerLayout.closeDrawers();
        if (SessionUtil.loginCheck(this)) {
            menuGoTo(ApplyDeliverFirstActivity.class);
        }
    }

    @OnClick(R.id.rl_setting)
    public void setting() {
        mDrawerLayout.closeDrawers();
        menuGoTo(SettingActivity.class);
    }

    /**
     * Chooses by GlobalApp.token alone: with a token the account screen opens, without one the
     * login screen, so no loginCheck is used here.
     */
    @OnClick(R.id.ll_person_center)
    public void goPersonalCenter() {
        mDrawerLayout.closeDrawers();
        if (GlobalApp.token != null) {
            menuGoTo(AccountInformationActivity.class);
        } else {
            menuGoTo(LoginActivity.class);
        }
    }

    /**
     * Drawer items use this, or a postDelayed of their own, so the new screen starts 200 ms after
     * closeDrawers was called.
     */
    private void menuGoTo(final Class<?> clazz) {
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(MainActivity.this, clazz));
            }
        }, START_ACT_DELAY_TIME);
    }

    /**
     * commitAllowingStateLoss lets the replace go through even after the state was saved, at the
     * cost that the change may not survive a later state restore.
     */
    public void replaceContentFragment(Fragment f) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fr_content, f).commitAllowingStateLoss();
    }

    /**
     * super is not called, so the default back handling never runs, even with the drawer open;
     * exitBy2Click decides instead.
     */
    @Override
    public void onBackPressed() {
        exitBy2Click();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the menu so onPrepareOptionsMenu reflects the current GlobalApp.hasNewMsg each
        // time the screen resumes.
        invalidateOptionsMenu();
        versionPresenter.checkMustUpdate();
        // A token shows the star row and refills the header from account data; without one the
        // header is reset to its logged-out state.
        if (GlobalApp.token != null) {
            mLlStarTop.setVisibility(View.VISIBLE);
            initAccount();
            if (isFromLoginOrRegister) {

                isFromLoginOrRegister = false;
            }
            // The crash reporter's user id is set to the phone number only while it still reads
            // unknown, so a later account does not overwrite it.
            if ("unknown".equalsIgnoreCase(CrashReport.getUserId()) && GlobalApp.accountInfo != null
                    && !TextUtils.isEmpty(GlobalApp.accountInfo.getPhone())) {
                CrashReport.setUserId(GlobalApp.accountInfo.getPhone());
            }
        } else {
            resetAccountInfo();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A missing extra gives -100 and falls to default; 1 clears the header right away, and 2
        // sets the flag that the following onResume clears.
        int action = intent.getIntExtra("action", -100);
        switch (action) {
            case 1:
                //账号退出登录
                resetAccountInfo();
                break;
            case 2:
                //账号登录或注册
                isFromLoginOrRegister = true;
                break;
            default:
                break;
        }
    }

    /**
     * Only success is handled, by redrawing through initAccount; on failure nothing is redrawn.
     */
    private void loadAccountInfo() {
        if (baseAccountInfoModel == null) {
            baseAccountInfoModel = new BaseAccountInfoModelImpl(MainActivity.this);
        }
        baseAccountInfoModel.getAccountInfo(new BaseOnListener<AccountInfoDto>() {
            @Override
            public void onSuccess(AccountInfoDto response) {
                initAccount();
            }
        }, false);
    }

    /**
     * Returns the drawer to its logged-out look; the empty values passed below select the defaults
     * in changeHeadPic and changeUserName.
     */
    private void resetAccountInfo() {
        mLlStarTop.setVisibility(View.GONE);
        changeHeadPic("");
        changeUserName("", "");
        starView.setStar(null);
        showApplyDeliver(true);
        showSchedule(false);

        // The icon reset is skipped when the menu has not been inflated yet.
        if (menuMsg != null) {
            menuMsg.setIcon(R.mipmap.icon_msg);
        }
    }

    /**
     * 是否显示 接单计划item
     **/
    private void showSchedule(boolean isShow) {
        if (isShow) {
            mLlRecePlan.setVisibility(View.VISIBLE);
        } else {
            mLlRecePlan.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示 申请成为快递者item
     **/
    private void showApplyDeliver(boolean isShow) {
        if (isShow) {
            mRlApply.setVisibility(View.VISIBLE);
            mRlApplyLine.setVisibility(View.VISIBLE);
        } else {
            mRlApply.setVisibility(View.GONE);
            mRlApplyLine.setVisibility(View.GONE);
        }
    }

    /**
     * Example: ("", "") with no token shows menu_no_login; with a token and loaded account it
     * shows the phone number; with a token but no account the text is left unchanged. Any
     * non-empty name goes through BaseUtils.getUserName.
     */
    private void changeUserName(String firstName, String lastName) {
        if (TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName)) {
            if (null == GlobalApp.token) {
                account_name.setText(R.string.menu_no_login);
            } else if (GlobalApp.accountInfo != null) {
                account_name.setText(GlobalApp.accountInfo.getPhone());
            }

        } else {
            account_name.setText(BaseUtils.getUserName(firstName, lastName));
        }
    }

    /**
     * An empty or null URL shows the default picture, which is how resetAccountInfo clears it.
     */
    private void changeHeadPic(String headPic) {
        if (TextUtils.isEmpty(headPic)) {
            ImageLoaderUtil.displayDefaultHeadPic(head_photo);
        } else {
            ImageLoaderUtil.displayImage(head_photo, headPic);
        }
    }

    /**
     * 按两次退出
     */
    private void exitBy2Click() {
        // Example: a press at 0 s arms readyExit and shows the toast; a second press at 1.0 s
        // finishes the activity, while one at 2.0 s finds the flag cleared and arms it again. Each
        // arming press creates a new Timer whose task clears the flag on the timer's own thread.
        if (!readyExit) {
            readyExit = true; // 准备退出
            BaseUtils.Toast(getString(R.string.common_tip_press_again_exit));
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    readyExit = false; // 取消退出
                }
            }, 1500); // 如果1.5秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
        } else {
            finish();
        }
    }

    /**
     * Keeps the message item so other methods can change its icon without looking it up again.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menuMsg = menu.findItem(R.id.action_msg);
        return true;
    }

    /**
     * Switches to icon_msg_read only while hasNewMsg is set; switching back happens in
     * onOptionsItemSelected and resetAccountInfo.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (GlobalApp.hasNewMsg) {
            menuMsg.setIcon(R.mipmap.icon_msg_read);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Clears the new-message flag and icon before opening MessageActivity; super is still called
     * for every item, and its result returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_msg) {
            if (SessionUtil.loginCheck(this)) {
                GlobalApp.setHasNewMsg(false);
                menuMsg.setIcon(R.mipmap.icon_msg);
                startActivity(new Intent(MainActivity.this, MessageActivity.class));
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Location updates from the base class are ignored on this screen.
     */
    @Override
    protected void receiveLocation() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This unregisters the receiver and the event bus subscription that init() registered, one call for each.
        unregisterReceiver(networkReceiver);
        EventBus.getDefault().unregister(this);
        // Clears the shared GlobalApp.currentActivity reference before location updates are
        // stopped.
        GlobalApp.currentActivity = null;
        stopLocateService();
    }

    /**
     * With no threadMode given, EventBus calls this on the posting thread; every MessageEvent
     * triggers a menu rebuild so the icon follows hasNewMsg.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        invalidateOptionsMenu();
    }


    /**
     * Called by the dispatcher once READ_PHONE_STATE is granted; the identifier goes into
     * GlobalApp.imei.
     */
    @NeedsPermission(android.Manifest.permission.READ_PHONE_STATE)
    void getIMEI() {
        GlobalApp.imei = BaseUtils.getDeviceUUID(this);
    }

    /**
     * Shows the rationale dialog, which holds the request so the user's answer can proceed with it
     * or cancel it.
     */
    @Override
    @OnShowRationale(android.Manifest.permission.READ_PHONE_STATE)
    void show(PermissionRequest request) {
        DialogUtil.buildRationalDialog(this, getString(R.string.permission_read_phone_grant), request);
    }

    /**
     * Denial and never-ask-again both fall back to getDeviceUUID2, so GlobalApp.imei gets a value
     * whatever the answer.
     */
    @Override
    @OnPermissionDenied(android.Manifest.permission.READ_PHONE_STATE)
    void deny() {
        GlobalApp.imei = BaseUtils.getDeviceUUID2(this);
    }

    @Override
    @OnNeverAskAgain(android.Manifest.permission.READ_PHONE_STATE)
    void never() {
        GlobalApp.imei = BaseUtils.getDeviceUUID2(this);
    }

    /**
     * Passes the result to the dispatcher, which routes it to getIMEI, deny or never.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
