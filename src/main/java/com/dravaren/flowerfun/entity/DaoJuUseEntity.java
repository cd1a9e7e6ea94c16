/*
 * Status code and message returned after using a defence card.
 */
package com.dravaren.flowerfun.entity;

/** Reply of /api/defenceCard/useDefenceCard. */
public class DaoJuUseEntity {
    private int code;
    private String msg;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
}
