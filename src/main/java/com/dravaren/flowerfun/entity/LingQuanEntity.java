/*
 * Models the parsed coupon list of a business: a status code and one row per coupon with id,
 * title, image, discount and full amounts, begin and end times as strings, a scale and a claim
 * status.
 */
package com.dravaren.flowerfun.entity;

import java.util.List;

/** Reply of /api/userCoupon/getBusinessCouponList. */
public class LingQuanEntity {
    private int code;
    private List<ResultBean> result;

    public int getCode() { return code; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private int couponId;
        private String couponTitle;
        private String couponImg;
        private double discountAmount;
        private double fullAmount;
        private String beginTime;
        private String endTime;
        private double scale;
        private String getStatus;

        public int getCouponId() { return couponId; }
        public String getCouponTitle() { return couponTitle; }
        public String getCouponImg() { return couponImg; }
        public double getDiscountAmount() { return discountAmount; }
        public double getFullAmount() { return fullAmount; }
        public String getBeginTime() { return beginTime; }
        public String getEndTime() { return endTime; }
        public double getScale() { return scale; }
        public String getGetStatus() { return getStatus; }
        /**
         * getStatus is the only field with a setter, so it alone can change after parsing; a
         * caller can update one row's status in place without reloading the list. The getter's
         * doubled name follows the field name.
         */
        public void setGetStatus(String getStatus) { this.getStatus = getStatus; }
    }
}
