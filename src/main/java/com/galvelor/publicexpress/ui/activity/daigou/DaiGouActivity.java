package com.galvelor.publicexpress.ui.activity.daigou;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;

/**
 * 代购：首页钱包图标打开的页面，介绍代购（替人购买商品）服务。
 */
public class DaiGouActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daigou_ui);
        initToolbar((Toolbar) findViewById(R.id.toolbar), R.string.ui_title_daigou);
    }
}
