/*
 * Holds the single type value that is sent to the server when the dictionary list is requested.
 */
package com.dravaren.flowerfun.bean;

/** Request body of /api/uedict/getUedicts. */
public class Uedicts {
    private String type;

    public Uedicts(String type) {
        this.type = type;
    }
}
