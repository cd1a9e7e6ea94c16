package com.dravaren.flowerfun.bean;

/** Reply of /api/userCoupon/getUserNoValidCouponList: the same shape as CouponBean. */
public class OverTimeCouponBean extends CouponBean {
}
