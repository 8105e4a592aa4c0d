/*
 * Shows a fixed help layout under a toolbar and sets no result here, so the dialog that opened it
 * gets RESULT_CANCELED when the user goes back.
 */
package com.galvelor.publicexpress.ui.activity.usehelp;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;

/**
 * 定位帮助：说明如何打开定位服务和定位权限。由定位失败的对话框打开（startActivityForResult），
 * 返回后对话框重新出现。
 */
public class LocationHelpActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_help_ui);
        initToolbar((Toolbar) findViewById(R.id.toolbar), R.string.ui_title_location_help);
    }
}
