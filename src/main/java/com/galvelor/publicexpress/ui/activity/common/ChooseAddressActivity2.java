/*
 * Lets the user pick an address either by dragging a map or by typing a search. Lifting a finger
 * after a drag, or tapping locate, reverse-geocodes a point into mEtLocation through getAddress.
 * Typing runs Places autocomplete on a background task and fills placeList, which a popup list
 * shows; tapping a row fetches that place's details and hands them to returnPlace, which moves the
 * map. The inherited mEtLocation, selectedLatLng and isUpdateAddress hold the current choice. The
 * Google API client is built in initView, connected in onResume and disconnected in onPause, but
 * only while GlobalApp.googleAvailable is set.
 */
package com.galvelor.publicexpress.ui.activity.common;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.place.PlaceAutocompleteDto;
import com.galvelor.publicexpress.bean.place.PlaceDto;
import com.galvelor.publicexpress.common.Constants;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.network.VolleyConnectErrorLinsener;
import com.galvelor.publicexpress.network.VolleyManager;
import com.galvelor.publicexpress.ui.fragment.DragMapFragment;
import com.galvelor.publicexpress.ui.widget.GoogleMapWrapperLayout;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.DialogUtil;
import com.galvelor.publicexpress.util.LocationUtil;
import com.galvelor.publicexpress.util.location.MLocationResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 选择地址
 */
public class ChooseAddressActivity2 extends BaseChooseAddress2 implements GoogleMapWrapperLayout.OnDragListener,
        GoogleMap.OnMyLocationButtonClickListener, GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks {
    /**
     * Set once in initMap from the DragMapFragment; it stays null if the fragment returns no map.
     */
    private GoogleMap googleMap;

    /**
     * Shared by the autocomplete search and the place-detail lookup, so both need it connected
     * between onResume and onPause.
     */
    protected GoogleApiClient mGoogleApiClient;


    @Bind(R.id.ll_address_detail)
    View mAddressDetail;

    /**
     * Row index of the last tapped prediction, or -1 when none; every text change resets it so the
     * details callback falls back to the place's own address.
     */
    private int currentSelectPos = -1;

    /**
     * Passed with every autocomplete request to bias predictions toward this rectangle.
     */
    private static final LatLngBounds BOUNDS_GREATER = new LatLngBounds(
            new LatLng(48.9530403, -142.1813657), new LatLng(70.8318314,
            -57.0791223));
    /**
     * Backs addressAdapter; every text change clears it and only the latest search's onPostExecute
     * refills it.
     */
    private ArrayList<PlaceAutocompleteDto> placeList = new ArrayList<PlaceAutocompleteDto>();
    /**
     * Incremented on every text change; only the search started by the latest change fills placeList.
     */
    private int searchSeq = 0;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A recycled row already carries its ViewHolder as a tag, so its views are bound only
            // once, when the row is first inflated.
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = getLayoutInflater().inflate(R.layout.item_lv_search_address, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            viewHolder.mTvAddress.setText(placeList.get(position).description);
            // The listener is replaced on each bind because a recycled row may now show another
            // position; the tap records that position before loading the details.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentSelectPos = position;
                    onItemClick((PlaceAutocompleteDto) addressAdapter.getItem(position));
                }
            });
            return convertView;
        }
    };


    class ViewHolder {
        @Bind(R.id.item_tv_address)
        TextView mTvAddress;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address);
        // Binding has to come before initView, which reads the bound views.
        ButterKnife.bind(this);
        initView();
        initParam();
        initToolbar(mToolBar, toolbarName);
        // A stale cached location triggers a new fix, which receiveLocation later applies;
        // otherwise the cached GlobalApp.currentLatLng is reused directly.
        if (locationIsTimeout()) {
            initLocationService();
        } else {
            currentLocationLatLng = GlobalApp.currentLatLng;
        }
        initMap();
    }

    private void initView() {
        // The client is built here so that it already exists when onResume connects it.
        buildGoogleApiClient();
        // The detail panel stays hidden until an address is resolved while chooseType is
        // "TYPE_LATLNG_ADDR".
        mAddressDetail.setVisibility(View.GONE);
        mIvMarker.setVisibility(View.VISIBLE);
        initPopup();
        mAddressDetail.setVisibility(View.GONE);
        mLvAddress.setAdapter(addressAdapter);
    }

    @Override
    protected void initMap() {
        // Only the first successful call sets up the map; later calls do nothing.
        if (googleMap == null) {
            DragMapFragment mDragMapFragment = (DragMapFragment) getFragmentManager()
                    .findFragmentById(R.id.map);
            mDragMapFragment.setOnDragListener(this);
            googleMap = mDragMapFragment.getMap();
            if (googleMap != null) {
                // The camera starts at the device fix, else the last point chosen here, else
                // Constants.DEFAULT_LAT_LNG, each at zoom 14.
                if (GlobalApp.currentLatLng != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(GlobalApp.currentLatLng, 14.0F));
                } else if (GlobalApp.chooseAddrLastLatLng != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(GlobalApp.chooseAddrLastLatLng, 14.0F));
                } else {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(Constants.DEFAULT_LAT_LNG, 14.0F));
                }
            } else {
                BaseUtils.Toast(R.string.choose_addr_toast_no_map);
            }
        }
    }

    @OnClick(R.id.address_location)
    public void clickSearch() {
        // With no results yet, the no-data panel shows the searchStr hint inside the popup.
        if (addressAdapter.getCount() == 0) {
            mTvTipDesc.setText(searchStr);
            mLlNoData.setVisibility(View.VISIBLE);
        }
        popupWindow.showAsDropDown(mSearch);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // On return from this request, a retry dialog appears if location services are still
            // off.
            case 1351:
                //如果没有打开定位服务
                if (!LocationUtil.hasOpenLocate(this)) {
                    DialogUtil.openLocServerNotSuccessRetry(this);
                }
                break;
        }
    }

    @Override
    public void onDrag(MotionEvent motionEvent) {
        // Any touch on the map hides the keyboard.
        closeInput();
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // The camera target is the point under the fixed centre marker, so it becomes the
            // chosen location.
            currentLocationLatLng = googleMap.getCameraPosition().target;
            getAddress(currentLocationLatLng);
        }
    }

    /**
     * Shows a placeholder, then reverse-geocodes reqLatLng into mEtLocation and selectedLatLng.
     */
    private void getAddress(LatLng reqLatLng) {
        mEtLocation.setText(R.string.choose_addr_text_go_to_pin);
        // This activity's pending Volley requests are cancelled first, so an older lookup cannot
        // overwrite the text of a newer one.
        VolleyManager.cancelAll(this);
        // The flag stays true until a non-empty address arrives; an empty result shows
        // noAddressName and leaves it set.
        isUpdateAddress = true;
        LocationUtil.jwdToAddressGoogle(this, reqLatLng, new LocationUtil.AddressListener() {
            @Override
            public void onSuccess(MLocationResult locationResult) {
                if (locationResult != null && !TextUtils.isEmpty(locationResult.getFormatAddress())) {
                    mEtLocation.setText(locationResult.getFormatAddress());
                    selectedLatLng = locationResult.getGoogleLatLng();
                    isUpdateAddress = false;
                    if ("TYPE_LATLNG_ADDR".equals(chooseType)) {
                        mAddressDetail.setVisibility(View.VISIBLE);
                    }
                } else {
                    mEtLocation.setText(noAddressName);
                }
            }
        }, new VolleyConnectErrorLinsener());
    }

    @Override
    protected void receiveLocation() {
        System.out.println("ChooseAddressActivity2.receiveLocation");
        if (currentLocationLatLng == null) {
            currentLocationLatLng = new LatLng(GlobalApp.currentLatLng.latitude, GlobalApp.currentLatLng.longitude);
            GlobalApp.chooseAddrLastLatLng = currentLocationLatLng;
            if (googleMap != null) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocationLatLng, 14.0F));
            }
        }
    }

    @OnClick(R.id.ll_container)
    public void click() {
        closeInput();

        // Without a global fix the click only hides the keyboard.
        if (GlobalApp.currentLatLng != null) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(GlobalApp.currentLatLng,
                    14.0F));
            getAddress(GlobalApp.currentLatLng);
        }
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // A known point is reverse-geocoded; otherwise, if location services are on, a toast says
        // a fix is pending, and if not, a dialog asks to enable them.
        if (currentLocationLatLng != null) {
            getAddress(new LatLng(currentLocationLatLng.latitude, currentLocationLatLng.longitude));
        } else if (LocationUtil.hasOpenLocate(this)) {
            BaseUtils.Toast(R.string.location_locate_updating);
        } else {
            DialogUtil.openLocateDialog(this);
        }
        // Returning false also lets the map run its default move to the user's location.
        return false;
    }

    /**
     * 从popupwindow中选择某一个item时调用
     */
    private void onItemClick(PlaceAutocompleteDto item) {
        closeInput();
        // isUpdateAddress and the progress bar stay set until mUpdatePlaceDetailsCallback receives
        // the details.
        isUpdateAddress = true;
        final String placeId = String.valueOf(item.placeId);
        progressbar.setVisibility(View.VISIBLE);
        PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                .getPlaceById(mGoogleApiClient, placeId);
        placeResult.setResultCallback(mUpdatePlaceDetailsCallback);
    }

    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(PlaceBuffer places) {
            // A failed lookup clears the flag, shows a toast and releases the buffer before
            // returning.
            if (!places.getStatus().isSuccess()) {
                isUpdateAddress = false;
                BaseUtils.Toast(getString(R.string.search_addr_query_not_complete));
                places.release();
                return;
            }
            final Place place = places.get(0);

            String selectedAddress = "";
            // A tapped row's description is preferred, so the text matches what the user picked in
            // the list; otherwise the place's own address is used.
            if (currentSelectPos != -1) {
                selectedAddress = placeList.get(currentSelectPos).description;
            } else {
                selectedAddress = place.getAddress().toString();
            }
            returnPlace(new PlaceDto(selectedAddress, place.getLatLng()));
            // The buffer is released only after its address and coordinates have been copied into
            // the PlaceDto.
            places.release();
        }
    };

    /**
     * Ends a pick. It clears the pending flag, shows the detail panel for "TYPE_LATLNG_ADDR",
     * fills the text and selectedLatLng, and animates the map to the point at zoom 14.
     */
    private void returnPlace(PlaceDto place) {
        isUpdateAddress = false;
        if ("TYPE_LATLNG_ADDR".equals(chooseType)) {
            mAddressDetail.setVisibility(View.VISIBLE);
        }
        String selectedAddress = place.getAddress();
        selectedLatLng = place.getLatLng();
        mEtLocation.setText(selectedAddress);
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng, 14.0F));
        mIvMarker.setVisibility(View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change drops the old results and selection at once, so a row of an outdated list
        // cannot be picked.
        progressbar.setVisibility(View.GONE);
        placeList.clear();
        currentSelectPos = -1;
        // Each change takes the next sequence number. Typing "ab" and then "abc" starts searches
        // with seq 1 and 2; if seq 1 finishes last, searchSeq is already 2 and its result is
        // dropped.
        final int seq = ++searchSeq;
        // A search needs at least two characters: "a" only empties the list, and "ab" starts a
        // search.
        if (s.length() > 1 && GlobalApp.googleAvailable) {
            new AsyncTask<String, Void, List<PlaceAutocompleteDto>>() {
                @Override
                protected void onPreExecute() {
                    progressbar.setVisibility(View.VISIBLE);
                    mLlNoData.setVisibility(View.GONE);
                }

                @Override
                protected List<PlaceAutocompleteDto> doInBackground(String... params) {
                    // Empty input gives null, which onPostExecute treats the same as no results.
                    if (params == null || params.length <= 0 || TextUtils.isEmpty(params[0]))
                        return null;
                    List<PlaceAutocompleteDto> searchResultList = searchAddress(params[0]);
                    return searchResultList;
                }

                @Override
                protected void onPostExecute(List<PlaceAutocompleteDto> result) {
                    // Stale results are discarded without touching the progress bar, which the
                    // newer search still controls.
                    if (seq != searchSeq) {
                        return;
                    }
                    progressbar.setVisibility(View.GONE);
                    if (result != null && result.size() > 0) {
                        mLlNoData.setVisibility(View.GONE);
                        placeList.addAll(result);
                    } else {
                        mLlNoData.setVisibility(View.VISIBLE);
                        mTvTipDesc.setText(noDataStr);
                    }
                    addressAdapter.notifyDataSetChanged();
                }
            }.execute(s.toString());
        } else {
            addressAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Blocks for up to 60 seconds on await, so it is only called from doInBackground. It returns
     * null on a failed status, and otherwise one PlaceAutocompleteDto per prediction. The buffer
     * is released on both paths.
     */
    private List<PlaceAutocompleteDto> searchAddress(CharSequence constraint) {
        ArrayList<PlaceAutocompleteDto> resultList = null;
        PendingResult<AutocompletePredictionBuffer> results = Places.GeoDataApi
                .getAutocompletePredictions(mGoogleApiClient, constraint.toString(), BOUNDS_GREATER,
                        null);
        AutocompletePredictionBuffer autocompletePredictions = results
                .await(60, TimeUnit.SECONDS);
        final Status status = autocompletePredictions.getStatus();
        if (!status.isSuccess()) {
            autocompletePredictions.release();
        } else {
            Iterator<AutocompletePrediction> iterator = autocompletePredictions.iterator();
            resultList = new ArrayList<PlaceAutocompleteDto>(
                    autocompletePredictions.getCount());
            while (iterator.hasNext()) {
                AutocompletePrediction prediction = iterator.next();
                resultList.add(new PlaceAutocompleteDto(prediction.getPlaceId(), prediction.getDescription()));
            }
            autocompletePredictions.release();
        }
        return resultList;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Connection follows the resume/pause cycle and is skipped entirely when Google services
        // are unavailable.
        if (GlobalApp.googleAvailable) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onPause() {
        if (GlobalApp.googleAvailable) {
            mGoogleApiClient.disconnect();
        }
        super.onPause();
    }

    private void buildGoogleApiClient() {
        // The client is auto-managed by this activity with client id 0 and this as the failure
        // listener. It adds the Places geo-data API, used for autocomplete and details, and the
        // place-detection API.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, 0, this)
                .addConnectionCallbacks(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .build();
    }
}
