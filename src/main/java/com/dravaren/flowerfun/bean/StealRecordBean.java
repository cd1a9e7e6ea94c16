/*
 * Holds five values fixed at construction, with no getters: a city code, a position, a user id and
 * a user type. The city code and user type are free strings.
 */
package com.dravaren.flowerfun.bean;

/** Request body of /api/redpacket/currentRedpacketStealRecord. */
public class StealRecordBean {
    private String cityCode;
    private double latitude;
    private double longitude;
    private String userId;
    private String userType;

    public StealRecordBean(String cityCode, double latitude, double longitude, String userId, String userType) {
        this.cityCode = cityCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.userId = userId;
        this.userType = userType;
    }
}
