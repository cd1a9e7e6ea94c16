/*
 * Status code and message returned after exchanging a product for points.
 */
package com.dravaren.flowerfun.entity;

/** Reply of /api/product/exchangeProduct. */
public class ExchangeEntity {
    private int code;
    private String msg;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
}
