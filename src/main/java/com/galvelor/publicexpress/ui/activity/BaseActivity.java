package com.galvelor.publicexpress.ui.activity;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.galvelor.publicexpress.common.GlobalApp;

/**
 * 所有界面的基类：工具栏初始化，并记录当前显示的Activity（GlobalApp.currentActivity，推送和登录失效时使用）。
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        GlobalApp.currentActivity = this;
    }

    @Override
    protected void onDestroy() {
        // Only the activity that is still recorded clears the field, so a newer screen keeps it.
        if (GlobalApp.currentActivity == this) {
            GlobalApp.currentActivity = null;
        }
        super.onDestroy();
    }

    /**
     * 设置工具栏为ActionBar，显示标题和返回按钮
     *
     * @param toolbar  界面的Toolbar
     * @param titleRes 标题资源ID
     */
    public void initToolbar(Toolbar toolbar, int titleRes) {
        initToolbar(toolbar, getString(titleRes));
    }

    /**
     * 设置工具栏为ActionBar，显示标题和返回按钮。返回按钮以 android.R.id.home 交给
     * onOptionsItemSelected，子类可在那里改写它的行为。
     *
     * @param toolbar 界面的Toolbar
     * @param title   标题
     */
    public void initToolbar(Toolbar toolbar, String title) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Set after setSupportActionBar, which would otherwise put the activity label back.
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
