/*
 * Trip list screen with two tabs over one frame: plans from others (dataType "comm") and the
 * user's own plans (dataType "my"), each shown by a PlanTabFragment. onCreate binds the views,
 * registers on the default EventBus and picks the starting tab from the intent. Tab clicks then
 * hide the current fragment and add or show the other, with currentFragment tracking the one on
 * screen. The menu opens FindPlanFilterActivity, whose posted TripPlanFilter is applied to the
 * current fragment, while a RefreshEvent reloads both fragments.
 */
package com.galvelor.publicexpress.ui.activity.order.plan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.plan.TripPlanFilter;
import com.galvelor.publicexpress.callback.ClickCenterTabInterface;
import com.galvelor.publicexpress.callback.ClickLeftTabInterface;
import com.galvelor.publicexpress.callback.ClickRightTabInterface;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.event.common.RefreshEvent;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.activity.applydeliver.ApplyDeliverFirstActivity;
import com.galvelor.publicexpress.ui.widget.TabViewLayout;
import com.galvelor.publicexpress.util.DialogUtil;
import com.galvelor.publicexpress.util.SessionUtil;
import com.galvelor.publicexpress.util.Tools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 寻找代发行程和我的行程
 *
 */
public class PlanTabActivity extends SwipeBackActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.ll_btn_bottom)
    LinearLayout ll_btn_bottom;
    @Bind(R.id.btn_send_next_step)
    Button btn_send_next_step;
    @Bind(R.id.tab_layout)
    TabViewLayout tabViewLayout;
    /**
     * Both fragments are built once in initView and reused for every tab switch. After initView,
     * currentFragment points to one of the two.
     */
    private PlanTabFragment findPlanFragment;
    private PlanTabFragment myPlanFragment;
    private PlanTabFragment currentFragment;

    //Intent传递参数，进入那个Fragment
    public static final String INTENT_PARAM_FRAGMENT = "INTENT_PARAM_FRAGMENT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_order_new);
        ButterKnife.bind(this);
        initToolbar(mToolbar, R.string.plan_list_plan_title);
        // Paired with unregister in onDestroy. This must run before any TripPlanFilter or
        // RefreshEvent post that this screen should receive.
        EventBus.getDefault().register(this);
        initView();
        initListener();
    }

    private void initListener(){
        tabViewLayout.clickLeftTab(new ClickLeftTabInterface() {
            @Override
            public void leftOnclick() {
                // currentFragment is updated after the switch so that the next tab click hides the
                // fragment actually on screen.
                switchContent(currentFragment, findPlanFragment);
                currentFragment = findPlanFragment;
            }
        });

        tabViewLayout.clickRightTab(new ClickRightTabInterface() {
            @Override
            public void rightOnclick() {
                switchContent(currentFragment, myPlanFragment);
                currentFragment = myPlanFragment;

            }
        });

        tabViewLayout.clickCenterTab(new ClickCenterTabInterface() {
            @Override
            public void centerOnclick() {
                Toast.makeText(PlanTabActivity.this,"click",Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView(){

        btn_send_next_step.setText(R.string.plan_list_plan_button);
        ll_btn_bottom.setVisibility(View.VISIBLE);
        tabViewLayout.setLeftTabText(getResources().getString(R.string.plan_other));
        tabViewLayout.setRightTabText(getResources().getString(R.string.plan_my));
        Bundle bundleComm = new Bundle();
        bundleComm.putString("dataType", "comm");
        Bundle bundleMy = new Bundle();
        bundleMy.putString("dataType", "my");
        findPlanFragment = new PlanTabFragment();
        findPlanFragment.setArguments(bundleComm);
        myPlanFragment = new PlanTabFragment();
        myPlanFragment.setArguments(bundleMy);
        // Defaults to 1 when the extra or the intent is missing, which shows the others' plans.
        // Any other value opens the user's own plans; for example, an extra of 2 selects the right
        // tab.
        int intentParamFragment = 1;
        Intent intent = getIntent();
        if(intent != null){
            intentParamFragment = intent.getIntExtra(INTENT_PARAM_FRAGMENT, 1);
        }
        if(intentParamFragment == 1) {
            // replace puts only the chosen fragment in the frame; the other one is added later by
            // switchContent on first use. commitAllowingStateLoss lets the commit proceed even
            // after state has been saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, currentFragment = findPlanFragment).commitAllowingStateLoss();
            tabViewLayout.setSelectLeftTab();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, currentFragment = myPlanFragment).commitAllowingStateLoss();
            tabViewLayout.setSelectRightTab();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_find_order, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Opens the filter screen, whose search action posts a TripPlanFilter that handleEventBus
        // handles.
        if (id == R.id.action_settings) {
            Intent intent = new Intent(this, FindPlanFilterActivity.class);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 发送行程
     */
    @OnClick(R.id.btn_send_next_step)
    public void send() {
        // Both login and the click throttle must pass. Because && short-circuits,
        // Tools.isClickAllowed is only evaluated once the login check succeeds.
        if (SessionUtil.loginCheck(this) && Tools.isClickAllowed()) {//登录验证
            checkDeliverAndGoActivity();
        }
    }

    /**
     * 判断是否是送货员状态
     */
    private void checkDeliverAndGoActivity(){
        // A deliver value of 1 marks a courier. Any other value shows the apply dialog, and only
        // its positive button opens the application screen.
        if (GlobalApp.accountInfo.getDeliver() == 1) {//是送货员
            Intent intent = new Intent(PlanTabActivity.this, CreatePlanActivity.class);
            startActivity(intent);
        } else {//不是送货员
            DialogUtil.notDeliverToApply(PlanTabActivity.this, new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    startActivity(new Intent(PlanTabActivity.this, ApplyDeliverFirstActivity.class));
                }
            });
        }
    }

    /**
     * 刷新行程列表
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // With no thread mode on @Subscribe, this runs on the thread that posts the event. Both
        // fragments are marked uninitialised and refreshed, so the hidden tab reloads too, not
        // just the visible one.
        findPlanFragment.setAllHasInit(false);
        myPlanFragment.setAllHasInit(false);
        findPlanFragment.refreshCurrentPage();
        myPlanFragment.refreshCurrentPage();
    }

    /**
     * 处理条件筛选的回调
     */
    @Subscribe
    public void handleEventBus(TripPlanFilter event) {
        // The filter goes only to the fragment on screen when it is posted. Switching tabs
        // afterwards does not carry it over to the other list.
        if (event != null) {
            currentFragment.setSearchFilter(event);
            currentFragment.refreshCurrentPage();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the bus from delivering events to an activity
        // that is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void switchContent(Fragment from, Fragment to) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment is added to the frame the first time it is shown and only shown after that,
        // so each one is added once and keeps its views while hidden.
        if (!to.isAdded()) {    // 先判断是否被add过
            transaction.hide(from).add(R.id.frame_layout, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
        } else {
            transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
        }
    }
}
