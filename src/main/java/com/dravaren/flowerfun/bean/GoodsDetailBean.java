/*
 * Wraps one int product id, set once by the constructor, with no getter.
 */
package com.dravaren.flowerfun.bean;

/** Request body of /api/product/getProductInfo. */
public class GoodsDetailBean {
    private int productId;

    public GoodsDetailBean(int productId) {
        this.productId = productId;
    }
}
