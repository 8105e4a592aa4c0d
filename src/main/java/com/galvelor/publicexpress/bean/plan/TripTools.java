package com.galvelor.publicexpress.bean.plan;

/**
 * A means of transport of a trip: its label (string resource id) and the code sent to the server
 * (foot, car, medium, truck, air, ship, bicycle, train).
 */
public class TripTools {
    private Integer name;
    private String code;

    public TripTools(int name, String code) {
        this.name = name;
        this.code = code;
    }

    /**
     * @return string resource id of the label
     */
    public Integer getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
