/*
 * Models the current red packet's steal records plus one ad: the result holds a list of steal rows
 * (user, address, cover user, amount, avatar) and a single ad with image, content, type and
 * business id. Either part is null when the reply omits it.
 */
package com.dravaren.flowerfun.entity;

import java.util.List;

/** Reply of /api/redpacket/currentRedpacketStealRecord. */
public class StealRecordEntity {
    private int code;
    private ResultBean result;

    public int getCode() { return code; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private List<StealRecordBean> stealRecord;
        private RedpacketAdBean redpacketAd;

        public List<StealRecordBean> getStealRecord() { return stealRecord; }
        public RedpacketAdBean getRedpacketAd() { return redpacketAd; }

        public static class StealRecordBean {
            private String userName;
            /**
             * The field name must match the JSON key exactly as spelled; renaming it leaves the
             * value null after parsing.
             */
            private String adress;
            private String coverUserName;
            private double amount;
            private String headPicture;

            public String getUserName() { return userName; }
            public String getAdress() { return adress; }
            public String getCoverUserName() { return coverUserName; }
            public double getAmount() { return amount; }
            public String getHeadPicture() { return headPicture; }
        }

        public static class RedpacketAdBean {
            private String adImg;
            private String content;
            private String type;
            /**
             * Kept as a String; a caller needing a number has to parse it.
             */
            private String businessId;

            public String getAdImg() { return adImg; }
            public String getContent() { return content; }
            public String getType() { return type; }
            public String getBusinessId() { return businessId; }
        }
    }
}
