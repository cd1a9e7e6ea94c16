/*
 * Models the parsed red packet introduction: a status code and rows of title and content text;
 * result stays null if the key is missing.
 */
package com.dravaren.flowerfun.entity;

import java.util.List;

/** Reply of /api/appRedpacketintroduce/getIntroduce. */
public class RedPacketIntroduceEntity {
    private int code;
    private List<ResultBean> result;

    public int getCode() { return code; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String title;
        private String content;

        public String getTitle() { return title; }
        public String getContent() { return content; }
    }
}
