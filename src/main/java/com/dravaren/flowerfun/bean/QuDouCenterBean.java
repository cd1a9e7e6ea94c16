/*
 * Shop reply: a code, a message and a product list, each read through a getter.
 * QuDouShopCenterActivity shows msg as a toast when code is non-zero.
 */
package com.dravaren.flowerfun.bean;

import java.util.List;

/** Reply of /api/product/getProductList (the point shop). */
public class QuDouCenterBean {
    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private int id;
        private String productName;
        private String productImg;
        /**
         * Points are a double while stock is an int, and the getters return both unchanged.
         */
        private double points;
        private int stock;

        public int getId() { return id; }
        public String getProductName() { return productName; }
        public String getProductImg() { return productImg; }
        public double getPoints() { return points; }
        public int getStock() { return stock; }
    }
}
