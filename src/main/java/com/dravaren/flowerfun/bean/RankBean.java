/*
 * Rank reply: a code and a list of entries, each holding a user name, a head picture string and a
 * double sum. The user_name getter keeps the underscore of its field.
 */
package com.dravaren.flowerfun.bean;

import java.util.List;

/** Reply of /api/redpacket/redpacketRankList. */
public class RankBean {
    private int code;
    private List<ResultBean> result;

    public int getCode() { return code; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String user_name;
        private String headPicture;
        private double sumAmount;

        public String getUser_name() { return user_name; }
        public String getHeadPicture() { return headPicture; }
        public double getSumAmount() { return sumAmount; }
    }
}
