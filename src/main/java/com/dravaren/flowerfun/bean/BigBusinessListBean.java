/*
 * Holds six values fixed by the constructor, with no getters: four strings for the time range,
 * business name and city, and two doubles for the position.
 */
package com.dravaren.flowerfun.bean;

/** Request body of /api/bigBusiness/getBigBusinessByDistanceAndTime. */
public class BigBusinessListBean {
    /**
     * The times are plain strings, and no format is checked here.
     */
    private String beginTime;
    private String businessName;
    private String cityName;
    private String endTime;
    private double latitude;
    private double longitude;

    public BigBusinessListBean(String beginTime, String businessName, String cityName, String endTime, double latitude, double longitude) {
        this.beginTime = beginTime;
        this.businessName = businessName;
        this.cityName = cityName;
        this.endTime = endTime;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
