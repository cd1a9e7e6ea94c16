/*
 * Declares the row shape for red packet records: source, the user and target user names, an avatar
 * and an amount. The outer classes hold no fields and only nest the row type.
 */
package com.dravaren.flowerfun.entity;

/** Red packet records; only the row type is used. */
public class MyRedPacketDetailEntity {
    public static class ResultBean {
        public static class RedpacketDetailBean {
            private String source;
            private String userName;
            private String targetUserName;
            private String headPicture;
            private double amount;

            public String getSource() { return source; }
            public String getUserName() { return userName; }
            public String getTargetUserName() { return targetUserName; }
            public String getHeadPicture() { return headPicture; }
            public double getAmount() { return amount; }
        }
    }
}
