/*
 * Static helpers that run against one Context saved by initialize, so initialize must run before
 * any method that reads context, or that call fails with a NullPointerException. They cover toasts
 * and string templates, dp to pixel conversion, colours and icons, password visibility, package
 * version lookups, formatting chosen by system language, a device identifier with fallbacks, and
 * reading a picked contact. The methods that take an Activity use it for system services and
 * content queries instead of the stored Context.
 */
package com.galvelor.publicexpress.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.common.Constants;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * 常用工具：提示、尺寸换算、版本、语言、设备标识、联系人等。GlobalApp 启动时 initialize。
 */
public class BaseUtils {

    /**
     * replaceContent 替换的占位符，字符串资源里的模板用它标出要填值的位置，
     * 如 "还可以输入{0}字"。
     */
    public static final String PLACEHOLDER = "{0}";

    /**
     * Key under which getDeviceUUID2 keeps its generated fallback identifier.
     */
    private static final String SP_DEVICE_UUID = "device_uuid";

    /**
     * Set only by initialize; every method that reads it depends on that call having happened.
     */
    private static Context context;

    public static void initialize(Context ctx) {
        // Prefers the application context, which outlives any Activity passed in, so keeping it in
        // a static field does not hold a screen in memory.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /* ---------- 提示 ---------- */

    public static void Toast(int resId) {
        // Toasts must be shown from a thread with a Looper, normally the main thread.
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void Toast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void ToastLong(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static String getString(int resId) {
        return context.getString(resId);
    }

    /**
     * 把模板里的占位符 {@link #PLACEHOLDER} 换成 value，如剩余字数、余额、消息数。
     */
    public static String replaceContent(String template, String value) {
        // String.replace swaps every occurrence, so "{0}/{0}" with "5" gives "5/5"; String.valueOf
        // turns a null value into "null", while a null template throws.
        return template.replace(PLACEHOLDER, String.valueOf(value));
    }

    /* ---------- 尺寸、颜色、图标 ---------- */

    public static int dip2px(float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 +
        // 0.5 = 5 px, and 1 dp at 1.5 is 1.5 + 0.5 = 2 px.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 下拉刷新圈的颜色（颜色值，不是资源 id）
     */
    public static int[] getRefreshColors() {
        // Colours are resolved on each call, so the array follows the resources in effect at that
        // moment.
        return new int[]{
                ContextCompat.getColor(context, R.color.main_green_26a65b),
                ContextCompat.getColor(context, R.color.main_green_deliver),
                ContextCompat.getColor(context, R.color.order_detail_money_FFBC01)
        };
    }

    /**
     * 性别图标，与 R.array.data_gender 按下标对应：0 男，1 女。
     *
     * @param big true 取选择对话框里用的大图标，false 取资料页上的小图标
     */
    public static int[] genderIconArr(boolean big) {
        if (big) {
            return new int[]{R.mipmap.icon_gender_male_big, R.mipmap.icon_gender_female_big};
        }
        return new int[]{R.mipmap.icon_gender_male, R.mipmap.icon_gender_female};
    }

    /**
     * 密码明文/密文切换，并换上对应的眼睛图标；光标留在末尾。
     */
    public static void pwdCanSee(boolean canSee, EditText editText, ImageView eye) {
        if (canSee) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            eye.setImageResource(R.mipmap.icon_eye_open);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            eye.setImageResource(R.mipmap.icon_eye_close);
        }
        editText.setSelection(editText.getText().length());
    }

    public static void setEnable(boolean enable, View... views) {
        for (View view : views) {
            // Null entries are skipped, so views that may not exist can be passed together in one
            // call.
            if (view != null) {
                view.setEnabled(enable);
            }
        }
    }

    /* ---------- 版本、应用 ---------- */

    public static int getAppVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 when the package lookup fails; getAppVersionName gives "" in the same case.
            return 0;
        }
    }

    public static String getAppVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            // Only whether the lookup throws matters; the returned package info is not used.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /* ---------- 语言、时间格式 ---------- */

    /**
     * 系统语言代码，如 "zh"、"en"。
     */
    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static boolean isZh() {
        // getLanguage gives just the language part, so every Chinese locale, regional ones
        // included, counts as zh.
        return "zh".equals(getSystemLanguage());
    }

    /**
     * Google Web API 的 language 参数：中文用 "zh-CN"，其他用系统语言代码。
     */
    public static String getGoogleApiLanguage() {
        return isZh() ? "zh-CN" : getSystemLanguage();
    }

    /**
     * 界面上显示/输入时间用的格式：中文 "yy-MM-dd HH:mm"，其他 "yy/MM/dd HH:mm"（本地时区）。
     */
    public static SimpleDateFormat newLocaleDateFormat() {
        // A new instance per call, because SimpleDateFormat keeps mutable state while it formats
        // and parses; the pattern comes from Constants, chosen by isZh.
        return new SimpleDateFormat(isZh() ? Constants.TIME_FORMAT_CHINA_NO_SECOND
                : Constants.TIME_FORMAT_NORTH_AMERICA_NO_SECOND, Locale.getDefault());
    }

    /* ---------- 用户、设备 ---------- */

    /**
     * 显示用的姓名：中文姓在前（"张三"），其他名在前、空格隔开（"San Zhang"）；空值按空串。
     */
    public static String getUserName(String firstName, String familyName) {
        // Null parts become empty strings, so in zh a missing first name gives just the family
        // name.
        String first = firstName == null ? "" : firstName;
        String family = familyName == null ? "" : familyName;
        if (isZh()) {
            return family + first;
        }
        return first + " " + family;
    }

    /**
     * 评分显示文字，保留一位小数，如 4.5 -> "4.5"。
     */
    public static String scoreToText(double score) {
        // Locale.US keeps the decimal mark a dot whatever the device locale; %.1f rounds, so 4.75
        // gives "4.8".
        return String.format(Locale.US, "%.1f", score);
    }

    /**
     * 设备标识（IMEI），需要 READ_PHONE_STATE；取不到时用 {@link #getDeviceUUID2(Activity)}。
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceUUID(Activity activity) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // getDeviceId may return null or throw SecurityException without READ_PHONE_STATE;
                // both cases, and an empty result, go to getDeviceUUID2.
                id = tm.getDeviceId();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(id) ? getDeviceUUID2(activity) : id;
    }

    /**
     * 不需要权限的设备标识：ANDROID_ID，取不到时生成一个 UUID 存在本地，以后一直用它。
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceUUID2(Activity activity) {
        // ANDROID_ID needs no permission; the stored or generated value is used only when it is
        // null or empty.
        String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = SharedPrefsUtil.getString(SP_DEVICE_UUID, "");
            if (TextUtils.isEmpty(id)) {
                // Hyphens are removed, leaving 32 hex characters; the value is stored at once, so
                // later calls that find no ANDROID_ID read it back instead of generating a new
                // one.
                id = UUID.randomUUID().toString().replace("-", "");
                SharedPrefsUtil.putString(SP_DEVICE_UUID, id);
            }
        }
        return id;
    }

    /**
     * 读通讯录选择（ACTION_PICK Contacts.CONTENT_URI）返回的联系人，
     * 结果为 {"userName": 姓名, "userPhone": 第一个号码（没有时为 ""）}；取消或查不到时返回 null。
     */
    public static HashMap<String, String> getUserNameAndPhone(Activity activity, int resultCode, Intent data) {
        // A cancelled pick, a missing intent or a missing contact Uri all give null, so the caller
        // can simply ignore the result.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return null;
        }
        ContentResolver resolver = activity.getContentResolver();
        Uri contactUri = data.getData();
        String contactId = null;
        String name = null;
        // The first query reads the contact's id and display name from the picked Uri; the id is
        // needed to find phone rows, which are kept in a separate table.
        Cursor cursor = resolver.query(contactUri,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME},
                null, null, null);
        if (cursor == null) {
            return null;
        }
        // The cursor is closed in finally, so it is released even when reading a column throws.
        try {
            if (cursor.moveToFirst()) {
                contactId = cursor.getString(0);
                name = cursor.getString(1);
            }
        } finally {
            cursor.close();
        }
        // No row for the picked Uri means nothing can be looked up, so null.
        if (contactId == null) {
            return null;
        }
        String phone = "";
        // Phones are matched by CONTACT_ID and only the first row is used, in whatever order the
        // provider returns, since no sort order is given.
        Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                new String[]{contactId}, null);
        if (phones != null) {
            try {
                // A contact with no number, or a null number, leaves phone as "", so userPhone is
                // never null.
                if (phones.moveToFirst() && phones.getString(0) != null) {
                    phone = phones.getString(0);
                }
            } finally {
                phones.close();
            }
        }
        HashMap<String, String> result = new HashMap<>();
        result.put("userName", name == null ? "" : name);
        result.put("userPhone", phone);
        return result;
    }

    /* ---------- 调试 ---------- */

    /**
     * 打印请求参数
     */
    public static void printMap(Map<?, ?> map) {
        // Output goes to System.out, which Android sends to logcat.
        if (map == null) {
            System.out.println("params = null");
            return;
        }
        for (Object key : map.keySet()) {
            System.out.println("params: " + key + " = " + map.get(key));
        }
    }
}
