/*
 * Holds four strings set once by the constructor. Only code can be read back; the other three have
 * no getter.
 */
package com.dravaren.flowerfun.bean;

/** Request body of /api/appinfo/validateMsg and its reply; the reply's code is a String. */
public class AuthCodeBean {
    private String code;
    private String mobile;
    private String msgType;
    private String type;

    public AuthCodeBean(String code, String mobile, String msgType, String type) {
        this.code = code;
        this.mobile = mobile;
        this.msgType = msgType;
        this.type = type;
    }

    public String getCode() { return code; }
}
