/*
 * Lets the user pick an address on a Baidu map. The map opens on the last chosen or current
 * position, and each time a touch is released the map centre is converted to a Google LatLng and
 * reverse-geocoded into the address field. The current-location button re-centres on the device
 * fix, and the search button opens a search screen whose result fills the field. GlobalApp keeps
 * the positions between visits. The SDK must be initialized and the views bound before initMap
 * runs.
 */
package com.galvelor.publicexpress.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.googlemap.AddressMapDto;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.network.VolleyConnectErrorLinsener;
import com.galvelor.publicexpress.network.VolleyManager;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.DialogUtil;
import com.galvelor.publicexpress.util.LocationUtil;
import com.galvelor.publicexpress.util.location.MLocationResult;

/**
 * 选择地址页面 中国版
 * <p/>
 * 1 首先要判断是否未开启定位
 * 2 点击选择地址（搜索地址
 */
public class ChooseAddressBDActivity extends BaseChooseAddress implements
        BaiduMap.OnMapTouchListener {

    @Bind(R.id.marker_icon_view)
    ImageView mMarkerImageView;

    /**
     * Hidden at start; it is shown only when chooseType is TYPE_LATLNG_ADDR and an address has
     * been found or returned by search.
     */
    @Bind(R.id.ll_address_detail)
    View mAddressDetail;

    @Bind(R.id.bmapView)
    MapView mMapView;//地图

    /**
     * Set in initMap, so initMap must run before any handler that touches the map.
     */
    BaiduMap mBaiduMap;//百度地图相关

    /**
     * 创建页面
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Baidu SDK is initialized before setContentView because the layout inflates a
        // MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_choose_addr_baidu);
        ButterKnife.bind(this);
        mMarkerImageView.setVisibility(View.VISIBLE);
        mAddressDetail.setVisibility(View.GONE);

        initParam();
        initToolbar(mToolBar, toolbarName);

        // A stale fix starts a new location request. Otherwise GlobalApp.currentLatLng is reused;
        // if that is null, the current-location button takes its no-fix branch.
        if (locationIsTimeout()) { //定位服务已超时 request location service
            initLocationService();
        } else { //定位服务未超时 use last location
            currentLocationLatLng = GlobalApp.currentLatLng;
        }

        initMap();
    }

    /**
     * 初始化地图
     */
    @Override
    protected void initMap() {
        // 地图初始化
        mMapView.showScaleControl(false); //隐藏比例尺控件
        mBaiduMap = mMapView.getMap(); // 地图相关(百度地图）
        mBaiduMap.setOnMapTouchListener(this);//触摸监听

        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // Zoom is held between levels 5 and 19, and the zoom of 14 used by bdMoveTo falls inside
        // that range.
        mBaiduMap.setMaxAndMinZoomLevel(19, 5);

        // The last chosen position wins over the device position; if neither is set, the map keeps
        // its default view and shows no location dot.
        if (GlobalApp.chooseAddrLastLatLng != null) { //上次已经定位过，则保留上次定位位置
            bdMoveTo(GlobalApp.chooseAddrLastLatLng.latitude, GlobalApp.chooseAddrLastLatLng.longitude); //移动
            setMyLocation(GlobalApp.chooseAddrLastLatLng.latitude, GlobalApp.chooseAddrLastLatLng.longitude);
        } else if (GlobalApp.currentLatLng != null) {
            bdMoveTo(GlobalApp.currentLatLng.latitude, GlobalApp.currentLatLng.longitude);
            setMyLocation(GlobalApp.currentLatLng.latitude, GlobalApp.currentLatLng.longitude); //刷新自己位置
        }
    }

    /**
     * 点击自己的位置换成自己的地址
     */
    @OnClick(R.id.btn_current_location)
    public void onMyLocationButtonClick() {
        // With a fix, the map pans without changing zoom, unlike bdMoveTo, and the address is
        // looked up again. Without one, the user gets a toast if location is on, or a dialog to
        // turn it on.
        if (currentLocationLatLng != null) {
            LatLng ll = new LatLng(currentLocationLatLng.latitude, currentLocationLatLng.longitude);
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);//移动
            mBaiduMap.animateMapStatus(u);

            getAddress(currentLocationLatLng); //刷新地址
        } else {
            if (LocationUtil.hasOpenLocate(this)) {
                BaseUtils.Toast(R.string.location_locate_updating);//更新地址
            } else {
                DialogUtil.openLocateDialog(this);
            }
        }
    }

    /**
     * 地图匹配地址
     *
     * @param motionEvent
     */
    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Only the finger lift starts a lookup, so a drag sends one request rather than one for
        // every move.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {  //抬起时操作

            selectedLatLng = LocationUtil.bdJwdConvertToGoogle(mBaiduMap.getMapStatus().target); //百度中心坐标

            System.out.println("selectedLatLng = " + selectedLatLng);

            getAddress(selectedLatLng); //获取地址
        }
    }

    /**
     * 获取指定经纬度的详细地址信息
     *
     * @param reqLatLng
     */
    private void getAddress(com.google.android.gms.maps.model.LatLng reqLatLng) {
        mEtLocation.setText(R.string.choose_addr_text_go_to_pin);

        // Pending requests tied to this activity are cancelled before the new lookup is sent.
        VolleyManager.cancelAll(this);

        // Only a non-empty address clears this flag again.
        isUpdateAddress = true;

        // The last argument is true for every chooseType except TYPE_LATLNG_ADDR.
        LocationUtil.jwdToAddressBD(this, new com.google.android.gms.maps.model.LatLng(reqLatLng.latitude, reqLatLng.longitude), new LocationUtil.AddressListener() {

            @Override
            public void onSuccess(MLocationResult locationResult) {

                if (!TextUtils.isEmpty(locationResult.getFormatAddress())) { //当前地址不为空
                    currentCity = locationResult.component.city; //设置城市
                    currentCountry = locationResult.component.country; //设置国家

                    mEtLocation.setText(locationResult.getFormatAddress()); //更新地址
                    // The geocoder's coordinate replaces the requested one, so selectedLatLng
                    // follows the matched address rather than the exact map centre.
                    selectedLatLng = locationResult.getGoogleLatLng();//更新经纬度坐标

                    isUpdateAddress = false; //停止更新地址

                    if (mAddressDetail.getVisibility() != View.VISIBLE && "TYPE_LATLNG_ADDR".equals(chooseType)) { //选择经纬度地址时
                        mAddressDetail.setVisibility(View.VISIBLE); //显示具体地址
                    }
                } else { //没有找到上下文地址
                    // With no address, city, country and selectedLatLng keep their previous values
                    // and only the placeholder text is shown.
                    mEtLocation.setText(noAddressName);
                }
            }
        }, new VolleyConnectErrorLinsener(), !"TYPE_LATLNG_ADDR".equals(chooseType));
    }

    /**
     * 收到地址之后的回调 - 初始化地址
     */
    @Override
    protected void receiveLocation() {
        // Expects GlobalApp.currentLatLng to be set. Saving the fix as chooseAddrLastLatLng makes
        // initMap centre on it the next time the screen opens, while here only the location dot
        // moves and the map does not pan.
        currentLocationLatLng = new com.google.android.gms.maps.model.LatLng(GlobalApp.currentLatLng.latitude, GlobalApp.currentLatLng.longitude);
        GlobalApp.chooseAddrLastLatLng = currentLocationLatLng;
        setMyLocation(currentLocationLatLng.latitude, currentLocationLatLng.longitude);
    }

    private void setMyLocation(double latitude, double longitude) {
        //指定定位位置
        MyLocationData locData = new MyLocationData.Builder().
                direction(100).//设定图标方向
                        latitude(latitude).longitude(longitude).
                build();

        mBaiduMap.setMyLocationData(locData);
    }

    private void bdMoveTo(double latitude, double longitude) {
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(new com.baidu.mapapi.model.LatLng(latitude, longitude), 14);
        mBaiduMap.animateMapStatus(u);//移动地图
    }

    /**
     * 搜索地址信息
     */
    @OnClick(R.id.address_location)
    public void clickSearch() {
        startActivityForResult(new Intent(this, SearchAddressBDActivity.class), 1000);
    }

    /**
     * 处理搜索地址页面和定位设置页面返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any returned Intent is handled as a result.
        switch (requestCode) {
            case 1000: //搜索页面
                if (data != null) { //如果数据不为空
                    if ("TYPE_LATLNG_ADDR".equals(chooseType)) {
                        mAddressDetail.setVisibility(View.VISIBLE); //显示详细地址
                    }
                    AddressMapDto addressMapDto = (AddressMapDto) data.getSerializableExtra("result");
                    // A typed address only updates the text; the map does not move and
                    // selectedLatLng keeps its old value.
                    if (addressMapDto != null) { //手动输入的地址
                        mEtLocation.setText(addressMapDto.formatAddress(false));
                        break;
                    }
                    // Without a "result" extra, a "locationResult" extra must be present, since
                    // its fields are read without a null check.
                    MLocationResult locationResult = (MLocationResult) data.getSerializableExtra("locationResult");
                    String selectedAddress = locationResult.getFormatAddress();
                    selectedLatLng = locationResult.getGoogleLatLng();

                    mEtLocation.setText(selectedAddress);
                    bdMoveTo(selectedLatLng.latitude, selectedLatLng.longitude); //移动到该位置

                    mIvMarker.setVisibility(View.VISIBLE); //mark定位
                }
                break;

            case 1351: //定位设置
                // The location setting is checked again, and a retry dialog appears if it is still
                // off.
                if (!LocationUtil.hasOpenLocate(this)) {
                    DialogUtil.openLocServerNotSuccessRetry(this);
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        // The MapView is paused and resumed along with the activity.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        //对象置空，防止 window leak
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }
}
