package com.galvelor.publicexpress.bean.googlemap.direction;

import java.util.List;

/**
 * One route of a Directions reply.
 */
public class Route {
    private List<Leg> legs;

    public List<Leg> getLegs() {
        return legs;
    }
}
