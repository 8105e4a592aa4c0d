package com.galvelor.publicexpress.bean.googlemap.direction;

import java.util.List;

/**
 * Google Directions API reply: the routes.
 */
public class Direction {
    private List<Route> routes;

    public List<Route> getRoutes() {
        return routes;
    }
}
