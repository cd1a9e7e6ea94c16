/*
 * Holds an address, a mobile number and a user name, with a product id and a points value as a
 * double. All are fixed at construction.
 */
package com.dravaren.flowerfun.bean;

/** Request body of /api/product/exchangeProduct. */
public class ExchangeBean {
    private String address;
    private String mobile;
    private double points;
    private int productId;
    private String userName;

    public ExchangeBean(String address, String mobile, double points, int productId, String userName) {
        this.address = address;
        this.mobile = mobile;
        this.points = points;
        this.productId = productId;
        this.userName = userName;
    }
}
