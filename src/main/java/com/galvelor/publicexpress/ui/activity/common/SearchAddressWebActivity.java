/*
 * Lets the user pick an address and hands it back to the calling activity: the current location, a
 * Google Places autocomplete prediction resolved to coordinates, or an address typed in
 * SearchManualActivity. Typing two or more characters sends an autocomplete request through
 * VolleyManager, and the response fills placeList, which backs the ListView adapter. initData uses
 * the state of the last location fix to choose between locating again, reverse-geocoding the
 * cached LatLng and showing the cached address. A successful pick ends in returnPlace or in
 * forwarding the manual result, and both set RESULT_OK and finish.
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.model.LatLng;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.place.PlaceDto;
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
import com.galvelor.publicexpress.util.location.google_web_api.AutoCompleteDto;
import com.galvelor.publicexpress.util.location.google_web_api.PredictionDto;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SearchAddressWebActivity extends BaseLocateActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.lv_address)
    ListView mLvAddress;
    @Bind(R.id.ll_no_data)
    View mLlNoData;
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
    @Bind(R.id.ll_search_manual)
    View ll_search_manual;

    /**
     * Shared by the text watcher, which clears it on each edit, by the autocomplete response,
     * which appends to it, and by the adapter and onItemClick, which read it by position.
     */
    private ArrayList<PredictionDto> placeList = new ArrayList<>();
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
            // The position serves as the id, since predictions carry no numeric key of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // A recycled row already carries its ViewHolder as a tag, so the view lookup runs only
            // once for each inflated row.
            if (convertView != null) {
                vh = (ViewHolder) convertView.getTag();
            } else {
                convertView = getLayoutInflater().inflate(R.layout.item_lv_search_address, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            }

            vh.mTvAddress.setText(placeList.get(position).getDescription());

            return convertView;
        }
    };
    /**
     * Place offered by the current-place row. It stays null until reverse geocoding succeeds or
     * showCurrentPlace builds it from the GlobalApp cache, and selectCurrentPlace returns nothing
     * while it is null.
     */
    private PlaceDto currentPlace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_address);
        ButterKnife.bind(this);

        initView();

        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read in onResume rather than onCreate, so a preference value changed while this screen
        // was in the background applies when it returns, and the value "findOrder" hides the
        // manual-entry row.
        String type = SharedPrefsUtil.getString("manualAddress", "");
        if ("findOrder".equals(type)) {
            ll_search_manual.setVisibility(View.GONE);
        } else {
            ll_search_manual.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        mLvAddress.setVisibility(View.VISIBLE);
        mLlNoData.setVisibility(View.GONE);

        initToolbar(mToolBar, R.string.title_activity_search_address);

        mLvAddress.setAdapter(addressAdapter);
        mLvAddress.setEmptyView(mLlNoData);
        // setEmptyView can show mLlNoData at once because placeList starts empty, so hiding it
        // again keeps the no-data panel off until a request fails.
        mLlNoData.setVisibility(View.GONE);
        mLvAddress.setOnItemClickListener(this);

        mEtSearch.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                progressbar.setVisibility(View.GONE);
                // Old predictions are dropped at once and the adapter is notified here; it is
                // notified again when the response arrives.
                placeList.clear();
                addressAdapter.notifyDataSetChanged();
                // Only input of two or more characters is searched. For example, typing "a" clears
                // the list and cancels queued requests, while "ab" shows the progress bar and
                // sends a request.
                if (s.length() > 1) {
                    progressbar.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(s)) {
                        searchAddress(s);
                    }
                } else {
                    VolleyManager.cancelAll(SearchAddressWebActivity.this);
                }
            }
        });
    }


    private void initData() {
        // The three branches exclude each other. A stale fix starts locating again, and its result
        // arrives through receiveLocation and continues in jwdToAddress. A fresh fix without a
        // cached address is reverse-geocoded, and otherwise the cached address is shown.
        if (locationIsTimeout()) {
            // 定位已过期，重新定位
            initLocationService();
        } else if (TextUtils.isEmpty(GlobalApp.currentLatLngAddress)) {
            // 通过已定位的LatLng查找地址
            jwdToAddress();
        } else {
            // 已获取地址信息缓存
            showCurrentPlace();
        }
    }

    @Override
    protected void receiveLocation() {
        jwdToAddress();
    }

    private void jwdToAddress() {
        // On success currentPlace is always set, with an empty address if none came back, so the
        // current-place row still becomes selectable. On error currentPlace keeps its previous
        // value and only a toast appears.
        LocationUtil.jwdToAddressGoogle(GlobalApp.currentLatLng, new LocationUtil.AddressListener() {
            @Override
            public void onSuccess(MLocationResult mLocationResult) {
                if (!TextUtils.isEmpty(mLocationResult.getFormatAddress())) {
                    currentPlace = new PlaceDto(mLocationResult.getFormatAddress(), mLocationResult.getGoogleLatLng());
                    showCurrentPlace();
                } else {
                    BaseUtils.Toast(R.string.choose_addr_toast_unknown_address);
                    currentPlace = new PlaceDto("", mLocationResult.getGoogleLatLng());
                    showCurrentPlace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                BaseUtils.Toast(R.string.location_locate_failed_retry_tip);
            }
        });
    }

    private void showCurrentPlace() {
        // Falls back to the cached GlobalApp address and position only when no reverse-geocoded
        // place exists yet, which is the case in the cache branch of initData.
        if (currentPlace == null) {
            currentPlace = new PlaceDto(GlobalApp.currentLatLngAddress, GlobalApp.currentLatLng);
        }

        mTvCurrentPlace.setText(currentPlace.getAddress());
        // Replaces the locating indicator with the selectable current-place row.
        mLlLocate.setVisibility(View.GONE);
        mRpSelectCurrentPlace.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A prediction carries only a place id and a description. placeIdToJwd turns the id into
        // coordinates, and the returned address is the prediction's description, not the address
        // passed to the listener.
        final PredictionDto dto = (PredictionDto) addressAdapter.getItem(position);
        String place_id = dto.getPlace_id();
        final String addrDesc = placeList.get(position).getDescription();
        // The progress bar stays visible until the activity finishes or the lookup reports no
        // position.
        progressbar.setVisibility(View.VISIBLE);
        LocationUtil.placeIdToJwd(this, place_id, new LocationUtil.JwdAddressListener() {
            @Override
            public void onSuccess(LatLng latLng, String address) {
                // A failed lookup gives no position: nothing is returned.
                if (latLng == null) {
                    progressbar.setVisibility(View.GONE);
                    BaseUtils.Toast(R.string.search_addr_query_not_complete);
                    return;
                }
                returnPlace(new PlaceDto(addrDesc, latLng));
            }
        });
    }


    /**
     * 查询地址
     */
    private void searchAddress(CharSequence constraint) {
        try {
            // The typed text is URL-encoded as UTF-8 (for example "a b" becomes "a+b"), while
            // types=geocode, the language from BaseUtils and the key are appended unchanged.
            String url = "https://maps.googleapis.com/maps/api/place/autocomplete/json?input=" + URLEncoder.encode(constraint.toString(), "UTF-8") + "&types=geocode&language=" + BaseUtils.getGoogleApiLanguage() + "&key=" + GlobalApp.googleMapKey;
            mLlNoData.setVisibility(View.GONE);
            GsonRequestWithoutVerify<AutoCompleteDto> request = new GsonRequestWithoutVerify<AutoCompleteDto>(url, AutoCompleteDto.class, null, new Response.Listener<AutoCompleteDto>() {
                @Override
                public void onResponse(AutoCompleteDto response) {
                    // A status other than "ok" (compared without case) or an empty prediction list
                    // leaves placeList as the text watcher cleared it, so the adapter shows the
                    // empty view.
                    if ("ok".equalsIgnoreCase(response.getStatus())) {
                        List<PredictionDto> list = response.getPredictions();
                        if (list != null && list.size() > 0) {
                            placeList.addAll(list);
                        }
                    }
                    progressbar.setVisibility(View.GONE);
                    addressAdapter.notifyDataSetChanged();
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed request shows a dialog and the no-data panel, and placeList stays
                    // empty.
                    DialogUtil.showOkDialog(SearchAddressWebActivity.this, R.string.common_load_fail, null);
                    mLlNoData.setVisibility(View.VISIBLE);
                    progressbar.setVisibility(View.GONE);
                }
            });

            //先取消所有相关的请求
            VolleyManager.cancelAll(this);
            // The initial timeout is 7000 ms with 2 retries. With multiplier 1.0 each retry adds
            // the current timeout to itself, so the three attempts time out after 7000, 14000 and
            // 28000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(7000, 2, 1.0f));
            // This activity is passed as the tag, the same object given to cancelAll here and in
            // the text watcher.
            VolleyManager.addRequest(request, this);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so encode does not throw here
            // in practice.
            e.printStackTrace();
        }
    }

    /**
     * Both automatic paths, the current place and a resolved prediction, return the LatLng under
     * "location" and the address under "address".
     */
    private void returnPlace(PlaceDto place) {
        System.out.println("SearchAddressActivity 返回 place = " + place);
        Intent intent = new Intent();
        intent.putExtra("location", place.getLatLng());
        intent.putExtra("address", place.getAddress());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Holds the address TextView of one list row and is stored as the row view's tag.
     */
    class ViewHolder {
        @Bind(R.id.item_tv_address)
        TextView mTvAddress;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shows a toast instead of returning while no current place has been resolved.
     */
    @OnClick(R.id.rp_select_current_place)
    public void selectCurrentPlace() {
        if (currentPlace != null) {
            returnPlace(currentPlace);
        } else {
            BaseUtils.Toast(R.string.location_locate_updating);
        }
    }

    @OnClick(R.id.ll_search_manual)
    public void searchManual() {
        Intent intent = new Intent(this, SearchManualActivity.class);
        // Request code 1000 must match the check in onActivityResult.
        startActivityForResult(intent, 1000);
    }

    /**
     * The typed address ("result", an AddressMapDto) is handed on to the caller as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A manual entry that was backed out of leaves the user on this screen to search again.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
