/*
 * Pairs a business id with a type string, both set once by the constructor and never read back.
 */
package com.dravaren.flowerfun.bean;

/** Request body of /api/businessCommon/getBusinessCommonList. */
public class BusinessCommonListBean {
    private String businessId;
    private String type;

    public BusinessCommonListBean(String businessId, String type) {
        this.businessId = businessId;
        this.type = type;
    }
}
