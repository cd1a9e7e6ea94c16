/*
 * Gives Gson a target for a banner list reply. Absent keys leave code at 0 and result null, and
 * each entry carries an image address and a title.
 */
package com.dravaren.flowerfun.entity;

import java.util.List;

/** Reply of /api/banner/getBannerList. */
public class BannerEntity {
    private int code;
    private List<ResultBean> result;

    public int getCode() { return code; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String imgUrl;
        private String title;

        public String getImgUrl() { return imgUrl; }
        public String getTitle() { return title; }
    }
}
