/*
 * Maps a transport-mode string to an icon and a caption on the given views, and passes a tool
 * string to TrafficToolsDialog for lookup. setToolImg sets the background of carImg and, for
 * recognised values, also the text of carToolsTxt.
 */
package com.galvelor.publicexpress.ui.activity.order.plan.plan;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.plan.TripTools;
import com.galvelor.publicexpress.ui.widget.TrafficToolsDialog;

public class SetTools {
    public static void setToolImg(Context context, View carImg,TextView carToolsTxt,String carTools){
        // Null or empty input shows the walking icon but leaves the caption text unchanged.
        if(TextUtils.isEmpty(carTools)){
            carImg.setBackground(context.getResources().getDrawable(R.mipmap.icon_tool_walk));
        }else{
            // Matching is exact and case-sensitive, so a value with no case, such as "Car",
            // changes neither view. "by medium" and "medium" share one branch, as do "by air" and
            // "air".
            switch (carTools){
                case "bicycle"://自行车
                    carImg.setBackground(context.getResources().getDrawable(R.mipmap.icon_tool_bicycle));
                    carToolsTxt.setText(R.string.plan_transport_by_bike);
                    break;
                case "car"://汽车
                    carImg.setBackground(context.getResources().getDrawable(R.mipmap.icon_tool_small_car));
                    carToolsTxt.setText(R.string.plan_transport_by_car);
                    break;
                case "by medium"://中型车
                case "medium"://中型车
                    carImg.setBackground(context.getResources().getDrawable(R.mipmap.icon_tool_medium_car));
                    carToolsTxt.setText(R.string.plan_transport_by_small_truck);
                    break;
                case "truck"://大型车
                    carImg.setBackground(context.getResources().getDrawable(R.mipmap.icon_tool_big_car));
                    carToolsTxt.setText(R.string.plan_transport_by_truck);
                    break;
                case "ship"://船运
                    carImg.setBackground(context.getResources().getDrawable(R.mipmap.icon_tool_ship));
                    carToolsTxt.setText(R.string.plan_transport_by_steamer);
                    break;
                case "by air"://空运
                case "air"://空运
                    carImg.setBackground(context.getResources().getDrawable(R.mipmap.icon_tool_plane));
                    carToolsTxt.setText(R.string.plan_transport_by_airplane);
                    break;
                case "train"://列车
                    carImg.setBackground(context.getResources().getDrawable(R.mipmap.icon_tool_train));
                    carToolsTxt.setText(R.string.plan_transport_by_train);
                    break;
                case "foot"://步行
                    carImg.setBackground(context.getResources().getDrawable(R.mipmap.icon_tool_walk));
                    carToolsTxt.setText(R.string.plan_transport_by_foot);
                    break;
            }
        }
    }
    /**
     * Delegates entirely to TrafficToolsDialog.getToolsToMap and returns its result unchanged.
     */
    public static TripTools getToolToCode(String tool){
        return TrafficToolsDialog.getToolsToMap(tool);
    }
}
