/*
 * Pairs a registration id with a type string, both fixed at construction, with no getters.
 */
package com.dravaren.flowerfun.bean;

/** Request body of /api/push/getPushList. */
public class JPUSHBean {
    private String registrationId;
    private String type;

    public JPUSHBean(String registrationId, String type) {
        this.registrationId = registrationId;
        this.type = type;
    }
}
