/*
 * Models the parsed comment list reply: a status code, then a result holding a count of comments
 * with images and the comment rows. Each row has an author name, avatar, time text, content, star
 * count and image addresses.
 */
package com.dravaren.flowerfun.entity;

import java.util.List;

/** Reply of /api/businessCommon/getBusinessCommonList. */
public class CommonListEntity {
    private int code;
    private ResultBean result;

    public int getCode() { return code; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        /**
         * Taken as sent, not counted from commons, so it can differ from the number of rows that
         * actually carry images.
         */
        private int commonWithImgNum;
        private List<CommonsBean> commons;

        public int getCommonWithImgNum() { return commonWithImgNum; }
        public List<CommonsBean> getCommons() { return commons; }

        public static class CommonsBean {
            private String userName;
            private String headPicture;
            private String commonTime;
            private String content;
            private int starNum;
            private List<String> commonImgs;

            public String getUserName() { return userName; }
            public String getHeadPicture() { return headPicture; }
            public String getCommonTime() { return commonTime; }
            public String getContent() { return content; }
            public int getStarNum() { return starNum; }
            public List<String> getCommonImgs() { return commonImgs; }
        }
    }
}
