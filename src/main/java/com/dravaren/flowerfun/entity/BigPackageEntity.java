/*
 * Filled by BigPackageCallback through a default Gson that matches JSON keys to these field names.
 * Only getters exist, so the data is read-only once parsed.
 */
package com.dravaren.flowerfun.entity;

import java.util.List;

/** Business list reply; result is null when there is none. */
public class BigPackageEntity {
    private int code;
    private List<ResultBean> result;

    public int getCode() { return code; }
    public List<ResultBean> getResult() { return result; }

    /**
     * Numeric fields left out of the JSON stay 0, so a distance, monthSales or fraction of 0
     * cannot be told apart from a missing value.
     */
    public static class ResultBean {
        private int businessId;
        private String businessName;
        private String businessImg;
        private double distance;
        private int monthSales;
        private double fraction;

        public int getBusinessId() { return businessId; }
        public String getBusinessName() { return businessName; }
        public String getBusinessImg() { return businessImg; }
        public double getDistance() { return distance; }
        public int getMonthSales() { return monthSales; }
        public double getFraction() { return fraction; }
    }
}
