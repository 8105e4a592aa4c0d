/*
 * Holds app-wide constants (preference keys, time formats, response codes, intervals and image
 * display options) plus a list of restricted-goods keywords filled once in a static block. init
 * must run with a Context before SD_CARD_CACHE_DIR is read, because the field stays null until
 * then. matchKeyword scans the keyword list in insertion order and returns the first entry found
 * inside the given text, so list order decides which keyword is reported.
 */
package com.galvelor.publicexpress.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.galvelor.publicexpress.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Common constants
 */
public class Constants {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Set only by init, to the app's external Pictures directory; null before init runs, and
     * Context.getExternalFilesDir can also return null when shared storage is unavailable.
     */
    public static File SD_CARD_CACHE_DIR;
    public static final String BUGLY_UNKNOWN = "unknown";
    public static final String galveLorWebsiteZh = "http://www.shipping.example/pages/home.html";
    public static final String galveLorWebsiteEn = "http://www.shipping.example/ZT_en/pages/home.html";
    public static final String galveLorWechat = "shipping_wechat";

    public static final boolean TEST_STATUS = false;//测试状态
    /**
     * Keys for values kept through SharedPrefsUtil; changing one of these strings leaves values
     * already stored under the old key unread.
     */
    public static final String SP_HAS_NEW_MSG = "SP_HAS_NEW_MSG";
    public static final String SP_TEST_CURRENT_MAP = "test_current_map";
    public static final String SP_TEST_CURRENT_SERVER = "test_current_server";
    public static final String SP_FIRST_IN = "setting_first_in";
    public static final String SP_PUSH = "setting_push";
    public static final String SP_SOUND = "setting_sound";
    public static final String SP_VIBRATE = "setting_vibrate";
    public static final String SP_LAST_CUR_JWD = "last_current_jwd";
    public static final String SP_LAST_LOGIN_PHONE = "last_login_phone";
    public static final String SP_LATEST_VERSION_CODE = "latest_version";
    public static final String SP_GETUI_CID = "getui_client_id";
    public static final String SP_JSESSIONID = "JSessionId";
    public static final String SP_EXCHANGE_RATE_TIME = "exchange_rate_time";
    public static final String SP_EXCHANGE_RATE = "exchange_rate";
    public static final String SP_PWD = "pwd_pwd";
    public static final String SP_ACCOUNT_PHONE = "account_phone";
    public static final String SP_ACCOUNT_SET_PAY = "account_set_pay"; //是否登录且已设置了 支付密码

    public static final String SP_ACCOUNT_SET_PWD = "pwd_pwd_member";
    public static final String SP_ACCOUNT_HEADPIC = "account_headPic";
    public static final String SP_ACCOUNT_P_TITLE = "account_p_title";
    public static final String SP_ACCOUNT_EMAIL = "account_email";
    public static final String SP_ACCOUNT_FAMILY_NAME = "account_family_name";
    public static final String SP_ACCOUNT_FIRST_NAME = "account_first_name";
    public static final String SP_ACCOUNT_BALANCE = "account_balance";
    public static final String SP_ACCOUNT_NATION = "account_nation";
    public static final String SP_ACCOUNT_SEX = "account_sex";
    public static final String SP_ACCOUNT_DELIVER = "account_deliver";

    /**
     * Patterns in SimpleDateFormat style: yyyy gives a four-digit year, yy two digits, and HH a
     * 24-hour hour; none of these patterns shows seconds.
     */
    public static final String TIME_FORMAT_SAVE_ALL = "yyyy-MM-dd HH:mm";
    public static final String TIME_FORMAT_NORTH_AMERICA_NO_SECOND = "yy/MM/dd HH:mm";
    public static final String TIME_FORMAT_CHINA_NO_SECOND = "yy-MM-dd HH:mm";
    public static final String COUNTRY_CHINA = "China";
    public static final String COUNTRY_OTHER = "Other";
    public static final String TIME_FORMAT_CHINA_DATE = "yyyy-MM-dd";

    /**
     * A fixed coordinate in degrees, latitude first and longitude second, as the LatLng
     * constructor takes them.
     */
    public static final LatLng DEFAULT_LAT_LNG = new LatLng(49.0, -123.0);
    public static final String CHAR_ADDRESS_SPLIT = "--"; // 地址分割

    public static final String LOCATION_ACTION = "locationAction";
    public static final String LOCATION = "location";
    public static final int RES_RECEIVE = 2;

    public static final int RES_SUCCESS = 1;//返回成功
    public static final int RES_FAIL = 0;//返回失败
    public static final int RES_BUSY = 0;//返回忙
    public static final String CAD = "C$";
    public static final String RMB = "¥";
    public static final String WEIGHT = "Kg";
    /**
     * 1000 ms × 60 × 10 = 600,000 ms, i.e. 10 minutes; the product is computed in int and widened
     * to long, well within int range.
     */
    public static final long LOCATION_INTERVAL = 1000 * 60 * 10;//两个位置的间隔，单位毫秒
    /**
     * Same 600,000 ms (10 minute) value as LOCATION_INTERVAL, kept as a separate constant.
     */
    public static final long SET_LOCATION_INTERVAL = 1000 * 60 * 10;

    /**
     * 20,000 ms is 20 seconds; the network timeout below is 8 seconds, so a network fix is given
     * up on sooner than a GPS fix.
     */
    public static final long LOCATE_GPS_FAILED_TIME = 20000;//gps定位超时时间
    public static final long LOCATE_NETWORK_FAILED_TIME = 8000;//网络定位超时时间
    public static final float MAP_ZOOM = 14f;


    /**
     * Empty array, so any loop over it runs zero times.
     */
    public static final String[] MARKETS = new String[0];
    /**
     * Negative codes mark errors: -1 to -3 concern login, and -101 to -103 concern the token and
     * data checks; zero and positive values are the outcomes above.
     */
    public static final int RES_NEED_TOKEN = -101;// 需要token或者token无效
    public static final int RES_DATA_ERROR = -102;// 数据不合法(缺少必填字段，金额不正确，地址不正确，等)
    public static final int RES_LOGIN_PWD_FAIL = -1;//登录失败，账号密码错误
    public static final int RES_LOGIN_FROZEN = -2;// 账户已被冻结
    public static final int RES_LOGIN_TIMES_REFUSE = -3;// 连续输错密码，今日止不能再试
    public static final int RES_DATA_LIMIT = -103;// 下单次数已达上限，不能再下单
    public static final int CONNECT_GOOGLE_TIME_OUT = 4000;


    /**
     * Shared image options: loading and failure placeholders, memory and disk caching on, and
     * RGB_565 decoding, which stores 2 bytes per pixel instead of the 4 used by ARGB_8888, at the
     * cost of alpha.
     */
    public static final DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.icon_loading).showImageOnFail(R.mipmap.ic_launcher)
            .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    /**
     * Key of the SettingPo row in which GlobalApp persists the login token through LitePal.
     */
    public static final String DB_SETTING_KEY_TOKEN = "token";
    public static final String DB_SETTING_MUST_UPDATE_APP = "must_update_app";

    /**
     * Public, mutable and not final, so other code can add to it or replace it; matchKeyword
     * guards against it being null. Order matters: a longer term placed before a shorter one it
     * contains is reported first, as with 烟花 before 烟 and 酒精 before 酒.
     */
    public static ArrayList<String> keywordFilter = new ArrayList<>();

    static {
        keywordFilter.add("鞭炮");
        keywordFilter.add("放烟筒");
        keywordFilter.add("导火线");
        keywordFilter.add("爆发钉");
        keywordFilter.add("炸药");
        keywordFilter.add("雷管");
        keywordFilter.add("烟花");
        keywordFilter.add("摔炮");
        keywordFilter.add("拉炮");
        keywordFilter.add("发令纸");
        keywordFilter.add("摔炮");
        keywordFilter.add("黑火药");
        keywordFilter.add("气雾剂");
        keywordFilter.add("瓦斯气瓶");
        keywordFilter.add("气体打火机");
        keywordFilter.add("引火性烟雾气消化器");
        keywordFilter.add("压缩酸素");
        keywordFilter.add("液体氨");
        keywordFilter.add("冷冻用瓦斯类");
        keywordFilter.add("深冷液化瓦斯");
        keywordFilter.add("弓");
        keywordFilter.add("弩");
        keywordFilter.add("金属刀");
        keywordFilter.add("剑");
        keywordFilter.add("汽油");
        keywordFilter.add("油漆");
        keywordFilter.add("印刷墨");
        keywordFilter.add("香料");
        keywordFilter.add("灯油");
        keywordFilter.add("酒精");
        keywordFilter.add("粘合剂");
        keywordFilter.add("双氧水");
        keywordFilter.add("磷");
        keywordFilter.add("石棉");
        keywordFilter.add("火柴");
        keywordFilter.add("象牙");
        keywordFilter.add("硫黄");
        keywordFilter.add("活性炭");
        keywordFilter.add("硫化钠");
        keywordFilter.add("金属催化剂");
        keywordFilter.add("钙");
        keywordFilter.add("碳化物");
        keywordFilter.add("镁");
        keywordFilter.add("钡");
        keywordFilter.add("碱土金属合金");
        keywordFilter.add("碘");
        keywordFilter.add("乒乓球");
        keywordFilter.add("化学氧气发生器");
        keywordFilter.add("過氧化水素水");
        keywordFilter.add("盐素酸盐类");
        keywordFilter.add("硫酸氨肥料");
        keywordFilter.add("甲醇");
        keywordFilter.add("酮");
        keywordFilter.add("醅氧化物");
        keywordFilter.add("血样");
        keywordFilter.add("毒品");
        keywordFilter.add("杀虫杀菌剂");
        keywordFilter.add("消毒剂");
        keywordFilter.add("染料");
        keywordFilter.add("水银化合物");
        keywordFilter.add("過氧化水素水");
        keywordFilter.add("医药品");
        keywordFilter.add("细菌");
        keywordFilter.add("氰化物");
        keywordFilter.add("砒霜");
        keywordFilter.add("敌敌畏");
        keywordFilter.add("病毒");
        keywordFilter.add("医药用废弃物");
        keywordFilter.add("烈性毒药");
        keywordFilter.add("军火");
        keywordFilter.add("武器");
        keywordFilter.add("弹药");
        keywordFilter.add("动物");
        keywordFilter.add("遗体");
        keywordFilter.add("骨灰");
        keywordFilter.add("胶片");
        keywordFilter.add("麻醉药");
        keywordFilter.add("金属钠");
        keywordFilter.add("镁");
        keywordFilter.add("铝粉");
        keywordFilter.add("酒");
        keywordFilter.add("蛇");
        keywordFilter.add("淫秽");
        keywordFilter.add("金块");
        keywordFilter.add("银块");
        keywordFilter.add("酒");
        keywordFilter.add("纸币");
        keywordFilter.add("金币");
        keywordFilter.add("银币");
        keywordFilter.add("支票");
        keywordFilter.add("股票");
        keywordFilter.add("银行汇票");
        keywordFilter.add("收藏品");
        keywordFilter.add("艺术品");
        keywordFilter.add("古董");
        keywordFilter.add("字画");
        keywordFilter.add("宝石");
        keywordFilter.add("收藏品");
        keywordFilter.add("艺术品");
        keywordFilter.add("古董");
        keywordFilter.add("字画");
        keywordFilter.add("宝石");
        keywordFilter.add("烟草");
        keywordFilter.add("烟");
        keywordFilter.add("放射性物品");
        keywordFilter.add("珍贵文物");
        keywordFilter.add("濒危野生动物");
    }

    /**
     * GlobalApp.init calls this during application startup; SD_CARD_CACHE_DIR is only meaningful
     * after it.
     */
    public static void init(Context context) {
        SD_CARD_CACHE_DIR = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    /**
     * 检测文本是否包含关键字，返回第一个匹配到的关键字，没有则返回null
     */
    public static String matchKeyword(String keyWord) {
        // A null or empty text returns null at once, as does an empty list.
        if (keywordFilter != null && !TextUtils.isEmpty(keyWord)) {
            for (int i = 0; i < keywordFilter.size(); i++) {
                // Plain substring test: 香烟 matches nothing until 烟 near the end of the list and
                // returns 烟, while 烟花 returns 烟花 because that entry comes first. Single-character
                // entries such as 弓, 钙 or 酮 therefore match inside any text that contains them.
                if (keyWord.contains(keywordFilter.get(i))) {
                    return keywordFilter.get(i);
                }
            }
        }
        // Reached when no entry is a substring of the text, or when the guard above was not met.
        return null;
    }
}
