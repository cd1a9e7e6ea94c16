/*
 * Models the parsed exchange history: a status code and one row per exchanged product with its
 * name, image, address, creation time text and points.
 */
package com.dravaren.flowerfun.entity;

import java.util.List;

/** Reply of /api/product/getExchangeRecord. */
public class ExchangeGoodsEntity {
    private int code;
    private List<ResultBean> result;

    public int getCode() { return code; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String productName;
        private String productImg;
        private String address;
        private String createTime;
        /**
         * An int here, while the product detail reply reads points as a double.
         */
        private int points;

        public String getProductName() { return productName; }
        public String getProductImg() { return productImg; }
        public String getAddress() { return address; }
        public String getCreateTime() { return createTime; }
        public int getPoints() { return points; }
    }
}
