/*
 * Loads country names from two raw XML resources, one English and one Chinese, into a shared map
 * keyed by each entry's first attribute. It then answers lookups in the system language.
 * initialize must be called first: it stores the application context and starts a background
 * thread that parses the English file, then the Chinese file into the same beans. Lookups made
 * before that thread finishes see only the entries read so far. getNationByKey treats input that
 * isn't a key as an English or Chinese name and translates it to the current language.
 */
package com.galvelor.publicexpress.util;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.galvelor.publicexpress.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class NationUtils {

    /**
     * Shared by the loader thread and callers; each bean gets its key and one name per parse pass.
     */
    public static Map<String, NationBean> nationMap = Collections.synchronizedMap(new HashMap<String, NationBean>());
    public static Context mApplicationContent;

    public static void initialize(Application context) {
        mApplicationContent = context.getApplicationContext();
        new Thread() {
            @Override
            public void run() {
                readXml();
            }
        }.start();
    }

    public static void readXml() {
        InputStream inputStream = mApplicationContent.getResources().openRawResource(R.raw.strings_country_en);
        // English runs first; the Chinese pass finds the same beans by key and adds zhValue. A key
        // present in only one file keeps the other name null.
        readXml2(inputStream, true);
        closeQuietly(inputStream);
        inputStream = mApplicationContent.getResources().openRawResource(R.raw.strings_country_zh);
        readXml2(inputStream, false);
        closeQuietly(inputStream);

    }

    private static void closeQuietly(InputStream inputStream) {
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void readXml2(InputStream inputStream, boolean isEn) {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlPullParser = factory.newPullParser();
            xmlPullParser.setInput(new InputStreamReader(inputStream));
            int eventType = xmlPullParser.getEventType();
            String nodeName;
            String attributeName;
            String text;
            // Only START_TAG events for <string> elements are used. The first attribute is the
            // key, and nextText() reads the text and moves to the end tag before next() continues.
            // An exception stops parsing this stream, but entries already stored stay.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                nodeName = xmlPullParser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if ("string".equals(nodeName)) {
                            attributeName = xmlPullParser.getAttributeValue(0);
                            text = xmlPullParser.nextText();
                            // Holding the map's lock makes the get-then-put one step against other
                            // threads.
                            synchronized (nationMap) {
                            NationBean nationBean = nationMap.get(attributeName);
                            if (nationBean == null) {
                                nationBean = new NationBean();
                                nationMap.put(attributeName, nationBean);
                            }
                            if (isEn) {
                                nationBean.enValue = text;
                            } else {
                                nationBean.zhValue = text;
                            }
                            nationBean.key = attributeName;
                            }
                        }
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过key获取国家名，找不到时按国家名兼容处理
     * @param nationKey 国家的key
     * @return 当前语言对应的国家名
     */
    public static String getNationByKey(String nationKey) {
        String systemLanguage = BaseUtils.getSystemLanguage();
        // Chinese names only when the system language is exactly "zh", English names otherwise.
        final boolean DEFAULT_VALUE = "zh".equals(systemLanguage);
        NationBean nationBean = nationMap.get(nationKey);
        String result = null;
        if (nationBean != null) {
            result = DEFAULT_VALUE ? nationBean.zhValue : nationBean.enValue;
        } else {
            // The input matched no key, so it is tried as a country name.
            result = getKeyByValueJianrong(nationKey);
        }
        return result;
    }
    /**
     * 兼容处理：传入的可能是国家名，按中英文名找到对应的key，再取当前语言的国家名
     * @param nationKey 可以是国家的key也可以是国家的value
     * @return 找到时返回当前语言的国家名，否则原样返回
     */
    public static String getKeyByValueJianrong(String nationKey) {
        if (!TextUtils.isEmpty(nationKey)) {
            synchronized (nationMap) {
            // Iterating a synchronized map's view requires holding its lock. The loop stops at the
            // first bean whose Chinese or English name equals the input; e.g. an English name
            // under system language "zh" returns the Chinese name. No match, or an empty
            // translation, returns the input unchanged.
            for (NationBean nationBean : nationMap.values()) {
                if (nationKey.equals(nationBean.zhValue) || nationKey.equals(nationBean.enValue)) {
                    String result = getNationByValueJianrong(nationBean.key);
                    if (!TextUtils.isEmpty(result))
                        nationKey = result;
                    break;
                }
            }
            }
        }
        return nationKey;
    }

    public static String getNationByValueJianrong(String nationKey) {
        String systemLanguage = BaseUtils.getSystemLanguage();
        final boolean DEFAULT_VALUE = "zh".equals(systemLanguage);
        // Returns null for an absent key, with no name fallback.
        NationBean nationBean = nationMap.get(nationKey);
        String result = null;
        if (nationBean != null) {
            result = DEFAULT_VALUE ? nationBean.zhValue : nationBean.enValue;
        }
        return result;
    }

    /**
     * 获取国家列表
     */
    public static List<NationBean> getNationBeanList() {
        // A new list copied from the map's values, in HashMap order, so changing it leaves the map
        // untouched.
        List<NationBean> nationList = new ArrayList<>();
        nationList.addAll(nationMap.values());
        return nationList;
    }

    public static class NationBean {
        public String key;
        public String enValue;
        public String zhValue;

        @Override
        public String toString() {
            return "NationBean{" +
                    "key='" + key + '\'' +
                    ", enValue='" + enValue + '\'' +
                    ", zhValue='" + zhValue + '\'' +
                    '}';
        }
    }
}
