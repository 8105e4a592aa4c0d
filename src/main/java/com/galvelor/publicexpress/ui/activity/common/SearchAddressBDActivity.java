/*
 * Lets the user pick an address and returns it to the caller. Typing two or more characters sends
 * a Volley request to the Baidu place-suggestion web API, and the matches that carry a location
 * fill placeList, which backs the list adapter. Tapping a match reverse-geocodes its coordinates
 * and finishes with an MLocationResult under "locationResult". The current position is shown as a
 * row that can also be returned: it comes from a cached address, a fresh reverse-geocode, or a new
 * location fix when the old one has timed out. An address typed on the manual-entry screen is
 * passed back to the caller unchanged.
 */
package com.galvelor.publicexpress.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.model.LatLng;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.network.GsonRequestWithoutVerify;
import com.galvelor.publicexpress.network.VolleyManager;
import com.galvelor.publicexpress.ui.activity.BaseLocateActivity;
import com.galvelor.publicexpress.ui.textwatcher.BaseTextWatcher;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.DialogUtil;
import com.galvelor.publicexpress.util.LocationUtil;
import com.galvelor.publicexpress.util.SharedPrefsUtil;
import com.galvelor.publicexpress.util.location.MLocationResult;
import com.galvelor.publicexpress.util.location.baidu_web_api.BDSuggResDto;
import com.galvelor.publicexpress.util.location.baidu_web_api.BDSuggestionDto;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 通过百度地点输入提示接口搜索地址,并可选择当前定位的地址,将选中的地址返回给调用方.
 */
public class SearchAddressBDActivity extends BaseLocateActivity implements
        AdapterView.OnItemClickListener {

    @Bind(R.id.lv_address)
    ListView mLvAddress;

    @Bind(R.id.ll_no_data)
    View mLlNoData;

    @Bind(R.id.et_search)
    EditText mEtSearch;

    @Bind(R.id.tv_current_place)
    TextView mTvCurrentPlace;

    @Bind(R.id.ll_locate)
    View mLlLocate;

    @Bind(R.id.tv_current_place_tag)
    View mTvCurrentPlaceTag;

    @Bind(R.id.progressBar)
    ProgressBar progressbar;

    @Bind(R.id.rp_select_current_place)
    View mRpSelectCurrentPlace;

    @Bind(R.id.toolbar)
    Toolbar mToolBar;

    @Bind(R.id.ll_search_manual)
    View ll_search_manual;


    /**
     * Cleared on every text change and refilled only by a matching search response, so it never
     * mixes results from two queries.
     */
    private ArrayList<BDSuggResDto> placeList = new ArrayList<BDSuggResDto>();
    /**
     * Stays null until a reverse-geocode succeeds or showCurrentPlace builds it from the GlobalApp
     * values; selectCurrentPlace checks for null.
     */
    private MLocationResult locationResult;

    private BaseAdapter addressAdapter = new BaseAdapter() {

        @Override
        public int getCount() {
            return placeList.size();
        }

        @Override
        public Object getItem(int position) {
            return placeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row already carries its holder in its tag; a new row is inflated without
            // attaching it to the parent, and its holder is stored for reuse.
            ViewHolder holder = null;
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = getLayoutInflater().inflate(R.layout.item_lv_search_address, parent,
                        false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            holder.mTvAddress.setText(placeList.get(position).getName());
            return convertView;
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_address);
        // Must run before initView, which uses the bound fields straight away.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mLvAddress.setVisibility(View.VISIBLE);
        mLlNoData.setVisibility(View.GONE);
        initToolbar(mToolBar, R.string.title_activity_search_address);
        mLvAddress.setAdapter(addressAdapter);
        // 列表为空时显示的view
        mLvAddress.setEmptyView(mLlNoData);
        mLlNoData.setVisibility(View.GONE);
        mLvAddress.setOnItemClickListener(this);

        // 输入超过一个字符时开始检索地址
        mEtSearch.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit empties the list first. Only text longer than one character starts a
                // search: "ab" searches, while "a" or an empty box just leaves the list empty.
                progressbar.setVisibility(View.GONE);
                placeList.clear();
                addressAdapter.notifyDataSetChanged();
                if (s.length() > 1) {
                    progressbar.setVisibility(View.VISIBLE);// 开始搜索
                    if (!TextUtils.isEmpty(s)) {
                        searchAddress(s);
                    }
                } else {
                    addressAdapter.notifyDataSetChanged();
                }


            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The shared-preferences value "findOrder" hides the manual-entry option; any other value,
        // including the default "", shows it. The check runs on every resume, so it follows
        // changes made on other screens.
        String manualAddress = SharedPrefsUtil.getString("manualAddress", "");
        if ("findOrder".equals(manualAddress)) {
            ll_search_manual.setVisibility(View.GONE);
        } else {
            ll_search_manual.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        // Takes exactly one path: relocate when the fix is stale, reverse-geocode when there is a
        // fix but no cached address, or show the cached address directly.
        if (locationIsTimeout()) {
            //需要重新进行定位
            initLocationService();
        } else if (TextUtils.isEmpty(GlobalApp.currentLatLngAddress)) { // 如果当前定位的地址数据为空
            jwdToAddress(); // 重新转换地址
        } else {
            showCurrentPlace();
        }
    }

    @Override
    protected void receiveLocation() {
        jwdToAddress(); // 重新转换获取地址
    }

    private void jwdToAddress() {
        // A success with an empty formatted address is ignored, so the locating indicator stays
        // visible and locationResult remains as it was.
        LocationUtil.jwdToAddressBD(GlobalApp.currentLatLng, new LocationUtil.AddressListener() {
            @Override
            public void onSuccess(MLocationResult result) {
                if (!TextUtils.isEmpty(result.getFormatAddress())) { // 如果定位结果不为空
                    locationResult = result;
                    showCurrentPlace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // 定位失败提示
                BaseUtils.Toast(R.string.location_locate_failed_retry_tip);
            }
        }, true);
    }

    private void showCurrentPlace() {
        // When no geocoded result exists yet, for example on the cached-address path from
        // initData, the result is built from GlobalApp's current coordinates and address.
        if (locationResult == null) {
            locationResult = new MLocationResult();
            locationResult.setLatLng(GlobalApp.currentLatLng);
            locationResult.setFormatAddress(GlobalApp.currentLatLngAddress);
        }
        mTvCurrentPlace.setText(locationResult.getFormatAddress());
        // Hides the "locating" row and reveals the selectable current-place row.
        mLlLocate.setVisibility(View.GONE); // 正在定位隐藏
        mRpSelectCurrentPlace.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //选择列表中的地址
        final BDSuggResDto dto = (BDSuggResDto) addressAdapter.getItem(position);
        progressbar.setVisibility(View.VISIBLE);// 开始解析地址
        // Safe to dereference because searchAddress only adds suggestions whose location is
        // non-null.
        final LatLng latLng = new LatLng(dto.getLocation().getLat(),dto.getLocation().getLng());
        // 选择地址
        LocationUtil.jwdToAddressBD(latLng, new LocationUtil.AddressListener() {
            @Override
            public void onSuccess(MLocationResult locationResult) {
                returnPlace(locationResult);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("SearchAddressBDActivity.onItemClick.jwdToAddressBD.onErrorResponse");
                // Even when reverse-geocoding fails, the choice is still returned: the
                // suggestion's own coordinates are used with its name as the address, so both
                // callbacks end in returnPlace.
                MLocationResult locationResult = new MLocationResult();
                locationResult.setLatLng(latLng);
                locationResult.formatAddress = dto.getName();
                returnPlace(locationResult);
            }
        }, false);
    }

    class ViewHolder {
        @Bind(R.id.item_tv_address)
        TextView mTvAddress;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private void searchAddress(CharSequence s) {
        // The raw text is kept before encoding so the response handler can compare it with what is
        // in the search box when the reply arrives.
        final String query = s.toString();
        String keyword = "";
        try {
            // If encoding throws, keyword stays "" and the request is sent with an empty query.
            // Java guarantees UTF-8 support, so this path should not occur.
            keyword = URLEncoder.encode(s.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The mcode parameter joins the signing SHA1 and the package name with ";", and the key
        // comes from GlobalApp.baiduMapAk.
        String searchUrl =
                "http://api.map.baidu.com/place/v2/suggestion?query="
                        + keyword + "&region=%E5%85%A8%E5%9B%BD&output=json&ak="
                        + GlobalApp.baiduMapAk + "&mcode=" + GlobalApp.baiduMapSha1 + ";"
                        + GlobalApp.packageName;
        System.out.println("baidu search query = " + keyword);
        GsonRequestWithoutVerify<BDSuggestionDto> request =
                new GsonRequestWithoutVerify<BDSuggestionDto>(searchUrl, BDSuggestionDto.class,
                        null,
                        new Response.Listener<BDSuggestionDto>() {

                            @Override
                            public void onResponse(BDSuggestionDto dto) {
                                // A reply for text that is no longer in the search box is dropped.
                                if (!query.equals(mEtSearch.getText().toString())) {
                                    return;
                                }
                                // Results are kept only when the status message is "ok", ignoring
                                // case; any other status leaves the list empty.
                                if ("ok".equalsIgnoreCase(dto.getMessage())) {
                                    List<BDSuggResDto> list = dto.getResult();
                                    if (list != null && list.size() > 0) {
                                        for (BDSuggResDto bdSuggResDto : list) {
                                            if (bdSuggResDto.getLocation() != null)
                                                placeList.add(bdSuggResDto);
                                        }
                                    }
                                }
                                // Runs whatever the status was, so a non-"ok" reply still hides
                                // the spinner and lets the empty view appear.
                                progressbar.setVisibility(View.GONE);
                                addressAdapter.notifyDataSetChanged();
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The list was already cleared when the text changed, so a failed request
                        // leaves it empty behind the dialog.
                        progressbar.setVisibility(View.GONE);
                        DialogUtil.showOkDialog(SearchAddressBDActivity.this,
                                R.string.common_load_fail,
                                null);
                    }
                });
        VolleyManager.addRequest(request, this);
    }

    /**
     * Passes the chosen place to the caller with RESULT_OK and closes the screen.
     */
    private void returnPlace(MLocationResult place) {
        System.out.println("SearchAddressActivity 返回 place = " + place);
        Intent intent = new Intent();
        // This compiles only because MLocationResult is Serializable or Parcelable, since Intent
        // has no putExtra overload for a plain Object.
        intent.putExtra("locationResult", place);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.rp_select_current_place)
    public void selectCurrentPlace() {
        // Before any location result exists, tapping the row only shows a "still updating" toast.
        if (locationResult != null) {
            returnPlace(locationResult);
        } else {
            BaseUtils.Toast(R.string.location_locate_updating);
        }
    }


    @OnClick(R.id.ll_search_manual)
    public void searchManual() {
        Intent intent = new Intent(this, SearchManualActivity.class);
        // The request code 1000 must match the check in onActivityResult.
        startActivityForResult(intent, 1000);
    }

    /**
     * The typed address ("result", an AddressMapDto) is handed on to the caller as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or different result leaves this screen open so the user can keep searching.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
