/*
 * Carries only a position as latitude and longitude, fixed at construction.
 */
package com.dravaren.flowerfun.bean;

/** Request body of /api/userCollect/getUserCollect. */
public class CollectBusinessInfo {
    private double latitude;
    private double longitude;

    public CollectBusinessInfo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
