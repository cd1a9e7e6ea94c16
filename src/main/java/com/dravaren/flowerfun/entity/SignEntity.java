/*
 * Models the reply of signing in and of claiming a sign reward: status code, message, and a result
 * holding a day count.
 */
package com.dravaren.flowerfun.entity;

/** Reply of /api/appinfo/signIn and /api/appinfo/getSignReward. */
public class SignEntity {
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private int days;

        public int getDays() { return days; }
    }
}
