/*
 * Models the login reply: status code, message, and a result holding a token string; result is
 * null when absent.
 */
package com.dravaren.flowerfun.entity;

/** Reply of /api/wxLoginByOpenId. */
public class WxOpenIdLoginEntity {
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private String token;

        public String getToken() { return token; }
    }
}
