/*
 * Shows one delivery location on a Baidu map with a red marker and an info bubble. The bubble
 * holds deliverArrive followed by the address. onCreate initialises the SDK, inflates and binds
 * the layout, and takes the BaiduMap from the MapView. It then calls the inherited initParam
 * before showMap, which reads the inherited latLng, location and deliverArrive. The MapView is
 * told about resume, pause and destroy from the matching activity callbacks.
 */
package com.galvelor.publicexpress.ui.activity.common;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.util.BaseUtils;

/**
 * 百度地图显示运送轨迹
 */
public class MapShowBDActivity extends BaseMapShowActivity {

    @Bind(R.id.bmapView)
    MapView mMapView;

    /**
     * Taken from mMapView in onCreate, so it exists only after binding.
     */
    private BaiduMap mBaiduMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 使用地图sdk前需先初始化BDMapSDKException
         */
        SDKInitializer.initialize(getApplicationContext());
        // The layout contains the MapView, so it is inflated only after the SDK is initialised.
        setContentView(R.layout.activity_map_show_bd);
        ButterKnife.bind(this);
        initToolbar(mToolBar, R.string.map_show_location_track);

        mBaiduMap = mMapView.getMap();

        initParam();
        showMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the host activity's lifecycle calls forwarded to it.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The location layer is turned off before the MapView is destroyed.
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * 显示地图
     */
    private void showMap() {
        // The loading view is hidden as soon as the map is set up, without waiting for tiles.
        rl_loading.setVisibility(View.GONE);
        mMapView.setVisibility(View.VISIBLE);
        //显示位图层
        mBaiduMap.setMyLocationEnabled(true);
        //限制缩放级别
        mBaiduMap.setMaxAndMinZoomLevel(19, 5);
        //构建Marker图标
        LatLng point = new LatLng(latLng.latitude, latLng.longitude);
        //跳转定位
        bdMoveTo(point.latitude, point.longitude);

        // The marker uses a fixed red icon, with a grow animation and deliverArrive as its title.
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_location_red);
        //构建MarkerOption,用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point).title(deliverArrive)
                .icon(bitmap).zIndex(0).period(10)
                .animateType(MarkerOptions.MarkerAnimateType.grow);
        //在地图上添加marker,并显示
        mBaiduMap.addOverlay(option);

        //初始化文字气泡
        TextView textView = new TextView(this);
        initTextView(textView);

        //构建InfoWindow，显示的地理位置,经度纬度
        LatLng pt = new LatLng(latLng.latitude, latLng.longitude);
        //显示InfoWindow
        InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(textView), pt, -80, null);
        // The bubble is drawn from the TextView as a bitmap and shifted -80 pixels vertically from
        // the point. It has no click listener.
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * 地图定位
     */
    private void bdMoveTo(double latitude, double longitude) {
        float mapZoom = 14f;
        // Only act "1" gets street-level zoom 14. Any other value, including null, gives zoom 5
        // and clamps the range to 5–7, which replaces the 5–19 range set in showMap.
        if (!"1".equals(location.getAct())) {
            mapZoom = 5f;
            mBaiduMap.setMaxAndMinZoomLevel(7, 5);
        }

        //设置地图中心点
        LatLng ll = new LatLng(latitude, longitude);
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll, mapZoom);
        //移动至地点
        mBaiduMap.animateMapStatus(u);
    }

    private void initTextView(TextView textView) {
        // The width is 280dp and the padding 12dp, converted to pixels; the bottom padding is 3
        // pixels larger.
        textView.setWidth(BaseUtils.dip2px(280f));
        int padding = BaseUtils.dip2px(12f);
        textView.setPadding(padding, padding, padding, padding + 3);
        textView.setBackgroundResource(R.mipmap.icon_popup);
        // The address is joined to deliverArrive with a full-width colon.
        textView.setText(deliverArrive + "：" + location.getAddr());
    }
}
