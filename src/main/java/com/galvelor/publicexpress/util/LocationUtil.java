/*
 * Location helpers for this app. The code checks whether GPS or network location is enabled and
 * opens the system location settings. It turns coordinates into addresses or a country name
 * through the Baidu and Google web geocoding services. It also parses, stores, converts and
 * measures coordinates. Address and country lookups are asynchronous Volley requests queued
 * through VolleyManager. Results come back through AddressListener, JwdAddressListener or
 * OnGetCountryCallback, and failures through a Volley ErrorListener. The Baidu or Google service
 * and screen are chosen from shared GlobalApp state (currentCountry, googleAvailable,
 * canConnectGoogle) via isChina; jwd2countryByAPI fills currentCountry. The file also formats
 * distances and computes a delivery price from distance and weight, capped at 5000.
 */
package com.galvelor.publicexpress.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.maps.model.LatLng;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.googlemap.geocode.Landmark;
import com.galvelor.publicexpress.bean.googlemap.geocode.Result;
import com.galvelor.publicexpress.bean.message.LocationDto;
import com.galvelor.publicexpress.callback.OnGetCountryCallback;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.GsonRequestWithoutVerify;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.network.VolleyManager;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.activity.common.ChooseAddressActivity2;
import com.galvelor.publicexpress.ui.activity.common.ChooseAddressBDActivity2;
import com.galvelor.publicexpress.ui.activity.common.ChooseAddressWebActivity;
import com.galvelor.publicexpress.ui.activity.common.MapShowActivity2;
import com.galvelor.publicexpress.ui.activity.common.MapShowBDActivity;
import com.galvelor.publicexpress.util.location.MLocationResult;
import com.galvelor.publicexpress.util.location.baidu_web_api.BDGeoObj;
import com.galvelor.publicexpress.util.location.google_web_api.DetailDto;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 位置相关的操作都放到这里来
 */
public class LocationUtil {
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Public request codes that callers can pass to openLocationSetting and match in their own
     * onActivityResult.
     */
    public static final int REQUEST_LOCATION_SETTING = 1350;
    public static final int REQUEST_GPS_SETTING = 1351;

    /**
     * 是否开启定位服务
     */
    public static boolean hasOpenLocate(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True when either provider is on, so a device with only network location enabled still
        // counts as able to locate.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 是否开启GPS
     */
    public static boolean hasOpenGps(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        System.out.println("LocationUtil.hasOpenGps " + locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 打开定位服务
     */
    public static void openLocationSetting(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The location-source settings screen is tried first. If no activity handles it, the same
        // intent is retargeted to the general settings screen. If that also fails, a toast says
        // settings can't be opened.
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException ex) {
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                activity.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
                BaseUtils.Toast(R.string.common_tip_can_not_setting_gps);
            }
        }
    }

    /**
     * 经纬度转地址：先确定所在国家，中国使用百度地图，否则使用google地图
     */
    public static void jwdToAddressStrategy(final LatLng latLng, final AddressListener addressListener, final Response.ErrorListener errorListener) {
        // The country is resolved from GlobalApp.currentLatLng, not from latLng, and the API
        // callback caches it in GlobalApp.currentCountry. If that lookup fails or returns a
        // non-zero status, errorListener hears it and no address lookup runs.
        if (TextUtils.isEmpty(GlobalApp.currentCountry))
            jwd2countryByAPI(null, GlobalApp.currentLatLng, new OnGetCountryCallback() {
                @Override
                public void onSuccess(String country) {
                    jwdToAddressStrategy2(country, latLng, addressListener, errorListener);
                }
            }, errorListener);
        else jwdToAddressStrategy2(GlobalApp.currentCountry, latLng, addressListener, errorListener);
    }

    /**
     * Example: "China" or "中国" goes to Baidu with its formatted address. "Japan", null or an empty
     * country goes to Google.
     */
    private static void jwdToAddressStrategy2(String country, LatLng latLng, AddressListener addressListener, Response.ErrorListener errorListener) {
        if (isChina(country)) jwdToAddressBD(latLng, addressListener, errorListener, true);
        else
            jwdToAddressGoogle(latLng, addressListener, errorListener);
    }

    /**
     * 使用google地图的经纬度转地址
     */
    public static void jwdToAddressGoogle(Context context, LatLng latLng, final AddressListener addressListener, Response.ErrorListener errorListener) {
        String method = "json";
        String language = BaseUtils.getGoogleApiLanguage();
        String locationType = null;
        // Location type and result type stay null, so getGeocodeHttpsURL leaves both parameters
        // out of the URL.
        String resultType = null;
        String url = getGeocodeHttpsURL(method, latLng, language, locationType, resultType);

        System.out.println("LocationUtil.jwdToAddressGoogle:" + latLng);
        // With a context, VolleyManager.cancelAll runs for it first, and the new request is added
        // under the same context below.
        if (context != null)
            VolleyManager.cancelAll(context);
        GsonRequestWithoutVerify<Result> mGsonRequest = new
                GsonRequestWithoutVerify<>(url, Result.class,
                null, new Response.Listener<Result>() {
            @Override
            public void onResponse(Result response) {
                System.out.println("LocationUtil.jwdToAddressGoogle.onResponse = " + response.getResults().size());
                int len = response.getResults().size();
                MLocationResult locationResult = new MLocationResult();
                // Walks every component of every result, storing short_name. A later result with
                // the same type overwrites an earlier one, so for country, province, city and
                // district the last match in response order wins.
                for (int i = 0; i < len; i++) {
                    Landmark landmark = response.getResults().get(i);
                    List<Landmark.AddressComponent> addressComponentsList = landmark.getAddress_components();
                    for (Landmark.AddressComponent addressComponent : addressComponentsList) {
                        for (String type : addressComponent.types) {
                            if ("country".equals(type)) {
                                locationResult.component.country = addressComponent.short_name;
                            }

                            if ("administrative_area_level_1".equals(type)) {
                                locationResult.component.province = addressComponent.short_name;
                            }
                            if ("administrative_area_level_2".equals(type)) {
                                locationResult.component.city = addressComponent.short_name;
                            }
                            if ("administrative_area_level_3".equals(type)) {
                                locationResult.component.district = addressComponent.short_name;
                            }
                        }
                    }
                }

                // With two or more results the second result's formatted address is used; with
                // exactly one, the first. Zero results report onSuccess(null). The coordinate set
                // is the requested latLng, not one from the response.
                if (len > 1) {
                    String formatted_address = response.getResults().get(1).getFormatted_address();
                    locationResult.setLatLng(latLng);
                    locationResult.formatAddress = formatted_address;
                    addressListener.onSuccess(locationResult);
                } else if (len == 1) {
                    String formatted_address = response.getResults().get(0).getFormatted_address();
                    locationResult.setLatLng(latLng);
                    locationResult.formatAddress = formatted_address;
                    addressListener.onSuccess(locationResult);
                } else {
                    addressListener.onSuccess(null);
                }
            }
        }, errorListener);
        VolleyManager.addRequest(mGsonRequest, context);
    }

    public static void jwdToAddressGoogle(LatLng latLng, final AddressListener addressListener, Response.ErrorListener errorListener) {
        // Overload with no context, so nothing is canceled before the request is queued.
        jwdToAddressGoogle(null, latLng, addressListener, errorListener);
    }

    /**
     * @param method string REQUIRED
     *               method name - must be either {@code xml} or {@code json}
     * @param coord  REQUIRED
     *               latitude/longitude pair, in decimal degrees
     * @param lang   String OPTIONAL
     *               language code in which to return the results.
     * @return String
     * Returns a https URL to send a Geocoding request, according to the specified
     * method, latitude/longitude and result type as specified.
     */
    public static String getGeocodeHttpsURL(String method, LatLng coord, String lang,
                                            String location_type, String result_type) {
        // The first %s is the output format (json or xml) and the second is the query string built
        // below.
        String URL = "https://maps.googleapis.com/maps/api/geocode/%s?%s";
        // %f prints each coordinate with six decimals, and each optional part appears only when
        // non-null. Example: (22.5, 114.1) with language "en" and no types gives
        // "latlng=22.500000,114.100000&language=en&key=" followed by GlobalApp.googleMapKey.
        String address_str = String.format("latlng=%f,%f%s%s%s&key=%s", coord.latitude, coord.longitude,
                (lang == null) ? "" : ("&language=" + lang),
                (location_type == null) ? "" : ("&location_type=" + location_type),
                (result_type == null) ? "" : ("&result_type=" + result_type),
                GlobalApp.googleMapKey
        );
        return String.format(URL, method, address_str);
    }


    public static void saveJwd(LatLng latLng) {
        // Stored as "lat,lng" under last_current_jwd, the text that loadJwd splits on the comma.
        SharedPrefsUtil.putString("last_current_jwd", latLng.latitude + "," + latLng.longitude);
    }


    public static LatLng loadJwd() {
        String str = SharedPrefsUtil.getString("last_current_jwd", "");
        LatLng latLng = null;
        // Returns null when nothing is stored or the text doesn't split into exactly two parts. A
        // part that isn't a number makes parseDouble throw NumberFormatException.
        if (!TextUtils.isEmpty(str)) {
            String[] arr = str.split(",");
            if (arr.length == 2) {
                latLng = new LatLng(Double.parseDouble(arr[0]), Double.parseDouble(arr[1]));
            }

        }
        return latLng;
    }

    /**
     * Receives an address lookup result; the Google path passes null when the response has no
     * results.
     */
    public interface AddressListener {
        void onSuccess(MLocationResult locationResult);
    }

    /**
     * placeid转经纬度
     */
    public static void placeIdToJwd(Context context, String placeId, final JwdAddressListener addressListener) {
        // The place id is appended to the query as given; the language comes from
        // BaseUtils.getGoogleApiLanguage(), as in the geocode URL.
        String placeUrl = "https://maps.googleapis.com/maps/api/place/details/json?language=" + BaseUtils.getGoogleApiLanguage() + "&placeid=" + placeId + "&key=" + GlobalApp.googleMapKey;
        System.out.println("placeId = " + placeId);
        GsonRequestWithoutVerify<DetailDto> mGsonRequest = new
                GsonRequestWithoutVerify<>(placeUrl, DetailDto.class,
                null, new Response.Listener<DetailDto>() {
            @Override
            public void onResponse(DetailDto response) {
                // A missing result, geometry or location lands in the catch and is reported as
                // onSuccess(null, null). A network failure is reported to the caller the same
                // way.
                try {
                    DetailDto.Result.Geometry.Location location = response.getResult().getGeometry().getLocation();
                    String address = response.getResult().getFormatted_address();
                    addressListener.onSuccess(new LatLng(location.getLat(), location.getLng()), address);
                } catch (Exception e) {
                    e.printStackTrace();
                    addressListener.onSuccess(null, null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                addressListener.onSuccess(null, null);
            }
        });
        // Queued with a null context, so no earlier requests are canceled for this lookup.
        VolleyManager.addRequest(mGsonRequest, null);
    }

    //保留7位小数（四舍五入）
    public static double remain6point(double num) {
        BigDecimal b = new BigDecimal(num);
        // new BigDecimal(num) keeps the exact binary value of the double, then rounds HALF_UP to
        // seven decimals; e.g. 22.12345678 becomes 22.1234568.
        num = b.setScale(7, BigDecimal.ROUND_HALF_UP).doubleValue();
        return num;

    }

    /**
     * 字符串转经纬度
     */
    public static LatLng parseLatLng(String string) {
        LatLng latLng = null;
        if (string != null) {
            // Expects "lat,lng". Null input or any other part count returns null, and both values
            // are rounded to seven decimals; e.g. "22.12345678,114.1" gives (22.1234568, 114.1). A
            // non-numeric part throws NumberFormatException.
            String[] arr = string.split(",");
            if (arr.length == 2) {
                double lat = Double.parseDouble(arr[0]);
                double lng = Double.parseDouble(arr[1]);
                latLng = new LatLng(remain6point(lat), remain6point(lng));
            }
        }
        return latLng;
    }

    /**
     * placeIdToJwd passes null for both arguments when the lookup fails.
     */
    public interface JwdAddressListener {
        void onSuccess(LatLng latLng, String address);
    }


    /**
     * 通过经纬度判断所在国家，准确度不高,目前只需要判断是不是中国
     * 把经纬度与中国的经纬度范围做对比
     */
    public static String jwd2countryByCalc(LatLng latLng) {
        /**
         * 用一个矩形把中国包在里面，包含了周边部分无人岛屿
         */
        boolean china = 3 < latLng.latitude && latLng.latitude < 54 && 73 < latLng.longitude && latLng.longitude < 135.55;
        // Bounds are exclusive. For example, (39.9, 116.4) gives "China", which isChina accepts.
        // (35.7, 139.7) gives "Other" because its longitude exceeds 135.55.
        return china ? "China" : "Other";
    }

    /**
     * Reverse-geocodes latLng through the Baidu URL from getBDUrlGeocoder. activity may be null
     * and is only handed to VolleyManager.addRequest.
     */
    public static void jwd2countryByAPI(@Nullable Activity activity, LatLng latLng, final
    OnGetCountryCallback callback, final Response.ErrorListener errorListener) {
        GsonRequestWithoutVerify<BDGeoObj> mGsonRequest = new
                GsonRequestWithoutVerify<>(getBDUrlGeocoder(latLng), BDGeoObj.class,
                null, new Response.Listener<BDGeoObj>() {
            @Override
            public void onResponse(BDGeoObj response) {
                // Only status "0" counts as success. A null response, any other status, or a
                // network error leaves currentCountry unchanged, skips the callback and reaches
                // errorListener when one is given.
                if (response != null && "0".equals(response.getStatus())) {
                    String country = response.getResult().getAddressComponent().getCountry();
                    System.out.println("jwd2countryByAPI country = " + country);
                    // Caches the country that jwdToAddressStrategy, strategyOpenChooseAddress and
                    // strategyOpenTract later test with isChina.
                    GlobalApp.currentCountry = country;
                    if (callback != null)
                        callback.onSuccess(country);
                } else if (errorListener != null) {
                    errorListener.onErrorResponse(new VolleyError("country lookup status "
                            + (response == null ? null : response.getStatus())));
                }
            }
        }, errorListener);
        VolleyManager.addRequest(mGsonRequest, activity);
    }

    public static String getBDUrlGeocoder(LatLng latLng) {
        // mcode joins GlobalApp.baiduMapSha1 and GlobalApp.packageName with a semicolon;
        // output=json is what BDGeoObj is parsed from.
        return "https://api.map.baidu.com/geocoder/v2/?location=" + latLng.latitude + "," + latLng.longitude + "&output=json&pois=1&ak=" + GlobalApp.baiduMapAk + "&mcode=" + GlobalApp.baiduMapSha1 + ";" + GlobalApp.packageName;
    }

    public static void jwdToAddressBD(LatLng latLng, AddressListener addressListener, Response.ErrorListener errorListener, boolean formatAddress) {
        // Overload with no context, so nothing is canceled before queuing.
        jwdToAddressBD(null, latLng, addressListener, errorListener, formatAddress);
    }

    public static void jwdToAddressBD(Context context, LatLng latLng, final AddressListener addressListener, Response.ErrorListener errorListener, final boolean formatAddress) {
        // Builds the same URL as getBDUrlGeocoder.
        String url = "https://api.map.baidu.com/geocoder/v2/?location=" + latLng.latitude + "," + latLng.longitude + "&output=json&pois=1&ak=" + GlobalApp.baiduMapAk + "&mcode=" + GlobalApp.baiduMapSha1 + ";" + GlobalApp.packageName;

        System.out.println("百度 LocationUtil.jwdToAddressBD:" + latLng);
        if (context != null)
            VolleyManager.cancelAll(context);
        GsonRequestWithoutVerify<BDGeoObj> mGsonRequest = new
                GsonRequestWithoutVerify<>(url, BDGeoObj.class,
                null, new Response.Listener<BDGeoObj>() {
            @Override
            public void onResponse(BDGeoObj response) {
                MLocationResult locationResult = new MLocationResult();
                if (response != null && "0".equals(response.getStatus())) {

                    String formatted_address;
                    // With formatAddress true, Baidu's formatted_address is used. Otherwise the
                    // response's address component replaces locationResult.component and
                    // MLocationResult.getBigAddress() builds the text, falling back to
                    // formatted_address when the component is missing.
                    if (formatAddress) {
                        formatted_address = response.getResult().getFormatted_address();
                    } else {
                        locationResult.component = response.getResult().getAddressComponent();
                        if (locationResult.component != null) {
                            formatted_address = locationResult.getBigAddress();
                        } else {
                            formatted_address = response.getResult().getFormatted_address();
                        }
                    }
                    // On success, jd and wd come from the location in the response, not from the
                    // requested latLng.
                    BDGeoObj.MyBDGeoResult.BDLocation location = response.getResult().getLocation();
                    locationResult.jd = location.getLng();
                    locationResult.wd = location.getLat();
                    locationResult.formatAddress = formatted_address;
                    addressListener.onSuccess(locationResult);
                } else {
                    // A null response or a status other than "0" still reaches the listener,
                    // carrying only the requested coordinate and no address. Network failures go
                    // to errorListener instead.
                    locationResult.setLatLng(latLng);
                    addressListener.onSuccess(locationResult);
                }
            }
        }, errorListener);
        VolleyManager.addRequest(mGsonRequest, context);
    }

    /**
     * 百度定位转谷歌定位
     */
    private final static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

    /**
     * Subtracts fixed offsets from the Baidu longitude and latitude to get a point (x, y). It
     * shrinks the point's radius by a small sine term and turns its angle by a small cosine term,
     * then converts back to latitude and longitude for Google Maps.
     */
    public static LatLng bdJwdConvertToGoogle(double bd_lat, double bd_lon) {
        double x = bd_lon - 0.0065, y = bd_lat - 0.0060;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double gg_lon = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new LatLng(gg_lat, gg_lon);
    }

    public static LatLng bdJwdConvertToGoogle(com.baidu.mapapi.model.LatLng latLng) {
        // Copies latitude and longitude unchanged, without the offset correction of the double
        // overload.
        return new LatLng(latLng.latitude, latLng.longitude);
    }

    /**
     * 都调这里来
     *
     * @param activity
     * @param toolbarTitle 页面的标题
     * @param type         页面的类型
     * @param args         其他参数
     */
    public static void strategyOpenChooseAddress(Fragment fragment, Activity activity, String toolbarTitle, String type, int requestCode, String... args) {
        // Uses the cached GlobalApp.currentCountry; when it is empty, isChina is false and a
        // non-Baidu screen is chosen.
        strategyOpenChooseAddress2(GlobalApp.currentCountry, fragment, activity, toolbarTitle, type, requestCode, args);
    }

    private static void strategyOpenChooseAddress2(String country, Fragment fragment, Activity activity, String toolbarTitle, String type, int requestCode, String... args) {
        Class clazz;
        // Baidu picker for China, else the Google picker when Google services are available, else
        // the web picker.
        if (isChina(country)) {
            clazz = ChooseAddressBDActivity2.class;
        } else if (GlobalApp.googleAvailable)
            clazz = ChooseAddressActivity2.class;
        else
            clazz = ChooseAddressWebActivity.class;

        Intent intent;
        if (fragment == null) {
            intent = new Intent(activity, clazz);
        } else {
            intent = new Intent(fragment.getActivity(), clazz);
        }
        // Each arg is "key=value" and becomes a string extra. For example, "id=5" adds id="5",
        // while "flag", "a=b=c" and empty strings are skipped.
        if (args != null && args.length > 0) {
            String[] arr;
            for (String arg : args) {
                if (!TextUtils.isEmpty(arg)) {
                    arr = arg.split("=");
                    if (arr.length == 2)
                        intent.putExtra(arr[0], arr[1]);
                }
            }
        }

        // Put after the args, so these two keys replace any arg with the same name.
        intent.putExtra("toolbarName", toolbarTitle);
        intent.putExtra("chooseType", type);

        // Starting from the fragment delivers the result to the fragment's onActivityResult
        // instead of the activity's.
        if (fragment == null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    public static void strategyOpenTract(final Activity context, String uid) {
        // A null uid sends no request.
        if (uid != null) {
            RequestParam requestParam = new RequestParam();
            requestParam.requestMethod = 1;
            requestParam.requestParams = new PostParams()
                    .with("uid", uid);
            requestParam.requestUrl = URLConstants.getUrlMessageGetLocation();
            BaseUtils.printMap(requestParam.requestParams);
            RequestManager.execute(context, true, true, LocationDto.class, requestParam, new RequestTask(new BaseOnListener<LocationDto>() {
                @Override
                public void onSuccess(LocationDto response) {
                    LocationDto.Res res = response.getRes();
                    // A null res only prints a line; no map screen opens.
                    if (res != null) {
                        Class clazz = null;
                        // The Baidu map screen for China, the Google map screen otherwise; res is
                        // passed as the "param" extra.
                        if (isChina(GlobalApp.currentCountry)) {
                            clazz = MapShowBDActivity.class;
                        } else {
                            clazz = MapShowActivity2.class;
                        }
                        Intent intent = new Intent(context, clazz);
                        intent.putExtra("param", res);
                        context.startActivity(intent);
                    } else {
                        System.out.println("LocationUtil.onSuccess null");
                    }
                }

                @Override
                public void onError(Object obj) {

                }

                @Override
                public void onTimeOut() {

                }

                @Override
                public void onRetryCancel() {

                }
            }));
        }
    }

    /**
     * 国家参数为空时返回false
     */
    public static boolean isChina(String country) {
        // Exact "中国", or "China" in any letter case; e.g. "CHINA" is accepted, "China Mainland" is
        // not.
        return !TextUtils.isEmpty(country) && ("中国".equals(country) || "China".equalsIgnoreCase(country));
    }

    public static void connectGoogleOk(Response.Listener<String> successCallback, Response.ErrorListener errorCallback) {
        // VolleyManager.cancelAll runs for the application instance before the probe is queued
        // under the same instance.
        VolleyManager.cancelAll(GlobalApp.instance);
        StringRequest stringRequest = new StringRequest("http://www.google.com/", successCallback, errorCallback);
        stringRequest.setShouldCache(false);
        // 4000 ms timeout with no retries and no cache, so an unreachable host fails after about
        // four seconds and a cached answer can't report success.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(4000, 0, 1.0f));
        VolleyManager.addRequest(stringRequest, GlobalApp.instance);
    }

    public static boolean canUseGoogleLocate() {
        // Both flags must be true.
        return GlobalApp.canConnectGoogle && GlobalApp.googleAvailable;
    }

    public static String getBigAddress(String locationAddress) {
        String returnMyAddress;
        if (!TextUtils.isEmpty(locationAddress)) {
            // Returns the text before the first "--". For example, "Road 1--Room 2" gives "Road 1"
            // and "--B" gives "". "A--" is returned whole because split drops the trailing empty
            // part, and null or empty input gives "".
            if (locationAddress.contains("--")) {
                String[] addressArr = locationAddress.split("--");
                if (addressArr.length > 1) {
                    returnMyAddress = addressArr[0];
                } else {
                    returnMyAddress = locationAddress;
                }
            } else {
                returnMyAddress = locationAddress;
            }
        } else {
            returnMyAddress = "";
        }
        return returnMyAddress;
    }

    /**
     * 根据地球半径计算2个经纬度点之间距离（单位m）
     *
     * @param long1 A点经度
     * @param lat1  A点纬度
     * @param long2 B点经度
     * @param lat2  B点纬度
     * @return 距离（米）
     */
    public static double calcDistance(
            double long1, double lat1, double long2, double lat2) {
        // Haversine formula on a sphere of radius 6378137 m; the longitude comes before the
        // latitude for each point. Example: (0,0) to (1,0) gives b = π/180, so d =
        // 2R·asin(sin(b/2)) ≈ 111319 m.
        double a, b, R;
        R = 6378137; //地球半径
        lat1 = lat1 * Math.PI / 180.0;
        lat2 = lat2 * Math.PI / 180.0;
        a = lat1 - lat2;
        b = (long1 - long2) * Math.PI / 180.0;
        double d;
        double sa2, sb2;
        sa2 = Math.sin(a / 2.0);
        sb2 = Math.sin(b / 2.0);
        d = 2 * R * Math.asin(Math.sqrt(sa2 * sa2 + Math.cos(lat1)
                * Math.cos(lat2) * sb2 * sb2));
        return d;
    }

    /**
     * 格式化显示距离（传入单位为米）
     * 当超过1000m时转换成km
     */
    public static String formatDistance(String distance) {
        String result = "0km";
        // Null or empty gives "0km". A non-numeric string also ends as "0km" because the parse
        // exception is swallowed before result changes.
        if (distance == null || "".equals(distance)) {
            return result;
        }
        try {
            Double small = Double.parseDouble(distance);
            if (small < 1000) {
                // Below 1000, the input string is kept as written with "m" appended; e.g. "850"
                // gives "850m".
                result = distance + "m";
            } else {
                // 1000 and above is divided by 1000 and shown with two decimals; e.g. "1500" gives
                // "1.50km".
                DecimalFormat Dformat = new DecimalFormat("##.00");
                String formatNum = Dformat.format((small / 1000));
                result = formatNum + "km";
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static float calcMoney(int price_type, int distance, float weight) {
        float price = 0F;
        // Integer metres become fractional kilometres, e.g. 10500 gives 10.5.
        double km = distance / (double) 1000;
        switch (price_type) {
            case 1:
                // 起步8，超过10km每10km加5；超过2.5的重量每1加2
                price = 8F;
                // Each started 10 km beyond the first 10 adds 5. For example, 25000 m leaves 15 km
                // over; 15 % 10 is not zero, so (1 + 1) * 5 = 10 is added.
                if (km - 10 > 0) {
                    if ((float) (km - 10) % 10F == 0) {
                        price += ((int) ((km - 10) / 10)) * 5;
                    } else {
                        price += (((int) ((km - 10) / 10)) + 1) * 5;
                    }
                }
                // Each started unit of weight above 2.5 adds 2. For example, weight 4 is 1.5 over,
                // rounded up to 2 units, adding 4. So 25000 m at weight 4 costs 8 + 10 + 4 = 22.
                if (weight > 2.5) {
                    if ((weight - 2.5) % 1.0 == 0) {
                        price += (weight - 2.5) * 2.0;
                    } else {
                        price += (((int) (weight - 2.5) + 1) * 2);
                    }
                }
                break;
            case 2:
                // 起步50，超过1的重量每1加3
                price = 50F;
                // Distance plays no part in this type. Each started unit above 1 adds 3: weight 3
                // gives (3 - 1) * 3 = 6 and 2.5 gives (int) 2.5 * 3 = 6, so both cost 56.
                if (weight > 1F) {
                    if ((weight - 1F) % 1F == 0) {
                        price += (((int) weight - 1) * 3);
                    } else {
                        price += ((int) weight) * 3;
                    }
                }
                break;
        }
        // A price_type other than 1 or 2 leaves the price at 0; every result is capped at 5000.
        if (price > 5000) {
            price = 5000;
        }
        return price;
    }
}
