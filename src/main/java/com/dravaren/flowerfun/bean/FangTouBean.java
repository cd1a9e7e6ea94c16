/*
 * Wraps one int id, fixed at construction and without a getter.
 */
package com.dravaren.flowerfun.bean;

/** Request body of /api/defenceCard/useDefenceCard. */
public class FangTouBean {
    private int id;

    public FangTouBean(int id) {
        this.id = id;
    }
}
