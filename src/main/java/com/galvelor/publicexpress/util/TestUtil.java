/*
 * Developer helpers that restore the chosen map provider, switch and persist the server base URL,
 * and build a display label for a URL.
 */
package com.galvelor.publicexpress.util;

import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.common.URLConstants;

public class TestUtil {
    public static void init(){
        // The map provider chosen on the developer screen (SelectLocateActivity saves it there).
        GlobalApp.currentMapProvider = SharedPrefsUtil.getString("test_current_map", "");
    }

    /**
     * Updates URLConstants immediately and saves the URL under test_current_server so it can be
     * read back later.
     */
    public static void setBaseUrl(String url){
        URLConstants.setBaseUrl(url);
        SharedPrefsUtil.putString("test_current_server",url);
    }

    /**
     * A null url means the current base URL. Two fixed URLs get their own labels and any other URL
     * gets the default label; the URL itself is appended after a space.
     */
    public static String currentServerName(String url){
        if (url == null){
            url = URLConstants.getBaseUrl();
        }
        String name;
        switch (url){
            case "http://203.0.113.1:8080/" :
                name = "亚马逊";
                break;
            case "http://203.0.113.2:8083/" :
                name = "校园";
                break;
            default:
                name = "自定义";
        }
        name += " ";
        name += url;
        return name;
    }
    public static String currentServerName(){
        return currentServerName(null);
    }
}
