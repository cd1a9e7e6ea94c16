/*
 * Filled by BusinessDetailCallback, which binds the reply in one pass by field name. result nests
 * albums (photo addresses), a single businessInfo block and a list of commons, and any of them may
 * be null when the key is absent. Only getters exist, so the parsed data is read-only.
 */
package com.dravaren.flowerfun.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/bigBusiness/getBigBusinessInfo. */
public class BusinessInfoEntity {
    private int code;
    private ResultBean result;

    public int getCode() { return code; }
    public ResultBean getResult() { return result; }

    /**
     * Each of the three members maps to a same-named key, so renaming a field breaks that part of
     * the parse and leaves it null.
     */
    public static class ResultBean {
        private List<AlbumsBean> albums;
        private BusinessInfoBean businessInfo;
        private List<CommonsBean> commons;

        public List<AlbumsBean> getAlbums() { return albums; }
        public BusinessInfoBean getBusinessInfo() { return businessInfo; }
        public List<CommonsBean> getCommons() { return commons; }

        public static class AlbumsBean {
            private String photoUrl;

            public String getPhotoUrl() { return photoUrl; }
        }

        /**
         * Opening hours stay as two raw Strings, with no parsing or ordering check between start
         * and end.
         */
        public static class BusinessInfoBean {
            private String businessName;
            private String workStarttime;
            private String workEndtime;
            private int commonNum;
            /**
             * The JSON key must match this spelling exactly, so correcting the name without a
             * mapping annotation would leave the value null.
             */
            private String adress;
            private String businessAbstract;
            private String businessPhone;
            private double longitude;
            private double latitude;
            private double fraction;
            /**
             * Kept as a String rather than a boolean, so the caller must compare it against
             * whatever values the server sends.
             */
            private String collectStatus;

            public String getBusinessName() { return businessName; }
            public String getWorkStarttime() { return workStarttime; }
            public String getWorkEndtime() { return workEndtime; }
            public int getCommonNum() { return commonNum; }
            public String getAdress() { return adress; }
            public String getBusinessAbstract() { return businessAbstract; }
            public String getBusinessPhone() { return businessPhone; }
            public double getLongitude() { return longitude; }
            public double getLatitude() { return latitude; }
            public double getFraction() { return fraction; }
            public String getCollectStatus() { return collectStatus; }
        }

        /**
         * Serializable, unlike the classes that enclose it, and starNum defaults to 0 when the key
         * is missing.
         */
        public static class CommonsBean implements Serializable {
            private String content;
            private int starNum;

            public String getContent() { return content; }
            public int getStarNum() { return starNum; }
        }
    }
}
