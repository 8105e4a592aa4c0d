/*
 * Lets the user pick an address and returns it to the calling activity as a result. Typing two or
 * more characters runs a Places autocomplete query on a background thread and fills the list.
 * Tapping a row fetches that place's details and returns its coordinates with the row's text. Once
 * the Google API client connects, the likeliest current place is detected and offered as a one-tap
 * choice. A separate row opens SearchManualActivity, whose result is passed straight through.
 * Places calls are guarded by GlobalApp.googleAvailable; the client connects in onResume and
 * disconnects in onPause.
 */
package com.galvelor.publicexpress.ui.activity.common;

import android.content.Intent;
import android.os.AsyncTask;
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

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.PlaceLikelihood;
import com.google.android.gms.location.places.PlaceLikelihoodBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.place.PlaceAutocompleteDto;
import com.galvelor.publicexpress.bean.place.PlaceDto;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.textwatcher.BaseTextWatcher;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.SharedPrefsUtil;
import com.galvelor.publicexpress.util.ValidateUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 搜索地址
 */
public class SearchAddressActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener, GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {

    /**
     * Built only when GlobalApp.googleAvailable is set, which is why onResume and onPause test the
     * same flag before using it.
     */
    protected GoogleApiClient mGoogleApiClient;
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
     * 选中的 position，用于回调事件。因为回调的时候，已经丢失了 position 信息
     */
    private int currentSelectPos = -1;

    /**
     * Stays null until a current-place lookup succeeds; selectCurrentPlace shows a toast instead
     * of returning while it is null.
     */
    private PlaceDto currentPlace ;

    /**
     * 定义查询的边界区域
     */
    private static final LatLngBounds BOUNDS_GREATER =
            new LatLngBounds(new LatLng(48.9530403, -142.1813657),
                    new LatLng(70.8318314, -57.0791223));

    /**
     * Rows shown by addressAdapter; it is cleared on every keystroke and refilled only on the main
     * thread in onPostExecute.
     */
    private ArrayList<PlaceAutocompleteDto> placeList = new ArrayList<>();
    /**
     * Reads placeList directly, so each change to the list must be followed by
     * notifyDataSetChanged; the item id is simply the position.
     */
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
            // A recycled row already carries its ViewHolder as its tag, so inflation and view
            // lookup happen once per row view, not once per bind.
            ViewHolder holder = null;
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = getLayoutInflater().inflate(R.layout.item_lv_search_address, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            PlaceAutocompleteDto dto = placeList.get(position);
            holder.mTvAddress.setText(dto.description);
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

    /**
     * On failure, hides the spinner and releases the buffer without returning anything. On
     * success, the coordinates come from the place, but the text prefers the tapped row's
     * description. For example, with currentSelectPos 2 the address is
     * placeList.get(2).description; it falls back to the place's formatted address only when the
     * position is -1.
     */
    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback
            = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(PlaceBuffer places) {
            if (!places.getStatus().isSuccess()) {
                BaseUtils.Toast(getString(R.string.search_addr_query_not_complete));
                progressbar.setVisibility(View.GONE);
                places.release();
                return;
            }
            final Place place = places.get(0);

            String address = currentSelectPos != -1 ? placeList.get(currentSelectPos).description : place.getAddress().toString();
            PlaceDto dto = new PlaceDto(address, place.getLatLng());
            returnPlace(dto);
            places.release();
        }
    };

    /**
     * setContentView must precede ButterKnife.bind because the binder looks the views up in the
     * inflated layout, and initView needs those bound fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_address);
        ButterKnife.bind(this);
        this.initToolbar(mToolBar, R.string.title_activity_search_address);
        initView();
        checkGoogle();

    }

    /**
     * Without Google services no client is built and the keyboard is not opened; the text watcher
     * then never queries, so the list stays empty.
     */
    private void checkGoogle() {
        if (GlobalApp.googleAvailable) {
            buildGoogleApiClient();
            ValidateUtil.openSoftInput(this, mEtSearch);
        }
    }

    /**
     * Hides the manual-entry row only when the "manualAddress" preference equals "findOrder".
     * Connecting here leads to onConnected, so the current place is detected again on every
     * resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mLvAddress.setVisibility(View.VISIBLE);
        mLlNoData.setVisibility(View.GONE);
        String manualAddress = SharedPrefsUtil.getString("manualAddress", "");
        if("findOrder".equals(manualAddress)){
            ll_search_manual.setVisibility(View.GONE);
        }else{
            ll_search_manual.setVisibility(View.VISIBLE);
        }
        if(GlobalApp.googleAvailable) {
            mGoogleApiClient.connect();
        }
    }

    /**
     * Disconnects before the superclass pause; the client is reconnected in onResume.
     */
    @Override
    public void onPause() {
        if(GlobalApp.googleAvailable) {
            mGoogleApiClient.disconnect();
        }
        super.onPause();
    }

    /**
     * Registers this activity as the failure listener and adds both the geo-data API used for
     * autocomplete and details and the place-detection API used for the current place.
     */
    private void buildGoogleApiClient() {
        // autoManage 声明管理 GoogleApiClient 的 Fragment 或 Activity，由 Google Play 管理自动断开连接。
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, 0 /* clientId */, this)
                .addConnectionCallbacks(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .build();

    }

    /**
     * Request code 1000 is the one onActivityResult checks for.
     */
    @OnClick(R.id.ll_search_manual)
    public void searchManual() {
        startActivityForResult(new Intent(this, SearchManualActivity.class), 1000);
    }

    /**
     * The typed address ("result", an AddressMapDto) is handed on to the caller as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled manual entry, leaves this screen open.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * setEmptyView lets the ListView show mLlNoData whenever the adapter is empty; it is hidden
     * explicitly so it does not appear before any search.
     */
    private void initView() {
        mLvAddress.setAdapter(addressAdapter);
        mLvAddress.setEmptyView(mLlNoData);
        mLlNoData.setVisibility(View.GONE);
        mLvAddress.setOnItemClickListener(this);
        mEtSearch.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke first clears the rows and the selected position, so an old
                // selection can never point into a new list.
                progressbar.setVisibility(View.GONE);
                placeList.clear();
                currentSelectPos = -1;
                final String query = s.toString();
                // For example, "a" runs no query and the list just empties, while "ab" starts a
                // background search.
                if (s.length() > 1 && GlobalApp.googleAvailable) {
                    new AsyncTask<String, Void, List<PlaceAutocompleteDto>>() {

                        @Override
                        protected void onPreExecute() {
                            progressbar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        protected List<PlaceAutocompleteDto> doInBackground(String... params) {
                            if(params != null && params.length>0 && !TextUtils.isEmpty(params[0])) {
                                return searchAddress(params[0]);
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(List<PlaceAutocompleteDto> placeList) {
                            // Drops a stale result. If the search for "ab" returns after the user
                            // has typed "abc", it is ignored, and the spinner and list are left to
                            // the newer task.
                            if (!query.equals(mEtSearch.getText().toString())) {
                                return;
                            }
                            progressbar.setVisibility(View.GONE);
                            SearchAddressActivity.this.placeList.clear();
                            // A null result, from a failed status or an empty query, leaves the
                            // list empty so the empty view shows.
                            if (placeList != null && placeList.size() > 0) {
                                SearchAddressActivity.this.placeList.addAll(placeList);
                            }
                            addressAdapter.notifyDataSetChanged();
                        }
                    }.execute(new String[]{ s.toString() });
                } else {
                    addressAdapter.notifyDataSetChanged();
                }
            }

        });

    }

    /**
     * Looks up the tapped row's place id, shows the spinner, and requests the place details
     * asynchronously. It records the position so the details callback can use the row's text.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        PlaceAutocompleteDto placeDto = (PlaceAutocompleteDto)addressAdapter.getItem(position);
        final String placeId = String.valueOf(placeDto.placeId);
        progressbar.setVisibility(View.VISIBLE);
        PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi.getPlaceById(mGoogleApiClient, placeId);
        placeResult.setResultCallback(mUpdatePlaceDetailsCallback);
        currentSelectPos = position;
    }

    /**
     * 查找出符合输入的 PlaceAutocomplete
     */
    private List<PlaceAutocompleteDto> searchAddress(CharSequence constraint) {
        // Runs on the AsyncTask's worker thread and blocks for up to 60 seconds. It returns null
        // when the status is not successful; otherwise it returns one DTO per prediction, in the
        // order given.
        ArrayList<PlaceAutocompleteDto> resultList = null;
        PendingResult<AutocompletePredictionBuffer> results =
                // 在这里可以自己设置过滤器
                Places.GeoDataApi.getAutocompletePredictions(mGoogleApiClient, constraint.toString(),
                        BOUNDS_GREATER, null);
        // 同步方法
        AutocompletePredictionBuffer autocompletePredictions = results
                .await(60, TimeUnit.SECONDS);
        final Status status = autocompletePredictions.getStatus();
        if (!status.isSuccess()) {
            autocompletePredictions.release();
            return null;
        }

        // The predictions are copied into plain DTOs because the buffer is released before the
        // list is returned.
        Iterator<AutocompletePrediction> iterator = autocompletePredictions.iterator();
        resultList = new ArrayList<PlaceAutocompleteDto>(autocompletePredictions
                .getCount());
        while (iterator.hasNext()) {
            AutocompletePrediction prediction = iterator.next();
            resultList.add(new PlaceAutocompleteDto(prediction.getPlaceId(), prediction
                    .getDescription()));
        }
        // 此处必须调用 release() 方法释放内存
        autocompletePredictions.release();
        return resultList;
    }

    /**
     * Each successful connection, including the one after every resume, starts a current-place
     * lookup.
     */
    @Override
    public void onConnected(Bundle bundle) {
        getCurrentPlace();
    }

    /**
     * Takes the first likelihood in the buffer. Any exception, such as an empty buffer, is printed
     * and leaves currentPlace at its previous value. Whenever currentPlace is set, the locating
     * row is replaced by the selectable current-place row. The buffer is released on every path.
     */
    private void getCurrentPlace() {
        PendingResult<PlaceLikelihoodBuffer> result = Places.PlaceDetectionApi
                .getCurrentPlace(mGoogleApiClient, null);
        result.setResultCallback(new ResultCallback<PlaceLikelihoodBuffer>() {
            @Override
            public void onResult(PlaceLikelihoodBuffer likelyPlaces) {
                try {
                    PlaceLikelihood likelihood = likelyPlaces.get(0);
                    currentPlace = new PlaceDto(likelihood.getPlace().getAddress().toString(), likelihood.getPlace().getLatLng());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (currentPlace != null) {
                    mTvCurrentPlace.setText(currentPlace.getAddress());
                    mLlLocate.setVisibility(View.GONE);
                    mRpSelectCurrentPlace.setVisibility(View.VISIBLE);
                }
                likelyPlaces.release();
            }
        });


    }

    /**
     * Also wired as the debounced click handler of the current-place row.
     */
    @OnClick(R.id.rp_select_current_place)
    public void selectCurrentPlace() {
        if (currentPlace != null) {
            returnPlace(currentPlace);
        } else {
            BaseUtils.Toast(R.string.location_locate_updating);
        }
    }

    /**
     * Only logs the suspension.
     */
    @Override
    public void onConnectionSuspended(int i) {
        System.out.println("SearchAddressActivity.onConnectionSuspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Both ways of choosing an address end here: the result carries the coordinates under
     * "location" and the address text under "address", and the activity finishes.
     */
    private void returnPlace(PlaceDto place) {
        System.out.println("SearchAddressActivity 返回 place = " + place);
        Intent data = new Intent();
        data.putExtra("location", place.getLatLng());
        data.putExtra("address", place.getAddress());
        setResult(RESULT_OK, data);
        finish();
    }
}
