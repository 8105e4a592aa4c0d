package com.galvelor.publicexpress.bean.googlemap;

import java.io.Serializable;

/**
 * An address typed in by hand (SearchManualActivity), returned to the caller in an Intent.
 * street already carries its "--" prefix when set. type says which end of a trip it is for:
 * "1" = start, "2" = end.
 */
public class AddressMapDto implements Serializable {
    private String country;
    private String province;
    private String city;
    private String area;
    private String street;
    private String type;

    /**
     * Joins the parts into one address.
     *
     * @param detail true: parts separated by "#" (country#province#city#area#street), kept as the
     *               address detail; false: parts run together, the text shown and sent as address
     */
    public String formatAddress(boolean detail) {
        String sep = detail ? "#" : "";
        return country + sep + province + sep + city + sep + area + sep + street;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
