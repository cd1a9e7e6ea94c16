/*
 * Models the record list view of the user's red packet detail reply: a status code and rows of
 * user name, avatar and amount. The same reply is also parsed into UserStealRedPacketDetailEntity,
 * each class declaring only the keys it reads.
 */
package com.dravaren.flowerfun.entity;

import java.util.List;

/** Reply of /api/redpacket/getUserRedpacketDetail as the record list. */
public class UserRedPacketDetailEntity {
    private int code;
    private ResultBean result;

    public int getCode() { return code; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private List<RedpacketDetailBean> redpacketDetail;

        public List<RedpacketDetailBean> getRedpacketDetail() { return redpacketDetail; }

        public static class RedpacketDetailBean {
            private String userName;
            private String headPicture;
            private double amount;

            public String getUserName() { return userName; }
            public String getHeadPicture() { return headPicture; }
            public double getAmount() { return amount; }
        }
    }
}
