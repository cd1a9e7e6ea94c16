/*
 * Order list reply: a code and a list of orders, each with an id, business, pay time, pay way and
 * amount, exposed through getters only.
 */
package com.dravaren.flowerfun.bean;

import java.util.List;

/** Reply of /api/order/getUserOrderList and /api/order/deleteUserOrder. */
public class ConsumerRecordBean {
    private int code;
    private List<ResultBean> result;

    public int getCode() { return code; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        /**
         * OrderDetailActivity matches this int against its string extra by converting the int to
         * text.
         */
        private int orderId;
        private String businessName;
        private String payTime;
        private String payWay;
        private double payAmount;

        public int getOrderId() { return orderId; }
        public String getBusinessName() { return businessName; }
        public String getPayTime() { return payTime; }
        public String getPayWay() { return payWay; }
        public double getPayAmount() { return payAmount; }
    }
}
