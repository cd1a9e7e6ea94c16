/*
 * Models the parsed product detail: a status code and one result with name, image, points, stock
 * count and content text; result is null if the reply lacks it.
 */
package com.dravaren.flowerfun.entity;

/** Reply of /api/product/getProductInfo. */
public class GoodsDetailEntity {
    private int code;
    private ResultBean result;

    public int getCode() { return code; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private String productName;
        private String productImg;
        /**
         * A double here, unlike the int points of exchange records.
         */
        private double points;
        private int stock;
        private String content;

        public String getProductName() { return productName; }
        public String getProductImg() { return productImg; }
        public double getPoints() { return points; }
        public int getStock() { return stock; }
        public String getContent() { return content; }
    }
}
