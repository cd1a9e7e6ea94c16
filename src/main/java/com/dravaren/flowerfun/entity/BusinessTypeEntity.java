/*
 * Models the parsed business type reply: a status code and rows of id, name and image address. No
 * code here assigns a field, so a key missing from the reply leaves 0 or null, and result stays
 * null rather than empty.
 */
package com.dravaren.flowerfun.entity;

import java.util.List;

/** Reply of /api/bigBusiness/getBusinessTypeList. */
public class BusinessTypeEntity {
    private int code;
    private List<ResultBean> result;

    public int getCode() { return code; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private int id;
        private String name;
        private String imgUrl;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getImgUrl() { return imgUrl; }
    }
}
