/*
 * Stand-in for Google Places' Places entry point (com.google.android.gms.location.places is not in
 * the served play-services-location): the GeoData and PlaceDetection APIs, answered by the app's
 * backend through Google's place web API paths, and the Api objects GoogleApiClient.Builder.addApi
 * takes.
 */
package com.google.android.gms.location.places;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Entry point of the Places stand-in.
 * <ul>
 * <li>Autocomplete: GET maps/api/place/autocomplete/json?input=..., reading
 * {@code predictions[].description} and {@code predictions[].place_id}.</li>
 * <li>Place by id: GET maps/api/place/details/json?placeid=..., reading
 * {@code result.formatted_address} and {@code result.geometry.location.lat/lng}.</li>
 * <li>Current place: the freshest last-known fix of the platform LocationManager, named by GET
 * maps/api/geocode/json?latlng=lat,lng ({@code results[0].formatted_address}); no fix (or no
 * location permission) gives an empty buffer.</li>
 * </ul>
 * The calls need no connected client. The Api objects build a local client that connects
 * without Google Play services, so a GoogleApiClient holding only these APIs still connects.
 */
public final class Places {

    public static final Api<Api.ApiOptions.NoOptions> GEO_DATA_API =
            new Api<>("Places.GEO_DATA_API", new LocalClientBuilder(), new Api.ClientKey<LocalClient>());

    public static final Api<Api.ApiOptions.NoOptions> PLACE_DETECTION_API =
            new Api<>("Places.PLACE_DETECTION_API", new LocalClientBuilder(), new Api.ClientKey<LocalClient>());

    public static final GeoDataApi GeoDataApi = new GeoDataApi() {
        @Override
        public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(
                GoogleApiClient client, final String query, LatLngBounds bounds, AutocompleteFilter filter) {
            return new PlacesPendingResult<>(new PlacesPendingResult.Task<AutocompletePredictionBuffer>() {
                @Override
                public AutocompletePredictionBuffer run() throws Exception {
                    JSONObject reply = PlacesWebService.get("maps/api/place/autocomplete/json?input="
                            + URLEncoder.encode(query, "UTF-8"));
                    if (!PlacesWebService.isSuccess(reply)) {
                        return failedPredictions(new Status(CommonStatusCodes.ERROR, reply.optString("status")));
                    }
                    List<AutocompletePrediction> predictions = new ArrayList<>();
                    JSONArray array = reply.optJSONArray("predictions");
                    for (int i = 0; array != null && i < array.length(); i++) {
                        JSONObject p = array.getJSONObject(i);
                        predictions.add(new AutocompletePrediction(p.optString("place_id"), p.optString("description")));
                    }
                    return new AutocompletePredictionBuffer(Status.RESULT_SUCCESS, predictions);
                }
            }, new PlacesPendingResult.FailureFactory<AutocompletePredictionBuffer>() {
                @Override
                public AutocompletePredictionBuffer create(Status status) {
                    return failedPredictions(status);
                }
            });
        }

        @Override
        public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, final String... placeIds) {
            return new PlacesPendingResult<>(new PlacesPendingResult.Task<PlaceBuffer>() {
                @Override
                public PlaceBuffer run() throws Exception {
                    List<Place> places = new ArrayList<>();
                    for (String placeId : placeIds) {
                        JSONObject reply = PlacesWebService.get("maps/api/place/details/json?placeid="
                                + URLEncoder.encode(placeId, "UTF-8"));
                        JSONObject result = reply.optJSONObject("result");
                        if (!PlacesWebService.isSuccess(reply) || result == null) {
                            return new PlaceBuffer(new Status(CommonStatusCodes.ERROR, reply.optString("status")),
                                    Collections.<Place>emptyList());
                        }
                        JSONObject location = result.getJSONObject("geometry").getJSONObject("location");
                        places.add(new Place(result.optString("formatted_address"),
                                new LatLng(location.getDouble("lat"), location.getDouble("lng"))));
                    }
                    return new PlaceBuffer(Status.RESULT_SUCCESS, places);
                }
            }, new PlacesPendingResult.FailureFactory<PlaceBuffer>() {
                @Override
                public PlaceBuffer create(Status status) {
                    return new PlaceBuffer(status, Collections.<Place>emptyList());
                }
            });
        }
    };

    public static final PlaceDetectionApi PlaceDetectionApi = new PlaceDetectionApi() {
        @Override
        public PendingResult<PlaceLikelihoodBuffer> getCurrentPlace(final GoogleApiClient client, PlaceFilter filter) {
            Context clientContext = null;
            try {
                clientContext = client == null ? null : client.getContext();
            } catch (UnsupportedOperationException e) {
                // A client without a context: no location to read.
            }
            final Context context = clientContext;
            return new PlacesPendingResult<>(new PlacesPendingResult.Task<PlaceLikelihoodBuffer>() {
                @Override
                public PlaceLikelihoodBuffer run() throws Exception {
                    List<PlaceLikelihood> likelihoods = new ArrayList<>();
                    Location location = lastKnownLocation(context);
                    if (location != null) {
                        JSONObject reply = PlacesWebService.get("maps/api/geocode/json?latlng="
                                + location.getLatitude() + "," + location.getLongitude());
                        JSONArray results = reply.optJSONArray("results");
                        if (results != null && results.length() > 0) {
                            String address = results.getJSONObject(0).optString("formatted_address");
                            likelihoods.add(new PlaceLikelihood(new Place(address,
                                    new LatLng(location.getLatitude(), location.getLongitude()))));
                        }
                    }
                    return new PlaceLikelihoodBuffer(Status.RESULT_SUCCESS, likelihoods);
                }
            }, new PlacesPendingResult.FailureFactory<PlaceLikelihoodBuffer>() {
                @Override
                public PlaceLikelihoodBuffer create(Status status) {
                    return new PlaceLikelihoodBuffer(status, Collections.<PlaceLikelihood>emptyList());
                }
            });
        }
    };

    private Places() {
    }

    private static AutocompletePredictionBuffer failedPredictions(Status status) {
        return new AutocompletePredictionBuffer(status, Collections.<AutocompletePrediction>emptyList());
    }

    /** The most recent last-known fix of the enabled providers, or null. */
    private static Location lastKnownLocation(Context context) {
        if (context == null) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    /* ---------------- local client for GoogleApiClient ---------------- */

    private static final class LocalClientBuilder
            extends Api.AbstractClientBuilder<LocalClient, Api.ApiOptions.NoOptions> {
        @Override
        public LocalClient buildClient(Context context, Looper looper, ClientSettings settings,
                                       Api.ApiOptions.NoOptions options,
                                       GoogleApiClient.ConnectionCallbacks callbacks,
                                       GoogleApiClient.OnConnectionFailedListener failedListener) {
            return new LocalClient(looper, callbacks);
        }
    }

    /**
     * Client that needs no service: connecting reports a successful binding, and the request for
     * the remote service that follows completes the connection, both on the client's looper.
     */
    private static final class LocalClient implements Api.Client {
        private final Handler handler;
        private final GoogleApiClient.ConnectionCallbacks callbacks;
        private boolean connected;

        LocalClient(Looper looper, GoogleApiClient.ConnectionCallbacks callbacks) {
            this.handler = new Handler(looper);
            this.callbacks = callbacks;
        }

        @Override
        public void connect(final BaseGmsClient.ConnectionProgressReportCallbacks progress) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    progress.onReportServiceBinding(new ConnectionResult(ConnectionResult.SUCCESS));
                }
            });
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        /**
         * Always false, even while the posted binding report and the connection completion are
         * still pending, whereas a Play services client reports that it is connecting during that
         * time.
         */
        @Override
        public boolean isConnecting() {
            return false;
        }

        /** Asked for once the binding is reported: the connection is complete. */
        @Override
        public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    connected = true;
                    if (callbacks != null) {
                        callbacks.onConnected(null);
                    }
                }
            });
        }

        @Override
        public boolean requiresSignIn() {
            return false;
        }

        @Override
        public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
            callbacks.onSignOutComplete();
        }

        @Override
        public boolean requiresAccount() {
            return false;
        }

        @Override
        public boolean requiresGooglePlayServices() {
            return false;
        }

        @Override
        public boolean providesSignIn() {
            return false;
        }

        @Override
        public Intent getSignInIntent() {
            return null;
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }

        @Override
        public IBinder getServiceBrokerBinder() {
            return null;
        }

        @Override
        public Feature[] getRequiredFeatures() {
            return new Feature[0];
        }

        @Override
        public String getEndpointPackageName() {
            return "com.google.android.gms";
        }

        @Override
        public int getMinApkVersion() {
            return 0;
        }

        @Override
        public Feature[] getAvailableFeatures() {
            return new Feature[0];
        }
    }
}
