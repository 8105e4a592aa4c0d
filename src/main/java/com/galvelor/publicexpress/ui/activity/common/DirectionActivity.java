/*
 * Draws a driving route on a Google map from the device's current position to a destination. The
 * destination arrives as the Parcelable Intent extra "location". The map loads asynchronously, and
 * onMapReady turns on the my-location layer and registers this activity for position updates. The
 * first fix that is accurate enough sends a Directions API request through Volley, places origin
 * and destination markers and zooms to the origin. The response is drawn as one polyline per step.
 * Every later fix only moves a marker for the current position. The location layer is turned on in
 * onResume and off in onStop.
 */
package com.galvelor.publicexpress.ui.activity.common;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.googlemap.direction.Direction;
import com.galvelor.publicexpress.bean.googlemap.direction.Leg;
import com.galvelor.publicexpress.bean.googlemap.direction.Route;
import com.galvelor.publicexpress.bean.googlemap.direction.Step;
import com.galvelor.publicexpress.network.GsonRequestWithoutVerify;
import com.galvelor.publicexpress.network.VolleyManager;
import com.galvelor.publicexpress.util.BaseUtils;

import java.util.List;

public class DirectionActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnMyLocationChangeListener {

    /**
     * Steps take these colours in turn by their index within a leg. Step 7, for example, gets 7 %
     * 5 = 2, which is blue.
     */
    private static final int[] POLYLINE_COLORS = {Color.RED,
            Color.GREEN,
            Color.BLUE,
            Color.MAGENTA,
            Color.CYAN};
    private String TAG = DirectionActivity.class.getSimpleName() + "p";

    /**
     * Stays null until onMapReady, so the lifecycle methods check it before use.
     */
    GoogleMap map;

    private LatLng destination;
    private LatLng origin;
    /**
     * A non-null value marks that directions were already requested. The error listener resets it
     * to null.
     */
    protected Location mCurrentLocation;

    private Marker currentMarker;
    private Marker desMarker;

    private Marker originMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The destination saved in onSaveInstanceState is restored here, before the intent extra
        // is read.
        if (savedInstanceState != null) {
            destination = savedInstanceState.getParcelable("destination");
        }
        setContentView(R.layout.activity_direction);
        // The intent extra is read after the saved value, so it replaces that value whenever
        // getIntent() is non-null.
        if (getIntent() != null)
            destination = getIntent().getParcelableExtra("location");
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (map != null)
            map.setMyLocationEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (map != null)
            map.setMyLocationEnabled(false);
        super.onStop();
    }

    private void init() {
        // The layout must contain a MapFragment with id map, or this cast fails.
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        // onMapReady on this activity is called once the map is available.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap cMap) {
        map = cMap;
        map.setMyLocationEnabled(true);
        // Updates reach onMyLocationChange only after this line, which is why the map is already
        // set when they arrive.
        map.setOnMyLocationChangeListener(this);
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(true);
        uiSettings.setMapToolbarEnabled(true);
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Directions are requested once only, unless that request fails. The first fix under
        // 100 m accuracy is stored, which blocks later requests, and it is ignored until the map
        // is ready.
        if (mCurrentLocation == null && map != null && location.getAccuracy() < 100) {
            mCurrentLocation = location;
            origin = new LatLng(location.getLatitude(), location.getLongitude());
            // Coordinates go in as "lat,lng" pairs. An origin of 22.3, 114.1 gives
            // "origin=22.3,114.1&destination=" followed by the destination pair.
            String requestUrl = "https://maps.googleapis.com/maps/api/directions/json?origin=" + origin.latitude + "," + origin.longitude + "&destination=" + destination.latitude + "," + destination.longitude;
            GsonRequestWithoutVerify<Direction> gsonRequest = new GsonRequestWithoutVerify<>(requestUrl,
                    Direction.class, null, new Response.Listener<Direction>() {
                @Override
                public void onResponse(Direction response) {
                    List<Route> Routes = response.getRoutes();
                    // An empty route list shows a toast instead of drawing anything.
                    if (Routes.size() > 0) {
                        for (Route route : Routes) {
                            List<Leg> legs = route.getLegs();
                            for (Leg leg : legs) {
                                List<Step> s = leg.getSteps();
                                int len = s.size();
                                // Each step gets its own 5-pixel polyline, so neighbouring steps
                                // can be told apart by colour.
                                for (int i = 0; i < len; i++) {
                                    PolylineOptions polylineOptions = new PolylineOptions();
                                    polylineOptions.width(5);
                                    polylineOptions.color(POLYLINE_COLORS[i % POLYLINE_COLORS.length]);
                                    // Steps whose polyline has no points are skipped.
                                    if (s.get(i).getPolyline().getPoints() != null) {
                                        polylineOptions.addAll(s.get(i).getPolyline().getLatLngList());
                                        map.addPolyline(polylineOptions);
                                    }
                                }
                            }
                        }

                    } else {
                        BaseUtils.Toast(R.string.choose_address_no_your_want);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Removes the markers placed for this attempt, so the next attempt can place
                    // fresh ones.
                    Log.d(TAG, error.toString());
                    // Clearing the stored fix lets the next accurate location request directions again.
                    if (originMarker != null)
                        originMarker.remove();
                    if (desMarker != null)
                        desMarker.remove();
                    mCurrentLocation = null;
                }
            });
            VolleyManager.addRequest(gsonRequest, null);
            // Zooms to the origin at level 14 while the request is still running.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(origin, 14));
            // Both markers are kept in fields so that the error listener can remove them.
            originMarker = map.addMarker(new MarkerOptions().position(origin));
            desMarker = map.addMarker(new MarkerOptions().position(destination));
        }

        // on Location Change
        if (currentMarker != null) {
            // Only one current-position marker is kept: the old one is removed before the new fix
            // is marked.
            currentMarker.remove();
        }
        currentMarker = map.addMarker(new MarkerOptions().position(new LatLng(location.getLatitude(), location.getLongitude())));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved under the same key that onCreate reads back.
        outState.putParcelable("destination", destination);
        super.onSaveInstanceState(outState);
    }
}
