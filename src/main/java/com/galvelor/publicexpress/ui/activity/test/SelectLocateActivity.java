/*
 * Test screen for choosing a map provider: onCreate shows the current choice, and each of the two
 * click handlers first sets TestUtil's base URL. Then finishMe stores the provider name in shared
 * preferences, returns result code 1, schedules the finish and updates
 * GlobalApp.currentMapProvider.
 */
package com.galvelor.publicexpress.ui.activity.test;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.util.SharedPrefsUtil;
import com.galvelor.publicexpress.util.TestUtil;

public class SelectLocateActivity extends SwipeBackActivity {
    @Bind(R.id.tv_current_selection)
    TextView mTvCurrentSelection;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_select_locate);
        ButterKnife.bind(this);
        initToolbar(toolbar, "选择一个地图提供商");
        mTvCurrentSelection.setText(TestUtil.currentServerName());
        // Only the exact value "google" shows the Google label; any other provider, including
        // "baidu", shows the Baidu one, overwriting the text set on the line above.
        if (GlobalApp.currentMapProvider.equals("google"))
            mTvCurrentSelection.setText("谷歌地图");
        else
            mTvCurrentSelection.setText("百度地图");
    }

    @OnClick(R.id.rp_selection_1)
    public void rp_selection_1() {
        TestUtil.setBaseUrl("http://203.0.113.1:8083/");
        finishMe("google");
    }

    @OnClick(R.id.rp_selection_2)
    public void rp_selection_2() {
        TestUtil.setBaseUrl("http://203.0.113.2:8080/");
        finishMe("baidu");
    }

    private void finishMe(String nowMap) {
        Intent i = new Intent();
        SharedPrefsUtil.putString("test_current_map", nowMap);
        setResult(1, i);
        // Close shortly after the selection so the click feedback stays visible
        new Handler().postDelayed(new Runnable() {
            public void run() {
                SelectLocateActivity.this.finish();
            }
        }, 300);
        // This runs before the posted finish, so the global provider is already updated when the
        // 300 ms callback closes the activity.
        GlobalApp.currentMapProvider = nowMap;
    }
}
