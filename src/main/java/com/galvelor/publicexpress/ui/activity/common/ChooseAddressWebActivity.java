package com.galvelor.publicexpress.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.LocationUtil;
import com.galvelor.publicexpress.util.SharedPrefsUtil;
import com.galvelor.publicexpress.util.location.MLocationResult;
import com.galvelor.publicexpress.util.location.google_web_api.AutoCompleteDto;
import com.galvelor.publicexpress.util.location.google_web_api.PredictionDto;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址（网页API版）
 * <p>
 * The chooser outside China when Google Play services are missing, so there is no map: the user
 * takes the current position (reverse-geocoded by the Google geocoding web API), picks one of the
 * Google place autocomplete predictions (its position from the place details web API), or types
 * the address by hand (SearchManualActivity; hidden in the find-order flow, which needs a
 * position).
 * <p>
 * Result as from the map choosers: RESULT_OK with "address" (String) and "location" (LatLng), or,
 * from the manual entry, "result" (AddressMapDto). The title comes from the extra "toolbarName".
 */
public class ChooseAddressWebActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {
    private static final int REQUEST_MANUAL = 1001;

    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.tv_current_place)
    TextView mTvCurrentPlace;
    @Bind(R.id.lv_address)
    ListView mLvAddress;
    @Bind(R.id.ll_no_data)
    View mLlNoData;
    @Bind(R.id.ll_search_manual)
    View mLlSearchManual;

    /**
     * The current position with its address; null until the lookup found one.
     */
    private PlaceDto currentPlace;

    /**
     * Predictions of the latest reply, read directly by the adapter.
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_lv_search_address, parent, false);
            }
            TextView tvAddress = (TextView) convertView.findViewById(R.id.item_tv_address);
            tvAddress.setText(placeList.get(position).getDescription());
            return convertView;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address_web);
        ButterKnife.bind(this);

        String toolbarName = getIntent().getStringExtra("toolbarName");
        if (TextUtils.isEmpty(toolbarName)) {
            toolbarName = getString(R.string.choose_addr_title);
        }
        initToolbar(mToolBar, toolbarName);

        initView();
        initCurrentPlace();
    }

    private void initView() {
        progressbar.setVisibility(View.GONE);
        mLlNoData.setVisibility(View.GONE);
        mLvAddress.setAdapter(addressAdapter);
        mLvAddress.setOnItemClickListener(this);

        // The find-order flow needs a position, which a hand-typed address has not.
        if ("findOrder".equals(SharedPrefsUtil.getString("manualAddress", ""))) {
            mLlSearchManual.setVisibility(View.GONE);
        } else {
            mLlSearchManual.setVisibility(View.VISIBLE);
        }

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Old predictions go at once; a search needs at least two characters.
                placeList.clear();
                addressAdapter.notifyDataSetChanged();
                mLlNoData.setVisibility(View.GONE);
                if (s.toString().trim().length() > 1) {
                    searchAddress(s.toString().trim());
                } else {
                    VolleyManager.cancelAll(ChooseAddressWebActivity.this);
                    progressbar.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 显示当前位置的地址
     */
    private void initCurrentPlace() {
        final LatLng latLng = GlobalApp.currentLatLng;
        if (latLng == null) {
            mTvCurrentPlace.setText(R.string.choose_addr_no_current_location);
            return;
        }
        if (!TextUtils.isEmpty(GlobalApp.currentLatLngAddress)) {
            currentPlace = new PlaceDto(GlobalApp.currentLatLngAddress, latLng);
            mTvCurrentPlace.setText(currentPlace.getAddress());
            return;
        }
        mTvCurrentPlace.setText(R.string.location_locate_updating);
        LocationUtil.jwdToAddressGoogle(latLng, new LocationUtil.AddressListener() {
            @Override
            public void onSuccess(MLocationResult locationResult) {
                if (locationResult != null && !TextUtils.isEmpty(locationResult.getFormatAddress())) {
                    currentPlace = new PlaceDto(locationResult.getFormatAddress(), latLng);
                    mTvCurrentPlace.setText(currentPlace.getAddress());
                } else {
                    mTvCurrentPlace.setText(R.string.choose_addr_toast_unknown_address);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mTvCurrentPlace.setText(R.string.location_locate_failed_retry_tip);
            }
        });
    }

    @OnClick(R.id.ll_current_place)
    public void selectCurrentPlace() {
        if (currentPlace != null) {
            returnPlace(currentPlace);
        } else if (GlobalApp.currentLatLng == null) {
            BaseUtils.Toast(R.string.choose_addr_no_current_location);
        } else {
            BaseUtils.Toast(R.string.location_locate_updating);
        }
    }

    @OnClick(R.id.ll_search_manual)
    public void searchManual() {
        startActivityForResult(new Intent(this, SearchManualActivity.class), REQUEST_MANUAL);
    }

    /**
     * 查询地址（Google place autocomplete）
     * <p>
     * Requests are tagged with this activity and the previous one is cancelled, so only the reply
     * for the newest text fills the list.
     */
    private void searchAddress(String constraint) {
        String input;
        try {
            input = URLEncoder.encode(constraint, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            input = constraint;
        }
        String url = "https://maps.googleapis.com/maps/api/place/autocomplete/json?input=" + input
                + "&types=geocode&language=" + BaseUtils.getGoogleApiLanguage()
                + "&key=" + GlobalApp.googleMapKey;
        progressbar.setVisibility(View.VISIBLE);
        GsonRequestWithoutVerify<AutoCompleteDto> request = new GsonRequestWithoutVerify<>(url,
                AutoCompleteDto.class, null, new Response.Listener<AutoCompleteDto>() {
            @Override
            public void onResponse(AutoCompleteDto response) {
                progressbar.setVisibility(View.GONE);
                placeList.clear();
                if (response != null && "ok".equalsIgnoreCase(response.getStatus())) {
                    List<PredictionDto> list = response.getPredictions();
                    if (list != null) {
                        placeList.addAll(list);
                    }
                }
                addressAdapter.notifyDataSetChanged();
                mLlNoData.setVisibility(placeList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressbar.setVisibility(View.GONE);
                mLlNoData.setVisibility(View.VISIBLE);
                BaseUtils.Toast(R.string.common_load_fail);
            }
        });
        VolleyManager.cancelAll(this);
        request.setRetryPolicy(new DefaultRetryPolicy(7000, 1, 1.0f));
        VolleyManager.addRequest(request, this);
    }

    /**
     * A prediction has no position: it is looked up by place id (place details). The prediction's
     * text is returned as the address, so the result reads as what the user tapped.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final PredictionDto dto = placeList.get(position);
        progressbar.setVisibility(View.VISIBLE);
        LocationUtil.placeIdToJwd(this, dto.getPlace_id(), new LocationUtil.JwdAddressListener() {
            @Override
            public void onSuccess(LatLng latLng, String address) {
                progressbar.setVisibility(View.GONE);
                if (latLng == null) {
                    BaseUtils.Toast(R.string.search_addr_query_not_complete);
                    return;
                }
                String description = dto.getDescription();
                returnPlace(new PlaceDto(TextUtils.isEmpty(description) ? address : description, latLng));
            }
        });
    }

    private void returnPlace(PlaceDto place) {
        GlobalApp.chooseAddrLastLatLng = place.getLatLng();
        Intent data = new Intent();
        data.putExtra("address", place.getAddress());
        data.putExtra("location", place.getLatLng());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The manual entry's "result" (AddressMapDto) is passed on to the caller as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MANUAL && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        VolleyManager.cancelAll(this);
        super.onDestroy();
    }
}
