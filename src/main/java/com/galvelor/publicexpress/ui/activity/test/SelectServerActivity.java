/*
 * Test screen for choosing the backend server: three handlers apply a fixed URL, and one builds a
 * URL from a typed host and port. Every path sets TestUtil's base URL first. Then finishMe returns
 * result code 1 with the server's display name in the "server" extra and closes the activity after
 * a short delay.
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.util.TestUtil;

public class SelectServerActivity extends SwipeBackActivity {
    @Bind(R.id.tv_current_net)
    TextView mTvCurrentServer;
    @Bind(R.id.tv_ip_zi)
    TextView mTvZi;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_select_server);
        ButterKnife.bind(this);
        initToolbar(toolbar, "选择一个服务器");
        // Shows the server in use when the screen opens, before any new selection is made.
        mTvCurrentServer.setText(TestUtil.currentServerName());
    }

    @OnClick(R.id.rp_server_1)
    public void server1() {
        TestUtil.setBaseUrl("http://203.0.113.1:8083/");
        finishMe("http://203.0.113.1:8083/");
    }

    @OnClick(R.id.rp_server_2)
    public void server2() {
        TestUtil.setBaseUrl("http://203.0.113.2:8080/");
        finishMe("http://203.0.113.2:8080/");
    }

    @OnClick(R.id.rp_server_3)
    public void server3() {
        TestUtil.setBaseUrl("http://203.0.113.3:8083/");
        finishMe("http://203.0.113.3:8083/");
    }

    @OnClick(R.id.rp_server_zi)
    public void serverZi() {
        // The dialog cannot be dismissed with back or an outside tap. Because the input may not be
        // empty, OK stays disabled until text is typed, and Cancel closes the dialog without
        // calling onInput.
        new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .cancelable(false)
                .title("自定义服务器")
                .content("请输入地址和端口号")
                .input("例如：172.22.118.10:8080", "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog materialDialog, CharSequence charSequence) {
                        String urlString = "http://" + charSequence + "/";
                        TestUtil.setBaseUrl(urlString);
                        mTvZi.setText(urlString);
                        finishMe(urlString);
                    }
                })
                .positiveText("确定")
                .negativeText("取消")
                .show();
    }

    private void finishMe(String nowServer) {
        Intent i = new Intent();
        // The extra holds the name that TestUtil.currentServerName derives from the chosen URL,
        // not the URL itself.
        i.putExtra("server", TestUtil.currentServerName(nowServer));
        setResult(1, i);
        // Close shortly after the selection so the click feedback stays visible
        new Handler().postDelayed(new Runnable() {
            public void run() {
                SelectServerActivity.this.finish();
            }
        }, 300);
    }
}
