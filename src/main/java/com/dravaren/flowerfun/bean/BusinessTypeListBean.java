/*
 * Holds seven values fixed by the constructor, with no getters: a time range, a city, a position,
 * a sort type and a type id. The sort type and type id are free strings, and nothing here limits
 * their values.
 */
package com.dravaren.flowerfun.bean;

/** Request body of /api/bigBusiness/getBigBusinessByType. */
public class BusinessTypeListBean {
    private String beginTime;
    private String cityName;
    private String endTime;
    private double latitude;
    private double longitude;
    private String sortType;
    private String typeId;

    public BusinessTypeListBean(String beginTime, String cityName, String endTime, double latitude, double longitude, String sortType, String typeId) {
        this.beginTime = beginTime;
        this.cityName = cityName;
        this.endTime = endTime;
        this.latitude = latitude;
        this.longitude = longitude;
        this.sortType = sortType;
        this.typeId = typeId;
    }
}
