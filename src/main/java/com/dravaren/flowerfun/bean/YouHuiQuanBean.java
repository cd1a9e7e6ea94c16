/*
 * Sends a city name together with coordinates, all fixed at construction and never changed
 * afterwards.
 */
package com.dravaren.flowerfun.bean;

/** Request body of /api/userCoupon/getBusinessCouponList. */
public class YouHuiQuanBean {
    private String cityName;
    private double latitude;
    private double longitude;

    /**
     * Latitude comes before longitude, and swapping the two doubles compiles silently.
     */
    public YouHuiQuanBean(String cityName, double latitude, double longitude) {
        this.cityName = cityName;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
