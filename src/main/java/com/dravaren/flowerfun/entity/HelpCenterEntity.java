/*
 * Models a reply of title, content and type per row; two endpoints share this shape, so a field
 * renamed for one changes parsing of both.
 */
package com.dravaren.flowerfun.entity;

import java.util.List;

/** Reply of /api/helpCenter/getHelpCenters and /api/push/getPushList. */
public class HelpCenterEntity {
    private int code;
    private List<ResultBean> result;

    public int getCode() { return code; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String title;
        private String content;
        private String type;

        public String getTitle() { return title; }
        public String getContent() { return content; }
        public String getType() { return type; }
    }
}
