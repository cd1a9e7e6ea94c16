/*
 * Wraps one int order id, set once and never read back.
 */
package com.dravaren.flowerfun.bean;

/** Request body of /api/order/deleteUserOrder. */
public class DeleteOrderBean {
    private int orderId;

    public DeleteOrderBean(int orderId) {
        this.orderId = orderId;
    }
}
