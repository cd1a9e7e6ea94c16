/*
 * Holds only an int code with its getter.
 */
package com.dravaren.flowerfun.bean;

/** Reply of /api/user/updateUserPhone. */
public class NickNameBean {
    private int code;

    public int getCode() { return code; }
}
