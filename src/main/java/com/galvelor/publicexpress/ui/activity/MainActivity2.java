/*
 * Hosts the main screen, where a row of three tabs swaps the main, message and my fragments inside
 * one content container. Each switch also updates the toolbar title, the action icons and the tab
 * highlight. onCreate binds the views, registers a connectivity receiver, shows the main fragment,
 * fetches an exchange rate into shared preferences and stores the push client id. onResume checks
 * for a required update and, once a token exists, makes sure account info is loaded.
 * currentFragment is the state the tab handlers share through switchContent, and back must be
 * pressed twice within 1.5 seconds to finish.
 */
package com.galvelor.publicexpress.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.account.AccountInfoDto;
import com.galvelor.publicexpress.bean.wallet.ExchangeRateDto;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.model.account.BaseAccountInfoModel;
import com.galvelor.publicexpress.model.account.BaseAccountInfoModelImpl;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.presenter.message.MessagePresenter;
import com.galvelor.publicexpress.presenter.message.MessagePresenterImpl;
import com.galvelor.publicexpress.presenter.version.VersionPresenter;
import com.galvelor.publicexpress.receiver.NetworkReceiver;
import com.galvelor.publicexpress.ui.activity.message.MessageActivity;
import com.galvelor.publicexpress.ui.activity.message.MessageFragment;
import com.galvelor.publicexpress.ui.activity.setting.SettingActivity;
import com.galvelor.publicexpress.ui.fragment.MainFragment3;
import com.galvelor.publicexpress.ui.fragment.MyFragment;
import com.galvelor.publicexpress.util.AccountInfoUtil;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.Log;
import com.galvelor.publicexpress.util.SessionUtil;
import com.galvelor.publicexpress.util.SharedPrefsUtil;
import com.galvelor.publicexpress.util.Tools;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 应用主界面MainActivity
 *
 */
public class MainActivity2 extends BaseLocateActivity {

  @Bind(R.id.toolbar_title) TextView toolbarTitle;
  public boolean isFromLoginOrRegister;//是否是从登录界面过来
  /**
   * Holds the fragment currently shown in rl_content. It starts as mainFragment3, and
   * switchContent replaces it before each transaction, so the next tab switch knows which fragment
   * to hide.
   */
  private Fragment currentFragment;
  private MainFragment3 mainFragment3;//主界面
  private MyFragment myFragment;//我的
  private MessageFragment messageFragment;//消息
  private VersionPresenter versionPresenter;//更新版本状态，是否有更新的版本
  private MessagePresenter messagePresenter;//消息
  /**
   * Because the field is static, every instance of the activity shares the two-press state. Only
   * the timer in exitBy2Click resets it.
   */
  private static boolean readyExit = false;//准备退出
  private NetworkReceiver networkReceiver;//监听网络变化

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main_2);
    ButterKnife.bind(this);

    // versionPresenter has to be created here because onResume, which always follows onCreate,
    // calls checkMustUpdate on it.
    init();
    initFragment();
    versionPresenter = new VersionPresenter(this);
    updateAPK();

    getExchangeRate();

    initLocationService();

    //不开启重连功能，手动重连
    setAutoShowRetry(false);

    GlobalApp.getuiClientId = PushManager.getInstance().getClientid(this);
    System.out.println("GlobalApp.getuiClientId = "+GlobalApp.getuiClientId);
  }

  /**
   * Requests the CAD to CNY rate. A reply with ret 1 and a non-null rate saves the rate string and
   * the current date under exchange_rate and exchange_rate_time. Any other reply leaves the stored
   * values as they were, so the last saved rate is kept.
   */
  public void getExchangeRate(){
    Log.d("getExchangeRate","getExchangeRate");
    RequestParam requestParam = new RequestParam();
    requestParam.requestMethod = 1;
    requestParam.requestUrl = URLConstants.getExchangeRate();

    RequestManager.execute(this, false, false, ExchangeRateDto.class, requestParam,new RequestTask<ExchangeRateDto>() {
      @Override public void onSuccess(ExchangeRateDto response) {
        if (response != null && response.getRet() == 1) {
          if(response.getRes() != null && response.getRes().getCadToCny() != null){
            Log.d("getExchangeRate:当前汇率", response.getRes().getCadToCny());
            SharedPrefsUtil.putString("exchange_rate",response.getRes().getCadToCny());
            SharedPrefsUtil.putString("exchange_rate_time", Tools.getNowDate());
          }
        }
      }
    });
  }

  //保证GlobalApp.accountInfo一定有值
  private void initAccount() {
    // Acts only when there is no account or its phone is empty. It first fills GlobalApp from
    // local storage, then calls loadAccountInfo whether or not the local load found anything.
    if (GlobalApp.accountInfo == null || TextUtils.isEmpty(GlobalApp.accountInfo.getPhone())) {
      //从本地加载信息
      AccountInfoUtil.loadLocalAccountInfo();
      //通过接口去请求信息
      loadAccountInfo();
    }
  }

  /**
   * The receiver registered here is unregistered in onDestroy. Keep the two together, or the
   * activity leaks the receiver.
   */
  private void init() {
    //注册广播
    IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
    networkReceiver = new NetworkReceiver();
    registerReceiver(networkReceiver, filter);

    messagePresenter = new MessagePresenterImpl(this);
  }

  /**
   * All three fragments are created up front, but only mainFragment3 is placed. The other two are
   * added the first time switchContent reaches them and are hidden and shown after that.
   * commitAllowingStateLoss does not throw if state was already saved.
   */
  private void initFragment() {
    mainFragment3 = new MainFragment3();
    myFragment = new MyFragment();
    messageFragment = new MessageFragment();

    currentFragment = mainFragment3;

    getSupportFragmentManager().beginTransaction()
        .replace(R.id.rl_content, mainFragment3)
        .commitAllowingStateLoss();
  }

  @Override public void onBackPressed() {
    exitBy2Click();
  }

  /**
   * checkMustUpdate runs on every resume, not only the first. Account loading is skipped while
   * GlobalApp.token is null. The flag set by onNewIntent is consumed once here and reset.
   */
  @Override protected void onResume() {
    super.onResume();
    versionPresenter.checkMustUpdate();
    if (GlobalApp.token != null) {
      initAccount();
      if (isFromLoginOrRegister) {
        isFromLoginOrRegister = false;
        System.out.println("MainActivity 从登录或者注册界面过来的");
      }
    }
  }

  @Override protected void onNewIntent(Intent intent) {
    // A missing action extra reads as -100. Like any value other than 2, it is ignored; 2 marks
    // the next resume as coming from login or registration.
    int action = intent.getIntExtra("action", -100);

    switch (action) {
      case 2:
        isFromLoginOrRegister = true;
        break;
      default:
        break;
    }
  }

  private BaseAccountInfoModel baseAccountInfoModel;

  /**
   * The model is created lazily and reused. On success initAccount runs again: if
   * GlobalApp.accountInfo now has a phone it does nothing, otherwise it reloads local data and
   * sends another request.
   */
  private void loadAccountInfo() {
    if (baseAccountInfoModel == null) {
      baseAccountInfoModel = new BaseAccountInfoModelImpl(this);
    }
    baseAccountInfoModel.getAccountInfo(new BaseOnListener<AccountInfoDto>() {
      @Override public void onSuccess(AccountInfoDto response) {
        initAccount();
      }
    }, false);
  }

  /**
   * 退出APK
   */
  private void exitBy2Click() {
    // Example: a first press at 0 ms sets readyExit and shows the toast. A press at 800 ms finds
    // the flag set and finishes. A press at 2000 ms finds it already reset by the timer and starts
    // over. The Timer runs on its own thread and only writes the flag.
    if (!readyExit) {
      readyExit = true;
      BaseUtils.Toast(getString(R.string.common_tip_press_again_exit));
      Timer tExit = new Timer();
      tExit.schedule(new TimerTask() {
        @Override public void run() {
          readyExit = false; // 取消退出
        }
      }, 1500); // 1.5秒后重置退出状态
    } else {
      finish();
    }
  }

  private MenuItem menuMsg;
  public static boolean hasNewMessage = false;

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_main, menu);
    return true;
  }

  @Override public boolean onPrepareOptionsMenu(Menu menu) {
    // menuMsg is captured here for onOptionsItemSelected to use. hasNewMessage only switches the
    // icon to icon_msg_read; this method never switches it back.
    menuMsg = menu.findItem(R.id.action_msg);
    if (hasNewMessage) {
      menuMsg.setIcon(R.mipmap.icon_msg_read);
    }

    return super.onPrepareOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Handle item selection
    switch (item.getItemId()) {
      // Resets the icon to icon_msg and opens MessageActivity only if SessionUtil.loginCheck
      // passes. Every item, matched or not, returns true, so the event counts as consumed.
      case R.id.action_msg:
        if (SessionUtil.loginCheck(this)) {
          menuMsg.setIcon(R.mipmap.icon_msg);
          startActivity(new Intent(this, MessageActivity.class));
        }
        return true;
      default:
        return true;
    }
  }

  private void updateAPK() {
  }

  @OnClick(R.id.icon_delete) public void delete() {
    BaseUtils.Toast("功能等待完善");
  }

  @OnClick(R.id.icon_setting) public void setting() {
    startActivity(new Intent(MainActivity2.this, SettingActivity.class));
  }

  @Bind(R.id.icon_delete) View mIvDelete;
  @Bind(R.id.icon_setting) View mIvSetting;

  @Override protected void receiveLocation() {
  }

  @Bind(R.id.img_main) ImageView imgMain;
  @Bind(R.id.img_msg) ImageView imgMsg;
  @Bind(R.id.img_my) ImageView imgMy;

  @Bind(R.id.tv_main) TextView tvMain;
  @Bind(R.id.tv_msg) TextView tvMsg;
  @Bind(R.id.tv_my) TextView tvMy;

  /**
   * Each tab handler follows the same steps. It switches the fragment, sets the title and shows
   * only its own toolbar icon: none here, delete on msg, setting on my. It then gives its own icon
   * the select drawable and its label order_detail_4AA605, while the other two get
   * button_text_cancel_666666.
   */
  @OnClick(R.id.tab_main) public void main() {
    switchContent(currentFragment, mainFragment3);
    toolbarTitle.setText(R.string.app_name);
    mIvDelete.setVisibility(View.GONE);
    mIvSetting.setVisibility(View.GONE);
    imgMain.setImageDrawable(getResources().getDrawable(R.mipmap.tab_main_select));
    imgMsg.setImageDrawable(getResources().getDrawable(R.mipmap.tab_msg));
    imgMy.setImageDrawable(getResources().getDrawable(R.mipmap.tab_my));

    tvMain.setTextColor(getResources().getColor(R.color.order_detail_4AA605));
    tvMsg.setTextColor(getResources().getColor(R.color.button_text_cancel_666666));
    tvMy.setTextColor(getResources().getColor(R.color.button_text_cancel_666666));
  }

  @OnClick(R.id.tab_msg) public void msg() {
    switchContent(currentFragment, messageFragment);
    toolbarTitle.setText(R.string.main_msg);
    mIvDelete.setVisibility(View.VISIBLE);
    mIvSetting.setVisibility(View.GONE);

    imgMain.setImageDrawable(getResources().getDrawable(R.mipmap.tab_main));
    imgMsg.setImageDrawable(getResources().getDrawable(R.mipmap.tab_msg_select));
    imgMy.setImageDrawable(getResources().getDrawable(R.mipmap.tab_my));

    tvMain.setTextColor(getResources().getColor(R.color.button_text_cancel_666666));
    tvMsg.setTextColor(getResources().getColor(R.color.order_detail_4AA605));
    tvMy.setTextColor(getResources().getColor(R.color.button_text_cancel_666666));
  }

  @OnClick(R.id.tab_my) public void my() {
    switchContent(currentFragment, myFragment);
    toolbarTitle.setText(R.string.main_my);
    mIvDelete.setVisibility(View.GONE);
    mIvSetting.setVisibility(View.VISIBLE);
    imgMain.setImageDrawable(getResources().getDrawable(R.mipmap.tab_main));
    imgMsg.setImageDrawable(getResources().getDrawable(R.mipmap.tab_msg));
    imgMy.setImageDrawable(getResources().getDrawable(R.mipmap.tab_my_select));

    tvMain.setTextColor(getResources().getColor(R.color.button_text_cancel_666666));
    tvMsg.setTextColor(getResources().getColor(R.color.button_text_cancel_666666));
    tvMy.setTextColor(getResources().getColor(R.color.order_detail_4AA605));
  }

  /**
   * currentFragment is updated before committing, so the next call hides the right fragment. from
   * is always hidden. to is added to rl_content on its first use and only shown after that.
   */
  public void switchContent(Fragment from, Fragment to) {
    currentFragment = to;
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    if (!to.isAdded()) { // 先判断是否被add过
      transaction.hide(from).add(R.id.rl_content, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
    } else {
      transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    unregisterReceiver(networkReceiver);
  }
}
