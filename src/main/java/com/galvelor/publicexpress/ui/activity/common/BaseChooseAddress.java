package com.galvelor.publicexpress.ui.activity.common;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.gms.maps.model.LatLng;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.common.Constants;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.ui.activity.BaseLocateActivity;
import com.galvelor.publicexpress.util.BaseUtils;

/**
 * 地图选择地址页面的基类
 * <p>
 * Opened through LocationUtil.strategyOpenChooseAddress with the extras "toolbarName" (title) and
 * "chooseType". The subclass moves the map or searches and fills mEtLocation and selectedLatLng;
 * the save item of the toolbar returns them to the caller as the extras "address" (String) and
 * "location" (LatLng) with RESULT_OK.
 * <p>
 * chooseType TYPE_LATLNG_ADDR (an order's pickup or delivery address) shows the detail panel
 * (ll_address_detail) once an address is found; a detail typed there is appended to the address
 * after "--" (Constants.CHAR_ADDRESS_SPLIT). TYPE_LATLNG_ONLY (a trip's ends, the deliverer's
 * position) returns the address as found.
 */
public abstract class BaseChooseAddress extends BaseLocateActivity {
    public static final String TYPE_LATLNG_ADDR = "TYPE_LATLNG_ADDR";
    public static final String TYPE_LATLNG_ONLY = "TYPE_LATLNG_ONLY";

    protected Toolbar mToolBar;
    /**
     * The chosen address as shown to the user.
     */
    protected EditText mEtLocation;
    /**
     * The pin fixed at the map centre.
     */
    protected ImageView mIvMarker;
    /**
     * Door number, building, room: inside ll_address_detail, used for TYPE_LATLNG_ADDR.
     */
    protected EditText mEtAddressDetail;

    protected String toolbarName;
    protected String chooseType;
    /**
     * Shown in mEtLocation when a point has no address.
     */
    protected String noAddressName;
    protected String currentCity;
    protected String currentCountry;
    /**
     * The user's own position, once known.
     */
    protected LatLng currentLocationLatLng;
    /**
     * The point under the pin or picked from a search, returned as "location".
     */
    protected LatLng selectedLatLng;
    /**
     * True while the address of a new point is being looked up; the address cannot be confirmed
     * then.
     */
    protected boolean isUpdateAddress;

    /**
     * Reads the extras; call after the views are bound and before initToolbar.
     */
    protected void initParam() {
        Intent intent = getIntent();
        toolbarName = intent.getStringExtra("toolbarName");
        if (TextUtils.isEmpty(toolbarName)) {
            toolbarName = getString(R.string.choose_addr_title);
        }
        chooseType = intent.getStringExtra("chooseType");
        if (TextUtils.isEmpty(chooseType)) {
            chooseType = TYPE_LATLNG_ONLY;
        }
        noAddressName = getString(R.string.common_unknown_address);
    }

    /**
     * 初始化地图
     */
    protected abstract void initMap();

    /**
     * 关闭软键盘
     */
    public void closeInput() {
        if (mEtLocation != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mEtLocation.getWindowToken(), 0);
            }
            mEtLocation.clearFocus();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_common_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            returnAddress();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 返回选择的地址
     * <p>
     * Refused with a toast while an address is being looked up or when no point with an address
     * has been chosen. The chosen point is kept as GlobalApp.chooseAddrLastLatLng, where the map
     * starts next time.
     */
    protected void returnAddress() {
        closeInput();
        if (isUpdateAddress) {
            BaseUtils.Toast(R.string.choose_addr_toast_updating);
            return;
        }
        String address = mEtLocation.getText().toString().trim();
        if (selectedLatLng == null || TextUtils.isEmpty(address) || address.equals(noAddressName)) {
            BaseUtils.Toast(R.string.choose_addr_toast_choose_first);
            return;
        }
        if (TYPE_LATLNG_ADDR.equals(chooseType) && mEtAddressDetail != null) {
            String detail = mEtAddressDetail.getText().toString().trim();
            if (!TextUtils.isEmpty(detail)) {
                address = address + Constants.CHAR_ADDRESS_SPLIT + detail;
            }
        }
        GlobalApp.chooseAddrLastLatLng = selectedLatLng;

        Intent data = new Intent();
        data.putExtra("address", address);
        data.putExtra("location", selectedLatLng);
        setResult(RESULT_OK, data);
        finish();
    }
}
