/*
 * Holds a business name, a city name and a position, all set by the constructor, with no getters
 * for reading them back.
 */
package com.dravaren.flowerfun.bean;

/** Request body of /api/smallBusiness/getSmallBusinessListByName. */
public class SmallBusinessListBean {
    private String businessName;
    private String cityName;
    private double latitude;
    private double longitude;

    public SmallBusinessListBean(String businessName, String cityName, double latitude, double longitude) {
        this.businessName = businessName;
        this.cityName = cityName;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
