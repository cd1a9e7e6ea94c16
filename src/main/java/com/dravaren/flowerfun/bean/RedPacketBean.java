/*
 * Carries only a position as latitude and longitude doubles, fixed at construction.
 */
package com.dravaren.flowerfun.bean;

/** Request body of /api/appRedpacketintroduce/getIntroduce. */
public class RedPacketBean {
    private double latitude;
    private double longitude;

    public RedPacketBean(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
