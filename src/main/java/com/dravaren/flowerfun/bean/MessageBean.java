/*
 * Three strings fixed by the sole constructor, none of them exposed by a getter.
 */
package com.dravaren.flowerfun.bean;

/** Request body of /api/appinfo/getMsg; also its reply, of which nothing is read. */
public class MessageBean {
    private String mobile;
    private String msgType;
    private String type;

    public MessageBean(String mobile, String msgType, String type) {
        this.mobile = mobile;
        this.msgType = msgType;
        this.type = type;
    }
}
