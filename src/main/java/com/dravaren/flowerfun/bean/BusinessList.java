/*
 * Holds a city name and a position, both set by the constructor, with no getters for reading them
 * back.
 */
package com.dravaren.flowerfun.bean;

/** Request body of /api/bigBusiness/getBigBusinessList. */
public class BusinessList {
    private String cityName;
    private double latitude;
    private double longitude;

    public BusinessList(String cityName, double latitude, double longitude) {
        this.cityName = cityName;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
