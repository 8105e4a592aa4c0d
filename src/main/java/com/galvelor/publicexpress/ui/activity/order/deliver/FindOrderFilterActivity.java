/*
 * Search-condition screen for orders: departure and destination text plus three yes/no
 * requirements shown as checkboxes. Tapping a requirement row flips its "0"/"1" flag and the
 * checkbox together. The search menu item copies the flags and addresses into the launching
 * intent, sets RESULT_OK and finishes. Just before they are sent, the flags are reread from the
 * checkboxes, so the checkboxes decide what is returned.
 */
package com.galvelor.publicexpress.ui.activity.order.deliver;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.widget.EditTextWithDel;
import com.galvelor.publicexpress.util.Tools;

public class FindOrderFilterActivity extends SwipeBackActivity {

    @Bind(R.id.et_departure)      EditTextWithDel et_departure;
    @Bind(R.id.et_destination)    EditTextWithDel et_destination;
    @Bind(R.id.toolbar)           Toolbar         mToolbar;
    @Bind(R.id.filter_tc_check)   CheckBox        filter_tc_check;
    @Bind(R.id.filter_cj_check)   CheckBox        filter_cj_check;
    @Bind(R.id.filter_gj_check)   CheckBox        filter_gj_check;

    /**特殊要求的状态，0否，1是**/
    private String tc = "0";
    private String cj = "0";
    private String gj = "0";
    /**发货地址、收货地址**/
    private String lastSendAddr;
    /**
     * Neither last address is assigned in this class, so both stay null.
     */
    private String lastReceiveAddr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 软键盘弹出时平移界面
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_order_filter);
        ButterKnife.bind(this);

        // 重置数据
        resetData();
        initToolbar(mToolbar, R.string.title_activity_search_condition);
    }

    /**
     * Addresses are trimmed before comparison and return, so "  A " is sent as "A". The flags are
     * written on every call.
     */
    private void setData(boolean isFinish) {
        String sendAddr = et_departure.getText().toString().trim();
        String receiveAddr = et_destination.getText().toString().trim();

        Intent intent = getIntent();
        intent.putExtra("tc", isTcAgree());
        intent.putExtra("cj", isCjAgree());
        intent.putExtra("gj", isGjAgree());

        // equals(null) is false, so while the last addresses are unset both addresses are added
        // and RESULT_OK is set on each call.
        if (!sendAddr.equals(lastSendAddr) || !receiveAddr.equals(lastReceiveAddr)) {
            intent.putExtra("sendAddr", sendAddr);
            intent.putExtra("receiveAddr", receiveAddr);

            setResult(RESULT_OK, intent);
        }

        // With isFinish true, RESULT_OK is set even when the address branch did not run, so the
        // flags still reach the caller.
        if (isFinish) setResult(RESULT_OK, intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_order_filter, menu);

        // The reset action exists in the menu resource but is hidden, so only search is offered.
        menu.findItem(R.id.action_reset).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (Tools.isClickAllowed()) {// 防止按钮重复点击
            switch (id) {
                case R.id.action_search:
                    // The result must be set before finish so the caller receives it.
                    setData(true);
                    finish();
                    break;
                default:
                    break;
            }
        }
        // super runs for every item, including search, and its return value is the result.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only the views are cleared; the tc, cj and gj strings are untouched and are resynced from
     * the checkboxes when sent.
     */
    public void resetData() {
        et_departure.setText("");
        et_destination.setText("");
        filter_tc_check.setChecked(false);
        filter_cj_check.setChecked(false);
        filter_gj_check.setChecked(false);
    }

    @OnClick(R.id.ll_tc)
    public void setTcCheck() {
        // Turns off if either the flag or the checkbox is on. For example, with tc "0" and the box
        // checked directly, a row tap sets tc to "0" and unchecks the box.
        if ("1".equals(tc) || filter_tc_check.isChecked()) {
            tc = "0";
        }else {
            tc = "1";
        }
        filter_tc_check.setChecked("1".equals(tc));
    }

    @OnClick(R.id.ll_cj)
    public void setCjCheck() {
        if ("1".equals(cj) || filter_cj_check.isChecked()) {
            cj = "0";
        }else {
            cj = "1";
        }
        filter_cj_check.setChecked("1".equals(cj));
    }

    @OnClick(R.id.ll_gj)
    public void setGjCheck() {
        if ("1".equals(gj) || filter_gj_check.isChecked()) {
            gj = "0";
        }else {
            gj = "1";
        }
        filter_gj_check.setChecked("1".equals(gj));
    }

    /**
     * Rewrites tc from the checkbox, so a state changed by tapping the box itself is still
     * returned correctly.
     */
    public String isTcAgree() {
        tc = filter_tc_check.isChecked() ? "1" : "0";
        return tc;
    }

    public String isCjAgree() {
        cj = filter_cj_check.isChecked() ? "1" : "0";
        return cj;
    }

    public String isGjAgree() {
        gj = filter_gj_check.isChecked() ? "1" : "0";
        return gj;
    }
}
