/*
 * Wraps a single string id, fixed at construction and without a getter.
 */
package com.dravaren.flowerfun.bean;

/** Request body carrying one business id. */
public class BusinessInfo {
    private String businessId;

    public BusinessInfo(String businessId) {
        this.businessId = businessId;
    }
}
