/*
 * Holds one suggestion result from the Baidu web API: a place name and its BDSuggLatLng location,
 * with plain accessors and a readable toString.
 */
package com.galvelor.publicexpress.util.location.baidu_web_api;

/**
 * Description: 百度地图建议查询结果
 *
 */
public class BDSuggResDto {
    private String name;
    /**
     * May be null until set; toString then prints null.
     */
    private BDSuggLatLng location;

    public String getName(){
        return name;
    }
    public void setName(String name){
        this.name = name;
    }
    public BDSuggLatLng getLocation(){
        return location;
    }
    public void setLocation(BDSuggLatLng location){
        this.location = location;
    }

    @Override
    public String toString() {
        return "BDSuggResDto{" +
                "name='" + name + '\'' +
                ", location=" + location +
                '}';
    }
}
