package com.galvelor.publicexpress.service;

import android.os.Binder;

/**
 * 定位服务的Binder基类
 * <p>
 * Every location service's onBind returns one of these, so BaseLocateActivity can drive any
 * provider (Google, Baidu, Gaode) through the same three calls.
 */
public abstract class BaseLocationBinder extends Binder {

    /**
     * Asks for a fix again (a retry or a new round); the outcome comes back as a broadcast.
     */
    public abstract void gpsSecondRequest();

    /**
     * Starts a location request.
     */
    public abstract void startLocate();

    /**
     * Stops the running request and its timeout.
     */
    public abstract void stopLocate();
}
