/*
 * Models the parsed list of the user's collected businesses: a status code and one row per
 * business with name, image, distance and monthly sales. Nothing here assigns the fields, so a
 * missing key leaves 0 or null.
 */
package com.dravaren.flowerfun.entity;

import java.util.List;

/** Reply of /api/userCollect/getUserCollect. */
public class CollectBusinessEntity {
    private int code;
    private List<ResultBean> result;

    public int getCode() { return code; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String businessName;
        private String businessImg;
        private double distance;
        private int monthSales;

        public String getBusinessName() { return businessName; }
        public String getBusinessImg() { return businessImg; }
        public double getDistance() { return distance; }
        public int getMonthSales() { return monthSales; }
    }
}
