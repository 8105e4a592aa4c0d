/*
 * Collects an address typed field by field and returns it to the caller as an AddressMapDto under
 * the "result" extra. The submit menu action checks that country, province and city are filled
 * before it builds the result, and area and street are optional. Leaving through the back key or
 * through any menu item other than submit asks for confirmation in a dialog whenever any of the
 * five fields holds text. A stored "manualAddress" value of "plan" hides the street input when the
 * screen is created.
 */
package com.galvelor.publicexpress.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.googlemap.AddressMapDto;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.DialogUtil;
import com.galvelor.publicexpress.util.SharedPrefsUtil;
import com.galvelor.publicexpress.util.Tools;
import com.galvelor.publicexpress.util.ValidateUtil;

public class SearchManualActivity extends SwipeBackActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    @Bind(R.id.address_country)
    EditText address_country;
    @Bind(R.id.address_province)
    EditText address_province;
    @Bind(R.id.address_city)
    EditText address_city;
    @Bind(R.id.address_area)
    EditText address_area;
    @Bind(R.id.address_street)
    EditText address_street;
    @Bind(R.id.ll_street)
    View ll_street;
    @Bind(R.id.ll_manual_line)
    View ll_manual_line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_manual);
        ButterKnife.bind(this);
        initToolbar(mToolBar, R.string.title_search_manual);

        String type = SharedPrefsUtil.getString("manualAddress", "");
        // Only the value "plan" changes the layout here, hiding both the street input and its row.
        if (!TextUtils.isEmpty(type)) {
            if ("plan".equals(type)) {
                address_street.setVisibility(View.GONE);
                ll_street.setVisibility(View.GONE);
            }
        }

        ValidateUtil.openSoftInput(this, address_country);
    }

    public void submit() {
        // When Tools.isClickAllowed returns false the tap is ignored without feedback.
        if (Tools.isClickAllowed()) {
            String address_country = this.address_country.getText().toString();
            String address_province = this.address_province.getText().toString();
            String address_city = this.address_city.getText().toString();
            String address_area = this.address_area.getText().toString();
            String address_street = this.address_street.getText().toString();
            // Country, province and city are required. For example, with country and city filled
            // but province blank, the toast is shown and the screen stays open.
            if (!TextUtils.isEmpty(address_country) && !TextUtils.isEmpty(address_province) && !TextUtils.isEmpty(address_city)) {
                AddressMapDto addressMapDto = new AddressMapDto();
                addressMapDto.setCountry(address_country);
                addressMapDto.setProvince(address_province);
                addressMapDto.setCity(address_city);
                // Area is stored as typed, even when empty.
                addressMapDto.setArea(address_area);
                // A non-empty street is stored with a "--" prefix, so "Main St" becomes "--Main
                // St", and an empty one is stored as "".
                if (!TextUtils.isEmpty(address_street)) {
                    addressMapDto.setStreet("--" + address_street);
                } else {
                    addressMapDto.setStreet("");
                }

                Intent intent = new Intent();
                intent.putExtra("result", addressMapDto);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                BaseUtils.Toast(R.string.search_manual_complete_all);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_common_submit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Any other item goes through onBackPressed, so the unsaved-input check applies there too.
        if (itemId == R.id.action_submit) {
            submit();
        } else {
            onBackPressed();
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        String address_country = this.address_country.getText().toString();
        String address_province = this.address_province.getText().toString();
        String address_city = this.address_city.getText().toString();
        String address_area = this.address_area.getText().toString();
        String address_street = this.address_street.getText().toString();
        // When any field has text, the dialog from DialogUtil.notCommitBeforeExit takes over and
        // this method returns without closing. Only when all five fields are empty does the
        // default back behaviour run.
        if (hasInputData(address_country, address_province, address_city, address_area, address_street)) {
            DialogUtil.notCommitBeforeExit(this);
            return;
        }

        super.onBackPressed();
    }

    //判断是否有已填写的数据
    private boolean hasInputData(String... values) {
        // Returns true at the first non-empty value, and null or no arguments count as no data.
        // For example, ("", "", "X", "", "") gives true.
        if (values != null && values.length > 0) {
            boolean hasData = false;
            for (String value : values) {
                if (!TextUtils.isEmpty(value)) {
                    hasData = true;
                    break;
                }
            }

            return hasData;
        }

        return false;
    }
}
