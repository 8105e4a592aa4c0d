package com.galvelor.publicexpress.bean.googlemap.direction;

import java.util.List;

/**
 * One leg of a route.
 */
public class Leg {
    private List<Step> steps;

    public List<Step> getSteps() {
        return steps;
    }
}
