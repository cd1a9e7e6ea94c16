/*
 * Status code and message returned after saving or cancelling a collect; there is no result
 * payload.
 */
package com.dravaren.flowerfun.entity;

/** Reply of /api/userCollect/saveUserCollect and cancelUserCollect. */
public class CollectEntity {
    private int code;
    private String msg;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
}
