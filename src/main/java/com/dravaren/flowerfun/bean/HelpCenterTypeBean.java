/*
 * Wraps one type string, set once and never read back.
 */
package com.dravaren.flowerfun.bean;

/** Request body of /api/helpCenter/getHelpCenters. */
public class HelpCenterTypeBean {
    private String type;

    public HelpCenterTypeBean(String type) {
        this.type = type;
    }
}
