/*
 * Application subclass that, at process start, sets up the app's libraries and then loads saved
 * state into public static fields that the rest of the app reads and writes directly. onCreate
 * runs init, loadSetting, getDisplayMetrics, account loading and the Play services check in that
 * order, and loadSetting depends on SharedPrefsUtil and LitePal having been set up by init. The
 * login token lives in the static token field and in a SettingPo row keyed by
 * Constants.DB_SETTING_KEY_TOKEN: selectToken reads it at startup, saveToken writes the row, and
 * clearLoginInfo clears both along with the session id, account data and unread flag.
 */
package com.galvelor.publicexpress.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.model.LatLng;
import com.igexin.sdk.PushManager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.bean.account.AccountInfoRes;
import com.galvelor.publicexpress.bean.db.SettingPo;
import com.galvelor.publicexpress.bean.version.VersionDto;
import com.galvelor.publicexpress.network.GsonRequest;
import com.galvelor.publicexpress.network.VolleyManager;
import com.galvelor.publicexpress.util.AccountInfoUtil;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.LocationUtil;
import com.galvelor.publicexpress.util.NationUtils;
import com.galvelor.publicexpress.util.SharedPrefsUtil;
import com.galvelor.publicexpress.util.TestUtil;
import com.galvelor.publicexpress.util.galleryfinal.UILImageLoader;
import com.galvelor.publicexpress.util.point.PointUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.litepal.LitePalApplication;
import org.litepal.crud.DataSupport;
import org.litepal.parser.LitePalAttr;

public class GlobalApp extends Application {
    /**
     * Set in onCreate; static helpers such as createGeTuiClient use it as their Context, so they
     * need onCreate to have run.
     */
    public static GlobalApp instance;
    public static Activity currentActivity;
    public static boolean sound;
    public static boolean vibrate;//震动
    public static boolean msgPush; //消息推送
    /**
     * Filled by getDisplayMetrics; all four fields stay 0 until it runs.
     */
    public static float sScale;
    public static int sWidthPix;
    public static int sHeightPix;
    public static int sWidthDp;
    public static boolean hasNewMsg;//是否有未读新消息
    public static String currentMapProvider; //当前地图服务
    /**
     * 全局信息区
     */
    public static String token;// session
    public static AccountInfoRes accountInfo;//帐户信息基础
    public static String jsessionid;
    public static String getuiClientId;//个推ClientId
    /**
     * Starts true and is set true again by createGeTuiClient when no push client id is available;
     * nothing in this class sets it to false.
     */
    public static boolean needSendClientId = true;
    public static VersionDto versionDto;//版本信息
    public static LatLng chooseAddrLastLatLng;
    public static String currentCountry;
    public static LatLng currentLatLng;// 当前GPS位置
    public static String currentLatLngAddress;
    public static long lastLocateTime;
    public static long lastSendLocateTime;
    public static String googleMapKey;//googleMap开发key
    public static String gaodeMapKey; // 高德地图key
    public static String baiduMapAk;
    public static String baiduMapSha1;
    public static String packageName;
    public static boolean googleAvailable; // google服务是否可用
    public static String imei = "";
    public static boolean serverIpHasInit = false; // 是否初始化了Ip
    public static boolean canConnectGoogle; // 是否能连接连接上Google地图服务

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        init();
        loadSetting();
        getDisplayMetrics();
        AccountInfoUtil.loadLocalAccountInfo();
        googleAvailableCheck();
    }


    /**
     * 初始化工作
     */
    public void init() {
        // The network, preference and database helpers are set up first, because later steps such
        // as Constants.init and the getui id lookup in SharedPrefsUtil rely on them.
        VolleyManager.init(this);
        SharedPrefsUtil.init(instance);
        LitePalApplication.initialize(this);
        BaseUtils.initialize(this);
        NationUtils.initialize(this);
        PointUtil.initialize(this);
        initImageLoader(this);

        ButterKnife.setDebug(true);// 开启ButterKnife调试
        Constants.init(this);
        TestUtil.init();
        googleMapKey = getString(R.string.google_maps_key);
        gaodeMapKey = getString(R.string.gaode_map_key);
        baiduMapAk = getString(R.string.baidu_map_ak);
        baiduMapSha1 = getString(R.string.baidu_map_sha1);
        packageName = getString(R.string.package_name);
        getuiClientId = SharedPrefsUtil.getString(Constants.SP_GETUI_CID, "");
        // 初始化个推
        PushManager.getInstance().initialize(getApplicationContext());
        // The id reported by the push SDK replaces the stored one. It can be empty right after
        // initialisation, and in that case the value saved in preferences is used instead.
        getuiClientId = PushManager.getInstance().getClientid(GlobalApp.this);

        if (TextUtils.isEmpty(getuiClientId)) {
            getuiClientId = SharedPrefsUtil.getString(Constants.SP_GETUI_CID, "");
        }
        initBugly();
        initGalleryFinal();
    }

    private void initGalleryFinal() {
        // Sets theme colours and the camera icon for the gallery picker, with camera, edit, rotate
        // and preview all enabled; GalleryFinal.init must run before the picker is opened.
        ThemeConfig theme = new ThemeConfig.Builder()
                .setTitleBarBgColor(getResources().getColor(R.color.main_green_26a65b))
                .setFabNornalColor(getResources().getColor(R.color.main_green_deliver))
                .setFabPressedColor(getResources().getColor(R.color.main_green_26a65b))
                .setCheckSelectedColor(getResources().getColor(R.color.main_green_26a65b))
                .setIconCamera(R.mipmap.icon_camera_pick)
                .build();

        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(true)
                .setEnableEdit(true)
                .setEnableRotate(true)
                .setEnablePreview(true)
                .build();
        CoreConfig coreConfig = new CoreConfig.Builder(this, new UILImageLoader(), theme)
                .setFunctionConfig(functionConfig)
                .build();
        GalleryFinal.init(coreConfig);
    }

    private void initBugly() {
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(this);
        // Reports the numeric version code as the version string and takes the package name from
        // resources; the false argument to initCrashReport turns off the library's debug mode.
        userStrategy.setAppVersion(String.valueOf(BaseUtils.getAppVersionCode()));
        userStrategy.setAppPackageName(getString(R.string.package_name));
        CrashReport.initCrashReport(getApplicationContext(), getString(R.string.bugly_appid), false, userStrategy);
    }

    /**
     * 读取本地保存的设置
     */
    public void loadSetting() {
        sound = SharedPrefsUtil.getBoolean(Constants.SP_SOUND, true);
        vibrate = SharedPrefsUtil.getBoolean(Constants.SP_VIBRATE, true);
        // Null when no session id has been stored, which selectToken's log line then shows as
        // hasJsessionid = false.
        jsessionid = SharedPrefsUtil.getString(Constants.SP_JSESSIONID,
                null);
        currentLatLng = LocationUtil.loadJwd();
        System.out.println("currentLatLng = "+ currentLatLng );
        // A database failure is caught and printed so that startup continues; token then keeps its
        // previous value, which is null on a fresh start.
        try {
              selectToken();
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("初始化时SQLite version = " + LitePalAttr.getInstance().getVersion());

        hasNewMsg = SharedPrefsUtil.getBoolean(Constants.SP_HAS_NEW_MSG, false); // 设置是否有未读的新消息

    }
   private void selectToken() {
       // Only the first matching row is read; when there is no row, token is left unchanged.
       List<SettingPo> list = DataSupport.where("key = ?", Constants.DB_SETTING_KEY_TOKEN).find(SettingPo.class);
       if (list.size() > 0) {
           token = list.get(0).getValue();
       }
       System.out.println("应用启动时：hasToken = " + (token != null) + ", hasJsessionid =" + (jsessionid != null));
   }

  public void saveToken(String tokenkey) {
      // Deletes only the first existing token row before saving the new one, so a single row
      // remains when at most one existed; the static token field is not updated here.
      List<SettingPo> list = DataSupport.where("key = ?", Constants.DB_SETTING_KEY_TOKEN).find(SettingPo.class);
      if (list.size() > 0) {
          list.get(0).delete();
      }
      SettingPo settingPo = new SettingPo();
      settingPo.setKey(Constants.DB_SETTING_KEY_TOKEN);
      settingPo.setValue(tokenkey);
      settingPo.save();
  }

    public void getDisplayMetrics() {
        // 获取屏幕参数：主要包括屏幕大小和屏幕密度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        sScale = dm.density;// 屏幕密度
        sWidthPix = dm.widthPixels;// 屏幕宽度（像素）
        sHeightPix = dm.heightPixels;// 屏幕高度（像素）
        // Width in dp is pixels divided by density, truncated by the cast: 1080 px at density 3.0
        // gives 360 dp, and 720 px at 1.5 gives 480 dp.
        sWidthDp = (int) (sWidthPix / sScale);// 屏幕宽度(dp)
    }

    private void googleAvailableCheck() {
        int state = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // Any result other than SUCCESS, including an update being required, counts as
        // unavailable.
        googleAvailable = state == ConnectionResult.SUCCESS;
        System.out.println("googleAvailable = " + googleAvailable);
    }

    /**
     * Loader threads run at NORM_PRIORITY - 2 = 3, and LIFO order loads the most recently
     * requested image first. The disk cache is capped at 50 × 1024 × 1024 = 52,428,800 bytes and
     * 300 files. Disk copies are limited to a third of sWidthPix in each dimension, using whatever
     * value the field holds when this method runs; 1080 gives 360 px.
     */
    public static void initImageLoader(Context context) {
        // This configuration tuning is custom. You can tune every option, you may tune some of them,
        // or you can create default configuration by
        //  ImageLoaderConfiguration.createDefault(this);
        // method.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024) // 50 Mb
                .diskCacheFileCount(300)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCacheExtraOptions(sWidthPix / 3, sWidthPix / 3, null)
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    /**
     * Updates the in-memory flag and the stored preference together, so loadSetting restores the
     * same value on the next start.
     */
    public static void setHasNewMsg(boolean hasNewMsg) {
        GlobalApp.hasNewMsg = hasNewMsg;
        SharedPrefsUtil.putBoolean(Constants.SP_HAS_NEW_MSG, hasNewMsg);
    }

    /**
     * Never returns null. A cached id is returned first; otherwise the push SDK is asked and its
     * answer cached. If that answer is also empty, needSendClientId is raised and an empty string
     * is returned.
     */
    public static String createGeTuiClient() {
        String clientId;
        if (!TextUtils.isEmpty(GlobalApp.getuiClientId)) {
            clientId = GlobalApp.getuiClientId;
        } else {
            GlobalApp.getuiClientId = PushManager.getInstance().getClientid(instance);
            if (!TextUtils.isEmpty(GlobalApp.getuiClientId)) {
                clientId = GlobalApp.getuiClientId;
                System.out.println("Login clientId = " + clientId);
            } else {
                needSendClientId = true;
                clientId = "";
            }
        }
        return clientId;
    }

    public void clearLoginInfo() {
        // 通知服务器退出登录
        GsonRequest<BaseResponseDto> request = new GsonRequest<>(URLConstants.getUrlLogout(),
                BaseResponseDto.class, new Response.Listener<BaseResponseDto>() {

            @Override
            public void onResponse(BaseResponseDto response) {
                if (response != null) {
                    System.out.println("退出登录接口返回 "
                            + response.getRet() + " GlobalApp.onResponse ");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("GlobalApp.onErrorResponse");
                error.printStackTrace();
            }
        });
        VolleyManager.addRequest(request, null);
        System.out.println("请求注销url");
        // Stores the phone number before clearAccountInfo runs further down, so it is still in
        // preferences after logout.
        if (accountInfo != null) {
            SharedPrefsUtil.putString(Constants.SP_LAST_LOGIN_PHONE,
                    accountInfo.getPhone());
        }
        SharedPrefsUtil.remove(Constants.SP_ACCOUNT_SET_PWD);//登出，把登录状态设为默认状态
        // Clearing token and jsessionid in memory and then deleting the token row means
        // selectToken finds nothing on the next start; only the first matching row is deleted.
        token = null;
        jsessionid = null;
       List<SettingPo> list = DataSupport.where("key = ?", Constants.DB_SETTING_KEY_TOKEN).find(SettingPo.class);
        if (list.size() > 0) {
        SettingPo po = list.get(0);
            po.delete();
        }
        AccountInfoUtil.clearAccountInfo();
        // Resets the crash-report user id to the shared placeholder, then clears the
        // unread-message flag in memory and in preferences.
        CrashReport.setUserId(Constants.BUGLY_UNKNOWN);
        setHasNewMsg(false);
    }

}
