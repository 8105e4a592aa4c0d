/*
 * Lets the user pick an address on a Baidu map, either by dragging the map under a centre pin or
 * by typing a query whose suggestions fill a popup list. Each text change of two or more
 * characters sends a suggestion request, and suggestions without coordinates are dropped before
 * they reach placeList, which backs the adapter. Releasing the map after a drag, choosing a
 * suggestion, or tapping the location button each reverse-geocodes a coordinate. The result is
 * written into mEtLocation and selectedLatLng, which are shared with BaseChooseAddress2.
 * isUpdateAddress stays true while such a lookup is pending, and the map's lifecycle is driven
 * from the activity's own callbacks.
 */
package com.galvelor.publicexpress.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.network.GsonRequestWithoutVerify;
import com.galvelor.publicexpress.network.VolleyConnectErrorLinsener;
import com.galvelor.publicexpress.network.VolleyManager;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.DialogUtil;
import com.galvelor.publicexpress.util.LocationUtil;
import com.galvelor.publicexpress.util.ValidateUtil;
import com.galvelor.publicexpress.util.location.MLocationResult;
import com.galvelor.publicexpress.util.location.baidu_web_api.BDSuggResDto;
import com.galvelor.publicexpress.util.location.baidu_web_api.BDSuggestionDto;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ChooseAddressBDActivity2 extends BaseChooseAddress2 implements BaiduMap.OnMapTouchListener {
    @Bind(R.id.bmapView)
    MapView mMapView;
    /**
     * Obtained from mMapView in initMap; every map call below assumes initMap has already run.
     */
    BaiduMap mBaiduMap;
    @Bind(R.id.marker_icon_view)
    ImageView mMarkerImageView;
    @Bind(R.id.ll_address_detail)
    View mAddressDetail;

    /**
     * Holds only suggestions that have a location, so onItemClick can read dto.getLocation()
     * without a null check.
     */
    private ArrayList<BDSuggResDto> placeList = new ArrayList<>();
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

        // Reuses a recycled row and its tagged ViewHolder when one is passed in. The click
        // listener is replaced on every call, so the captured position always matches the item the
        // row currently shows.
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = getLayoutInflater().inflate(R.layout.item_lv_search_address, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }

            viewHolder.mTvAddress.setText(placeList.get(position).getName());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BDSuggResDto dto = (BDSuggResDto) addressAdapter.getItem(position);
                    onItemClick(dto);
                }
            });

            return convertView;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 在使用SDK各组件之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_choose_addr_baidu_new);
        ButterKnife.bind(this);
        initParam();
        initView();
        initToolbar(mToolBar, toolbarName);
        // A stale cached fix triggers a new location request; otherwise the global latest
        // coordinate becomes the current location straight away.
        if (locationIsTimeout()) {
            initLocationService();
        } else {
            currentLocationLatLng = GlobalApp.currentLatLng;
        }
        // Runs after the location choice so that GlobalApp coordinates are as current as possible
        // when the camera is placed.
        initMap();
    }

    private void initView() {
        initPopup();

        mMarkerImageView.setVisibility(View.VISIBLE);
        mAddressDetail.setVisibility(View.GONE);

        mLvAddress.setAdapter(addressAdapter);
    }

    /**
     * URL-encodes the typed text so spaces and non-ASCII characters survive in the query string;
     * if encoding throws, the query is sent empty.
     */
    private void searchAddress(CharSequence s) {
        String queryStr = "";
        try {
            queryStr = URLEncoder.encode(s.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // 利用百度的poi搜索功能
        String url = "http://api.map.baidu.com/place/v2/suggestion?" +
                "query=" + queryStr + "&region=%E5%85%A8%E5%9B%BD&output=json" +
                "&ak=" + GlobalApp.baiduMapAk +
                "&mcode=" + GlobalApp.baiduMapSha1 + ";" + GlobalApp.packageName;

        // Hides the no-data panel while the request is in flight.
        showSearching(true);
        GsonRequestWithoutVerify<BDSuggestionDto> request = new GsonRequestWithoutVerify<BDSuggestionDto>(url,
                BDSuggestionDto.class, null, new Response.Listener<BDSuggestionDto>() {
            @Override
            public void onResponse(BDSuggestionDto response) {
                System.out.println("response = " + response);
                // Only an "ok" message replaces the list; any other message leaves the previous
                // suggestions on screen. The progress bar is hidden in both cases.
                if ("ok".equalsIgnoreCase(response.getMessage())) {
                    placeList.clear();
                    List<BDSuggResDto> list = response.getResult();
                    if (list != null && list.size() > 0) {
                        for (BDSuggResDto dto : list) {
                            if (dto.getLocation() != null) {
                                placeList.add(dto);
                            }
                        }
                    }
                    addressAdapter.notifyDataSetChanged();
                }
                progressbar.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressbar.setVisibility(View.GONE);
                DialogUtil.showOkDialog(ChooseAddressBDActivity2.this, R.string.common_load_fail, null);
            }
        });
        // Cancelling everything tagged with this activity first means only the latest keystroke's
        // search can refill the list.
        VolleyManager.cancelAll(this);
        VolleyManager.addRequest(request, this);
    }

    @Override
    protected void initMap(){
        mMapView.showScaleControl(false);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMapTouchListener(this);
        // 设置为可定位
        mBaiduMap.setMyLocationEnabled(true);
        // 设置缩放等级
        mBaiduMap.setMaxAndMinZoomLevel(19, 5);

        if (GlobalApp.chooseAddrLastLatLng != null) {
            bdMoveTo(GlobalApp.chooseAddrLastLatLng.latitude, GlobalApp.chooseAddrLastLatLng.longitude);
            setMyLocation(GlobalApp.chooseAddrLastLatLng.latitude, GlobalApp.chooseAddrLastLatLng.longitude);
        } else if (GlobalApp.currentLatLng != null) {
            bdMoveTo(GlobalApp.currentLatLng.latitude, GlobalApp.currentLatLng.longitude);
            setMyLocation(GlobalApp.currentLatLng.latitude, GlobalApp.currentLatLng.longitude);
        }
    }

    @OnClick(R.id.address_location)
    public void clickSearch() {
        if (addressAdapter.getCount() == 0) {
            mTvTipDesc.setText(searchStr);
            mLlNoData.setVisibility(View.VISIBLE);
        }
        popupWindow.showAsDropDown(mSearch);
    }

    /**
     * 回到定位点
     */
    @OnClick(R.id.ll_container)
    public void onMyLocationButtonClick() {
        // With a known location, the map pans without changing zoom (newLatLng, not newLatLngZoom)
        // and the address is looked up. Without one, the user gets a toast if location services
        // are on, or a dialog to turn them on.
        closeInput();
        if (currentLocationLatLng != null) {
            LatLng ll = new LatLng(currentLocationLatLng.latitude, currentLocationLatLng.longitude);
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
            mBaiduMap.animateMapStatus(u);

            getAddress(currentLocationLatLng);
        } else {
            if (LocationUtil.hasOpenLocate(this)) {
                BaseUtils.Toast(R.string.location_locate_updating);
            } else {
                DialogUtil.openLocateDialog(this);
            }
            // TODO 此时是否考虑需要重新获取位置????
        }
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        closeInput();

        com.google.android.gms.maps.model.LatLng targetLatLng = LocationUtil.bdJwdConvertToGoogle(mBaiduMap.getMapStatus().target);
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && !targetLatLng.equals(selectedLatLng)) {
            selectedLatLng = LocationUtil.bdJwdConvertToGoogle(mBaiduMap.getMapStatus().target);
            System.out.println("当前地图选择的经纬度：" + selectedLatLng);
            ValidateUtil.closeSoftInput(this, mEtLocation);
            getAddress(selectedLatLng);
        }
    }

    /**
     * Shows a placeholder and sets isUpdateAddress until a non-empty address arrives. An empty
     * address shows noAddressName and leaves isUpdateAddress true. The last argument is true
     * unless chooseType is TYPE_LATLNG_ADDR.
     */
    private void getAddress(final com.google.android.gms.maps.model.LatLng reqLatLng) {
        mEtLocation.setText(R.string.choose_addr_text_go_to_pin);
        isUpdateAddress = true;
        // Drops any in-flight request tagged with this activity, such as a pending suggestion
        // search.
        VolleyManager.cancelAll(this);
        LocationUtil.jwdToAddressBD(this, new com.google.android.gms.maps.model.LatLng(reqLatLng.latitude, reqLatLng.longitude), new LocationUtil.AddressListener() {
            @Override
            public void onSuccess(MLocationResult locationResult) {
                if (!TextUtils.isEmpty(locationResult.getFormatAddress())) {
                    currentCity = locationResult.component.city;
                    currentCountry = locationResult.component.country;

                    mEtLocation.setText(locationResult.getFormatAddress());
                    // Replaced with the coordinate returned by the lookup, so the next onTouch
                    // compares against this value.
                    selectedLatLng = locationResult.getGoogleLatLng();
                    isUpdateAddress = false;

                    // The detail panel appears only in TYPE_LATLNG_ADDR mode, and only once, on
                    // the first successful lookup.
                    if (mAddressDetail.getVisibility() != View.VISIBLE
                            && "TYPE_LATLNG_ADDR".equals(chooseType)) {
                        mAddressDetail.setVisibility(View.VISIBLE);
                    }
                } else {
                    mEtLocation.setText(noAddressName);
                }
            }
        }, new VolleyConnectErrorLinsener(), !"TYPE_LATLNG_ADDR".equals(chooseType));
    }

    @Override
    protected void receiveLocation() {
        currentLocationLatLng = new com.google.android.gms.maps.model.LatLng(GlobalApp.currentLatLng.latitude, GlobalApp.currentLatLng.longitude);
        GlobalApp.chooseAddrLastLatLng = currentLocationLatLng;
        setMyLocation(currentLocationLatLng.latitude, currentLocationLatLng.longitude);
    }

    private void setMyLocation(double latitude, double longitude) {
        MyLocationData locData = new MyLocationData.Builder()
                .direction(100).latitude(latitude)
                .longitude(longitude).build();
        mBaiduMap.setMyLocationData(locData);
    }

    /**
     * Animates the camera to the point at zoom 14, whereas onMyLocationButtonClick keeps the
     * current zoom.
     */
    private void bdMoveTo(double latitude, double longitude) {
        LatLng ll = new LatLng(latitude, longitude);
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll, 14.0f);
        mBaiduMap.animateMapStatus(u);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 1351, a retry dialog appears if location is still off on return; every
        // result is still passed to the base class afterwards.
        switch (requestCode) {
            case 1351:
                if (!LocationUtil.hasOpenLocate(this)) {
                    DialogUtil.openLocServerNotSuccessRetry(this);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        // 在activity执行onPause时执行mMapView. onPause (),实现地图生命周期管理
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // 在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mMapView.onResume();

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // The location layer is switched off before the map is destroyed. mMapView is then nulled,
        // so nothing may touch it after this point.
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    /**
     * Depends on dto having a location, which searchAddress guarantees. If the reverse lookup
     * fails, the suggestion's own coordinate and name are returned instead, so a chosen item
     * always moves the map and fills the field.
     */
    private void onItemClick(BDSuggResDto dto) {
        this.popupWindow.dismiss();
        progressbar.setVisibility(View.VISIBLE);
        mEtLocation.setText(R.string.choose_addr_text_go_to_pin);
        isUpdateAddress = true;
        ValidateUtil.closeSoftInput(this, mEtLocation);
        final com.google.android.gms.maps.model.LatLng latLng = new com.google.android.gms.maps.model.LatLng(
                dto.getLocation().getLat(), dto.getLocation().getLng());
        LocationUtil.jwdToAddressBD(latLng, new LocationUtil.AddressListener() {
            @Override
            public void onSuccess(MLocationResult locationResult) {
                isUpdateAddress = false;
                returnPlace(locationResult);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                isUpdateAddress = false;
                System.out.println("SearchAddressBDActivity.onItemClick.jwdToAddressBD.onErrorResponse");
                MLocationResult locationResult = new MLocationResult();
                locationResult.setLatLng(latLng);
                locationResult.formatAddress = dto.getName();
                returnPlace(locationResult);
            }
        }, false);
    }

    /**
     * Shows the chosen address, moves the map there at zoom 14 and reveals the pin. The detail
     * panel is shown only in TYPE_LATLNG_ADDR mode.
     */
    private void returnPlace(MLocationResult locationResult) {
        if ("TYPE_LATLNG_ADDR".equals(chooseType)) {
            mAddressDetail.setVisibility(View.VISIBLE);
            // TODO 此处是否还需要检查当前地址和原始地址是不是一致, 检查当前地址和原始地址是否在同一国家
        }
        String selectedAddress = locationResult.getFormatAddress();
        selectedLatLng = locationResult.getGoogleLatLng();
        mEtLocation.setText(selectedAddress);

        bdMoveTo(selectedLatLng.latitude, selectedLatLng.longitude);
        // 由于移动地图时会有动画效果，因此图钉的显示要晚于地址的显示
        mIvMarker.setVisibility(View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        if (s.length() > 1) {
            progressbar.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(s)) {
                searchAddress(s);
            }
        } else {
            progressbar.setVisibility(View.GONE);
            placeList.clear();
            mTvTipDesc.setText(noDataStr);
            addressAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Shows the progress bar and the no-data panel as opposites: exactly one of them is visible.
     */
    private void showSearching(boolean show) {
        progressbar.setVisibility(show ? View.VISIBLE : View.GONE);
        mLlNoData.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Caches the row's address TextView and is stored as the row view's tag, so getView skips the
     * lookup when a row is reused.
     */
    class ViewHolder {
        @Bind(R.id.item_tv_address)
        TextView mTvAddress;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
