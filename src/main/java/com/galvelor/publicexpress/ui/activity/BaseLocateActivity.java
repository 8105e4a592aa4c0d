/*
 * Base activity for screens that need the user's position. It checks the network, asks for coarse
 * location permission through PermissionsDispatcher, then binds GoogleLocationService or
 * BaiduLocationService depending on GlobalApp.googleAvailable. Services report back through
 * receiver(Intent) with an action string. On "success" it stores the position and time in
 * GlobalApp, looks up the country and server address, and calls the subclass's receiveLocation. On
 * "retry" it falls back from Google to Baidu to Gaode, binding each provider only when first
 * needed. MainActivity also starts the services and does not request a fix on connect, and other
 * activities finish when the user cancels.
 */
package com.galvelor.publicexpress.ui.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.common.ServerIpDto;
import com.galvelor.publicexpress.callback.ChooseAddressInterface;
import com.galvelor.publicexpress.callback.OnGetCountryCallback;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.receiver.CountryReceiver;
import com.galvelor.publicexpress.service.BaiduLocationService;
import com.galvelor.publicexpress.service.BaseLocationBinder;
import com.galvelor.publicexpress.service.GaodeLocationService;
import com.galvelor.publicexpress.service.GoogleLocationService;
import com.galvelor.publicexpress.ui.activity.usehelp.LocationHelpActivity;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.DialogUtil;
import com.galvelor.publicexpress.util.LocationUtil;
import com.galvelor.publicexpress.util.NetWorkUtils;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 继承这个类的需要定位
 *
 */
@RuntimePermissions
public abstract class BaseLocateActivity extends SwipeRefreshActivity implements ChooseAddressInterface {
    public static final String ACTION_COUNTRY = "com.galvelor.publicexpress.ACTION_COUNTRY";
    private LocationConnection googleConnection;
    private LocationConnection baiduConnection;
    private LocationConnection gaodeConnection;
    protected BaseLocationBinder googleBinder;
    protected BaseLocationBinder baiduBinder;
    protected BaseLocationBinder gaodeBinder;
    /**
     * The binder that "open_location", onActivityResult and the "open_GPS" case act on; it is set
     * on connection or switched by retryLocate.
     */
    private BaseLocationBinder currentBinder;
    /**
     * When false, retryLocate stops quietly after all providers fail instead of showing the retry
     * dialog.
     */
    private boolean autoShowRetry = true;
    protected CountryReceiver receiver;
    public boolean waitToOpenChooseAddress;
    /**
     * The three flags mark providers already tried in the current fallback round; connection sets
     * the Google and Baidu flags, and retryLocate sets a flag before binding.
     */
    private boolean baiduHasLocate;
    private boolean gaodeHasLocate;
    private boolean googleHasLocate;

    /**
     * Set when a locate starts and cleared on any action received, whatever the outcome.
     */
    protected boolean isLocating;
    public MaterialDialog networkDialog;
    public static final int REQUEST_HELP = 1369;

    /**
     * Entry point of the chain initLocationService, checkNetWork, initLocationService1,
     * initLocationService2.
     */
    public void initLocationService() {
        System.out.println("BaseLocateActivity.initLocationService");
        checkNetWork();
    }

    public void checkNetWork() {
        if(!NetWorkUtils.isNetWorkUsed(this)) {
            // The dialog is built once and reused; autoDismiss is false, so each callback
            // dismisses it explicitly.
            if(networkDialog == null) {
                networkDialog = new MaterialDialog.Builder(this)
                        .theme(DialogUtil.THEME_DEFAULT)
                        .autoDismiss(false)
                        .content(R.string.common_tip_no_network_retry)
                        .negativeText(R.string.cancel)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // MainActivity stays open after cancelling, while other screens
                                // close because they cannot work without a position.
                                if(!(BaseLocateActivity.this instanceof MainActivity)) {
                                    finish();
                                }
                                dialog.dismiss();
                            }
                        })
                        .cancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                if(!(BaseLocateActivity.this instanceof MainActivity)) {
                                    finish();
                                }
                                dialog.dismiss();
                            }
                        })
                        .build();
            }
            networkDialog.show();
        } else {
            // Hides a dialog that an earlier offline check left open before continuing to the
            // permission step.
            if(networkDialog != null) {
                networkDialog.dismiss();
            }
            initLocationService1();
        }
    }

    public void initLocationService1() {
        System.out.println("BaseLocateActivity.initLocationService1");
        // The dispatcher class generated for @RuntimePermissions runs initLocationService2 once
        // the permission is granted; otherwise it requests the permission and routes the outcome
        // to show, deny or never.
        BaseLocateActivityPermissionsDispatcher.initLocationService2WithCheck(this);
    }

    @NeedsPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    protected void initLocationService2() {
        System.out.println("BaseLocateActivity.initLocationService2");
        isLocating = true;
        Intent locationIntent;
        LocationConnection locationConnection;
        // Only one provider is bound here; the others are bound later by retryLocate.
        if (GlobalApp.googleAvailable) {
            locationIntent = new Intent(this, GoogleLocationService.class);
            locationConnection = new LocationConnection(locationIntent, GoogleLocationService.class);
            googleConnection = locationConnection;
        } else {
            locationIntent = new Intent(this, BaiduLocationService.class);
            locationConnection = new LocationConnection(locationIntent, BaiduLocationService.class);
            baiduConnection = locationConnection;
        }
        // The first bound provider becomes currentBinder as soon as it connects.
        locationConnection.setShouldSetCurrentBinder(true);
        // A started service keeps running until stopService, so MainActivity keeps its service
        // after unbinding, while other screens rely on the binding alone.
        if (this instanceof MainActivity) {
            startService(locationIntent);
        }
        // BIND_AUTO_CREATE creates the service if needed; the connection's onServiceConnected
        // stores the binder.
        bindService(locationIntent, locationConnection, Context.BIND_AUTO_CREATE);
    }

    @OnShowRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
    void show(final PermissionRequest request) {
        DialogUtil.buildRationalDialog(this, getString(R.string.permission_location_grant), request);
    }

    @OnPermissionDenied(Manifest.permission.ACCESS_COARSE_LOCATION)
    void deny() {
        BaseUtils.ToastLong(R.string.permission_location_no);
    }

    @OnNeverAskAgain(Manifest.permission.ACCESS_COARSE_LOCATION)
    void never() {
        DialogUtil.buildNoPermissionAndGoSetting(this, getString(R.string.permission_location_go_to_setting));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the generated dispatcher so the granted or denied path runs.
        BaseLocateActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1350 is the request code this class passes to openLocationSetting. On return, if
        // location is still off the user can reopen settings, and otherwise the current provider
        // tries again.
        if (requestCode == 1350) {
            if (!LocationUtil.hasOpenLocate(this)) {
                DialogUtil.openLocServerNotSuccessRetry(this, new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        LocationUtil.openLocationSetting(BaseLocateActivity.this, 1350);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        if (!(BaseLocateActivity.this instanceof MainActivity)) {
                            finish();
                        }
                    }
                });
            } else {
                currentBinder.startLocate();
            }
        } else if(requestCode == REQUEST_HELP) {
            // Returning from the help screen offers the retry choices again.
            showRetryDialog();
        }
    }

    /**
     * 接收定位信息
     */
    public void receiver(Intent intent) {
        // The action values match those the services send, for example "success", "retry" and
        // "open_location" from GoogleLocationService.
        String action = intent.getStringExtra("action");
        System.out.println("定位状态 action = " + action);
        isLocating = false;
        switch (action) {
            case "success":
                String latLngStr = intent.getStringExtra("location");
                System.out.println("BaseLocateActivity.receiver 当前用户经纬度：" + latLngStr);
                // Stored so that locationIsTimeout can judge the fix's age.
                GlobalApp.lastLocateTime = System.currentTimeMillis();
                GlobalApp.currentLatLng = LocationUtil.parseLatLng(latLngStr);

                // currentLatLng must be set first, because both initCurrentCountry and
                // initServerIP read it.
                initCurrentCountry();
                initServerIP();
                receiveLocation();
                break;
            case "permissionDeny":
                DialogUtil.buildNoPermissionAndGoSetting(this, getString(R.string.permission_location_go_to_setting));
                break;
            case "retry":
                // A retry happens only if location is on; otherwise checkOpenLocService shows the
                // dialog that prompts the user to turn it on.
                if(checkOpenLocService()) {
                    retryLocate();
                }
                break;
            case "open_location":
                if(checkOpenLocService()) {
                    currentBinder.gpsSecondRequest();
                }
                break;
            case "open_GPS":
                // A locate runs only when GPS is on and the current provider is Gaode, the only
                // binder that offers gpsLocate.
                if(showOpenGPSDialog() && currentBinder instanceof GaodeLocationService.LocationBinder) {
                    GaodeLocationService.LocationBinder binder = (GaodeLocationService.LocationBinder) currentBinder;
                    binder.gpsLocate();
                }
                break;
        }
    }

    /**
     * 尝试定位
     */
    private void retryLocate() {
        try {
            // Trace: with Google bound first, its connection sets googleHasLocate, so the first
            // "retry" binds Baidu, the second binds Gaode, and the third reaches the final else
            // and shows the retry dialog.
            if(LocationUtil.canUseGoogleLocate() && !googleHasLocate) {
                currentBinder = googleBinder;
                googleBinder.gpsSecondRequest();
            } else if(!baiduHasLocate) {
                System.out.println("BaseLocateActivity.retryLocate baiduHasLocate = false");
                // The flag is set before binding, so another "retry" arriving before the
                // connection completes moves on instead of binding Baidu twice.
                baiduHasLocate = true;
                if (baiduBinder == null) {
                    Intent locationIntent = new Intent(this, BaiduLocationService.class);
                    if (this instanceof MainActivity) {
                        startService(locationIntent);
                    }
                    baiduConnection = new LocationConnection(locationIntent, BaiduLocationService.class);
                    bindService(locationIntent, baiduConnection, Context.BIND_AUTO_CREATE);
                } else {
                    // The provider is already bound, so it becomes current and is asked for a new
                    // fix without rebinding.
                    currentBinder = baiduBinder;
                    baiduBinder.gpsSecondRequest();
                }
            } else if(!gaodeHasLocate) {
                gaodeHasLocate = true;
                if (gaodeBinder == null) {
                    Intent locationIntent = new Intent(this, GaodeLocationService.class);
                    if (this instanceof MainActivity) {
                        startService(locationIntent);
                    }
                    gaodeConnection = new LocationConnection(locationIntent, GaodeLocationService.class);
                    bindService(locationIntent, gaodeConnection, Context.BIND_AUTO_CREATE);
                } else {
                    currentBinder = gaodeBinder;
                    gaodeBinder.gpsSecondRequest();
                }
            } else {
                // Every provider has been tried in this round.
                isLocating = false;
                if(autoShowRetry) {
                    showRetryDialog();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showRetryDialog() {
        try {
            new MaterialDialog.Builder(this)
                    .theme(Theme.LIGHT)
                    .cancelable(false)
                    .title(R.string.location_locate_failed_title)
                    .content(R.string.location_locate_failed_retry_ask)
                    .negativeText(R.string.common_cancel)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            finish();
                        }
                    })
                    .items(R.array.list_locate_retry)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            // Items are handled by position in R.array.list_locate_retry: 0
                            // retries, 1 opens location settings, 2 opens the help screen.
                            switch (position) {
                                case 0:
                                    // Only the Gaode flag is cleared, so if this second try fails
                                    // the next "retry" goes straight to Gaode and then back to
                                    // this dialog.
                                    gaodeHasLocate = false;
                                    if(LocationUtil.canUseGoogleLocate() && googleBinder != null) {
                                        googleHasLocate = true;
                                        googleBinder.gpsSecondRequest();
                                    } else if(baiduBinder != null) {
                                        baiduHasLocate = true;
                                        baiduBinder.gpsSecondRequest();
                                    }
                                    break;
                                case 1:
                                    LocationUtil.openLocationSetting(BaseLocateActivity.this, 1350);
                                    break;
                                case 2:
                                    // The help screen returns with REQUEST_HELP, and
                                    // onActivityResult shows this dialog again.
                                    startActivityForResult(new Intent(BaseLocateActivity.this, LocationHelpActivity.class), REQUEST_HELP);
                                    break;
                            }
                        }
                    })
                    .cancelListener(DialogUtil.getDefaultCancelListener(this))
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One connection per provider; the provider class decides which binder field receives the
     * connected binder.
     */
    private class LocationConnection implements ServiceConnection {
        private boolean shouldSetCurrentBinder = true;
        private Intent locationIntent;
        private Class provider;

        public LocationConnection(Intent locationIntent, Class provider) {
            this.locationIntent = locationIntent;
            this.provider = provider;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            System.out.println("LocationConnection.onServiceConnected  locationIntent = " + locationIntent + ", iBinder = " + iBinder);
            // The cast holds for binders extending BaseLocationBinder, such as
            // GoogleLocationService.LocationBinder.
            BaseLocationBinder binder = (BaseLocationBinder) iBinder;
            if (provider == GoogleLocationService.class) {
                googleBinder = binder;
                // A connected provider counts as tried, so retryLocate skips it.
                googleHasLocate = true;
            } else if(provider == BaiduLocationService.class) {
                baiduBinder = binder;
                baiduHasLocate = true;
            } else {
                // The Gaode flag is not set here, because retryLocate has already set it before
                // binding.
                gaodeBinder = binder;
            }
            if (isShouldSetCurrentBinder()) {
                currentBinder = binder;
            }
            // Screens other than MainActivity ask for a fix as soon as the provider connects.
            if(!(BaseLocateActivity.this instanceof MainActivity)) {
                binder.gpsSecondRequest();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            System.out.println("LocationConnection.onServiceDisconnected");
        }

        public boolean isShouldSetCurrentBinder() {
            return shouldSetCurrentBinder;
        }

        public void setShouldSetCurrentBinder(boolean shouldSetCurrentBinder) {
            this.shouldSetCurrentBinder = shouldSetCurrentBinder;
        }
    }

    private boolean checkOpenLocService() {
        boolean hasOpenLoc = true;
        // Returns false, after showing the dialog that asks the user to turn location on, when
        // location services are off.
        if (!LocationUtil.hasOpenLocate(this)) {
            DialogUtil.openLocateDialog(this);
            hasOpenLoc = false;
        }
        return hasOpenLoc;
    }

    private boolean showOpenGPSDialog() {
        boolean hasOpenGPS = true;
        // Returns false when GPS is off, after showing the GPS dialog; closing it outside
        // MainActivity leads to the retry choices.
        if(!LocationUtil.hasOpenGps(this)) {
            DialogUtil.openGPSDialog(this, new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    if(!(BaseLocateActivity.this instanceof MainActivity)) {
                        showRetryDialog();
                    }
                }
            });
            hasOpenGPS = false;
        }
        return hasOpenGPS;
    }

    /**
     * Lets subclasses stop the retry dialog from appearing automatically after every provider
     * fails.
     */
    protected void setAutoShowRetry(boolean autoShowRetry) {
        this.autoShowRetry = autoShowRetry;
    }

    /**
     * 判断是否需要重新定位
     * @return true需要重新定位
     */
    public boolean locationIsTimeout() {
        // 600000 ms is 10 minutes, so a fix taken at 12:00:00 counts as stale from 12:10:00
        // onward.
        return System.currentTimeMillis() - GlobalApp.lastLocateTime >= 600000L;
    }

    /**
     * 初始化当前国家
     */
    private void initCurrentCountry() {
        // Runs the lookup only when no country is known yet; on success it broadcasts
        // ACTION_COUNTRY, which the receiver from bindBroadcast handles.
        if(TextUtils.isEmpty(GlobalApp.currentCountry)) {
            LocationUtil.jwd2countryByAPI(this, GlobalApp.currentLatLng, new OnGetCountryCallback() {
                @Override
                public void onSuccess(String country) {
                    Intent intent = new Intent();
                    intent.setAction(ACTION_COUNTRY);
                    sendBroadcast(intent);
                }
            }, null);
        }
    }

    /**
     * 定位成功后调用，初始化当前服务器IP
     */
    private void initServerIP() {
        // Runs at most once per process, tracked by the static flag, and only when a position
        // exists.
        if(GlobalApp.serverIpHasInit || GlobalApp.currentLatLng == null) return;
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestUrl = URLConstants.getUrlGetServer();
        // Longitude is sent as "jd" and latitude as "wd".
        PostParams params = new PostParams()
                .with("jd", String.valueOf(GlobalApp.currentLatLng.longitude))
                .with("wd", String.valueOf(GlobalApp.currentLatLng.latitude));
        requestParam.requestParams = params;
        BaseUtils.printMap(requestParam.requestParams);
        RequestManager.execute(BaseLocateActivity.this, false, false,
                ServerIpDto.class, requestParam, new RequestTask<ServerIpDto>() {
                    @Override
                    public void onSuccess(ServerIpDto response) {
                        if(response.getRet() == 1) {
                            // The flag is set whenever ret is 1, even if the response has no
                            // address, so no later success asks again.
                            GlobalApp.serverIpHasInit = true;
                            ServerIpDto.Res res = response.getRes();
                            if(res != null && !TextUtils.isEmpty(res.getServerIp())) {
                                // Paths are appended directly to BASE_URL, so a missing trailing
                                // slash is added; "a/b" becomes "a/b/".
                                if(!res.getServerIp().endsWith("/")) {
                                    URLConstants.BASE_URL = res.getServerIp() + "/";
                                } else {
                                    URLConstants.BASE_URL = res.getServerIp();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unbinds before the framework teardown so no connection outlives the activity.
        unbindLocateService();
        super.onDestroy();
    }

    /**
     * 解绑所有service
     */
    protected void unbindLocateService() {
        // Nested finally blocks make sure each connection gets its unbind attempt even if an
        // earlier unbindService throws, for example when that connection was never bound.
        try {
            if (baiduConnection != null) {
                unbindService(baiduConnection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (googleConnection != null) {
                    unbindService(googleConnection);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (gaodeConnection != null) {
                        unbindService(gaodeConnection);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 关闭定位服务
     */
    protected void stopLocateService() {
        // Needed to end services that MainActivity started, since unbinding alone does not stop a
        // started service.
        try {
            stopService(new Intent(this, GoogleLocationService.class));
            stopService(new Intent(this, BaiduLocationService.class));
            stopService(new Intent(this, GaodeLocationService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收到定位信息后执行
     */
    protected abstract void receiveLocation();

    @Override
    public void setSwipeRefreshStatusShow(boolean isShow) {

    }

    public void bindBroadcast() {
        // Must be called for the ACTION_COUNTRY broadcast from initCurrentCountry to reach
        // CountryReceiver.
        receiver = new CountryReceiver(this);
        IntentFilter intentFilter = new IntentFilter(ACTION_COUNTRY);
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public void chooseAddress() {

    }
}
