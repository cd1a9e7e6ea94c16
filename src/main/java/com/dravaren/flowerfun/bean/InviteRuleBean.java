/*
 * Reply with a status code and a single result object rather than a list; that object's only field
 * is a content string.
 */
package com.dravaren.flowerfun.bean;

/** Reply of /api/uedict/getUedicts. */
public class InviteRuleBean {
    private int code;
    private ResultBean result;

    public int getCode() { return code; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private String content;

        public String getContent() { return content; }
    }
}
