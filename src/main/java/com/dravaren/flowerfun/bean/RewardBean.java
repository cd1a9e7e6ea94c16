/*
 * Wraps one int days value, set once, with no getter.
 */
package com.dravaren.flowerfun.bean;

/** Request body of /api/appinfo/getSignReward. */
public class RewardBean {
    private int days;

    public RewardBean(int days) {
        this.days = days;
    }
}
