/*
 * Groups small helpers: exact decimal addition, CAD-to-RMB conversion with a rate read through
 * SharedPrefsUtil, and conversion between server millisecond timestamps and the BaseUtils display
 * format. It also has a repeated-click guard built on one shared static timestamp, and reflection
 * of a bean's fields into a string map.
 */
package com.galvelor.publicexpress.util;

import android.os.SystemClock;
import android.text.TextUtils;

import com.galvelor.publicexpress.common.Constants;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 金额、时间、点击、参数转换等杂项工具。
 * <p>
 * 时间约定：服务器收发的时间是毫秒时间戳的十进制字符串（如 "1700000000000"）；界面上显示和输入
 * 的是 {@link BaseUtils#newLocaleDateFormat()} 格式的本地时间。setLocalTime / setServerTime
 * 在两者之间转换。
 */
public class Tools {

    /**
     * 两次有效点击的最短间隔（毫秒）
     */
    private static final long CLICK_INTERVAL = 500;

    /**
     * 上次有效点击的时刻；初值保证第一次点击有效
     */
    private static long lastClickTime = -CLICK_INTERVAL;

    /**
     * 精确的加法，避免 double 相加的误差（如 0.1 + 0.2）。
     */
    public static double add(double v1, double v2) {
        // Double.toString gives the shortest decimal form, so 0.1 + 0.2 adds BigDecimal 0.1 and
        // 0.2 to exactly 0.3 rather than 0.30000000000000004.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * 加元金额按本地保存的汇率（exchange_rate，1 加元兑人民币）换成人民币，保留两位小数。
     * 金额或汇率为空、不是数字时返回 0.0。
     */
    public static Double getExchangeRMB(String cad) {
        // Needs SharedPrefsUtil.init to have run.
        String rate = SharedPrefsUtil.getString(Constants.SP_EXCHANGE_RATE, "");
        if (TextUtils.isEmpty(cad) || TextUtils.isEmpty(rate)) {
            return 0.0;
        }
        try {
            // Example: cad "10" with rate "5.2" gives 52.00, returned as 52.0. HALF_UP turns
            // "1.005" at rate "1" into 1.01.
            return new BigDecimal(cad.trim()).multiply(new BigDecimal(rate.trim()))
                    .setScale(2, RoundingMode.HALF_UP).doubleValue();
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /**
     * 当前时间，界面格式（本地时区）
     */
    public static String getNowDate() {
        return BaseUtils.newLocaleDateFormat().format(new Date());
    }

    /**
     * 服务器时间（毫秒时间戳字符串）转成界面显示的本地时间。
     * 空值返回 ""；不是时间戳的（已经是界面格式的）原样返回。
     */
    public static String setLocalTime(String serverTime) {
        if (TextUtils.isEmpty(serverTime)) {
            return "";
        }
        String time = serverTime.trim();
        // The input is trimmed before the digit check, so surrounding spaces still count as a
        // timestamp. Anything else is returned untrimmed.
        if (!TextUtils.isDigitsOnly(time)) {
            return serverTime;
        }
        return BaseUtils.newLocaleDateFormat().format(new Date(Long.parseLong(time)));
    }

    /**
     * 界面格式的本地时间转成服务器时间（毫秒时间戳字符串）。
     * 已经是时间戳的原样返回；解析不了的也原样返回。
     */
    public static String setServerTime(String localTime) {
        if (TextUtils.isEmpty(localTime) || TextUtils.isDigitsOnly(localTime.trim())) {
            return localTime;
        }
        try {
            return String.valueOf(BaseUtils.newLocaleDateFormat().parse(localTime.trim()).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return localTime;
        }
    }

    /**
     * 防连点：距上次有效点击不到 {@link #CLICK_INTERVAL} 毫秒时返回 false（忽略这次点击），
     * 否则记下这次并返回 true。同一时刻的重复调用（同一次点击里嵌套判断）间隔为 0，仍返回 true。
     */
    public static boolean isClickAllowed() {
        long now = SystemClock.uptimeMillis();
        long interval = now - lastClickTime;
        // Example: an allowed click at 1000 ms, then one at 1300 gives interval 300 and is refused
        // without moving lastClickTime, then 1501 gives 501 and is allowed. The first call always
        // passes because the initial value makes interval at least 500.
        if (0 < interval && interval < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * 把 bean 的字段（含私有字段，不含静态字段）转成请求参数表，字段名为键、值转成字符串；
     * 值为 null 的字段不放入。
     */
    public static Map<String, String> converToMap(Object bean) throws IllegalAccessException {
        Map<String, String> map = new HashMap<>();
        // getDeclaredFields covers only the bean's own class, not its superclasses, and synthetic
        // fields are skipped. The result is a HashMap, so key order is unspecified.
        for (Field field : bean.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            Object value = field.get(bean);
            if (value != null) {
                map.put(field.getName(), String.valueOf(value));
            }
        }
        return map;
    }
}
