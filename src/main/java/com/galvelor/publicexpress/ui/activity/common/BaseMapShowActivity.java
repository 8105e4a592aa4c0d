package com.galvelor.publicexpress.ui.activity.common;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.message.LocationDto;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;

/**
 * 显示快递员位置的地图页面的基类
 * <p>
 * Opened by LocationUtil.strategyOpenTract with the deliverer's last position (LocationDto.Res)
 * as the extra "param".
 */
public class BaseMapShowActivity extends SwipeBackActivity {
    protected Toolbar mToolBar;
    /**
     * Loading overlay over the map.
     */
    protected View rl_loading;

    protected LocationDto.Res location;
    /**
     * The deliverer's position (latitude = wd, longitude = jd).
     */
    protected LatLng latLng;
    /**
     * Caption before the address in the bubble, e.g. "The deliverer is at".
     */
    protected String deliverArrive;

    /**
     * Reads the extra "param"; call before showing the map.
     */
    protected void initParam() {
        location = (LocationDto.Res) getIntent().getSerializableExtra("param");
        if (location == null) {
            location = new LocationDto.Res();
        }
        latLng = new LatLng(parseDegree(location.getWd()), parseDegree(location.getJd()));
        deliverArrive = getString(R.string.map_show_deliver_arrive);
    }

    private static double parseDegree(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
