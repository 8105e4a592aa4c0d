/*
 * Checks the server for a newer app version and lets the user update either through an installed
 * app store or by a direct download. updateAPK fetches version info and, on ret 11, stores it in
 * GlobalApp.versionDto and shows an update dialog. That dialog builds the store list and picker,
 * and the picker leads to goToMarket or downloadByServer. A direct download runs through
 * DownloadManager: a ContentObserver on the downloads provider posts progress to updateHandler,
 * which drives the progress dialog. Completion and notification-click receivers then call
 * installApp, which installs only if the APK's package name and signature set match the running
 * app. downloadId, canceled and the APK file are shared across these callbacks.
 */
package com.galvelor.publicexpress.presenter.version;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.version.MarketItem;
import com.galvelor.publicexpress.bean.version.VersionDto;
import com.galvelor.publicexpress.bean.version.VersionInfo;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.model.version.VersionModel;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.adapter.MarketAdapter;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.DialogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VersionPresenter {

    /**
     * Downloads provider URI; it is observed with notifyForDescendants true, so changes to
     * individual download rows also trigger onChange.
     */
    public final static Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");

    private Activity activity;

    /**
     * Id returned by enqueue and matched against broadcasts and queries. It stays 0 until a
     * download is enqueued, and cancelDownload treats 0 as no download.
     */
    private long downloadId;
    /**
     * Set by cancelDownload and cleared by initDownload; while it is true, neither receiver
     * installs.
     */
    private boolean canceled;

    private Uri appFileSaveUri;
    private File appSaveFile;
    private DownloadManager downloadManager;
    private DownloadChangeObserver downloadObserver;
    /**
     * Kept so that a later registerOpenClick can unregister the previous receiver first.
     */
    private BroadcastReceiver openClickReceiver;

    /**
     * Extra that carries the array of clicked download ids in a notification-click broadcast.
     */
    private static final String EXTRA_ID_NAME = "extra_click_download_ids";

    private MaterialDialog downloadDialog;
    private VersionModel versionModel;

    private Set<String> availableMarkets;
    private List<MarketItem> marketItemList;
    private MaterialDialog marketsDialog;
    private MarketAdapter adapter;
    /**
     * Created lazily in updateAPK and reused on later calls.
     */
    BaseOnListener<VersionDto> downloadListener;

    /**
     * Gets what=0 messages from updateView: arg1 is the bytes downloaded, arg2 is the total size,
     * and obj is the DownloadManager status.
     */
    private Handler updateHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:// update view
                    int fileSizeDownloaded = msg.arg1;
                    int fileSize = msg.arg2;
                    final int downloadStatus = (Integer) msg.obj;

                    System.out.println(downloadStatus + ", " + fileSizeDownloaded + ", " + fileSize);
                    // Example: running with 512 of 2048 bytes gives max 2048 and progress 512. An
                    // unknown total of -1 gives max 1 and progress 0. Status 0, the default when
                    // no row is found, matches no branch and changes nothing.
                    if (isDownloading(downloadStatus)) {
                        downloadDialog.setMaxProgress(0);
                        downloadDialog.setProgress(0);
                        if (fileSize < 0) {
                            // 总大小未知
                            downloadDialog.setMaxProgress(1);
                            downloadDialog.setProgress(0);
                        } else {
                            downloadDialog.setMaxProgress(fileSize);
                            downloadDialog.setProgress(fileSizeDownloaded);
                        }
                    } else if (downloadStatus == DownloadManager.STATUS_FAILED) {
                        // Both failure and success unregister the observer to stop further
                        // updates. Failure leaves the dialog open with an empty bar; success
                        // dismisses it.
                        downloadDialog.setMaxProgress(1);
                        downloadDialog.setProgress(0);
                        activity.getContentResolver().unregisterContentObserver(downloadObserver);
                        BaseUtils.Toast(activity.getString(R.string.download_fail));
                    } else if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
                        BaseUtils.Toast(activity
                                .getString(R.string.download_success));
                        activity.getContentResolver().unregisterContentObserver(downloadObserver);
                        downloadDialog.dismiss();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Only the model, the list and the activity are set here; initDownload must run before any
     * download step uses downloadManager or appFileSaveUri.
     */
    public VersionPresenter(Activity a) {
        versionModel = new VersionModel();
        marketItemList = new ArrayList<>();
        this.activity = a;
    }

    public void initDownload() {
        setCanceled(false);
        setDownloadManager((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // Registers a new completion receiver on every call; that receiver removes itself after
        // the first broadcast it gets.
        registerBroadcast();

        // Replaces any earlier observer, so repeated downloads do not stack observers.
        if (downloadObserver != null) {
            activity.getContentResolver().unregisterContentObserver(downloadObserver);
        }
        downloadObserver = new DownloadChangeObserver();
        activity.getContentResolver().registerContentObserver(CONTENT_URI, true,
                downloadObserver);

        appSaveFile = new File(Environment.getExternalStorageDirectory(), "Along.apk");
        // 删除存在的apk文件
        if (appSaveFile.exists()) {
            // Removing a leftover file means installApp's isFile check only finds the file written
            // by this download.
            appSaveFile.delete();
        }

        setAppFileSaveUri(Uri.fromFile(appSaveFile));
    }

    public void getVersionInfo(BaseOnListener<VersionDto> l) {
        versionModel.getVersionInfo(activity, l);
    }

    private void downloadApk(Uri uri) {
        System.out.println("downloadUri = " + uri);
        // Download goes to appFileSaveUri, and its notification stays visible after it completes.
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle("Galvelor");
        request.setDescription(activity.getString(R.string.setting_new_version));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationUri(appFileSaveUri);
        request.setVisibleInDownloadsUi(true);
        // The returned id identifies this download in queries, completion broadcasts and
        // notification clicks.
        downloadId = downloadManager.enqueue(request);
    }

    /**
     * Handles taps on the download notification: installs when any clicked id equals downloadId
     * and the download was not canceled.
     */
    private void registerOpenClick() {
        IntentFilter intentFilter = new IntentFilter(
                DownloadManager.ACTION_NOTIFICATION_CLICKED);
        BroadcastReceiver receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                long[] references = intent.getLongArrayExtra(EXTRA_ID_NAME);
                for (long reference : references) {
                    if (reference == downloadId && !canceled) {
                        installApp();
                    }
                }
            }
        };
        if (openClickReceiver != null) {
            activity.unregisterReceiver(openClickReceiver);
        }
        openClickReceiver = receiver;
        activity.registerReceiver(receiver, intentFilter);
    }

    /**
     * Handles the system download-complete broadcast for the download started after this
     * registration.
     */
    private void registerBroadcast() {
        // 注册广播监听系统的下载完成事件。
        IntentFilter intentFilter = new IntentFilter(
                intentComplete);
        BroadcastReceiver receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // The id defaults to -1 when the extra is absent.
                long reference = intent.getLongExtra(
                        DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (downloadId == reference) {
                    // 判断是否开始安装
                    if (!canceled) {
                        installApp();
                    }
                }

                // Unregisters after the first broadcast it receives, whether or not the id
                // matched.
                activity.unregisterReceiver(this);
            }
        };
        activity.registerReceiver(receiver, intentFilter);
    }

    /**
     * 安装新版本
     */
    private void installApp() {
        // Rebuilds the same fixed path and URI when initDownload has not run, for example when
        // called from checkMustUpdate.
        if (appSaveFile == null) {
            appSaveFile = new File(Environment.getExternalStorageDirectory(), "Along.apk");
            setAppFileSaveUri(Uri.fromFile(appSaveFile));
        }
        System.out.println("appFileSaveUri = " + appFileSaveUri);
        System.out.println("isFile = " + appSaveFile.isFile());
        // If no file exists at the path, nothing happens and no message is shown.
        if (appSaveFile.isFile()) {
            // A mismatched APK is deleted and reported as a failed download instead of being
            // installed.
            if (!isSignedAsInstalledApp(appSaveFile)) {
                appSaveFile.delete();
                BaseUtils.Toast(activity.getString(R.string.download_fail));
                return;
            }
            // ACTION_VIEW with the APK MIME type hands the file to the system package installer.
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(appFileSaveUri, "application/vnd.android.package-archive");
            activity.startActivity(install);
        }
    }

    /**
     * 校验安装包的包名与签名是否与当前应用一致
     */
    private boolean isSignedAsInstalledApp(File apk) {
        PackageManager pm = activity.getPackageManager();
        // Returns false when the archive cannot be parsed, carries no signatures, or declares a
        // package name other than this app's.
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !activity.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            // Compared as sets, so order does not matter, but the two sets must be identical; an
            // archive with one extra signer fails.
            Set<Signature> expected = new HashSet<>(Arrays.asList(installed.signatures));
            Set<Signature> actual = new HashSet<>(Arrays.asList(archive.signatures));
            return expected.equals(actual);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void cancelDownload() {
        // 取消下载
        if (downloadId != 0) {
            System.out.println("MainActivity.cancelDownload != 0");
            downloadManager.remove(downloadId);
            canceled = true;

            BaseUtils.Toast(activity.getString(R.string.download_cancel));
        }
    }

    /**
     * Pending, running and paused all count as in progress; successful, failed and any other value
     * do not.
     */
    public boolean isDownloading(int downloadManagerStatus) {
        return downloadManagerStatus == DownloadManager.STATUS_RUNNING
                || downloadManagerStatus == DownloadManager.STATUS_PAUSED
                || downloadManagerStatus == DownloadManager.STATUS_PENDING;
    }

    private void showDownloadProgress(VersionInfo versionInfo) {
        // mustDo 1 marks a forced update and is passed to the dialog builder. Positive only shows
        // a toast while the download continues; negative cancels it.
        final boolean isMustUpdate = versionInfo.getMustDo() == 1;
        downloadDialog = DialogUtil.buildDownload(activity,
                1, isMustUpdate,
                new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        BaseUtils.Toast(activity
                                .getString(R.string.common_tip_download_background));
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        cancelDownload();
                    }
                });
        downloadDialog.show();
    }

    /**
     * Called from the observer; it packs the queried values into a what=0 message for
     * updateHandler.
     */
    private void updateView() {
        int[] bytesAndStatus = getBytesAndStatus();
        updateHandler.sendMessage(updateHandler.obtainMessage(0, bytesAndStatus[0],
                bytesAndStatus[1], bytesAndStatus[2]));
    }

    private int[] getBytesAndStatus() {
        // Defaults are -1 bytes, -1 total and status 0. They are returned unchanged when no row
        // exists, for example after cancelDownload removed the entry.
        int[] bytesAndStatus = new int[]{-1, -1, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = null;
        try {
            c = downloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                bytesAndStatus[0] = c.getInt(c
                        .getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = c.getInt(c
                        .getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return bytesAndStatus;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    /**
     * Its onChange runs on updateHandler's looper, because the handler is passed to super.
     */
    class DownloadChangeObserver extends ContentObserver {

        public DownloadChangeObserver() {
            super(updateHandler);
        }

        @Override
        public void onChange(boolean selfChange) {
            updateView();
        }
    }

    public void setDownloadManager(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    public void setAppFileSaveUri(Uri appFileSaveUri) {
        this.appFileSaveUri = appFileSaveUri;
    }

    public void checkMustUpdate() {
        // Reads the version stored by updateAPK and shows the forced-update dialog only when
        // mustDo is 1. Its confirm button calls installApp, which acts only if the APK file is
        // already on disk.
        if (GlobalApp.versionDto != null){
            if (GlobalApp.versionDto.getRes() != null && GlobalApp.versionDto.getRes().getVersion() != null && GlobalApp.versionDto.getRes().getVersion().getMustDo() == 1) {
                DialogUtil.showMustUpdateApp(activity, new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        installApp();
                    }
                });
            }
        }
    }

    private void initList() {
        // Created lazily and only once, with the markets that offer this app: Google Play.
        if (availableMarkets == null) {
            availableMarkets = new HashSet<>();
            availableMarkets.add("com.android.vending");
        }
    }

    private void initDialog() {
        // Built once. marketItemList and the adapter receive the same items in initShowMarketList,
        // so a click position indexes both the same way.
        if (marketsDialog == null) {
            marketsDialog = new MaterialDialog.Builder(activity)
                    .theme(DialogUtil.THEME_DEFAULT)
                    .title(R.string.common_tip_select_download_market)
                    .customView(R.layout.dialog_download_markets, false)
                    .build();

            RecyclerView marketsRecyclerView = (RecyclerView) marketsDialog.getCustomView()
                    .findViewById(R.id.rv_dialog);
            adapter = new MarketAdapter(activity);

            adapter.setOnItemClickListener(new MarketAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    MarketItem marketItem = marketItemList.get(position);
                    // Store entries carry a package name; the final direct-download entry has
                    // null, which routes to downloadByServer.
                    if (!TextUtils.isEmpty(marketItem.getPackageName())) {
                        goToMarket(marketItem.getPackageName());
                    } else {
                        downloadByServer();
                    }
                }
            });

            marketsRecyclerView.setAdapter(adapter);
            // Two-column grid.
            marketsRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        }
    }

    private void selectMarket() {
        // Requires initDialog to have run, since marketsDialog is created there.
        marketsDialog.show();
    }

    private void downloadByServer() {
        // Relies on GlobalApp.versionDto stored by updateAPK. initDownload must come first to set
        // the manager and target URI that downloadApk uses.
        VersionInfo versionInfo = GlobalApp.versionDto.getRes().getVersion();
        initDownload();
        showDownloadProgress(versionInfo);
        downloadApk(Uri.parse(versionInfo.getVersionUrl()));
        registerOpenClick();
    }

    private void goToMarket(String packageString) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The details link names this app's package, and setPackage restricts the intent to the
        // chosen store.
        Uri uri = Uri
                .parse("market://details?id=" + GlobalApp.packageName.trim());
        intent.setData(uri);
        intent.setPackage(packageString);
        activity.startActivity(intent);
    }

    public void updateAPK() {
        if (downloadListener == null) {
            downloadListener = new BaseOnListener<VersionDto>() {
                @Override
                public void onSuccess(VersionDto response) {
                    // Only ret 11 shows the dialog; any other value does nothing. The response is
                    // kept globally for downloadByServer and checkMustUpdate.
                    if (response.getRet() == 11) {
                        final VersionInfo versionInfo = response.getRes().getVersion();
                        GlobalApp.versionDto = response;
                        DialogUtil.showUpdateAppDialog(activity, versionInfo,
                                new MaterialDialog.ButtonCallback() {
                                    @Override
                                    public void onPositive(MaterialDialog dialog) {
                                        // Order matters: initShowMarketList reads availableMarkets
                                        // from initList and the adapter from initDialog.
                                        initList();
                                        initDialog();
                                        initShowMarketList();
                                        selectMarket();
                                    }

                                    @Override
                                    public void onNegative(MaterialDialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                }
            };
        }

        getVersionInfo(downloadListener);
    }

    /**
     * Same action string as DownloadManager.ACTION_DOWNLOAD_COMPLETE.
     */
    private final static String intentComplete = "android.intent.action.DOWNLOAD_COMPLETE";

    private void initShowMarketList() {
        // Filled only while the list is empty, so later calls reuse the first result.
        if (marketItemList.size() == 0) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_APP_MARKET);
            PackageManager pm = activity.getPackageManager();
            List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
            int size = infos.size();
            for (int i = 0; i < size; i++) {
                ResolveInfo info = infos.get(i);
                ActivityInfo activityInfo = info.activityInfo;
                String packageName = activityInfo.packageName;
                // Only stores in availableMarkets are listed. With the Play Store and another
                // store installed, the list becomes [Play Store, direct download]; with neither,
                // only [direct download].
                if (availableMarkets.contains(packageName)) {
                    String markename = "";
                    try {
                        markename = pm.getApplicationLabel(pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)).toString();
                    } catch (PackageManager.NameNotFoundException e) {
                        // A store whose info cannot be found keeps an empty label.
                        markename = "";
                    }
                    MarketItem marketItem = new MarketItem(activityInfo.loadIcon(pm), markename,
                            packageName);
                    marketItemList.add(marketItem);
                }
            }

            // The direct-download entry is always appended last, with a null package name.
            MarketItem marketItem = new MarketItem(activity.getResources().getDrawable(R.mipmap.ic_launcher), activity.getString(R.string.common_tip_select_download_direct), null);
            marketItemList.add(marketItem);
            adapter.addItems(marketItemList);
        }
    }
}
