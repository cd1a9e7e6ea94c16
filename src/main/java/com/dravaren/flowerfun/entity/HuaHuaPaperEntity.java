/*
 * Models the parsed newspaper reply: a status code and rows with title, creation time text, type,
 * link and content, all kept as strings as received.
 */
package com.dravaren.flowerfun.entity;

import java.util.List;

/** Reply of /api/newspaper/getNewspaper. */
public class HuaHuaPaperEntity {
    private int code;
    private List<ResultBean> result;

    public int getCode() { return code; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String title;
        private String createTime;
        /**
         * Kept as raw text; nothing here maps it to a fixed set of values.
         */
        private String type;
        private String link;
        private String content;

        public String getTitle() { return title; }
        public String getCreateTime() { return createTime; }
        public String getType() { return type; }
        public String getLink() { return link; }
        public String getContent() { return content; }
    }
}
