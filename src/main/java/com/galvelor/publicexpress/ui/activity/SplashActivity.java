/*
 * Shows a splash screen that, once created, waits 300 ms, opens MainActivity with no transition
 * animation and closes itself. A second path counts background loads. Each request registers with
 * increaseTaskCount before it starts and reports back through increaseFinish from its callbacks.
 * When the two counters match, finishLoad hands off to MainActivity through a handler message,
 * delayed until a minimum display time has passed. Both counters are shared between callbacks and
 * read and written under the activity's lock.
 */
package com.galvelor.publicexpress.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galvelor.publicexpress.bean.account.AccountInfoDto;
import com.galvelor.publicexpress.bean.version.VersionDto;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.model.account.BaseAccountInfoModel;
import com.galvelor.publicexpress.model.account.BaseAccountInfoModelImpl;
import com.galvelor.publicexpress.model.version.VersionModel;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.util.AccountInfoUtil;
import com.galvelor.publicexpress.util.NetWorkUtils;

/**
 * SplashActivity闪屏
 */
public class SplashActivity extends Activity {
    /**
     * Message code that handleMessage treats as "open MainActivity"; any other code only closes
     * the splash.
     */
    private static final int MSG_FINISH = 1000;

    /**
     * Number of registered loads that have reported back through increaseFinish, compared against
     * COUNT_TASK.
     */
    private int finishCount = 0;

    /**
     * 监听数
     */
    private int COUNT_TASK = 0;

    /**
     * 防止用户长时间等待设置的一个跳转上限
     */
    private static final long maxDelayTime = 6000;

    /**
     * 至少等待最小时间
     */
    private static final long minDelayTime = 2800;

    /**
     * Reference time that finishLoad subtracts from the current time to get elapsed milliseconds.
     */
    private long startTime;

    private final Handler mHandler = new Handler() {
        // finish() sits after the switch, so every message, known or not, closes the splash, and
        // MSG_FINISH also starts MainActivity first.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FINISH: {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                }
                break;
                default:
                    break;
            }
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 延迟300ms后跳转到主页
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                // Passing 0 for both animations right after startActivity suppresses the
                // transition, so the splash cuts straight to the main screen.
                overridePendingTransition(0, 0);
                finish();
            }
        }, 300);
    }

    /**
     * With a network, account info is fetched only when a token is held, while version info is
     * always fetched; with no network it goes straight to finishLoad instead of waiting on
     * requests.
     */
    private void startTask() {
        if (NetWorkUtils.isNetWorkUsed(this)) {
            if (GlobalApp.token != null) {
                getAccountInfo();
            }
            getVersionInfo();
        } else {
            finishLoad();
        }
    }


    /**
     * 切换动画
     */
    private void startAnimation() {

    }

    /**
     * 获取用户信息
     */
    private void getAccountInfo() {
        // Registers before issuing the request, so the pending count already includes this load
        // when its callback fires.
        increaseTaskCount();
        BaseAccountInfoModel baseAccountInfoModel = new BaseAccountInfoModelImpl(SplashActivity.this);
        baseAccountInfoModel.getAccountInfo(new BaseOnListener<AccountInfoDto>() {
            @Override
            public void onSuccess(AccountInfoDto response) {
                System.out.println("SplashActivity.getAccountInfo.onSuccess");
                increaseFinish();
            }

            @Override
            public void onError(Object error) {
                System.out.println("SplashActivity.getAccountInfo.onError");
                increaseFinish();
            }

            @Override
            public void onDisconnected() {
                // Falls back to locally stored account info; this callback leaves finishCount
                // unchanged.
                AccountInfoUtil.loadLocalAccountInfo();
            }
        }, false);
    }

    /**
     * 获取版本信息
     */
    public void getVersionInfo() {
        increaseTaskCount();
        VersionModel versionModel = new VersionModel();
        versionModel.getVersionInfo(this, new BaseOnListener<VersionDto>() {
            @Override
            public void onSuccess(VersionDto response) {
                System.out.println("SplashActivity.getVersionInfo.onSuccess ");
                // Publishes the fetched version through GlobalApp.versionDto before counting the
                // load as done.
                GlobalApp.versionDto = response;
                increaseFinish();
            }

            @Override
            public void onError(Object error) {
                System.out.println("SplashActivity.getVersionInfo.onError");
                increaseFinish();
            }
        });
    }

    /**
     * Shares the activity lock with increaseTaskCount and isFinishLoad. With two loads registered,
     * the first callback makes 1 of 2 and nothing happens; the second makes 2 of 2 and triggers
     * finishLoad.
     */
    private synchronized void increaseFinish() {
        System.out.println("SplashActivity.increaseFinish");
        finishCount++;
        if (isFinishLoad()) {
            finishLoad();
        }
    }

    private synchronized void increaseTaskCount() {
        System.out.println("SplashActivity.increaseTaskCount");
        COUNT_TASK++;
    }

    private void finishLoad() {
        // With minDelayTime 2800: elapsed 1000 sends MSG_FINISH after 1800 ms, and elapsed 4000
        // sends it at once. Elapsed of exactly 2800, or 6000 and above, matches neither branch, so
        // no message is sent.
        long time = System.currentTimeMillis() - startTime;
        if (time < minDelayTime) {// 不够等待最少时间，则等待
            System.out.println("time=" + (System.currentTimeMillis() - startTime));
            System.out.println("SplashActivity.run 不够等待最少时间，则等待");
            mHandler.sendEmptyMessageDelayed(MSG_FINISH, minDelayTime - time);
        } else if (time > minDelayTime && time < maxDelayTime) {
            System.out.println("time=" + (System.currentTimeMillis() - startTime));
            System.out.println("SplashActivity.run 前往mainActivity");
            mHandler.sendEmptyMessage(MSG_FINISH);
        }
    }

    /**
     * True whenever the counts are equal, including when both are still zero.
     */
    public synchronized boolean isFinishLoad() {
        return finishCount == COUNT_TASK;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        System.out.println("SplashActivity.onBackPressed");
    }

}
