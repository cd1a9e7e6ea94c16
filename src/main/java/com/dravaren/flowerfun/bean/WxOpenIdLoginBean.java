/*
 * Collects the login details of an open-id sign-in, and every value is fixed by the constructor.
 * The class has no setters or getters, so its fields are read only when the whole object is
 * serialized by field name.
 */
package com.dravaren.flowerfun.bean;

/** Request body of /api/wxLoginByOpenId. */
public class WxOpenIdLoginBean {
    private String code;
    private String deviceId;
    private String headimgurl;
    private double latitude;
    private double longitude;
    private String mobile;
    private String openId;
    private String type;
    private String userName;

    /**
     * Arguments are positional: six are Strings and latitude and longitude are both doubles.
     * Swapping two of the same type still compiles but sends the values under the wrong keys.
     */
    public WxOpenIdLoginBean(String code, String deviceId, String headimgurl, double latitude, double longitude, String mobile, String openId, String type, String userName) {
        this.code = code;
        this.deviceId = deviceId;
        this.headimgurl = headimgurl;
        this.latitude = latitude;
        this.longitude = longitude;
        this.mobile = mobile;
        this.openId = openId;
        this.type = type;
        this.userName = userName;
    }
}
