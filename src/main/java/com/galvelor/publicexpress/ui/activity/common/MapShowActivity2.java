package com.galvelor.publicexpress.ui.activity.common;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.util.BaseUtils;

/**
 * 谷歌地图显示快递员位置（中国以外）
 * <p>
 * Same job as MapShowBDActivity on a Google map: a marker at the deliverer's position, and the
 * caption with the address above the map. A precise position (act "1") is shown at zoom 14,
 * otherwise at zoom 5.
 */
public class MapShowActivity2 extends BaseMapShowActivity implements OnMapReadyCallback {

    @Bind(R.id.tv_location_desc)
    TextView mTvLocationDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_show_google);
        ButterKnife.bind(this);
        initToolbar(mToolBar, R.string.map_show_location_track);

        initParam();
        mTvLocationDesc.setText(deliverArrive + "：" + location.getAddr());

        // Without Google Play services the map never becomes ready: the caption is all there is.
        if (GlobalApp.googleAvailable) {
            MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);
        } else {
            rl_loading.setVisibility(View.GONE);
            BaseUtils.Toast(R.string.choose_addr_toast_no_map);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        rl_loading.setVisibility(View.GONE);
        LatLng point = new LatLng(latLng.latitude, latLng.longitude);
        float mapZoom = "1".equals(location.getAct()) ? 14F : 5F;
        googleMap.addMarker(new MarkerOptions().position(point));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, mapZoom));
    }
}
