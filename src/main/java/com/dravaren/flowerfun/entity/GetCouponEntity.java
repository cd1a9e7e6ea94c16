/*
 * Holds only the status code of a coupon claim reply.
 */
package com.dravaren.flowerfun.entity;

/** Reply of /api/redpacket/getCoupon. */
public class GetCouponEntity {
    private int code;

    public int getCode() { return code; }
}
