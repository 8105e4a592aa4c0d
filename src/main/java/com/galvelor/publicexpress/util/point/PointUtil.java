/*
 * Turns point scores into localized rank titles. initialize stores the application context and
 * fills an ordered table of keys with point thresholds. The two lookups then read title strings
 * from that table, either by score or by key. Until initialize has run the table is empty, so both
 * lookups return the empty string.
 */
package com.galvelor.publicexpress.util.point;

import android.app.Application;
import android.content.Context;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.title.PointTitle;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class PointUtil {
    public static Context mApplicationContent;
    /**
     * A LinkedHashMap keeps insertion order, which the score lookup relies on to walk the
     * thresholds from lowest to highest.
     */
    public static HashMap<String,PointTitle> titlePointMap = new LinkedHashMap<>();

    public static void initialize(Application application) {
        mApplicationContent = application.getApplicationContext();

        // The thresholds are put in ascending order, from 0 up to 3000. Calling initialize again
        // replaces the same keys rather than adding duplicates.
        titlePointMap.put("s1", new PointTitle(R.string.p_title_1, 0,"s1"));
        titlePointMap.put("s2", new PointTitle(R.string.p_title_2, 100,"s2"));
        titlePointMap.put("s3", new PointTitle(R.string.p_title_3, 300,"s3"));
        titlePointMap.put("s4", new PointTitle(R.string.p_title_4, 700,"s4"));
        titlePointMap.put("s5", new PointTitle(R.string.p_title_5, 1100,"s5"));
        titlePointMap.put("s6", new PointTitle(R.string.p_title_6, 2000, "s6"));
        titlePointMap.put("s7", new PointTitle(R.string.p_title_7, 3000,"s7"));
    }

    /**
     *
     * @param point ：当前的积分
     * @return ：返回积分对应的称号
     */
    public static String getTitleAccordingPoint(int point){
        String pTitle = "";
        Object[]  pointTitles = titlePointMap.values().toArray();
        // A title matches when point is at least its value and below the next entry's value (or it
        // is the last entry); with no match the result stays empty.
        for (int i =0;i<pointTitles.length;i++){
            PointTitle point1 = (PointTitle)pointTitles[i];
            PointTitle point2 = i + 1 < pointTitles.length ? (PointTitle)pointTitles[i+1] : null;
            // For example, 450 matches s3 (300 ≤ 450 < 700), 5000 matches s7, and a negative score
            // matches nothing.
            if (point1.point <= point  && (point2 == null || point < point2.point)){
                pTitle = mApplicationContent.getString(point1.titleName);

                break;
            }
        }
        return pTitle;
    }

    /**
     *
     * @param rank ：关键名字
     * @return ：返回转译后的名字
     */
    public static String getTitleNameByRank(String rank){
        // Takes a key such as "s3". A null key or a key not in the table yields the empty string.
        if (rank == null){
            return "";
        }else{
            PointTitle title = titlePointMap.get(rank);
            return title == null ? "" : mApplicationContent.getString(title.getTitleName());
        }
    }
}
