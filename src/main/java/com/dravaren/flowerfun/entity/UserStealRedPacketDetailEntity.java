/*
 * Models the steal count view of the same reply: total and remaining times. The nested
 * RedpacketDetailBean declares no fields, so nothing of the record list is read through this
 * class.
 */
package com.dravaren.flowerfun.entity;

/** Reply of /api/redpacket/getUserRedpacketDetail as the steal counts. */
public class UserStealRedPacketDetailEntity {
    private int code;
    private ResultBean result;

    public int getCode() { return code; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private int totalTimes;
        private int remainTimes;

        public int getTotalTimes() { return totalTimes; }
        public int getRemainTimes() { return remainTimes; }

        public static class RedpacketDetailBean {
        }
    }
}
