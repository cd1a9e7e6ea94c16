/*
 * Holds five values set once by the constructor and never exposed by a getter: three strings, plus
 * the position as latitude and longitude doubles.
 */
package com.dravaren.flowerfun.bean;

/** Request body of /api/banner/getBannerList. */
public class BannerBean {
    private String cityName;
    private String deviceType;
    private String pageType;
    private double latitude;
    private double longitude;

    public BannerBean(String cityName, String deviceType, String pageType, double latitude, double longitude) {
        this.cityName = cityName;
        this.deviceType = deviceType;
        this.pageType = pageType;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
