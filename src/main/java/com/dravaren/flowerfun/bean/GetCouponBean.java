/*
 * Wraps one int coupon id, set once and never read back.
 */
package com.dravaren.flowerfun.bean;

/** Request body of /api/redpacket/getCoupon. */
public class GetCouponBean {
    private int couponId;

    public GetCouponBean(int couponId) {
        this.couponId = couponId;
    }
}
