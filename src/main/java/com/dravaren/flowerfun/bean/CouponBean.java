/*
 * Coupon list reply: a status code and a list of coupons, exposed through getters only.
 * OverTimeCouponBean inherits this exact shape.
 */
package com.dravaren.flowerfun.bean;

import java.util.List;

/** Reply of /api/userCoupon/getUserValidCouponList. */
public class CouponBean {
    private int code;
    private List<ResultBean> result;

    public int getCode() { return code; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String title;
        private double amount;
        /**
         * A double kept beside amount; this class sets no relation between the two.
         */
        private double doorsill;
        private String couponImg;
        /**
         * The start and end times stay strings, and no date parsing happens here.
         */
        private String startTime;
        private String endTime;

        public String getTitle() { return title; }
        public double getAmount() { return amount; }
        public double getDoorsill() { return doorsill; }
        public String getCouponImg() { return couponImg; }
        public String getStartTime() { return startTime; }
        public String getEndTime() { return endTime; }
    }
}
